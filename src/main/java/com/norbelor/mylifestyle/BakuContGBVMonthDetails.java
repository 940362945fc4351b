/*
 * Shows one month's status, heading and twelve target, achieved and required values from a single
 * JSON object that BakuContGBV passes as text under the "JSONOBJECT" extra. onCreate binds the
 * views with ButterKnife before setText fills them. The base activity's receiver is registered for
 * Constants.ACTION_HOME while the screen lives.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbelor.mylifestyle.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class BakuContGBVMonthDetails extends MyLifeStyleActivity {
    TextView baku_status;
    TextView month_textview;
    TextView org1_g35_targetbv_baku;
    TextView org1_g35_achievedbv_baku;
    TextView org1_g35_requiredbv_baku;
    TextView org2_g35_targetbv_baku;
    TextView org2_g35_achievedbv_baku;
    TextView org2_g35_requiredbv_baku;
    TextView org1_g75_targetbv_baku;
    TextView org1_g75_achievedbv_baku;
    TextView org1_g75_requiredbv_baku;
    TextView org2_g75_targetbv_baku;
    TextView org2_g75_achievedbv_baku;
    TextView org2_g75_requiredbv_baku;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bakucontgbv_monthdetails);
        ButterKnife.inject(this);
        Bundle bundle = this.getIntent().getExtras();
        // getExtras is dereferenced without a check, so the Intent must carry a bundle, as the one
        // built in BakuContGBV.onClick does.
        String JSONOBJECT = bundle.getString("JSONOBJECT");
        setText(JSONOBJECT);
    }
    private void setText(String JSONOBJECT){
        try {
            JSONObject jsonObject = new JSONObject(JSONOBJECT);
            baku_status.setText("Status : " + jsonObject.getString("MonthStatus"));
            month_textview.setText("Month " + jsonObject.getString("MonthNo") + " " + "(Week " + jsonObject.getString("WF") + " to " + jsonObject.getString("WT") + ")");
            // The org1 and org2 rows show the same TargetG35 value, and below that the same
            // TargetG75 value. Achieved and required values differ by side: AchOrg1 and ReqL for
            // org1, AchOrg2 and ReqR for org2.
            org1_g35_targetbv_baku.setText(jsonObject.getString("TargetG35"));
            org1_g35_achievedbv_baku.setText(jsonObject.getString("AchOrg1G35"));
            org1_g35_requiredbv_baku.setText(jsonObject.getString("ReqLG35"));
            org2_g35_targetbv_baku.setText(jsonObject.getString("TargetG35"));
            org2_g35_achievedbv_baku.setText(jsonObject.getString("AchOrg2G35"));
            org2_g35_requiredbv_baku.setText(jsonObject.getString("ReqRG35"));
            org1_g75_targetbv_baku.setText(jsonObject.getString("TargetG75"));
            org1_g75_achievedbv_baku.setText(jsonObject.getString("AchOrg1G75"));
            org1_g75_requiredbv_baku.setText(jsonObject.getString("ReqLG75"));
            org2_g75_targetbv_baku.setText(jsonObject.getString("TargetG75"));
            org2_g75_achievedbv_baku.setText(jsonObject.getString("AchOrg2G75"));
            org2_g75_requiredbv_baku.setText(jsonObject.getString("ReqRG75"));
        } catch (JSONException e) {
            // A missing key throws and leaves that field and every later one with its layout text.
            e.printStackTrace();
        }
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
