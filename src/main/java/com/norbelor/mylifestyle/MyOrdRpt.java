/*
 * Lists order report rows in a vertical RecyclerView. onCreate reads the Result extra as a JSON
 * array, converts it with Gson into MyOrdRptData objects, and passes the list to
 * MyOrderRptAdapter. Like the other report screens, it finishes when the HOME broadcast registered
 * in onResume arrives.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norbelor.mylifestyle.adapters.MyOrderRptAdapter;
import com.norbelor.mylifestyle.pojo.MyOrdRptData;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MyOrdRpt extends
MyLifeStyleActivity {
	
	RecyclerView orderrpt_list;
	LinearLayoutManager llm ;
	ArrayList<MyOrdRptData> data;
	TextView sample;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myordrpt);
		orderrpt_list = (RecyclerView)findViewById(R.id.orderrpt_list);
		String Result = getIntent().getStringExtra("Result");
		
		orderrpt_list.setHasFixedSize(true);
		llm = new LinearLayoutManager(this);
		llm.setOrientation(LinearLayoutManager.VERTICAL);

		orderrpt_list.setLayoutManager(llm);
		try {
			// Parsing as JSONArray first rejects text that is not an array with JSONException. The
			// TypeToken then tells Gson to build MyOrdRptData elements rather than generic maps.
			JSONArray jsonArray = new JSONArray(Result);
			data = new Gson()
					.fromJson(
							jsonArray.toString() ,
							new TypeToken<ArrayList<MyOrdRptData>>() {}
							.getType());
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The adapter is built after the try block and receives whatever data holds at this point.
		MyOrderRptAdapter ordreadapt = new MyOrderRptAdapter(this,data);
		orderrpt_list.setAdapter(ordreadapt);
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
