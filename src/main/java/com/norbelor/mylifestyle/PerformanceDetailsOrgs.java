/*
 * Lists the entries of the TeamRpt array from the JSON in the "Result" extra. Each entry is
 * converted into a PerfomanceORGSResult and shown through PerfomanceListViewAdapterORGS in
 * listdetails_orgs.
 */
package com.norbelor.mylifestyle;

import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceDetailsOrgs extends MyLifeStyleActivity {
    ListView listdetails_orgs;
    String Result;
    List<PerfomanceORGSResult> perfomanceORGSResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance_details_orgs);
        listdetails_orgs=findViewById(R.id.listdetails_orgs);
        Result= getIntent().getStringExtra("Result");
        try {
            JSONObject jsonObject=new JSONObject(Result);

            JSONArray TeamRpt=jsonObject.getJSONArray("TeamRpt");
            perfomanceORGSResults = new ArrayList<PerfomanceORGSResult>();
            for (int i = 0; i < TeamRpt.length(); i++) {
                JSONObject c = TeamRpt.getJSONObject(i);
                PerfomanceORGSResult item = new PerfomanceORGSResult();
                // Team rows use the same JSON keys as the individual report, so UniqueID is stored
                // as TEAM. Any missing key throws and skips setting the adapter, leaving the list
                // empty.
                item.setTEAM(c.getString("UniqueID"));
                item.setACHIEVED(c.getString("AchGBV"));
                item.setREQUIRED(c.getString("ReqGBV"));
                item.setTARGET(c.getString("TargetGBV"));
                perfomanceORGSResults.add(item);
            }
            // Rows are inflated by the adapter's own getView from perfomancerptfields_orgs, which
            // matches the resource id passed here.
            PerfomanceListViewAdapterORGS adapterorgs=new PerfomanceListViewAdapterORGS(this,R.layout.perfomancerptfields_orgs,perfomanceORGSResults);
            listdetails_orgs.setAdapter(adapterorgs);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
