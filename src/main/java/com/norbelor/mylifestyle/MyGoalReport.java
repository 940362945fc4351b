/*
 * Shows a goal report for a target rank: a heading with the rank name, the required GBV, the
 * required legs, a fixed note, and a list of legs. onCreate binds the views through init and reads
 * the RESULT JSON object. It copies each GoalRptDt element into a MyGoalRepData and gives the
 * list, with the RANKID extra, to MyGoalRepAdapter. Like the other screens, it finishes on the
 * HOME broadcast registered in onResume.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelor.mylifestyle.chat.adapters.MyGoalRepAdapter;
import com.norbelor.mylifestyle.chat.data.MyGoalRepData;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGoalReport extends
MyLifeStyleActivity {
	
	TextView mygoal_requirement;
	TextView mygoal_requiredrank;
	ListView mygoarpt_listview ;
	TextView textview1;
	TextView textview2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mygoal_report);
		// init must run before any view is touched, since the view fields are null until
		// findViewById fills them.
		init();
		String res = getIntent().getStringExtra("RESULT");
		String TargetRank = getIntent().getStringExtra("TargetRank");
		// append keeps the heading text from the layout and adds the rank name after it.
		mygoal_requirement.append(TargetRank);
		
		try {
			JSONObject jsonObject = new JSONObject(res);
			String rankId= getIntent().getStringExtra("RANKID");
			// Html.fromHtml renders the font tags, so "Note:" shows in black and the rest in red.
			// The note is set right after parsing, so it still shows when a later key lookup
			// fails.
			textview2.setText(Html.fromHtml("<font color=#000000>Note: </font> <font color=#ff0000>The displayed Data may differ in case of any cancellation"
					+ "of Order or any other changes. The Benefit will be processed  on the basis of actual data after corrections, if any, at the time of Weekly/Monthly Cutoff.</font>"));
			ArrayList<MyGoalRepData> gblist = new ArrayList<MyGoalRepData>();
			
			// Each GoalRptDt element becomes one list row, with UniqueID stored as the leg id. A
			// missing key in any element throws before the adapter is set, so the list stays
			// empty.
			JSONArray jarr = jsonObject.getJSONArray("GoalRptDt");
			for(int i=0;i<jarr.length();i++){
				JSONObject jsonobject = jarr.getJSONObject(i);
				
				MyGoalRepData goalreportData = new MyGoalRepData();
				
				goalreportData.setLegId(jsonobject.getString("UniqueID"));
				goalreportData.setTargetRankGBV(jsonobject.getString("TargetGBV"));
				goalreportData.setAchievedRankGBV(jsonobject.getString("AchGBV"));
				goalreportData.setRequiredRankGBV(jsonobject.getString("ReqGBV"));
				
				gblist.add(goalreportData);
				
			}
			
			MyGoalRepAdapter myGoalRepAdapter = new MyGoalRepAdapter(this, gblist,rankId);
			mygoarpt_listview.setAdapter(myGoalRepAdapter);
			// These top-level keys are read after the adapter is set, so an absent ReqGBV or
			// ReqLegs still leaves the list shown.
			String ReqGBV = jsonObject.getString("ReqGBV");
			mygoal_requiredrank.setText(": "+ReqGBV);
			textview1.setText(jsonObject.getString("ReqLegs"));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		
	}

	/**
	 * Looks up the five views by id in the layout set in onCreate. Each cast throws if a layout id
	 * belongs to another view type.
	 */
	private void init(){
		mygoal_requirement = (TextView)findViewById(R.id.mygoal_requirement);
		mygoal_requiredrank = (TextView)findViewById(R.id.mygoal_requiredrank);
		mygoarpt_listview = (ListView)findViewById(R.id.mygoarpt_list);
		textview1 =(TextView)findViewById(R.id.textview1);
		textview2 =(TextView)findViewById(R.id.textview2);
		
		
	}
	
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
