/*
 * Shows a weekly income report passed in the "Jsonres" extra. The string is parsed as a JSON
 * array, and each object becomes a WeeklyIncomeResult whose eight string fields are read by key.
 * The list goes to a ListView through WeekIncrptListViewAdapter, and an empty array also reveals
 * noResultsFoundView. Parse errors are only printed, leaving the list without an adapter.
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

public class WeeklyIncRpt extends MyLifeStyleActivity {

    List<WeeklyIncomeResult> WeeklyIncomeResults;
    String userid, jsonres;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weekincomerpt);
        Intent intent = getIntent();
        userid = intent.getStringExtra("uid");
        jsonres = intent.getStringExtra("Jsonres");

        // A string that does not parse as a JSON array ends here with no list shown.
        try {
            JSONArray json_array = new JSONArray(jsonres);
            parseReportsList(json_array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseReportsList(JSONArray response) {
        WeeklyIncomeResults = new ArrayList<WeeklyIncomeResult>();
        try {
            JSONObject jsonobject = new JSONObject();
            // An empty array still gets an adapter below, just with no rows.
            if (response.length() <= 0) {
                TextView textview = (TextView) findViewById(R.id.noResultsFoundView);
                textview.setVisibility(View.VISIBLE);
            }
            // Each key must be present; a missing one throws, skips the adapter below, and hides
            // rows parsed before it too.
            for (int i = 0; i < response.length(); i++) {
                jsonobject = response.getJSONObject(i);
                WeeklyIncomeResult weeklyIncomeResult = new WeeklyIncomeResult();
                weeklyIncomeResult.setPayNo(jsonobject.getString("PayNo"));
                weeklyIncomeResult.setSchAmt(jsonobject.getString("SchAmt"));
                weeklyIncomeResult.setBFAmt(jsonobject.getString("BFAmt"));
                weeklyIncomeResult.setGrossAmt(jsonobject.getString("GrossAmt"));
                weeklyIncomeResult.setHC(jsonobject.getString("HC"));
                weeklyIncomeResult.setTDS(jsonobject.getString("TDS"));
                weeklyIncomeResult.setNetAmt(jsonobject.getString("NetAmt"));
                weeklyIncomeResult.setPayTo(jsonobject.getString("PayTo"));
                WeeklyIncomeResults.add(weeklyIncomeResult);
            }
            // Set only after every element has parsed.
            listView = (ListView) findViewById(R.id.list);
            WeekIncrptListViewAdapter reportsListViewAdapter = new WeekIncrptListViewAdapter(
                    this, R.layout.weeklyincrptfields, WeeklyIncomeResults);
            listView.setAdapter(reportsListViewAdapter);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens for ACTION_HOME while the screen exists.
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

}
