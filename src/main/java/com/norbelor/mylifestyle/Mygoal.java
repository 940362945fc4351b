/*
 * Lets the user pick a target rank and request a goal report for it. onCreate reads the user id,
 * name and a JSON "Result" string from the launching Intent. It shows RankAch and fills the
 * spinner with a "Select Rank" entry followed by each RankName from RankDetails, mapping each name
 * to its RankID. Picking an entry stores its name and ID. Submit posts Uid and that ID as RankPos
 * to the MygoalRpt service. A "SUCCESS" reply opens MyGoalReport with the raw response, the rank
 * name and the ID; any other Msg is shown as a toast.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mygoal extends MyLifeStyleActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    TextView uniqueid, name, rankachieved;
    Button Submit;
    private Spinner targetrank;
    int rankpos;
    /**
     * Spinner labels: index 0 is always the "Select Rank" placeholder, followed by the rank names
     * in RankDetails order.
     */
    ArrayList<String> rankArrayList;
    String Result;
    String TargetRank;
    String RankId;
    /**
     * Maps each RankName to its RankID. If two ranks share a name, the spinner lists both, but the
     * later ID overwrites the earlier one, so both entries resolve to that later ID.
     */
    Map<String, String> rankParams;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mygoal);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Result = getIntent().getStringExtra("Result");
        rankArrayList = new ArrayList<String>();
        rankParams = new HashMap<String, String>();
        // The placeholder is added before parsing, so the spinner has at least this entry even if
        // Result cannot be parsed.
        rankArrayList.add("Select Rank");
        init();
        targetrank.setOnItemSelectedListener(this);
        Submit.setOnClickListener(this);
        uniqueid.setText(": " + getIntent().getStringExtra("uid"));
        name.setText(": " + getIntent().getStringExtra("Name"));
        try {
            JSONObject obj = new JSONObject(Result);
            String rankach = obj.getString("RankAch");
            rankachieved.setText(": " + rankach);
            JSONArray rankdetails = obj.getJSONArray("RankDetails");
            for (int i = 0; i < rankdetails.length(); i++) {
                JSONObject detail = rankdetails.getJSONObject(i);
                String RankName = detail.getString("RankName");
                String RankID = detail.getString("RankID");
                rankArrayList.add(RankName);
                rankParams.put(RankName, RankID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> rankAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, rankArrayList);
        rankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        targetrank.setAdapter(rankAdapter);
    }

    /**
     * Must run before onCreate sets the listeners and the text, because those calls use these
     * views.
     */
    private void init() {
        uniqueid = (TextView) findViewById(R.id.mygoal_uniqueid);
        name = (TextView) findViewById(R.id.mygoal_name);
        rankachieved = (TextView) findViewById(R.id.mygoal_rankachieved);
        targetrank = (Spinner) findViewById(R.id.mygoal_targetrank);
        Submit = (Button) findViewById(R.id.mygoal_submit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "MyGoal View");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Mygoal");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        // myReceiver is listened to for Constants.ACTION_HOME only while this screen has passed
        // onResume.
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregister the receiver
        unregisterReceiver(myReceiver);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        TargetRank = targetrank.getSelectedItem().toString();
        // The placeholder has no entry in rankParams, so choosing it leaves RankId null.
        RankId = rankParams.get(TargetRank);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // Compares the stored spinner text, not the position, so submitting is blocked only while
        // the placeholder string is selected.
        if (!TargetRank.equals("Select Rank")) {
            JSONObject request = new JSONObject();
            try {
                request.put("Uid", getIntent().getStringExtra("uid"));
                request.put("RankPos", RankId);
                this.callWebservice(request, "MygoalRpt");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            showToastMsg("Please Select the Rank");
        }

    }

    private void callWebservice(JSONObject object, String UrlName) {
        JsonParser parser = new JsonParser(this);
        // The URL is Constants.serverAddress plus the service name, and the same name is also
        // passed as the request's second argument.
        parser.ParseVolleyJsonObject(Constants.serverAddress + UrlName, UrlName, 1, object, new Helper() {

            @Override
            public void backResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    String Msg = obj.getString("Msg");
                    // Only the exact string "SUCCESS" opens the report. For any other Msg, the
                    // server's message text is shown as the toast.
                    if (Msg.equals("SUCCESS")) {
                        Intent i = new Intent(Mygoal.this, MyGoalReport.class);
                        // The whole response string is passed on, so MyGoalReport parses the
                        // report itself. TargetRank and RankId are read at reply time, so they
                        // reflect the latest spinner selection.
                        i.putExtra("RESULT", response);
                        i.putExtra("TargetRank", TargetRank);
                        i.putExtra("RANKID", RankId);
                        startActivity(i);
                    } else {
                        showToastMsg(Msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
