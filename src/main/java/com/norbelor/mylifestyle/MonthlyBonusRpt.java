/*
 * Shows a vertical RecyclerView of MonthlyBonusRptData rows parsed from the JSON array string in
 * the "Jsonres" extra. The string is first read as a JSONArray and then mapped to a list with
 * Gson, and that list is handed to MonthlyBonRptAdap.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norbelor.mylifestyle.adapters.MonthlyBonRptAdap;
import com.norbelor.mylifestyle.pojo.MonthlyBonusRptData;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MonthlyBonusRpt extends MyLifeStyleActivity {
	RecyclerView monthlybonus_rptlist;
	ArrayList<MonthlyBonusRptData> data;
	LinearLayoutManager llm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monthlybonus_rpt);
		monthlybonus_rptlist = (RecyclerView) findViewById(R.id.monthlybonus_rptlist);
		String Jsonres = getIntent().getStringExtra("Jsonres");
		// Tells the RecyclerView that its own size does not change when items change.
		monthlybonus_rptlist.setHasFixedSize(true);
		llm = new LinearLayoutManager(this);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		monthlybonus_rptlist.setLayoutManager(llm);
		try {
			// If the text is not a JSON array, the exception is only logged, and the adapter below
			// is still created with data left null.
			JSONArray res = new JSONArray(Jsonres);
			data = new Gson().fromJson(res.toString(),
					new TypeToken<ArrayList<MonthlyBonusRptData>>() {
					}.getType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MonthlyBonRptAdap adap = new MonthlyBonRptAdap(MonthlyBonusRpt.this,
				data);
		monthlybonus_rptlist.setAdapter(adap);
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
