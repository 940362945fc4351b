/*
 * Shows a vertical list built from a JSON array passed in the launching Intent's "Result" extra.
 * The text is parsed into AcknowDetRptData objects and handed to AcknowDetRptAdap for the
 * RecyclerView, and the base activity's receiver is registered for Constants.ACTION_HOME.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norbelor.mylifestyle.adapters.AcknowDetRptAdap;
import com.norbelor.mylifestyle.pojo.AcknowDetRptData;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AcknowDetRpt extends MyLifeStyleActivity {
    RecyclerView acknowdetrptlist;
    LinearLayoutManager llm;
    ArrayList<AcknowDetRptData> data;
    TextView sample;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acknowdetrpt);
        acknowdetrptlist = (RecyclerView) findViewById(R.id.acknowdetrptlist);
        // The key is case-sensitive and differs from the "result" key that BakuContGBV reads.
        String result = this.getIntent().getStringExtra("Result");
        acknowdetrptlist.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        acknowdetrptlist.setLayoutManager(llm);
        try {
            // The JSONArray step rejects text that is not a JSON array, and Gson then maps each
            // element onto one AcknowDetRptData.
            JSONArray jsonarray = new JSONArray(result);
            Gson gson = new Gson();
            data = gson.fromJson(jsonarray.toString(), new TypeToken<ArrayList<AcknowDetRptData>>()
            {}.getType());
        }
        catch(JSONException e){
            // Only the trace is printed, so data stays null when it is passed to the adapter
            // below.
            e.printStackTrace();
        }
        AcknowDetRptAdap adapter = new AcknowDetRptAdap(this,data);
        acknowdetrptlist.setAdapter(adapter);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }
}
