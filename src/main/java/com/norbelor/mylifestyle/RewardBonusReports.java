/*
 * Shows one reward-bonus report from the JSON array passed as the "Jsonres" extra: period,
 * effective rank and a status line at the top, with a list of progress rows below. onCreate walks
 * the array. parseReportsList then turns the ReRewardRpt array into RewardBonusResult items for
 * RewardBonusAdapter.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardBonusReports extends MyLifeStyleActivity {
	String jsonres;
	TextView period, effectiverank, GBVTEXT;
	String PERIOD,BvUpdatedate,EFFECTI,EligibleStatus;
	String userid;
	JSONObject jsonObject;
	ListView listView;
	List<RewardBonusResult> rewardBonusResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rewardbonusreport);
		period=(TextView)findViewById(R.id.rewardbonus_period);
		effectiverank=(TextView)findViewById(R.id.rewardbonus_effectiverank);
		GBVTEXT=(TextView)findViewById(R.id.rewardbonus_gbvtext);


		Intent intent=getIntent();
		userid=intent.getStringExtra("uid");
		jsonres=intent.getStringExtra("Jsonres");
		try {
			JSONArray reader = new JSONArray(jsonres);
			// Each pass overwrites the header fields and texts, so with several elements the last
			// one's values are shown, and its jsonObject is the one read for ReRewardRpt below.
			for(int i=0;i<reader.length();i++){
				jsonObject=reader.getJSONObject(i);
				PERIOD=jsonObject.getString("Period");
				BvUpdatedate=jsonObject.getString("BvUpdateDt");
				EFFECTI=jsonObject.getString("EffRank");
				EligibleStatus=jsonObject.getString("NotEligible");
				period.setText(":  "+PERIOD);
				effectiverank.setText(":  "+EFFECTI);

						}
			// NotEligible doubles as the status: when it reads exactly "Eligible" the BvUpdateDt
			// text is shown, otherwise the NotEligible text itself.
			if (EligibleStatus.equals("Eligible")) {
				GBVTEXT.setText("" + BvUpdatedate );
			} else {
				GBVTEXT.setText("" + EligibleStatus);
			}


			JSONArray jsonArray=jsonObject.getJSONArray("ReRewardRpt");
			// An empty ReRewardRpt array leaves the ListView without an adapter, so it shows no
			// rows.
			if(jsonArray.length()>0){
				parseReportsList(jsonArray);
			}


		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter intentFilter = new IntentFilter(
				Constants.ACTION_HOME);
		registerReceiver(myReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    unregisterReceiver(myReceiver);

	}

	/**
	 * A missing key in any element throws JSONException, so the adapter is never set and the rows
	 * built so far are dropped.
	 */
	private void parseReportsList(JSONArray reader) {
		rewardBonusResult =new ArrayList<RewardBonusResult>();
		try {
			JSONObject jsonobj = new JSONObject();
			for (int i=0 ; i<reader.length()  ; i++){

				jsonobj = reader.getJSONObject(i);
				RewardBonusResult res = new RewardBonusResult();
				// Required, Achieved and Balance get their labels here and the adapter adds a
				// further ":" when drawing; RowText is stored without a label.
				res.setUSERID(""+jsonobj.getString("RowText"));
				res.setREQUIRED("Required  :  "+jsonobj.getString("Required"));
				res.setACHIEVED("Achieved  :  "+jsonobj.getString("Achieved"));
				res.setBALANCE("Balance  :  "+jsonobj.getString("Balance"));
				rewardBonusResult.add(res);
			}
			listView = (ListView) findViewById(R.id.list_rewardbonus);

			// The ewalrptfields id reaches ArrayAdapter only; rows are drawn with the layout
			// RewardBonusAdapter inflates itself.
			RewardBonusAdapter adapter = new RewardBonusAdapter(this, R.layout.ewalrptfields, rewardBonusResult);
			listView.setAdapter(adapter);
		} catch (JSONException e) {

			e.printStackTrace();

		}
	}

}
