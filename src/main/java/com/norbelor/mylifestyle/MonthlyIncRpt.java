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

/**
 * Shows the monthly income report from the "Jsonres" extra, which holds a JSON array of report
 * rows.
 */
public class MonthlyIncRpt extends MyLifeStyleActivity {

	String userid = "";
	String jsonres = "";
	List<MonthlyIncomeResult> filestorecords;
	ListView listView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monthincomerpt);

		Intent i = getIntent();
		userid = i.getStringExtra("uid");
		jsonres = i.getStringExtra("Jsonres");
		JSONArray json;
		try {
			// If the text is not a valid JSON array, the error is logged and no adapter is set, so
			// the list stays empty.
			json = new JSONArray(jsonres);
			parseReportsList(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds one MonthlyIncomeResult per element. Every element must have all eight keys:
	 * getString throws on a missing key, and the catch then skips setAdapter entirely.
	 */
	private void parseReportsList(JSONArray json) {

		MonthlyIncomeResult filestorerecord;

		filestorecords = new ArrayList<MonthlyIncomeResult>();
		JSONObject jsonobject;
		try {
			jsonobject = new JSONObject();

			// An empty array shows the "no results" view, and the adapter is still set with no
			// rows.
			if (json.length() <= 0) {
				((TextView) findViewById(R.id.noResultsFoundView))
						.setVisibility(TextView.VISIBLE);
			}

			for (int i = 0; i < json.length(); i++) {
				jsonobject = json.getJSONObject(i);
				filestorerecord = new MonthlyIncomeResult();

				filestorerecord.setPayNo(jsonobject.getString("PayNo"));
				filestorerecord.setSchAmt(jsonobject.getString("SchAmt"));
				filestorerecord.setBFAmt(jsonobject.getString("BFAmt"));
				filestorerecord.setGrossAmt(jsonobject.getString("GrossAmt"));
				filestorerecord.setHC(jsonobject.getString("HC"));
				filestorerecord.setTDS(jsonobject.getString("TDS"));
				filestorerecord.setNetAmt(jsonobject.getString("NetAmt"));
				filestorerecord.setPayTo(jsonobject.getString("PayTo"));

				filestorecords.add(filestorerecord);
			}
			listView = (ListView) findViewById(R.id.list);
			// populating with Adapter
			MonthIncrptListViewAdapter adapter = new MonthIncrptListViewAdapter(
					this, R.layout.monthlyincrptfields, filestorecords);

			listView.setAdapter(adapter);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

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
