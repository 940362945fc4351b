/*
 * Shows a member's target, achieved and required values for two organisations at the g35 and g75
 * levels, taken from a JSON string passed in by the starting Intent. onCreate inflates the layout
 * and binds the views through ThaiContGBV$$ViewInjector. setText then fills them, taking the ID
 * and name from SessionManager and everything else from the JSON. The inherited myReceiver is
 * registered on resume and unregistered on destroy.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ThaiContGBV extends MyLifeStyleActivity {

    /**
     * Created in onCreate before setText runs, which reads the user ID and name from it.
     */
    SessionManager sessionManager;

    // Views are bound by ThaiContGBV$$ViewInjector
    TextView textview2;
    TextView thai_uniqueid;
    TextView thai_name;
    TextView thai_rank;
    TextView thai_status;
    TextView org1_g35_targetbv;
    TextView org1_g35_achievedbv;
    TextView org1_g35_requiredbv;

    TextView org2_g35_targetbv;
    TextView org2_g35_achievedbv;
    TextView org2_g35_requiredbv;

    TextView org1_g75_targetbv;
    TextView org1_g75_achievedbv;
    TextView org1_g75_requiredbv;

    TextView org2_g75_targetbv;
    TextView org2_g75_achievedbv;
    TextView org2_g75_requiredbv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.inject, since the injector looks up the ids in
        // this activity's views.
        setContentView(R.layout.thaicont_gbv);
        ButterKnife.inject(this);
        sessionManager = new SessionManager(this);

        // The font tags render "Note:" in black and the rest of the text in red.
        textview2.setText(Html.fromHtml("<font color=#000000>Note: </font> <font color=#ff0000> The displayed Data may differ " +
                "in case of any cancellation of Order or any other changes. The benefit will be processed " +
                "on the basis of actual data after corrections, if any, at the time of Weekly/Monthly Cutoff</font>"));

        // The caller must put a "result" string extra holding the JSON object that setText parses.
        String result = getIntent().getExtras().getString("result");
        setText(result);
    }


    private void setText(String result) {

        // Views are filled in order. A missing key throws JSONException, which is only printed, so
        // views set before it keep their text and the rest stay as in the layout.
        try {

            thai_uniqueid.setText(": " + sessionManager.getUserId());
            thai_name.setText(": " + sessionManager.getName());

            JSONObject jsonObject = new JSONObject(result);
            thai_rank.setText(": " + jsonObject.getString("RankName"));
            thai_status.setText(": " + jsonObject.getString("IdStatus"));

            // Both organisations' target views show the same TargetG35 value; only achieved and
            // required differ, e.g. AchOrg1G35 and ReqLG35 for org1 versus AchOrg2G35 and ReqRG35
            // for org2.
            org1_g35_targetbv.setText(jsonObject.getString("TargetG35"));
            org1_g35_achievedbv.setText(jsonObject.getString("AchOrg1G35"));
            org1_g35_requiredbv.setText(jsonObject.getString("ReqLG35"));

            org2_g35_targetbv.setText(jsonObject.getString("TargetG35"));
            org2_g35_achievedbv.setText(jsonObject.getString("AchOrg2G35"));
            org2_g35_requiredbv.setText(jsonObject.getString("ReqRG35"));

            org1_g75_targetbv.setText(jsonObject.getString("TargetG75"));
            org1_g75_achievedbv.setText(jsonObject.getString("AchOrg1G75"));
            org1_g75_requiredbv.setText(jsonObject.getString("ReqLG75"));

            org2_g75_targetbv.setText(jsonObject.getString("TargetG75"));
            org2_g75_achievedbv.setText(jsonObject.getString("AchOrg2G75"));
            org2_g75_requiredbv.setText(jsonObject.getString("ReqRG75"));

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens for Constants.ACTION_HOME; this registration is paired with the unregister in
        // onDestroy.
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }
}
