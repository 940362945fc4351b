/*
 * Shows a bonus summary screen built from a JSON string passed in the launching intent under
 * "Result". onCreate binds the text views through init, parses the JSON once and writes each field
 * into its view, prefixing some with ": " or wrapping them in sentences. A header line names the
 * day before the device's current date as the point the figures run up to. The home-action
 * receiver inherited from MyLifeStyleActivity is registered in onResume and unregistered in
 * onDestroy.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.norbelor.mylifestyle.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class NTCBonus extends MyLifeStyleActivity
{
	TextView ntc_period, ntc_effectiverank, gbvdetails, matchedgbv,
	         matchedgbv_value, repurchase_matching, repurchase_matching_value, achieved, balance, ntcbonus_textview;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_ntcbonus);
		// init must run before parsing, since every setText below writes to the fields it fills.
		init();
		String ntcdata = getIntent().getStringExtra("Result");
		try
		{
			JSONObject jsonObject = new JSONObject(ntcdata);
			ntc_period.setText(": " + jsonObject.getString("Period"));
			ntc_effectiverank.setText(": " + jsonObject.getString("EffectiveRank"));
			 
			  //Calender get Calender
	         Calendar c = Calendar.getInstance();
	         
	         //Date Format Specified
	         SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yy");
	         
	         //Date minus one for getting One Previous Date
	         c.add(Calendar.DATE, -1);
	         // Calendar.add with -1 rolls back across month and year boundaries, so on the first
	         // of a month this yields the last day of the previous month.
	         String date = sdf.format(c.getTime());
	         gbvdetails.setText("The below GBV details which are updated up to " + date);	
			// append adds the month number after whatever text the layout already gave this view,
			// unlike the setText calls around it.
			matchedgbv.append("" +jsonObject.getString("PrvMonthNo"));
			matchedgbv_value.setText(jsonObject.getString("TotMBV"));
			// The month number arrives as a string and is parsed and incremented, so "3" produces
			// "Repurchase Matching GBV Required in Month 4(@25% of Month 3 Matched BV)".
			int next=Integer.parseInt(jsonObject.getString("PrvMonthNo"))+1; 
			repurchase_matching.setText("Repurchase Matching GBV Required in Month "+
					next+"(@25% of Month "+jsonObject.getString("PrvMonthNo")+" Matched BV)");
			
			repurchase_matching_value.setText(jsonObject.getString("ReqRepurchaseMBV"));
			
			achieved.setText(jsonObject.getString("AchRepurMBV"));
			 
			balance.setText(jsonObject.getString("BalRepurchaseMBV"));
			
			ntcbonus_textview.setText(Html.fromHtml("<font color=#000000>"
					+ "Note: </font> " + 
           			"<font color=#ff0000>"+
           				"The displayed Data may differ in case of any cancellation"+
           				"of Order or any other changes. The Benefit will be processed "+
           				" on the basis of actual data after corrections, if any, at "+
           				"the time of Weekly/Monthly Cutoff.</font>"));
			
		} catch (JSONException e)
		{
			// A missing key throws partway through, so views filled before it keep their new text
			// and the rest keep their layout text.
			e.printStackTrace();
		}
	}
	
	private void init() {
		ntc_period = (TextView) findViewById(R.id.ntc_period);
		ntc_effectiverank = (TextView) findViewById(R.id.ntc_effectiverank);
		gbvdetails = (TextView) findViewById(R.id.gbvdetails);
		matchedgbv = (TextView) findViewById(R.id.matchedgbv);
		matchedgbv_value = (TextView) findViewById(R.id.matchedgbv_value);
		repurchase_matching = (TextView) findViewById(R.id.repurchase_matching);
		repurchase_matching_value = (TextView) findViewById(R.id.repurchase_matching_value);
		achieved = (TextView) findViewById(R.id.achieved);
		balance = (TextView) findViewById(R.id.balance);
		ntcbonus_textview = (TextView) findViewById(R.id.ntcbonus_textview);
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}
}
