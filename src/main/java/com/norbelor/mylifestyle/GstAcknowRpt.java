/*
 * Shows GST acknowledgement rows in a vertical RecyclerView. The rows come from a JSON array
 * string passed in the "Result" intent extra. Gson turns that array into WeekMonthGSTAcknowData
 * objects, and GstAcknowRptAdap binds them to the list.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norbelor.mylifestyle.adapters.GstAcknowRptAdap;
import com.norbelor.mylifestyle.pojo.WeekMonthGSTAcknowData;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class GstAcknowRpt extends MyLifeStyleActivity
{
	RecyclerView weekly_monthly_list;
	ArrayList<WeekMonthGSTAcknowData> data;
	LinearLayoutManager llm;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gst_acknow_rpt);
		weekly_monthly_list = (RecyclerView) findViewById(R.id.weekly_monthly_list);
		// A list-specific layout manager is set before the adapter, and setHasFixedSize marks the
		// list's own size as independent of its contents.
		String Result = getIntent().getStringExtra("Result");
		weekly_monthly_list.setHasFixedSize(true);
		llm = new LinearLayoutManager(this);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		weekly_monthly_list.setLayoutManager(llm);
		try
		{
			// Parsing into a JSONArray first means Gson only runs on text that is a JSON array. If
			// parsing fails, data stays null and that null is what the adapter receives.
			JSONArray array = new JSONArray(Result);
			data = new Gson().fromJson(array.toString(),new TypeToken<ArrayList<WeekMonthGSTAcknowData>>(){}.getType());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		final GstAcknowRptAdap adap = new GstAcknowRptAdap(this,data);
		weekly_monthly_list.setAdapter(adap);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// myReceiver comes from the base class and is registered on each resume with a filter for
		// Constants.ACTION_HOME. It is released in onDestroy.
		registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}
}
