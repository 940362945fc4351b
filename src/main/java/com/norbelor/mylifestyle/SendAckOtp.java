/*
 * Checks a one-time code before activating coupons. getotp or resendotp posts OTPSend with the
 * mobile number, email, user id and RefNo; a response with a non-empty OTP stores it in succOTP,
 * shows the entry layout and starts a 90-second countdown. verifyotp compares the typed code with
 * succOTP without another server call and, on a match, reveals acknowledge. acknowledge posts
 * ActivateCoupons with invoice and coupon values from the launch intent. Each recognised
 * ActivateCoupons result broadcasts Constants.ACTION_HOME and closes the activity, and a back
 * press sends the same broadcast.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SendAckOtp extends MyLifeStyleActivity implements View.OnClickListener {
    TextView otptimer;
    EditText sendackotp_mobile;
    EditText sendackotp_email;
    EditText sendackotp_otp;
    Button getotp;
    Button resendotp;
    Button verifyotp;
    Button acknowledge;
    LinearLayout layout_enterotp;
    SessionManager sessionManager;
    /**
     * RefNo, barcode and vstransId are read from extras in onCreate. succOTP stays null until an
     * OTPSend response carries an OTP, so any code typed before that fails as "Invalid OTP".
     */
    String RefNo, barcode, succOTP, vstransId;

    /**
     * Blocks whitespace in the email field: if any character of the inserted text is whitespace,
     * returning "" drops the whole insertion, while null accepts it unchanged. Typing "a" is kept;
     * pasting "a b" inserts nothing.
     */
    InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendack_otp);
        ButterKnife.inject(this);
        sessionManager = new SessionManager(SendAckOtp.this);
        // All four buttons share onClick, which branches on the view id.
        getotp.setOnClickListener(this);
        resendotp.setOnClickListener(this);
        verifyotp.setOnClickListener(this);
        acknowledge.setOnClickListener(this);
        RefNo = getIntent().getStringExtra("RefNo");
        barcode = getIntent().getStringExtra("barcode");
        vstransId = getIntent().getStringExtra("vstransId");
        // setFilters replaces the field's filter array, so any filters set in the layout, such as
        // a maximum length, no longer apply.
        sendackotp_email.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void onClick(View view) {
        JSONObject jsonObject = new JSONObject();
        switch (view.getId()) {
            // Only the mobile number is required; the email may be empty. The resend branch sends
            // the same body but shows no message when the number is blank.
            case R.id.getotp:
                if (!sendackotp_mobile.getText().toString().equals("")) {
                    try {
                        jsonObject.put("MobileNo", sendackotp_mobile.getText().toString());
                        jsonObject.put("Emailid", sendackotp_email.getText().toString());
                        jsonObject.put("Memberid", sessionManager.getUserId());
                        jsonObject.put("CouponDetails", RefNo);
                        callWebservice(jsonObject, "OTPSend");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(SendAckOtp.this, "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.resendotp:
                if (!sendackotp_mobile.getText().toString().equals("")) {
                    try {
                        jsonObject.put("MobileNo", sendackotp_mobile.getText().toString());
                        jsonObject.put("Emailid", sendackotp_email.getText().toString());
                        jsonObject.put("Memberid", sessionManager.getUserId());
                        jsonObject.put("CouponDetails", RefNo);
                        callWebservice(jsonObject, "OTPSend");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // A match hides the resend and verify buttons and the timer text, and shows
            // acknowledge, the only way to reach the activation request.
            case R.id.verifyotp:
                if (validate()) {
                    resendotp.setVisibility(View.GONE);
                    verifyotp.setVisibility(View.GONE);
                    otptimer.setVisibility(View.GONE);
                    resendotp.setVisibility(View.GONE);
                    acknowledge.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.acknowledge:
                try {
                    // Invoice values are read from the intent at click time; an absent extra is
                    // null, and JSONObject.put with a null value leaves that key out.
                    jsonObject.put("InvoiceId", getIntent().getStringExtra("InvId"));
                    jsonObject.put("CouponDetails", barcode);
                    jsonObject.put("vsTransId", vstransId);
                    jsonObject.put("InvoiceNo", getIntent().getStringExtra("InvNo"));
                    jsonObject.put("invDate", getIntent().getStringExtra("InvDate"));
                    jsonObject.put("MemberID", sessionManager.getUserId());
                    callWebservice(jsonObject, "ActivateCoupons");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Uses exact string comparison: an empty field shows "Please Enter OTP", and anything else
     * that differs from succOTP shows "Invalid OTP". With succOTP "4821", typing "4821 " fails,
     * since the OTP field has no whitespace filter.
     */
    private boolean validate() {
        boolean flag = false;
        if (sendackotp_otp.getText().toString().equals("")) {
            Toast.makeText(SendAckOtp.this, "Please Enter OTP", Toast.LENGTH_SHORT).show();
        } else if (!sendackotp_otp.getText().toString().equals(succOTP)) {
            Toast.makeText(SendAckOtp.this, "Invalid OTP", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The broadcast goes out after the activity has started finishing; SelfDownline registers
        // its receiver for this action.
        Intent intent = new Intent().setAction(Constants.ACTION_HOME);
        sendBroadcast(intent);
    }

    private void callWebservice(JSONObject jsonObject, final String postMethod) {
        JsonParser jsonParser = new JsonParser(SendAckOtp.this);
        // The URL is Constants.serverAddress plus postMethod, and the same name selects the
        // response branch.
        jsonParser.ParseVolleyJsonObject(Constants.serverAddress + postMethod, postMethod, Request.Method.POST, jsonObject, new Helper() {
            public void backResponse(String response) {
                if (postMethod.equals("OTPSend")) {
                    try {
                        // Both Message and OTP must be present; a missing key throws
                        // JSONException, which is caught, leaving the screen as it was.
                        JSONObject jObj = new JSONObject(response);
                        String Message = jObj.getString("Message");
                        String OTP = jObj.getString("OTP");
                        // An empty OTP counts as a failed send: only the server's Message is shown
                        // and the entry layout is not revealed.
                        if (!OTP.equals("")) {
                            succOTP = OTP;
                            Toast.makeText(SendAckOtp.this, Message, Toast.LENGTH_SHORT).show();
                            getotp.setVisibility(View.GONE);
                            layout_enterotp.setVisibility(View.VISIBLE);
                            // Runs 90,000 ms in 1,000 ms ticks; the text shows whole seconds left
                            // by integer division, so 89,500 ms reads "Time Left : 89".
                            new CountDownTimer(90000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    otptimer.setText("Time Left : " + millisUntilFinished / 1000);
                                }

                                @Override
                                public void onFinish() {
                                    // Resend is made visible here once the 90 seconds run out.
                                    resendotp.setVisibility(View.VISIBLE);
                                }
                            }.start();
                        } else {
                            Toast.makeText(SendAckOtp.this, Message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (postMethod.equals("ActivateCoupons")) {
                    try {
                        // Needs both Msg and Message. All three branches toast, broadcast
                        // ACTION_HOME and finish, differing only in the text: Message on Success,
                        // a fixed retry text for Fail with an empty Message, and Message for Fail
                        // with text. Any other Msg leaves the screen open with no message.
                        JSONObject jObj = new JSONObject(response);
                        String Msg = jObj.getString("Msg");
                        String Message = jObj.getString("Message");
                        if (Msg.equals("Success")) {
                            showToastMsg(Message);
                            Intent intent = new Intent().setAction(Constants.ACTION_HOME);
                            sendBroadcast(intent);
                            finish();
                        } else if (Msg.equals("Fail") && Message.equals("")) {
                            showToastMsg("Please Try again after sometime");
                            Intent intent = new Intent().setAction(Constants.ACTION_HOME);
                            sendBroadcast(intent);
                            finish();
                        } else if (Msg.equals("Fail") && !Message.equals("")) {
                            showToastMsg(Message);
                            Intent intent = new Intent().setAction(Constants.ACTION_HOME);
                            sendBroadcast(intent);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
