/*
 * Shows a member dashboard built from a JSON string passed in the "Jsonres" extra, together with
 * the "uid" extra. onCreate reads the extras, pulls each keyed value from the JSON as a string and
 * writes them into TextViews. Some are prefixed with labels, such as the wallet balance in rupees.
 * The activity listens for Constants.ACTION_HOME broadcasts between onResume and onDestroy.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelor.mylifestyle.utils.ConnectionDetector;
import com.norbelor.mylifestyle.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class Dashboard extends MyLifeStyleActivity {
	String userid,password, jsonres;
	/**
	 * Each of these holds the toString of one JSON value, for example st holds the value of "ST"
	 * and ts holds the value of "TT".
	 */
	String 	mesage ,mibal,
			note,mname,prerank,st,sw,		
			rt,rw,lt,lw,ts,tw;
	ConnectionDetector cd;
	private Intent dashboardHelpIntent;
	private ImageView dashboardHelpIcon;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		Intent iin = getIntent();
		userid = iin.getStringExtra("uid");
		password = iin.getStringExtra("pwd");
		// jsonres is parsed below; password is stored but not read anywhere in this class.
		jsonres = iin.getStringExtra("Jsonres");
		((TextView) findViewById(R.id.uname)).setText( "Username: " +  userid.toString());
		try {
			JSONObject obj = new JSONObject(jsonres);
			// obj.get throws JSONException for a missing key. Because every value is fetched
			// before any setText, one missing key leaves all the TextViews below unfilled.
			mesage = obj.get("Message").toString();

			mibal = obj.get("Bal").toString();

			note = obj.get("Note").toString();
			mname = obj.get("Name").toString();
			prerank = obj.get("PreRank").toString();
			st = obj.get("ST").toString();
			sw = obj.get("SW").toString();
			rt = obj.get("RT").toString();
			rw = obj.get("RW").toString();
			lt = obj.get("LT").toString();
			lw = obj.get("LW").toString();
			ts = obj.get("TT").toString();
			tw = obj.get("TW").toString();

			((TextView) findViewById(R.id.alert)).setText( note.toString());
			((TextView) findViewById(R.id.mibal)).setText( "Mi Wallet Balance: Rs." + mibal.toString() + "/-");
			((TextView) findViewById(R.id.memname)).setText( "Name: " + mname.toString());
			((TextView) findViewById(R.id.prerank)).setText( "Present Rank : " + prerank.toString());
			((TextView) findViewById(R.id.st)).setText(st.toString());
			((TextView) findViewById(R.id.sw)).setText(sw.toString());
			((TextView) findViewById(R.id.rt)).setText(rt.toString());
			((TextView) findViewById(R.id.rw)).setText(rw.toString());
			((TextView) findViewById(R.id.lt)).setText(lt.toString());
			((TextView) findViewById(R.id.lw)).setText(lw.toString());
			((TextView) findViewById(R.id.ts)).setText(ts.toString());
			((TextView) findViewById(R.id.tw)).setText(tw.toString());

		} catch (JSONException e) {

			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		
		super.onResume();
		// Registers myReceiver for Constants.ACTION_HOME broadcasts; onDestroy unregisters it.
		registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}
}
