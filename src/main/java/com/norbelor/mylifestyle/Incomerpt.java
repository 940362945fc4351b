/*
 * Shows the sales-turnover income report as a list, built from the JSON array string that
 * IncomeReports passes in the "Jsonres" extra. onCreate parses that string. parseReportsList then
 * turns each element into an IncomeResult by copying fourteen named keys, and binds the resulting
 * list to IncrptListViewAdapter. An empty array shows the "no results" view and still sets an
 * empty adapter.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Incomerpt extends MyLifeStyleActivity {
	List<IncomeResult> IncomeResults;
	ListView listView;
	String userid, jsonres;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incomerpt);
		Intent intent = getIntent();
		userid = intent.getStringExtra("uid");
		jsonres = intent.getStringExtra("Jsonres");
		try {
			// A string that is not a JSON array is only logged, and the list is left without an
			// adapter.
			parseReportsList(new JSONArray(jsonres));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseReportsList(JSONArray jsonArray) {
		IncomeResults = new ArrayList<IncomeResult>();
		try {
			JSONObject eachObject = new JSONObject();
			if (jsonArray.length() <= 0) {
				((TextView) findViewById(R.id.noResultsFoundView))
						.setVisibility(View.VISIBLE);
			}
			// getString throws if any of the fourteen keys is missing. The catch then skips the
			// adapter setup, so a single bad element leaves the whole list empty.
			for (int i = 0; i < jsonArray.length(); i++) {
				eachObject = jsonArray.getJSONObject(i);
				IncomeResult incr = new IncomeResult();
				incr.setWeekNo(eachObject.getString("WeekNo"));
				incr.setWDate(eachObject.getString("WDate"));
				incr.setBforg1(eachObject.getString("Bforg1"));
				incr.setBforg2(eachObject.getString("Bforg2"));
				incr.setCurOrg1(eachObject.getString("CurOrg1"));
				incr.setCurOrg2(eachObject.getString("CurOrg2"));
				incr.setWspOrg1(eachObject.getString("WspOrg1"));
				incr.setWspOrg2(eachObject.getString("WspOrg2"));
				incr.setTgbvOrg1(eachObject.getString("TgbvOrg1"));
				incr.setTgbvOrg2(eachObject.getString("TgbvOrg2"));
				incr.setMatBv(eachObject.getString("MatBv"));
				incr.setStbonus(eachObject.getString("Stbonus"));
				incr.setCforg1(eachObject.getString("Cforg1"));
				incr.setCforg2(eachObject.getString("Cforg2"));
				IncomeResults.add(incr);
			}
			// Reached only after every element has parsed, so the list is either complete or not
			// set at all.
			listView = (ListView) findViewById(R.id.list);
			IncrptListViewAdapter adapter = new IncrptListViewAdapter(
					Incomerpt.this, R.layout.incrptfields, IncomeResults);
			listView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override protected void onResume(){
		super.onResume();
		registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
	}

	@Override protected void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}
}
