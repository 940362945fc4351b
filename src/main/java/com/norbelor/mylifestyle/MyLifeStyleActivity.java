/*
 * Base activity for the report screens. It marks the window secure, inflates the home menu, and
 * finishes when the HOME action is broadcast. Selecting a menu item sends that broadcast, so every
 * open subclass that registered myReceiver finishes together.
 */
package com.norbelor.mylifestyle;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import com.norbelor.mylifestyle.utils.Constants;

public class MyLifeStyleActivity extends Activity {

	/**
	 * Public so subclasses can register and unregister it. It ignores the intent's contents and
	 * just finishes this activity.
	 */
	public BroadcastReceiver myReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			finish();

		}
	};



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
	}
	public void showToastMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home_menu, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every item sends the broadcast, whichever one was picked.
		sendBroadcast(new Intent()
		.setAction(Constants.ACTION_HOME));

		return super.onOptionsItemSelected(item);
	}

}
