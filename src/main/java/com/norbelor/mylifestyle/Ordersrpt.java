/*
 * Shows a list of past orders for a user. onCreate takes a JSON array string from the intent extra
 * "Jsonres" and hands it to parseReportsList. That method turns each element into an OrdersResult
 * and attaches the list to an OrdrptListViewAdapter. The home-action receiver from
 * MyLifeStyleActivity is registered in onResume and unregistered in onDestroy.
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

public class Ordersrpt extends MyLifeStyleActivity {
	String jsonres, userid;
	List<OrdersResult> OrdersResults;
	ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ordsrpt);
		Intent intent = getIntent();
		userid = intent.getStringExtra("uid");
		jsonres = intent.getStringExtra("Jsonres");
		try {
			parseReportsList(new JSONArray(jsonres));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void parseReportsList(JSONArray json) {
		OrdersResults = new ArrayList<OrdersResult>();
		JSONObject jsonObject = null;
		OrdersResult result;
		
		try {
			jsonObject = new JSONObject();
			// An empty array reveals the no-results view, but the loop and the adapter setup below
			// still run, leaving an empty list under it.
			if (json.length() <= 0) {
				TextView no_Results_Found = ((TextView) findViewById(R.id.noResultsFoundView));
				no_Results_Found.setVisibility(View.VISIBLE);
			}
			for (int i = 0; i < json.length(); i++) {
				jsonObject = json.getJSONObject(i);
				result = new OrdersResult();
				
				result.setInvNo(jsonObject.getString("InvNo"));
				result.setDated(jsonObject.getString("Dated"));
				result.setQty(jsonObject.getString("Qty"));
				// The "/-" suffix is added here, so the adapter shows a Payment of "500" as " :
				// 500/-".
				result.setPayment(jsonObject.getString("Payment") + "/-");
				result.setStatus(jsonObject.getString("Status"));
				OrdersResults.add(result);
			}
			// A JSONException on any element jumps to the catch before the adapter is set, so the
			// list then shows no rows at all.
			listView = (ListView) findViewById(R.id.list);
			OrdrptListViewAdapter adapter = new OrdrptListViewAdapter(this,
					R.layout.ordrptfields, OrdersResults);
			
			listView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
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
