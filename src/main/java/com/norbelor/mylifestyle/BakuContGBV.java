/*
 * Shows one member's identity and seven monthly summary rows from a JSON array passed in the
 * "result" Intent extra, and opens BakuContGBVMonthDetails for the month the user taps. onCreate
 * binds the views through ButterKnife, then setText parses the array, fills the header from row 0
 * and builds one label per row, keeping rows 0 to 6 in the jsonObject fields. onClick reads those
 * fields, so it depends on setText having run first. The base activity's receiver is registered
 * for Constants.ACTION_HOME while the screen lives.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbelor.mylifestyle.utils.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BakuContGBV extends MyLifeStyleActivity implements View.OnClickListener {
    TextView baku_uniqueid;
    TextView baku_name;
    TextView baku_rank;
    TextView month1;
    TextView month2;
    TextView month3;
    TextView month4;
    TextView month5;
    TextView month6;
    TextView month7;
    TextView textview2_baku;
    JSONArray jsonArray = null;
    /**
     * Rows 0 to 6 of the array, one per month label, which onClick forwards. A row that setText
     * never reached stays null.
     */
    JSONObject jsonObject,jsonObject1,jsonObject2,jsonObject3,jsonObject4,jsonObject5,jsonObject6;
    String UniqueId,Name,Rank;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bakucontest_gbv);
        // Must follow setContentView and precede setText, because setText writes into the views
        // this call assigns.
        ButterKnife.inject(this);
        String result = this.getIntent().getStringExtra("result");
        setText(result);
        // Underlines the seven month labels, which are also the clickable entries wired below.
        month1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        month2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        month3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        month4.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        month5.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        month6.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        month7.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        month1.setOnClickListener(this);
        month2.setOnClickListener(this);
        month3.setOnClickListener(this);
        month4.setOnClickListener(this);
        month5.setOnClickListener(this);
        month6.setOnClickListener(this);
        month7.setOnClickListener(this);
        // Renders inline HTML as a black "Note:" prefix followed by red disclaimer text.
        textview2_baku.setText(Html.fromHtml("<font color=#000000>Note: </font>" + " " +"<font color=#ff0000> The displayed Data may differ in case of any cancellation of Order or any other changes. The benefit will be processed on the basis of actual data after corrections, if any, at the time of Weekly/Monthly Cutoff</font>"));
    }
    /**
     * Expects at least seven objects, and row 0 also carries UniqueId, Name and Rank. Each label
     * reads MonthNo, WF and WT, so MonthNo "2", WF "5" and WT "8" give "Month 2 (Week 5 to 8)".
     */
    private void setText(String result) {
        try {
            jsonArray = new JSONArray(result);

            jsonObject = jsonArray.getJSONObject(0);
            UniqueId = jsonObject.getString("UniqueId");
            Name = jsonObject.getString("Name");
            Rank = jsonObject.getString("Rank");
            baku_uniqueid.setText(": " + UniqueId);
            baku_name.setText(": " + Name);
            baku_rank.setText(": " +
            Rank);
            month1.setText("Month " + jsonObject.getString("MonthNo") + " " + "(Week " + jsonObject.getString("WF") + " to " + jsonObject.getString("WT") + ")");
            jsonObject1 = jsonArray.getJSONObject(1);
            month2.setText("Month " + jsonObject1.getString("MonthNo") + " " + "(Week " + jsonObject1.getString("WF") + " to " + jsonObject1.getString("WT") + ")");
		    jsonObject2 = jsonArray.getJSONObject(2);
            month3.setText("Month " + jsonObject2.getString("MonthNo") + " " + "(Week " + jsonObject2.getString("WF") + " to " + jsonObject2.getString("WT") + ")");
		    jsonObject3 = jsonArray.getJSONObject(3);
            month4.setText("Month " + jsonObject3.getString("MonthNo") + " " + "(Week " + jsonObject3.getString("WF") + " to " + jsonObject3.getString("WT") + ")");
		    jsonObject4 = jsonArray.getJSONObject(4);
            month5.setText("Month " + jsonObject4.getString("MonthNo") + " " + "(Week " + jsonObject4.getString("WF") + " to " + jsonObject4.getString("WT") + ")");
		    jsonObject5 = jsonArray.getJSONObject(5);
            month6.setText("Month " + jsonObject5.getString("MonthNo") + " " + "(Week " + jsonObject5.getString("WF") + " to " + jsonObject5.getString("WT") + ")");
		    jsonObject6 = jsonArray.getJSONObject(6);
            month7.setText("Month " + jsonObject6.getString("MonthNo") + " " + "(Week " + jsonObject6.getString("WF") + " to " + jsonObject6.getString("WT") + ")");
        } catch (JSONException e) {
            // A missing index or key throws and stops the remaining rows. Labels already set keep
            // their new text, later labels keep the layout text, and their jsonObject fields stay
            // null.
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle = new Bundle();
        switch(v.getId()){
            case R.id.month1:
                bundle.putString("JSONOBJECT",String.valueOf(jsonObject));
                intent = new Intent(this,BakuContGBVMonthDetails.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
			case R.id.month2:
                bundle.putString("JSONOBJECT",String.valueOf(jsonObject1));
                intent = new Intent(this,BakuContGBVMonthDetails.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
			case R.id.month3:
                bundle.putString("JSONOBJECT",String.valueOf(jsonObject2));
                intent = new Intent(this,BakuContGBVMonthDetails.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
			case R.id.month4:
                bundle.putString("JSONOBJECT",String.valueOf(jsonObject3));
                intent = new Intent(this,BakuContGBVMonthDetails.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
			case R.id.month5:
                bundle.putString("JSONOBJECT",String.valueOf(jsonObject4));
                intent = new Intent(this,BakuContGBVMonthDetails.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
			case R.id.month6:
                bundle.putString("JSONOBJECT",String.valueOf(jsonObject5));
                intent = new Intent(this,BakuContGBVMonthDetails.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.month7:
                bundle.putString("JSONOBJECT",String.valueOf(jsonObject6));
                intent = new Intent(this,BakuContGBVMonthDetails.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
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
