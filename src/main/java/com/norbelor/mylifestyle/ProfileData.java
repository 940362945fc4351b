/*
 * Shows a member profile from a JSON object string passed in the "RESULT" extra. onCreate inflates
 * the layout and looks up seven TextViews, then writes seven fields of the object into them, each
 * after ": ". While the screen exists, the inherited myReceiver is registered for
 * Constants.ACTION_HOME from onResume and unregistered in onDestroy.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.norbelor.mylifestyle.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileData extends MyLifeStyleActivity {
    String profileDataResult;
    TextView name, memberid, joindate, city, rank, org1gbv, org2gbv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profiledata);
        profileDataResult = getIntent().getStringExtra("RESULT");
        // Must come before the parsing block, which writes into these views.
        initWidgets();
        try {
            // A string that is not a JSON object throws here and no view is filled.
            JSONObject obj = new JSONObject(profileDataResult);
            // getString throws when a key is absent, so every view after the failing one keeps its
            // layout text.
            name.setText(": " + obj.getString("Name"));
            memberid.setText(": " + obj.getString("MemberId"));
            joindate.setText(": " + obj.getString("JoinDate"));
            city.setText(": " + obj.getString("City"));
            org1gbv.setText(": " + obj.getString("Org1Gbv"));
            org2gbv.setText(": " + obj.getString("Org2Gbv"));
            rank.setText(": " + obj.getString("Rank"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initWidgets() {
        name = (TextView) findViewById(R.id.profiledata_name);
        memberid = (TextView) findViewById(R.id.profiledata_memberid);
        joindate = (TextView) findViewById(R.id.profiledata_joindate);
        city = (TextView) findViewById(R.id.profiledata_city);
        org1gbv = (TextView) findViewById(R.id.profiledata_Org1Gbv);
        org2gbv = (TextView) findViewById(R.id.profiledata_Org2Gbv);
        rank = (TextView) findViewById(R.id.profiledata_rank);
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
