/*
 * Shows a performance summary built from a JSON string passed in the RESULT intent extra, and
 * links to detail lists for it. onCreate fills seven optional summary fields, hiding each one and
 * its row layout when its key is absent. It then shows each detail link only if its report array
 * is non-empty. Tapping a link forwards the same unparsed JSON to PerformanceDetails or
 * PerformanceDetailsOrgs, which read PerfRpt or TeamRpt from it. myReceiver is registered for
 * Constants.ACTION_HOME on each resume and unregistered on destroy.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbelor.mylifestyle.utils.Constants;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Perfomancechk extends MyLifeStyleActivity implements View.OnClickListener {
    List<PerfomanceResult> PerfomanceResults;
    List<PerfomanceORGSResult> perfomanceORGSResults;
    /**
     * result keeps the raw JSON text so onClick can hand it to the detail screens unchanged.
     */
    String PerfRpt,TeamRpt,result;
    String userid;
    TextView list_detail1,list_detail_orgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.perfomancechk);
        list_detail1=findViewById(R.id.list_detail1);
        list_detail_orgs=findViewById(R.id.list_detail_orgs);

        result = getIntent().getStringExtra("RESULT");

        // A JSONException, from unparsable text or a missing PerfRpt or TeamRpt array, is caught
        // below and ends setup at that point. The remaining views stay as the layout defines them.
        try {
            JSONObject jsonObject=new JSONObject(result);

            TextView orgs_efrank=findViewById(R.id.orgs_effectiverank);
            TextView orgs_ReqLegs=findViewById(R.id.orgs_effectivelegs);
            TextView orgs_ReqGBV=findViewById(R.id.orgs_gbvduringperiod);
            TextView EffRank=findViewById(R.id.EffRank);
            TextView ReqLegs=findViewById(R.id.ReqLegs);
            TextView ReqGBV=findViewById(R.id.ReqGBV);
            TextView Period=findViewById(R.id.Period);
            LinearLayout layout_period=findViewById(R.id.layoutperiod);
            LinearLayout layout_requestlegs=findViewById(R.id.layoutrequestlegs);
            LinearLayout layout_requestgbv=findViewById(R.id.layoutrequestbv);
            LinearLayout layout_effectiverank=findViewById(R.id.layouteffectiverank);
            LinearLayout layout_effectiverank2=findViewById(R.id.layouteffectiverank2);
            LinearLayout layout_requiretgbv2=findViewById(R.id.layoutrequiretbv2);
            LinearLayout layout_requiretlegs2=findViewById(R.id.layoutrequirestlegs2);

            // Keys with a 1 suffix fill the upper block and keys with a 2 suffix fill the orgs_
            // block. For example, {"EffRank1":"5"} shows " : 5". An absent key hides both the
            // value view and its enclosing layout, so no empty label is left.
            if(jsonObject.has("EffRank1")) {
                EffRank.setText(" : " + jsonObject.getString("EffRank1"));
            } else {
                EffRank.setVisibility(View.GONE);
                layout_effectiverank.setVisibility(View.GONE);
            }
            if(jsonObject.has("ReqLegs1")) {
                ReqLegs.setText(" : " + jsonObject.getString("ReqLegs1"));
            } else {
                ReqLegs.setVisibility(View.GONE);
                layout_requestlegs.setVisibility(View.GONE);
            }
            if(jsonObject.has("ReqGBV1")) {
                ReqGBV.setText(" : " + jsonObject.getString("ReqGBV1"));
            } else {
                ReqGBV.setVisibility(View.GONE);
                layout_requestgbv.setVisibility(View.GONE);
            }
            if(jsonObject.has("Period")) {
                Period.setText(" : " + jsonObject.getString("Period"));
            } else {
                Period.setVisibility(View.GONE);
                layout_period.setVisibility(View.GONE);
            }
            if(jsonObject.has("EffRank2")) {
                orgs_efrank.setText(" : " + jsonObject.getString("EffRank2"));
            } else {
                orgs_efrank.setVisibility(View.GONE);
                layout_effectiverank2.setVisibility(View.GONE);
            }
            if(jsonObject.has("ReqLegs2")) {
                orgs_ReqLegs.setText(" : " + jsonObject.getString("ReqLegs2"));
            } else {
                orgs_ReqLegs.setVisibility(View.GONE);
                layout_requiretlegs2.setVisibility(View.GONE);
            }
            if(jsonObject.has("ReqGBV2")) {
                orgs_ReqGBV.setText(" : " + jsonObject.getString("ReqGBV2"));
            } else {
                orgs_ReqGBV.setVisibility(View.GONE);
                layout_requiretgbv2.setVisibility(View.GONE);
            }

            // Listeners are set before the array checks, so if PerfRpt or TeamRpt is missing, both
            // links are still clickable wherever the layout shows them.
            list_detail1.setOnClickListener(this);
            list_detail_orgs.setOnClickListener(this);

            // getJSONArray throws when the key is absent or not an array, which skips both
            // visibility checks. An empty array hides the link, since the detail screen would list
            // no rows.
            if(jsonObject.getJSONArray("PerfRpt").length() > 0) {
                list_detail1.setVisibility(View.VISIBLE);
            } else {
                list_detail1.setVisibility(View.GONE);
            }

            if(jsonObject.getJSONArray("TeamRpt").length() > 0) {
                list_detail_orgs.setVisibility(View.VISIBLE);
            } else {
                list_detail_orgs.setVisibility(View.GONE);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(myReceiver,new IntentFilter(Constants.ACTION_HOME));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

    @Override
    public void onClick(View view) {
        // Both branches pass result under the key "Result", not the "RESULT" key read in onCreate.
        // Each detail screen parses the array it needs from it.
        switch (view.getId()){
            case R.id.list_detail1:
                Intent perfomanceintent=new Intent(this,PerformanceDetails.class);
                perfomanceintent.putExtra("Result",result);
                startActivity(perfomanceintent);
                break;
            case R.id.list_detail_orgs:
                Intent performancedetailsOrgs=new Intent(this,PerformanceDetailsOrgs.class);
                performancedetailsOrgs.putExtra("Result",result);
                startActivity(performancedetailsOrgs);
                break;
        }
    }
}
