/*
 * Lists down-order report rows in a vertical RecyclerView. onCreate reads the Result extra as a
 * JSON array, converts it with Gson into MyDownOrdRptData objects, and hands that list to
 * MyDownOrderRptAdapter. A HOME broadcast, registered in onResume, finishes the screen.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norbelor.mylifestyle.adapters.MyDownOrderRptAdapter;
import com.norbelor.mylifestyle.pojo.MyDownOrdRptData;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MyDownOrdRpt extends
MyLifeStyleActivity
{
	
	RecyclerView mydownorderrpt_list;
	LinearLayoutManager llm ;
	ArrayList<MyDownOrdRptData> data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydownordrpt);
		mydownorderrpt_list = (RecyclerView)findViewById(R.id.mydownorderrpt_list);
		String Result = getIntent().getStringExtra("Result");
		
		// setHasFixedSize tells RecyclerView that adapter changes do not change its own size, so
		// it can skip relayout of the list.
		mydownorderrpt_list.setHasFixedSize(true);
		llm = new LinearLayoutManager(this);
		llm.setOrientation(LinearLayoutManager.VERTICAL);

		mydownorderrpt_list.setLayoutManager(llm);
		try {
			// Building a JSONArray first makes text that is not a JSON array fail with
			// JSONException before Gson runs.
			JSONArray jsonArray = new JSONArray(Result);
			// The anonymous TypeToken subclass keeps the element type, so Gson builds
			// MyDownOrdRptData objects by matching field names instead of generic maps.
			data = new Gson()
					.fromJson(
							jsonArray.toString() ,
							new TypeToken<ArrayList<MyDownOrdRptData>>() {}
							.getType());
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		MyDownOrderRptAdapter adap= new MyDownOrderRptAdapter(this,data);
		mydownorderrpt_list.setAdapter(adap);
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
}
