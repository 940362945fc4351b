/*
 * Shows a user's on/off choices for eleven notification kinds as spinners, loads the saved choices
 * from a web service and posts new ones back. onCreate takes the user id from the launching
 * intent's "uid" extra, binds the spinners and requests GetNotifications, and the Submit button
 * sends SetNotifications with the same keys. Both requests go through callWebservice, whose one
 * callback branches on the method name. A server value of "True" selects spinner position 1 and
 * anything else position 0, while saving sends the raw positions, so the round trip relies on each
 * spinner listing its entries in that order.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * myReceiver, registered below, is not declared in this class, so it comes from
 * MyLifeStyleActivity or one of its ancestors.
 */
public class Settings extends MyLifeStyleActivity{

    Button Submit;

    /**
     * Each spinner holds one setting; its selected position is what gets saved, and the
     * GetNotifications reply writes into these same fields.
     */
    Spinner SignUp, Activation, Payout, Orders, NewsUpdate, Invsubagency, Invgenonline, GMUpdate, Ewaltran, Rankupdate, ProfileUpdate;
    /**
     * Read once in onCreate and sent as "Uid" with both requests; it is null when the intent had
     * no "uid" extra, and org.json's put then drops the key instead of storing a value.
     */
    String userid;
    private Intent settings_intent;
    private ImageView settings_helpicon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        userid = getIntent().getStringExtra("uid");

        SignUp            = (Spinner) findViewById(R.id.signup);
        Activation        = (Spinner) findViewById(R.id.Activation);
        Orders            = (Spinner) findViewById(R.id.Orders);
        Payout            = (Spinner) findViewById(R.id.Payout);
        Invgenonline      = (Spinner) findViewById(R.id.Invgenonline);
        Invsubagency      = (Spinner) findViewById(R.id.Invsubagency);
        Ewaltran          = (Spinner) findViewById(R.id.ewaltran);
        Rankupdate        = (Spinner) findViewById(R.id.rankupdate);
        ProfileUpdate     = (Spinner) findViewById(R.id.profileupdate);
        NewsUpdate        = (Spinner)findViewById(R.id.newsupdate);
        GMUpdate          = (Spinner)findViewById(R.id.gmupdate);


