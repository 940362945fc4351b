/*
 * Shows a weekly report from the "RESULT" extra, which is expected to be a JSON array of week
 * records. onCreate treats text shorter than two characters as no data and reveals the no-results
 * view. Otherwise parseReportsList turns each record into an STBResult holding ready-labelled
 * strings, and STBReportAdapter draws them in stb_list. The receiver is registered in onResume and
 * unregistered in onDestroy, as on the other report screens.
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

public class STBReport extends MyLifeStyleActivity {

    String stbReportResult;
    List<STBResult> stbResults;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stbreport);
        Intent intent = getIntent();
        // The extra must be present: a null string fails at the length check with
        // NullPointerException, which the JSONException handler does not catch.
        stbReportResult = intent.getStringExtra("RESULT");

        try {
            // The shortest JSON array text, "[]", is two characters long. So an empty string
            // counts as no data here, while "[]" goes on to the parser and is caught by the empty
            // check in parseReportsList.
            if (stbReportResult.length() < 2) {
                TextView tv = (TextView) findViewById(R.id.noResultsFoundView_stb);
                tv.setVisibility(View.VISIBLE);

            } else {
                // Text that is not a JSON array throws JSONException, caught below, so neither
                // rows nor the no-results view appear.
                JSONArray jsonarray = new JSONArray(stbReportResult);
                parseReportsList(jsonarray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(
                Constants.ACTION_HOME);
        registerReceiver(myReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

    private void parseReportsList(JSONArray reader) {
        stbResults = new ArrayList<STBResult>();
        try {
            JSONObject jsonobj = new JSONObject();
            // An empty array reveals the no-results view but still falls through and sets an
            // adapter over the empty list.
            if(reader.length() <= 0) {
                TextView tv = (TextView)findViewById(R.id.noResultsFoundView_stb);
                tv.setVisibility(View.VISIBLE);
            }
            // Every record must carry all nineteen keys; the first missing one throws
            // JSONException, which skips the adapter and discards the rows built so far.
            for (int i = 0; i < reader.length(); i++) {
                jsonobj = reader.getJSONObject(i);
                STBResult res = new STBResult();
                // Labels are built into the stored strings, so a PayNo of 12 is stored as "Week No
                // :  12"; getString also accepts numeric values and returns their text.
                res.setWeekNo("Week No  :  " + jsonobj.getString("PayNo"));
                res.setPANNo("PANNo  :  " + jsonobj.getString("PanNo"));
                res.setBFOrg1("B/f Org1  :  " + jsonobj.getString("BfOrg1"));
                res.setBFOrg2("B/f Org2  :  " + jsonobj.getString("BfOrg2"));
                res.setCurOrg1firstsales("Cur Org 1 1st Sales  :  " + jsonobj.getString("CurOrgOne1StSales"));
                res.setCurOrg1Repurchase("Cur Org 1 - Repurchase  :  " + jsonobj.getString("CurOrg1Repurchase"));
                res.setCurOrg1Total("Cur Org 1 Total  :  " + jsonobj.getString("CurOrg1Total"));
                res.setCurOrg2firstsales("Cur Org 2 1st Sales  :  " + jsonobj.getString("CurOrgTwo1StSales"));
                res.setCurOrg2Repurchase("Cur Org 2 - Repurchase  :  " + jsonobj.getString("CurOrg2Repurchase"));
                res.setCurOrg2Total("Cur Org 2 Total  :  " + jsonobj.getString("CurOrg2Total"));
                res.setWeakerLegSelfPBVOrg1("Weaker Leg Self PBV Org1  :  " + jsonobj.getString("WeakerLegSelfPbvOrg1"));
                res.setWeakerLegSelfPBVOrg2("Weaker Leg Self PBV Org2  :  " + jsonobj.getString("WeakerLegSelfPbvOrg2"));
                res.setTotalGBVOrg1("Total GBV Org1  :  " + jsonobj.getString("TotalGbvOrg1"));
                res.setTotalGBVOrg2("Total GBV Org2  :  " + jsonobj.getString("TotalGbvOrg2"));
                res.setMatchedBV("Matched BV  :  " + jsonobj.getString("MatchedBv"));
                res.setSTBonus("ST Bonus  :  " + jsonobj.getString("StBonus"));
                res.setCFOrg1("C/f Org1  :  " + jsonobj.getString("CfOrg1"));
                res.setCFOrg2("C/f Org2  :  " + jsonobj.getString("CfOrg2"));
                res.setWeeks("Weeks  :  " + jsonobj.getString("Weeks"));
                stbResults.add(res);
            }

            listView = (ListView) findViewById(R.id.stb_list);
            // The stbreportfields layout id is passed to STBReportAdapter together with the built
            // list.
            STBReportAdapter adapter = new STBReportAdapter(this, R.layout.stbreportfields, stbResults);
            listView.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
