/*
 * Shows a five-week business statistics table: four past weeks and the current week, each with a
 * heading, a PBV value and two ORG values. onCreate sets the layout, binds the twenty TextViews
 * through ButterKnife, and passes the JSON string from the Jsonres extra to setText, which writes
 * one key into each view. A HOME broadcast, registered in onResume, closes the screen through the
 * inherited receiver.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.mylifestyle.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBussStats  extends MyLifeStyleActivity {
	/**
	 * Fields are package-private rather than private so that MyBussStats$$ViewInjector, in the
	 * same package, can assign them.
	 */
	@InjectView(R.id.week4_bussstats)
	TextView week4 ;

	@InjectView(R.id.week3_bussstats)
	TextView week3;

	@InjectView(R.id.week2_bussstats)
	TextView week2;

	@InjectView(R.id.week1_bussstats)
	TextView week1;

	@InjectView(R.id.currweek_bussstats)
	TextView currweek;

	@InjectView(R.id.week4_pbv)
	TextView week4_pbv;

	@InjectView(R.id.week3_pbv)
	TextView week3_pbv;

	@InjectView(R.id.week2_pbv)
	TextView week2_pbv;

	@InjectView(R.id.week1_pbv)
	TextView week1_pbv;

	@InjectView(R.id.currweek_pbv)
	TextView currweek_pbv;

	@InjectView(R.id.week4_gbvorg1)
	TextView week4_gbvorg1;

	@InjectView(R.id.week3_gbvorg1)
	TextView week3_gbvorg1;

	@InjectView(R.id.week2_gbvorg1)
	TextView week2_gbvorg1;

	@InjectView(R.id.week1_gbvorg1)
	TextView week1_gbvorg1;

	@InjectView(R.id.currweek_gbvorg1)
	TextView currweek_gbvorg1;

	@InjectView(R.id.week4_gbvorg2)
	TextView week4_gbvorg2;

	@InjectView(R.id.week3_gbvorg2)
	TextView week3_gbvorg2;

	@InjectView(R.id.week2_gbvorg2)
	TextView week2_gbvorg2;

	@InjectView(R.id.week1_gbvorg2)
	TextView week1_gbvorg2;

	@InjectView(R.id.currweek_gbvorg2)
	TextView currweek_gbvorg2;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.inject, because the injector finds each id in
		// this activity's views.
		setContentView(R.layout.mybuss_stats);
		ButterKnife.inject(this);
		String res = getIntent().getStringExtra("Jsonres");
		
		setText(res);
		
	}
	
	
    protected void onResume() {
    	
		super.onResume();
		registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
			unregisterReceiver(myReceiver);
	}
	
	/**
	 * json must be one object holding all twenty keys. The heading views get a prefix, so
	 * {"Week4":"12"} shows "Week 12" and CurrentWeek "5" shows "Current Week 5"; the value views
	 * show their strings unchanged. getString throws on the first absent key, and the catch then
	 * leaves that view and every later one with its layout text.
	 */
	private void setText(String json){
		try {
			JSONObject jsonObject =new JSONObject(json);
			week4.setText("Week "+jsonObject.getString("Week4"));
			week3.setText("Week "+jsonObject.getString("Week3"));
			week2.setText("Week "+jsonObject.getString("Week2"));
			week1.setText("Week "+jsonObject.getString("Week1"));
			currweek.setText("Current Week "+jsonObject.getString("CurrentWeek"));
			
			week4_pbv.setText(jsonObject.getString("Week4PBV"));
			week3_pbv.setText(jsonObject.getString("Week3PBV"));
			week2_pbv.setText(jsonObject.getString("Week2PBV"));
			week1_pbv.setText(jsonObject.getString("Week1PBV"));
			currweek_pbv.setText(jsonObject.getString("CurrentWeekPBV"));
			
			
			week4_gbvorg1.setText(jsonObject.getString("Week4ORG1"));
			week3_gbvorg1.setText(jsonObject.getString("Week3ORG1"));
			week2_gbvorg1.setText(jsonObject.getString("Week2ORG1"));
			week1_gbvorg1.setText(jsonObject.getString("Week1ORG1"));
			currweek_gbvorg1.setText(jsonObject.getString("CurrentWeekORG1"));
			
			
			week4_gbvorg2.setText(jsonObject.getString("Week4ORG2"));
			week3_gbvorg2.setText(jsonObject.getString("Week3ORG2"));
			week2_gbvorg2.setText(jsonObject.getString("Week2ORG2"));
			week1_gbvorg2.setText(jsonObject.getString("Week1ORG2"));
			currweek_gbvorg2.setText(jsonObject.getString("CurrentWeekORG2"));
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