        // The spinners are looked up above before this request is made because its reply sets
        // their selections.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Uid",userid);
            callWebservice(jsonObject, "GetNotifications");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Submit = (Button) findViewById(R.id.Submit);
        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                // getSelectedItemPosition gives -1 when a spinner has no selection, which would go
                // out as "-1"; otherwise the second entry, for example, is sent as "1".
                String SignUpPos            =String.valueOf(SignUp.getSelectedItemPosition());
                String ActivationPos        =String.valueOf(Activation.getSelectedItemPosition());
                String OrdersPos            =String.valueOf(Orders.getSelectedItemPosition());
                String PayoutPos            =String.valueOf(Payout.getSelectedItemPosition());
                String InvgenonlinePos      =String.valueOf(Invgenonline.getSelectedItemPosition());
                String InvsubagencyPos      =String.valueOf(Invsubagency.getSelectedItemPosition());
                String EwaltranPos          =String.valueOf(Ewaltran.getSelectedItemPosition());
                String RankupdatePos        =String.valueOf(Rankupdate.getSelectedItemPosition());
                String ProfileUpdatePos     =String.valueOf(ProfileUpdate.getSelectedItemPosition());
                String NewsUpdatePos        =String.valueOf(NewsUpdate.getSelectedItemPosition());
                String GMUpdatePos        =String.valueOf(GMUpdate.getSelectedItemPosition());
                try {
                    // Keys match those parsed from the GetNotifications reply, but the values go
                    // out as position strings such as "1" rather than "True".
                    jsonObject.put("Uid",userid);
                    jsonObject.put("SignUp",SignUpPos);
                    jsonObject.put("Activation",ActivationPos);
                    jsonObject.put("Orders",OrdersPos);
                    jsonObject.put("Payout",PayoutPos);
                    jsonObject.put("Invgenonline",InvgenonlinePos);
                    jsonObject.put("Invsubagency",InvsubagencyPos);
                    jsonObject.put("Ewaltran",EwaltranPos);
                    jsonObject.put("Rankupdate",RankupdatePos);
                    jsonObject.put("ProfileUpdate",ProfileUpdatePos);
                    jsonObject.put("NewsUpdate",NewsUpdatePos);
                    jsonObject.put("GMUpdate",GMUpdatePos);
                    callWebservice(jsonObject,"SetNotifications");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });


    }
    /** When the application returns back */
    @Override
    protected void onResume() {
        super.onResume();
        // Registers myReceiver for Constants.ACTION_HOME broadcasts on every resume; onDestroy
        // removes it.
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

    /**
     * Sends jsonObject to Constants.serverAddress with postMethod appended, for example the base
     * address followed by "GetNotifications". postMethod is final because the anonymous Helper
     * reads it to choose how to parse the reply.
     */
    private void callWebservice(JSONObject jsonObject, final String postMethod) {

        JsonParser jsonParser = new JsonParser(Settings.this);
        jsonParser.ParseVolleyJsonObject(Constants.serverAddress+postMethod, postMethod, 1, jsonObject, new Helper() {

            @Override
            public void backResponse(String response) {
                JSONObject jObject = null;
                // Only the two method names used in this class are handled; a reply for any other
                // name is ignored.
                if(postMethod.equals("GetNotifications"))
                {
                    try {
                        jObject = new JSONObject(response)
                                ;
                        // All twelve getString calls run before Msg is checked, and getString
                        // throws JSONException for an absent key, so a reply missing any of them
                        // ends in the catch block with the spinners unchanged and no NACK toast.
                        String msg= jObject.getString("Msg");
                        // These locals shadow the spinner fields of the same names, which is why
                        // the spinners below are reached through Settings.this.
                        String SignUp     =jObject.getString("SignUp");
                        String Rankupdate =jObject.getString("Rankupdate");
                        String ProfileUpdate =jObject.getString("ProfileUpdate");
                        String Payout     =jObject.getString("Payout");
                        String Orders     =jObject.getString("Orders");
                        String NewsUpdate =jObject.getString("NewsUpdate");
                        String Invsubagency =jObject.getString("Invsubagency");
                        String Invgenonline =jObject.getString("Invgenonline");
                        String GMUpdate =jObject.getString("GMUpdate");
                        String Ewaltran   =jObject.getString("Ewaltran");
                        String Activation =jObject.getString("Activation");


                        if(msg.equals(Constants.Success))
                        {
                            // The match is exact and case-sensitive: "True" selects position 1,
                            // while "true", "False" or an empty string all select position 0.
                            if(SignUp.equals("True"))
                                Settings.this.SignUp.setSelection(1);
                            else
                                Settings.this.SignUp.setSelection(0);

                            if(Rankupdate.equals("True"))
                                Settings.this.Rankupdate.setSelection(1);
                            else
                                Settings.this.Rankupdate.setSelection(0);

                            if(ProfileUpdate.equals("True"))
                                Settings.this.ProfileUpdate.setSelection(1);
                            else
                                Settings.this.ProfileUpdate.setSelection(0);

                            if(Payout.equals("True"))
                                Settings.this.Payout.setSelection(1);
                            else
                                Settings.this.Payout.setSelection(0);

                            if(Orders.equals("True"))
                                Settings.this.Orders.setSelection(1);
                            else
                                Settings.this.Orders.setSelection(0);

                            if(NewsUpdate.equals("True"))
                                Settings.this.NewsUpdate.setSelection(1);
                            else
                                Settings.this.NewsUpdate.setSelection(0);

                            if(Invsubagency.equals("True"))
                                Settings.this.Invsubagency.setSelection(1);
                            else
                                Settings.this.Invsubagency.setSelection(0);

                            if(Invgenonline.equals("True"))
                                Settings.this.Invgenonline.setSelection(1);
                            else
                                Settings.this.Invgenonline.setSelection(0);

                            if(GMUpdate.equals("True"))
                                Settings.this.GMUpdate.setSelection(1);
                            else
                                Settings.this.GMUpdate.setSelection(0);

                            if(Ewaltran.equals("True"))
                                Settings.this.Ewaltran.setSelection(1);
                            else
                                Settings.this.Ewaltran.setSelection(0);

                            if(Activation.equals("True"))
                                Settings.this.Activation.setSelection(1);
                            else
                                Settings.this.Activation.setSelection(0);

                        }
                        else
                        {
                            // Reached when Msg differs from Constants.Success; the spinners keep
                            // whatever selection they had.
                            Toast.makeText(getApplicationContext(), Constants.NACK, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }


                }
                else if(postMethod.equals("SetNotifications"))
                {
                    try {
                        jObject = new JSONObject(response);
                        // Both Msg and Message must be present; if either is missing the catch
                        // below runs and no toast appears.
                        String msg= jObject.getString("Msg");
                        String Message= jObject.getString("Message");

                        // Success and failure both show the server's Message text, so the user
                        // sees the outcome either way.
                        if(msg.equals(Constants.Success))
                        {
                            showToastMsg(Message);

                        }
                        else
                        {
                            showToastMsg(Message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }
}
