/*
 * Reads a JSON array of monthly income entries from the "Jsonres" extra and shows them in a list
 * through MonthIncrptListViewAdapter. onCreate parses the string and passes the array to
 * parseReportsList. That method turns each object into a MonthlyIncomeResult, collects them and
 * sets the adapter. An empty array also makes noResultsFoundView visible.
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

public class MonthlyIncRpt extends MyLifeStyleActivity {

	String userid = "";
	String jsonres = "";
	List<MonthlyIncomeResult> monthlyIncomeResults;
	ListView listView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monthincomerpt);

		Intent i = getIntent();
		userid = i.getStringExtra("uid");
		jsonres = i.getStringExtra("Jsonres");
		JSONArray json;
		try {
			// If the text is not a JSON array, the exception is only logged and parseReportsList
			// is never called, so no adapter is set.
			json = new JSONArray(jsonres);
			parseReportsList(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void parseReportsList(JSONArray json) {

		MonthlyIncomeResult monthlyIncomeResult;

		monthlyIncomeResults = new ArrayList<MonthlyIncomeResult>();
		JSONObject jsonobject;
		try {
			jsonobject = new JSONObject();

			// An empty array still reaches the adapter below, just with no rows, so only the
			// no-results view shows.
			if (json.length() <= 0) {
				((TextView) findViewById(R.id.noResultsFoundView))
						.setVisibility(TextView.VISIBLE);
			}

			// Each object needs all eight keys. getString throws on a missing key, which jumps to
			// the catch, so the adapter is never set and no entries appear.
			for (int i = 0; i < json.length(); i++) {
				jsonobject = json.getJSONObject(i);
				monthlyIncomeResult = new MonthlyIncomeResult();

				monthlyIncomeResult.setPayNo(jsonobject.getString("PayNo"));
				monthlyIncomeResult.setSchAmt(jsonobject.getString("SchAmt"));
				monthlyIncomeResult.setBFAmt(jsonobject.getString("BFAmt"));
				monthlyIncomeResult.setGrossAmt(jsonobject.getString("GrossAmt"));
				monthlyIncomeResult.setHC(jsonobject.getString("HC"));
				monthlyIncomeResult.setTDS(jsonobject.getString("TDS"));
				monthlyIncomeResult.setNetAmt(jsonobject.getString("NetAmt"));
				monthlyIncomeResult.setPayTo(jsonobject.getString("PayTo"));

				monthlyIncomeResults.add(monthlyIncomeResult);
			}
			listView = (ListView) findViewById(R.id.list);
			// populating with Adapter
			MonthIncrptListViewAdapter adapter = new MonthIncrptListViewAdapter(
					this, R.layout.monthlyincrptfields, monthlyIncomeResults);

			listView.setAdapter(adapter);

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
}
