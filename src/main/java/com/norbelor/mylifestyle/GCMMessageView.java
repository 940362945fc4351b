package com.norbelor.mylifestyle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class GCMMessageView extends Activity {

	TextView notif_msgtitle_txt, txtmsg;
	String title_result, msg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messageview);

		title_result = getIntent().getStringExtra("tag");
		msg = getIntent().getStringExtra("message");

		txtmsg = (TextView) findViewById(R.id.notification_message);
		notif_msgtitle_txt = (TextView) findViewById(R.id.notification_header);

		txtmsg.setVisibility(View.VISIBLE);
		// A message of the form "title##body" carries its own header
		if (msg.contains("##")) {
			// For "Sale##Ends today" the header is "SALE" and the body "Ends today"; "Sale##" has an
			// empty body. Text after a second "##" is not shown.
			String[] finalmsg = msg.split("##", -1);
			notif_msgtitle_txt.setText(finalmsg[0].toUpperCase());
			txtmsg.setText(finalmsg[1]);
		} else {
			notif_msgtitle_txt.setText("NOTIFICATION");
			txtmsg.setText(msg);
		}

	}
}
