/*
 * Verifies a mobile number by a one-time code, either typed in or taken from an incoming SMS.
 * onCreate offers the phone-number hint picker, starts the SMS Retriever and registers the
 * receivers; onActivityResult trims the picked number into the input field. A send tap validates
 * the number and posts GetOTP, and a "SUCCESS" reply stores the server's code in OTPNum and rearms
 * the verify button. When a typed or broadcast code equals OTPNum, the number goes into
 * SessionManager and MobileAppInstallLog is posted, and that reply opens BeforeLoginScreen.
 */
package com.norbelor.mylifestyle;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.norbelor.mylifestyle.SMSRetriver.MySMSBroadcastReceiver;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;
import com.mukesh.OtpView;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SendOtpAuto extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, MySMSBroadcastReceiver.OTPReceiveListener, GoogleApiClient.OnConnectionFailedListener {

    EditText sendotp_enterphonenum;
    ImageView sendotp_button;
    LinearLayout phonenumber_layout;
    LinearLayout sendotp_layout;
    Button verifyotp_button;
    TextView otpview;
    Pattern pattren;
    EditText phonenumber;
    SessionManager sessionManager;
    public static final int RESOLVE_HINT = 2;
    GoogleApiClient mCredentialsApiClient = null;
    public static final int NONE_OF_THE_ABOVE = 1001;
    public static final int NO_SIM = 1002;
    private OtpView otp_view;
    /**
     * OTP holds the last code delivered by broadcast. OTPNum holds the server's code from the
     * GetOTP reply and is null before that reply, so no entered code can match until it arrives.
     */
    String OTP,OTPNum;
    Button next;
    String SENT = "SMS_SENT";
    String DELIVERED = "SMS_DELIVERED";
    MySMSBroadcastReceiver smsBroadcast;
    BroadcastReceiver broadcastReceiver;
    private MySMSBroadcastReceiver OTPReceiveListener;
    String condition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_otp);
        ButterKnife.inject(this);
        // The injector does not bind otp_view, so it is looked up by id here, after
        // setContentView.
        otp_view = (OtpView)findViewById(R.id.otp_view);
        sessionManager = new SessionManager(this);
        pattren = Pattern.compile("(0/91)?[6-9][0-9]{9}"); //For Mobile Number Matching with contained value
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.logo);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0b1539")));
        // enableAutoManage ties this client's connection to the activity lifecycle and routes
        // failures to this activity. requestHint builds its picker intent from this client, so the
        // client must exist before requestHint runs.
        mCredentialsApiClient = new GoogleApiClient.Builder(SendOtpAuto.this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        requestHint();
        sendotp_button.setOnClickListener(this);
        // Until a GetOTP reply succeeds, the verify button shares the send handler, so tapping it
        // validates the number and requests a code. callWebService later replaces this listener.
        verifyotp_button.setOnClickListener(this);
        // Starts the Play services SMS Retriever, which delivers a matching message as an
        // SMS_RETRIEVED_ACTION broadcast. Both task outcomes are ignored here; if the start fails,
        // the code can still be typed.
        startSMSListener();

        smsBroadcast = new MySMSBroadcastReceiver();
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                Bundle getData = intent.getExtras();
                String otp = getData.getString("message");
                condition = getData.getString("Condition");
                otp_view.setOTP(otp);
                OTP=otp;
                // The incoming code is shown in otp_view and then compared with OTPNum. On a match
                // this runs the same steps as a successful verify tap, and the install-log reply
                // opens BeforeLoginScreen.
                if(otp_view.getOTP().toString().equals(OTPNum)){
                    sessionManager.storeOtp("SUCCESS", sendotp_enterphonenum.getText().toString());
                    JSONObject androidinstall = new JSONObject();
                    try {
                        androidinstall.put("MobileNo", sendotp_enterphonenum.getText().toString());
                        callWebService(androidinstall, "MobileAppInstallLog");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // smsBroadcast is registered twice: here with the activity for connectivity and
        // airplane-mode changes, and below with the application context for SMS_RETRIEVED_ACTION.
        // onDestroy removes only the application-context registration.
        IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        registerReceiver(smsBroadcast, connectivityFilter);

        // Hands this activity to the receiver as its OTPReceiveListener; onOTPReceived and
        // onOTPTimeOut below implement that listener.
        smsBroadcast.initOTPListener(SendOtpAuto.this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        getApplicationContext().registerReceiver(smsBroadcast,intentFilter);
    }

    private void startSMSListener() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);

        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        JSONObject obj = new JSONObject();
        if(isValidate()){
            try {
                obj.put("MobileNo", sendotp_enterphonenum.getText().toString());
                callWebService(obj, "GetOTP");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles replies for two method names. GetOTP arms verification, and any reply to
     * MobileAppInstallLog, whatever its content, starts BeforeLoginScreen; other names are
     * ignored.
     */
    private void callWebService(final JSONObject obj, final String postMethod) {
        new JsonParser(this).ParseVolleyJsonObject(Constants.serverAddress + postMethod, postMethod, Request.Method.POST, obj, new Helper() {
            @Override
            public void backResponse(String response) {
                if (postMethod.equals("GetOTP")) {
                    try {
                        JSONObject jobj = new JSONObject(response);
                        String message = jobj.getString("Message");
                        if (message.equals("SUCCESS")) {
                            // One request body is created per successful GetOTP reply and captured
                            // by the listener. Repeated taps overwrite its MobileNo key instead of
                            // adding a new one.
                            final JSONObject obj = new JSONObject();
                            phonenumber_layout.setVisibility(View.GONE);
                            sendotp_layout.setVisibility(View.VISIBLE);
                            OTPNum = jobj.getString("OTP");
                            verifyotp_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (valid()) {
                                        // Example: with OTPNum "4821", entering "4821" stores the
                                        // session and logs the install. Entering "4812" only shows
                                        // the toast and leaves the panel open for another try.
                                        if(otp_view.getOTP().toString().equals(OTPNum)) {
                                            sessionManager.storeOtp("SUCCESS", sendotp_enterphonenum.getText().toString());
                                            try {
                                                obj.put("MobileNo", sendotp_enterphonenum.getText().toString());
                                                callWebService(obj, "MobileAppInstallLog");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }else{
                                            showToastMsg("Invalid OTP. Please enter the correct OTP");
                                        }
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
                else if(postMethod.equals("MobileAppInstallLog")){
                    Intent beforeloginscreen = new Intent(SendOtpAuto.this, BeforeLoginScreen.class);
                    startActivity(beforeloginscreen);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // registered in onCreate with the application too, which outlives this screen
        getApplicationContext().unregisterReceiver(smsBroadcast);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The inner receiver hears only intents with the action "broadCastName", and it is
        // registered again on each resume.
        registerReceiver(broadcastReceiver, new IntentFilter("broadCastName"));
    }
    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(smsBroadcast);
    }
    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(smsBroadcast);
    }

    //check for  phone number validation
    private boolean isValidate() {
        boolean isValidated = false;
        if (sendotp_enterphonenum.getText().toString().equals("")) {
            showToastMsg("Please Enter Mobile Number");
        } else if (sendotp_enterphonenum.getText().toString().matches(pattren.toString()) && !sendotp_enterphonenum.getText().toString().contains("+91")) {
            isValidated = true;
        } else {
            showToastMsg("Please Enter Valid Mobile Number");
        }
        return isValidated;
    }

    private void showToastMsg(String msg) {
        Toast.makeText(SendOtpAuto.this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Connection callbacks from both Google API clients end here without action. The hint picker
     * is launched regardless of connection state.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onOTPReceived(String otpNumber) {

        LocalBroadcastManager.getInstance(this).unregisterReceiver(smsBroadcast);
    }

    @Override
    public void onOTPTimeOut() {

    }

    /**
     * The hint request asks only for phone numbers, and the RESOLVE_HINT request code lets
     * onActivityResult recognise the result. If sending the intent fails, the exception is printed
     * and the number has to be typed.
     */
    private void requestHint() {
        try {

            GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(SendOtpAuto.this)
                    .addApi(Auth.CREDENTIALS_API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            mGoogleApiClient.connect();
            HintRequest hintRequest = new HintRequest.Builder()
                    .setPhoneNumberIdentifierSupported(true)
                    .build();
            Log.d("hintRequest::", hintRequest.toString());
            // The picker intent comes from mCredentialsApiClient, the auto-managed client built in
            // onCreate, not from the locally connected client above.
            PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(mCredentialsApiClient, hintRequest);
            Log.d("Intent::", intent.toString());
            startIntentSenderForResult(intent.getIntentSender(), RESOLVE_HINT, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("RequestCode::", String.valueOf(requestCode));
        Log.d("ResultCode::", String.valueOf(resultCode));
        // Only the hint picker's result is handled; other request codes fall through.
        switch (requestCode) {
            case RESOLVE_HINT:
                if (resultCode == RESULT_OK) {

                    Log.d("Data::", data.toString());
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    Log.d("credential::", credential.toString());
                    // With phone identifiers requested, the credential id is the chosen number.
                    // Example: "+919876543210" has 13 characters, so substring(3) leaves
                    // "9876543210". An id shorter than ten characters is kept whole because of
                    // Math.max.
                    String number = credential.getId();
                    // keep only the last ten digits of the picked number
                    String mNumber = number.substring(Math.max(number.length() - 10, 0));
                    sendotp_enterphonenum.setText(mNumber);
                    Log.d("Phone number::", number);
                } else if (resultCode == NO_SIM) {
                    // A NO_SIM result code re-enables the number field so the number can be typed
                    // by hand.
                    sendotp_enterphonenum.setEnabled(true);
                }
                break;
        }
    }
    /**
     * An empty code shows a toast and blocks verification. Any non-empty code passes here and is
     * then compared with OTPNum by the caller.
     */
    private boolean valid(){
        boolean sendotpterms = false;
        if(otp_view.getOTP().toString().equals("")){
            showToastMsg("Please Enter OTP");
        }else{
            sendotpterms = true;
        }
        return sendotpterms;
    }
}
