/*
 * Shows the PBV, Org1 and Org2 values from a JSON array string passed in the Jsonres extra.
 * onCreate looks up the three TextViews and then writes each object's values into them, so with
 * several objects the last one's values remain on screen. Each resume logs a SCREEN_VIEW analytics
 * event and registers the ACTION_HOME receiver, which onDestroy unregisters.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norbelor.mylifestyle.utils.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BvDetails extends MyLifeStyleActivity {
    String jsonres;
    String userid;
    TextView PBV,Org1,Org2;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
setContentView(R.layout.bvdetailseport);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intent intent = getIntent();
        userid = intent.getStringExtra("uid");
        jsonres = intent.getStringExtra("Jsonres");
        // Has to run before the parse loop, which writes into the views that init looks up.
        init();
        try {
            JSONArray jo = new JSONArray(jsonres);
            for (int i=0;i<jo.length();i++) {
                JSONObject js= jo.getJSONObject(i);
                // Each value is shown after a " :  " prefix, so a Pbv of 120 displays as " :
                // 120".
                PBV.setText(" :  "+js.getString("Pbv"));
                Org1.setText(" :  "+js.getString("Org1"));
                Org2.setText(" :  "+js.getString("Org2"));
            }
        } catch (JSONException e) {
            // A parse error is only logged, and the views keep whatever text they had when it was
            // thrown.
            e.printStackTrace();
        }

    }

    private void init() {

        PBV=findViewById(R.id.bvdetails_pbv);
        Org1=findViewById(R.id.bvdetails_org1);
        Org2=findViewById(R.id.bvdetails_org2);
    }

    /**
     * Logs the screen view and registers the receiver when the page resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();


        Bundle bundle = new Bundle();
        // screen_name and screen_class are the parameters attached to the SCREEN_VIEW event logged
        // just below.
        bundle.putString("screen_name", "BV Details");
        bundle.putString("screen_class", "BvDetails");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        // register receiver....
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }

    /**
     * Unregisters the receiver when the page is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregister the receiver
        unregisterReceiver(myReceiver);
    }
}
