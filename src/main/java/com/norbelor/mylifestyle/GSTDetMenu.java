/*
 * Menu screen that turns button and radio taps into new screens or POST requests. The update
 * button opens GSTACKUpdate directly, and the report button shows a dialog. onRadioButtonClicked,
 * given one of that dialog's radio buttons, dismisses the dialog and asks for the weekly or
 * monthly acknowledgement. The history button and both radio choices send the session user id
 * through callWebservice. Its response handler picks the next screen from the method name and
 * passes the raw response text as the "Result" extra.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GSTDetMenu extends MyLifeStyleActivity implements View.OnClickListener {

    // Bound by GSTDetMenu$$ViewInjector
    Button gst_acknow_rpt;
    Button gst_acknow_update;
    Button gst_history;

    SessionManager sessionManager;
    AlertDialog  alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gstdetmenu);
        // Must follow setContentView so the injector can find the three buttons in the inflated
        // layout; otherwise the listeners below would be set on null fields.
        ButterKnife.inject(this);
        sessionManager = new SessionManager(this);
        gst_acknow_rpt.setOnClickListener(this);
        gst_acknow_update.setOnClickListener(this);
        gst_history.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Only the history branch fills this object, with the single key "Uid".
        JSONObject jsonObject = new JSONObject();

        switch (v.getId()) {
            case R.id.gst_acknow_update:
                startActivity(new Intent(GSTDetMenu.this, GSTACKUpdate.class));
                break;
            case R.id.gst_acknow_rpt:

                View view = LayoutInflater.from(GSTDetMenu.this).inflate(R.layout.gstacknowrpt, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(GSTDetMenu.this);
                builder.setView(view);
                builder.setCancelable(true);
                // Kept in a field because onRadioButtonClicked dismisses it later; each tap
                // replaces it with a new dialog.
                alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.gst_history:
                try {
                    jsonObject.put("Uid", sessionManager.getUserId());
                    callWebservice(jsonObject, "GSTHIstory");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void onRadioButtonClicked(View view) {
        // The cast requires a RadioButton, and a tap that leaves the button unchecked sends
        // nothing.
        boolean checked = ((RadioButton) view).isChecked();

        JSONObject jsonObject = new JSONObject();

        switch (view.getId()) {
            case R.id.radio_weekly:

                if (checked) {
                    try {
                        // Relies on the report dialog having been shown first, since alertDialog
                        // is assigned only in onClick.
                        alertDialog.dismiss();
                        jsonObject.put("Uid", sessionManager.getUserId());
                        callWebservice(jsonObject, "WeeklyAcknowledgement");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.radio_monthly:
                if (checked) {

                    try {
                        alertDialog.dismiss();
                        jsonObject.put("Uid", sessionManager.getUserId());
                        callWebservice(jsonObject, "MonthlyAcknowledgement");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;

        }
    }

    /**
     * Posts reqObj to the server address joined with postMethod, so "WeeklyAcknowledgement" goes
     * to serverAddress + "WeeklyAcknowledgement".
     */
    private void callWebservice(JSONObject reqObj, final String postMethod) {

        JsonParser jp = new JsonParser(GSTDetMenu.this);
        jp.ParseVolleyJsonObject(Constants.serverAddress + postMethod, postMethod,
                Request.Method.POST, reqObj, new Helper() {
                    @Override
                    public void backResponse(String response) {
                        // The names compared here must match the ones passed in, spelling and case
                        // included. Both acknowledgement reports open GstAcknowRpt, history opens
                        // GSTHistory, and any other name opens nothing.
                        if (postMethod.equals("WeeklyAcknowledgement")) {

                            Intent i = new Intent(GSTDetMenu.this, GstAcknowRpt.class);
                            i.putExtra("Result", response);
                            startActivity(i);
                        } else if (postMethod.equals("MonthlyAcknowledgement")) {

                            Intent i = new Intent(GSTDetMenu.this, GstAcknowRpt.class);
                            i.putExtra("Result", response);
                            startActivity(i);
                        } else if (postMethod.equals("GSTHIstory")) {

                            Intent i = new Intent(GSTDetMenu.this, GSTHistory.class);
                            i.putExtra("Result", response);
                            startActivity(i);
                        }

                    }
                });
    }
}
