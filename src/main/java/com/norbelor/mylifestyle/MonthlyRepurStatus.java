/*
 * Shows one member's details and statuses from the JSON object string in the "RESULT" extra, each
 * value after a ": " prefix. initWidgets has to run before the parsing because the text views it
 * looks up are written immediately afterwards.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.norbelor.mylifestyle.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class MonthlyRepurStatus extends MyLifeStyleActivity {
	TextView name, memberid, joindate, city, state, monthlystatus, status;
	String monthlyRepurResult = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monthlyrepurstatus);
		Intent intent = getIntent();
		monthlyRepurResult = intent.getStringExtra("RESULT");
		initWidgets();
		JSONObject responseJObj;
		try {
			// The views are filled in order, so if a key is missing, getString throws, the views
			// after it keep their layout text, and the exception is only logged.
			responseJObj = new JSONObject(monthlyRepurResult);
			name.setText(": " + responseJObj.getString("Name"));
			memberid.setText(": " + responseJObj.getString("MemberId"));
			joindate.setText(": " + responseJObj.getString("Doj"));
			city.setText(": " + responseJObj.getString("City"));
			state.setText(": " + responseJObj.getString("State"));
			monthlystatus.setText(": " + responseJObj.getString("MonthlyStatus"));
			status.setText(": " + responseJObj.getString("Status"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers the inherited receiver for Constants.ACTION_HOME on each resume; onDestroy
	 * unregisters it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(myReceiver,
				new IntentFilter(Constants.ACTION_HOME));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}

	/**
	 * Looks up the seven text views by id. It relies on setContentView having already run, which
	 * onCreate does first.
	 */
	private void initWidgets() {
		name = (TextView) findViewById(R.id.montlyrepur_name);
		memberid = (TextView) findViewById(R.id.montlyrepur_memberid);
		joindate = (TextView) findViewById(R.id.montlyrepur_joindate);
		city = (TextView) findViewById(R.id.montlyrepur_city);
		state = (TextView) findViewById(R.id.montlyrepur_state);
		monthlystatus = (TextView) findViewById(R.id.montlyrepur_monthlystatus);
		status = (TextView) findViewById(R.id.montlyrepur_status);
	}
}
