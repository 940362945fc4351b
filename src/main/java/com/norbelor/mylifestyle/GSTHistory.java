/*
 * Lists the GST history records that GSTDetMenu passes as the "Result" extra. onCreate parses the
 * text as a JSON array, maps its elements to GstHistData with Gson and hands the list to
 * GstHistoryAdap in a vertical RecyclerView. onResume registers the inherited myReceiver for
 * Constants.ACTION_HOME, and onDestroy unregisters it.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norbelor.mylifestyle.adapters.GstHistoryAdap;
import com.norbelor.mylifestyle.pojo.GstHistData;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class GSTHistory extends MyLifeStyleActivity {

    RecyclerView gsthistory_list;
    LinearLayoutManager llm;
    ArrayList<GstHistData> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gsthistory);
        gsthistory_list = (RecyclerView) findViewById(R.id.gsthistory_list);

        String result = getIntent().getStringExtra("Result");
        gsthistory_list.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        gsthistory_list.setLayoutManager(llm);


        try {
            // JSONArray checks that the text is an array; if it throws, data stays null and the
            // adapter below is built with null.
            JSONArray array = new JSONArray(result);
            // Gson fills each GstHistData by matching JSON keys to its field names.
            data = new Gson().fromJson(array.toString(), new TypeToken<ArrayList<GstHistData>>() {
            }.getType());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        GstHistoryAdap adap=new GstHistoryAdap(GSTHistory.this,data);
        gsthistory_list.setAdapter(adap);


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
