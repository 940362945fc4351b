/*
 * Shows an order confirmation from the intent extras for username, message and balance, and sets
 * the shared Constants.OrderpreviewStarted flag to true when created. Like ChkContGBV, it
 * registers myReceiver in onResume and unregisters it in onDestroy.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.norbelor.mylifestyle.utils.Constants;

public class Confirmorder extends MyLifeStyleActivity{
	String userid,password,mesage,mibal;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirmorder);
		Constants.OrderpreviewStarted=true;
		Intent intent = getIntent();
		  userid = intent.getStringExtra("uid");
		  password = intent.getStringExtra("pwd");
		  mesage = intent.getStringExtra("msg");
		  // The uid, msg and bal extras must be present: a missing extra is null, and the toString
		  // call on it below throws NullPointerException.
		  mibal = intent.getStringExtra("bal");
		  ((TextView) findViewById(R.id.uname)).setText("Username: "+userid.toString());
		  ((TextView) findViewById(R.id.msg)).setText(mesage.toString());
		  ((TextView) findViewById(R.id.mibal)).setText("Balance:Rs."+mibal.toString()+"/-");
		
	}
	
	protected void onResume() {
		super.onResume();
		registerReceiver(this.myReceiver,
				new IntentFilter(Constants.ACTION_HOME));
	}	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(this.myReceiver);
	}
}
