package com.norbelor.mylifestyle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelor.mylifestyle.utils.Constants;

public class MiLifeAppActivity extends AppCompatActivity
{

	/**
	 * Any broadcast delivered to this receiver closes the activity, whatever the intent holds.
	 */
	public BroadcastReceiver myReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the window is secure before any content appears.
		// FLAG_SECURE blocks screenshots and hides the recent-apps preview.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		super.onCreate(savedInstanceState);

	}
	/**
	 * To show message using toastmsg
	 *
	 * @param msg
	 */
	public void showToastMsg(String msg)
	{
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home_menu_int, menu);
		return super.onCreateOptionsMenu(menu);
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item broadcasts ACTION_HOME, so each screen that has registered myReceiver
		// for it finishes.
		Intent i = new Intent().setAction(Constants.ACTION_HOME);
		sendBroadcast(i);
		return super.onOptionsItemSelected(item);
	}


}
