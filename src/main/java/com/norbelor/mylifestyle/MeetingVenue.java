package com.norbelor.mylifestyle;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingVenue extends MyLifeStyleActivity{

    private ProgressDialog progressDialog;
    private Spinner meetVenueSpinner;
    private Button meetVenueSubmit;
    private String selectContry;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_venue);
        applyWidgets();
        applyListeners();
    }

    private void applyWidgets() {
        meetVenueSpinner=(Spinner)findViewById(R.id.meet_spinner);
        meetVenueSubmit=(Button)findViewById(R.id.meetvenue_button);
    }

    private void applyListeners() {

        meetVenueSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                JSONObject params=new JSONObject();
                try {
                    // Sends the state the spinner last reported. Until onItemSelected fires,
                    // selectContry is null.
                    params.put("State",selectContry);
                    callWebservice(params,"Meetingvenue");
                }catch(JSONException e)
                    {
                    e.printStackTrace();
                    }
            }
        });
            meetVenueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Assumes each spinner row view is a TextView. Its displayed text becomes the
                // "State" value sent to the server.
                TextView selectedCountry = (TextView) view;
                selectContry = selectedCountry.getText()
                        .toString();
                // Recolours the row that is shown as the current selection.
                selectedCountry.setTextColor(getResources().getColorStateList(R.color.black));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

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
    // All CallWebservice Part here
    private void callWebservice(JSONObject params,String mName) {
        JsonParser jsonParser = new JsonParser(this);
        String Url = Constants.serverAddress + mName;

        jsonParser.ParseVolleyJsonObject(Url, mName, Request.Method.POST, params, new Helper() {
            @Override
            public void backResponse(String response) {
                try {
                    // The response must be a JSON array. Anything else throws and is only logged,
                    // so the user sees nothing.
                    JSONArray meetingArray = new JSONArray(response);
                    if (meetingArray.length() > 0) {
                        Intent meetingIntent = new Intent(getApplicationContext(), MeetingVenueDisplay.class);
                        // Passes the raw response string on, and MeetingVenueDisplay parses it
                        // again.
                        meetingIntent.putExtra("meetingVenueInfo", response);
                        startActivity(meetingIntent);

                    } else {
                        // An empty array stays on this screen and shows a toast instead of
                        // navigating.
                        Toast.makeText(getApplicationContext(),"No Meetings Found",Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
