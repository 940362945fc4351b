/*
 * Lets the user choose Self or Downline and, when the launch data allows, the current or previous
 * week, saving each choice through SessionManager as it is made. onCreate parses the JSON string
 * in the "Result" extra for IsShow, CurWeek and PreviousWeek. The next button starts two POST
 * calls in sequence: first ClearCart with the stored Regid, then, from its response callback,
 * MSMProdcuts with an empty body. That raw response is passed to PlaceOrderDet together with the
 * current Checked value.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfDownline extends MyLifeStyleActivity implements View.OnClickListener {
    /**
     * Checked defaults to "Self", the same value stored in onCreate, and is what PlaceOrderDet
     * receives; the two week strings are filled from the launch JSON.
     */
    String Checked = "Self", weekChecked = "Previous", PreviousWeek, CurWeek;
    Button next_selfdownline;
    LinearLayout prev_currweek_layout;
    RadioButton radio_currweek;
    RadioButton radio_prevweek;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_downline);
        // Must follow setContentView, because the injector finds the four views in that content;
        // before this call they are null.
        ButterKnife.inject(this);
        sessionManager = new SessionManager(SelfDownline.this);
        sessionManager.storeRadio(Checked);
        Intent intent = getIntent();
        String Result = intent.getStringExtra("Result");
        try {
            // If Result is not valid JSON or lacks one of the keys, the JSONException is caught,
            // the week layout keeps its XML state, and fields not yet read stay null.
            JSONObject jObj = new JSONObject(Result);
            String IsShow = jObj.getString("IsShow");
            CurWeek = jObj.getString("CurWeek");
            PreviousWeek = jObj.getString("PreviousWeek");
            // The current week is stored before the IsShow check, so it is the default week unless
            // the choice is hidden, in which case it is overwritten with "" below.
            sessionManager.storeweekRadio(CurWeek);
            // Only the exact string "1" shows the week choice; with CurWeek "12" the label reads
            // "Current Week : 12".
            if (IsShow.equals("1")) {
                prev_currweek_layout.setVisibility(View.VISIBLE);
                radio_prevweek.setText("Previous Week : " + PreviousWeek);
                radio_currweek.setText("Current Week : " + CurWeek);
            } else {
                prev_currweek_layout.setVisibility(View.GONE);
                sessionManager.storeweekRadio("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        next_selfdownline.setOnClickListener(this);
    }

    /**
     * Called with the clicked view for the four radio buttons. Each case acts only if its button
     * ended up checked and writes the new choice to SessionManager at once; the week cases store
     * the bare CurWeek or PreviousWeek string, not the label text.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radio_fordownline:
                if (checked) {
                    Checked = "Downline";
                    sessionManager.storeRadio(Checked);
                }
                break;
            case R.id.radio_forself:
                if (checked) {
                    Checked = "Self";
                    sessionManager.storeRadio(Checked);
                }
                break;
            case R.id.radio_currweek:
                if (checked) {
                    weekChecked = "Current";
                    sessionManager.storeweekRadio(CurWeek);
                }
                break;
            case R.id.radio_prevweek:
                if (checked) {
                    weekChecked = "Previous";
                    sessionManager.storeweekRadio(PreviousWeek);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Regid", sessionManager.getRegId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callWebservice(jsonObject, "ClearCart");
    }

    /**
     * The URL is Constants.serverAddress followed by postMethod, and the same name picks the
     * branch in backResponse, so both must match the server's method name exactly.
     */
    private void callWebservice(JSONObject jsonObject, final String postMethod) {
        JsonParser jsonParser = new JsonParser(SelfDownline.this);
        jsonParser.ParseVolleyJsonObject(Constants.serverAddress + postMethod, postMethod, Request.Method.POST, jsonObject, new Helper() {
            public void backResponse(String response) {
                if (postMethod.equals("ClearCart")) {
                    jsonCalling();
                } else if(postMethod.equals("MSMProdcuts")) {
                    placeOrderDetails(response);
                }
            }
        });
    }

    private void jsonCalling() {
        JSONObject jsonObject = new JSONObject();
        callWebservice(jsonObject, "MSMProdcuts");
    }

    private void placeOrderDetails(String response) {
        Intent intent = new Intent(SelfDownline.this, PlaceOrderDet.class);
        intent.putExtra("Checked", Checked);
        intent.putExtra("Result", response);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // myReceiver listens for Constants.ACTION_HOME, the action SendAckOtp broadcasts on back
        // press and after coupon activation.
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }
}
