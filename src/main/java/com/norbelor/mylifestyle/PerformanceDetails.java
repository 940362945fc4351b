/*
 * Lists the entries of the PerfRpt array from the JSON passed in the "Result" extra. Each entry
 * becomes a PerfomanceResult, and the list is handed to PerfomanceListViewAdapter for the
 * listdetails view.
 */
package com.norbelor.mylifestyle;

import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceDetails extends MyLifeStyleActivity {
    ListView listdetails;
    String Result;
    List<PerfomanceResult> PerfomanceResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance_details);
        listdetails=findViewById(R.id.listdetails);

        Result= getIntent().getStringExtra("Result");
        try {
            JSONObject jsonObject=new JSONObject(Result);
            JSONArray PerfRpt=jsonObject.getJSONArray("PerfRpt");
            PerfomanceResults = new ArrayList<PerfomanceResult>();
            // An empty PerfRpt array still sets an adapter, giving an empty list.
            for (int i = 0; i < PerfRpt.length(); i++) {
                JSONObject c = PerfRpt.getJSONObject(i);

                PerfomanceResult item = new PerfomanceResult();
                // getString throws if UniqueID, TargetGBV, AchGBV or ReqGBV is missing. That
                // aborts the loop before the adapter is set, leaving the list empty. Numeric
                // values are converted, so 1500 becomes "1500".
                item.setUniqueID(c.getString("UniqueID"));

                item.setTargetGBV(c.getString("TargetGBV"));
                item.setAchGBV(c.getString("AchGBV"));
                item.setReqGBV(c.getString("ReqGBV"));

                PerfomanceResults.add(item);
            }
            PerfomanceListViewAdapter adapter=new PerfomanceListViewAdapter(this,R.layout.perfomancerptfields,PerfomanceResults);
            listdetails.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
