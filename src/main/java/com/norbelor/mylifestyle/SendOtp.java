/*
 * Takes a mobile number, validates it, and posts it to the server to request a one-time code. It
 * then switches to a second panel whose verify button records the number in the session and opens
 * BeforeLoginScreen. onCreate binds the views and compiles the pattern that isValidate uses, and
 * onClick runs only the send step. The verify button is armed inside callWebservice's response
 * callback, so it does nothing until a reply with Message "SUCCESS" arrives.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SendOtp extends AppCompatActivity implements View.OnClickListener {

    EditText sendotp_enterphonenum;
    View sendotp_button;
    LinearLayout phonenumber_layout;
    LinearLayout sendotp_layout;
    Button verifyotp_button;
    Pattern pattren;
    SessionManager sessionManager;
    public static final int RESOLVE_HINT = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_otp);
        ButterKnife.inject(this);
        sessionManager = new SessionManager(SendOtp.this);
        // matches() needs the whole text to fit: ten digits starting 6 to 9, optionally preceded
        // by the literal characters "0/91". So "9876543210" passes, while "5876543210" and
        // "+919876543210" fail.
        pattren = Pattern.compile("(0/91)?[6-9][0-9]{9}"); //For Mobile Number Matching with contained value
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.logo);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        sendotp_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        JSONObject obj = new JSONObject();
        if(isValidate()){
            try {
                obj.put("MobileNo", sendotp_enterphonenum.getText().toString());
                callWebservice(obj, "SENDOTO2MOBILE");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //check for  phone number validation
    private boolean isValidate() {
        boolean isValidated = false;
        if (sendotp_enterphonenum.getText().toString().equals("")) {
            showToastMsg("Please Enter Phone Number");
        } else if (sendotp_enterphonenum.getText().toString().matches(pattren.toString()) && !sendotp_enterphonenum.getText().toString().contains("+91")) {
            isValidated = true;
        } else {
            showToastMsg("Please Enter Valid Phone Number");
        }
        return isValidated;
    }

    private void showToastMsg(String msg) {
        Toast.makeText(SendOtp.this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, finishAffinity also closes the activities beneath this
        // one in the task that share its affinity. Backing out here therefore leaves the app
        // instead of returning to an earlier screen.
        finishAffinity();
    }

    private void callWebservice(final JSONObject obj, final String postMethod) {
        // The request URL is Constants.serverAddress with the method name appended. The callback
        // keeps postMethod to tell which request answered.
        new JsonParser(this).ParseVolleyJsonObject(Constants.serverAddress + postMethod, postMethod, Request.Method.POST, obj, new Helper() {
            @Override
            public void backResponse(String response) {
                if (postMethod.equals("SENDOTO2MOBILE")) {
                    try {
                        JSONObject jobj = new JSONObject(response);
                        // A reply that is not JSON or lacks "Message" throws here. The catch below
                        // only prints it, and the number panel stays visible.
                        String message = jobj.getString("Message");
                        if (message.equals("SUCCESS")) {
                            phonenumber_layout.setVisibility(View.GONE);
                            sendotp_layout.setVisibility(View.VISIBLE);
                            // Reads "OTP" without keeping it. If the key is absent, the exception
                            // comes after the panels have already been swapped, and the verify
                            // button never gets its listener.
                            jobj.getString("OTP");
                            verifyotp_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (valid()) {
                                        sessionManager.storeOtp("SUCCESS", sendotp_enterphonenum.getText().toString());
                                        Intent beforeloginscreen = new Intent(SendOtp.this, BeforeLoginScreen.class);
                                        startActivity(beforeloginscreen);
                                    }
                                }
                            });
                        } else {
                            showToastMsg(message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns true whatever has been entered, so each verify tap stores the session and starts
     * BeforeLoginScreen.
     */
    private boolean valid(){
        return true;
    }
}
