/*
 * Shows the splash layout and decides where the app starts. With no saved user id it waits 2.5 s
 * and opens SlideScreens. Otherwise it reads the device's Wi-Fi MAC and Android ID, checks them
 * and the network, and posts a JSON login request to MiAppLogin. The JsonParser callback then
 * opens MainActivity on success, shows an update dialog for an outdated app, or opens
 * LoginActivity for any other reply, finishing the splash in the first and last cases. postResult
 * repeats the same reply handling for the WebserviceCallback interface.
 */
package com.norbelor.mylifestyle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.ConnectionDetector;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;
import com.norbelor.mylifestyle.utils.WebserviceCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends Activity implements WebserviceCallback {

    /**
     * The identifiers start as "" rather than null; this class does not assign Devid, so Devid
     * keeps its empty value here.
     */
    String m_wlanMacAdd = "", m_androidId = "", Devid = "", FCMRegId;
    SessionManager sessionManager;

    /**
     * FCMRegId and GCMRegId are declared but not read or written in this class; the token goes
     * through refreshedToken instead.
     */
    private String GCMRegId;
    ProgressBar progressBar_cyclic;
    String mPhoneNumber = "", getSimSerialNumber = "", subid = "";
    int CHK = 0;
    String version;
    /**
     * CHK and updateavailable are passed on unchanged, as "Chk" in the request and as the "update"
     * extra for MainActivity.
     */
    int updateavailable = 0;
    /**
     * Starts as "0" and is replaced by the FCM token, which can be null, just before the request
     * is built.
     */
    String refreshedToken = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        sessionManager = new SessionManager(this);
        progressBar_cyclic = (ProgressBar) findViewById(R.id.progressBar_cyclic);

        // An empty stored user id means there is no saved login: the splash shows for 2500 ms,
        // then hands over to the slides and finishes so that back does not return here.
        if (sessionManager.getUserId().equals("")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashScreen.this, SlideScreens.class);
                    startActivity(intent);
                    finish();
                    finish();
                }
                // time in milliseconds
            }, 2500);

        } else {
            callLoginWebService();
        }
    }

    //****************** Service call for Login *******************************
    private void callLoginWebService() {
        getDeviceAndroidMacAddInfo();
        // The device is refused only when all three identifiers are shorter than 4 characters; a
        // single usable value, such as a 16-character Android ID, lets login go on. A refusal only
        // shows a toast and leaves the splash on screen.
        if (m_wlanMacAdd.length() < 4 && Devid.length() < 4 && m_androidId.length() < 4) {
            showToastMsg("Device Error! Your Devide is not supported to our App");

        } else {
            // With no connection the user sees Constants.NO_INTERNET and stays on the splash, with
            // nothing scheduled to follow.
            if (ConnectionDetector.isConnected(this)) {
                try {
                    postLoginData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                showToastMsg(Constants.NO_INTERNET);
            }
        }
    }

    public void showToastMsg(String Message) {
        Toast.makeText(SplashScreen.this, Message, Toast.LENGTH_LONG).show();
    }

    /**
     * Opens LoginActivity after 2000 ms and finishes the splash.
     */
    private void startLoginActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashScreen.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
            // time in milliseconds
        }, 2000);
    }

    /**
     * MAC lookup with one retry after asking Wi-Fi to turn on, then the Android ID lookup; each
     * failure is only printed and leaves its field unchanged.
     */
    private void getDeviceAndroidMacAddInfo() {
        WifiManager wMan;
        try {
            wMan = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            m_wlanMacAdd = wMan.getConnectionInfo().getMacAddress();

            if (m_wlanMacAdd == null) {
                wMan.setWifiEnabled(true);
                m_wlanMacAdd = wMan.getConnectionInfo().getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            m_androidId = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postLoginData() throws JSONException {
        try {
            // The version is read first because getMobileInfo, called while the body is built,
            // includes it in its string.
            version = SplashScreen.this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Packagename", "Package name not found", e);
        }
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        TelephonyManager mTelephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Same request keys as the slide screen's login; a null value, such as a missing token,
        // removes its key instead of sending null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Uid", sessionManager.getUserId());
        jsonObject.put("Pwd", sessionManager.getPassword());
        jsonObject.put("MObinfo", getMobileInfo());
        jsonObject.put("gcMid", refreshedToken);
        jsonObject.put("Imei", "");
        jsonObject.put("Wlanmac", m_wlanMacAdd);
        jsonObject.put("Androidid", m_androidId);
        jsonObject.put("Chk", CHK);
        jsonObject.put("MobileNo", SessionManager.getPhoneNumber());
        callWebService(jsonObject, "MiAppLogin");
    }

    /**
     * Builds the string without checking READ_PHONE_STATE, so "MObinfo" is always in the request.
     * Example: MAC m, ID a and version 1.0 give
     * MOBILENO:;SIMSERIAL:;IMEI:;SUBID:;WLANMAC:m;ANDROIDID:a;VERSION:1.0.
     */
    private Object getMobileInfo() {
        TelephonyManager mTelephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        String infoString = "MOBILENO:;SIMSERIAL:;IMEI:;SUBID:;WLANMAC:"
                + m_wlanMacAdd + ";ANDROIDID:" + m_androidId + ";VERSION:" + version;
        return infoString;
    }

    //****************** Webservice response *************************
    @Override
    public void postResult(String result, String postMethod) {
        // Parses a login reply the same way as the callback in callWebService, but does not check
        // which method the reply belongs to.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String Msg = jsonObject.getString("Msg");
            String Message = jsonObject.getString("Message");
            String Version = jsonObject.getString("Version");
            String REGID = jsonObject.getString("RegID");

            // The stored version ends up as the server's Version, or "0" when that is empty.
            sessionManager.storeVersion(Version);
            if (!Version.equals("")) {
                sessionManager.storeVersion(Version);
            } else {
                sessionManager.storeVersion("0");
            }
            String Name = jsonObject.getString("Name");
            String GstStatus = jsonObject.getString("GSTStatus");
            String NEFTStatus = jsonObject.getString("NEFTStatus");
            String PANStatus = jsonObject.getString("PANStatus");
            String IsOrderable = jsonObject.getString("IsOrderEnable");
            String ProfilePicLink = jsonObject.getString("ProfilePic");

            // On success the progress bar is shown, the profile is saved and MainActivity is
            // opened with the login details. The splash then finishes, so back from MainActivity
            // does not return to it.
            if (Msg.equals(Constants.Success)) {
                progressBar_cyclic.setVisibility(View.VISIBLE);
                sessionManager.storeLoginData(sessionManager.getUserId(), sessionManager.getPassword(), REGID, Name, GstStatus, NEFTStatus, PANStatus,IsOrderable,ProfilePicLink);
                Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                intent.putExtra("uid", sessionManager.getUserId());
                intent.putExtra("pwd", sessionManager.getPassword());
                intent.putExtra("Name", jsonObject.getString("Name"));
                intent.putExtra("REGID", REGID);
                intent.putExtra("update", Integer.toString(updateavailable));
                intent.putExtra("IsRegEnable", jsonObject.getString("IsRegEnable"));
                intent.putExtra("IsOrderEnable", jsonObject.getString("IsOrderEnable"));
                intent.putExtra("isFTEnable", jsonObject.getString("IsFTEnable"));
                intent.putExtra("isNYDEnable", jsonObject.getString("IsNYDEnable"));
                intent.putExtra("RegId", jsonObject.getString("RegID"));
                intent.putExtra("Uname", jsonObject.getString("Uname"));
                startActivityForResult(intent, 0);
                finish();
            } else if (Message.equals("Please Update latest version from play store.")) {
                // Nothing else runs after this dialog, so the splash stays open behind it.
                new AlertDialog.Builder(SplashScreen.this)
                        .setTitle("MiLifeStyle")
                        .setMessage("Click  to update to the Latest Version")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                final String appPackageName = getPackageName();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norbelor.mylifestyle"));
                                SplashScreen.this.startActivity(intent);
                            }
                        })
                        .setIcon(R.drawable.logoicon)
                        .show();
            } else {
                // Any other reply sends the user to LoginActivity to sign in again, and closes the
                // splash.
                startActivity(new Intent(SplashScreen.this, LoginActivity.class));
                finish();
            }
        } catch (JSONException e) {
            // A missing key or malformed reply is only printed, so the splash stays on screen.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only replies for "MiAppLogin" are handled; a reply for any other postMethod is ignored.
     */
    private void callWebService(JSONObject jsonObject, final String postMethod) {
        JsonParser jsonParser = new JsonParser(this);
        String url = Constants.serverAddress + postMethod;
        jsonParser.ParseVolleyJsonObject(url, postMethod, 1, jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {
                if (postMethod.equals("MiAppLogin")) {
                    try {
                        // This local jsonObject hides the request parameter of the same name for
                        // the rest of the callback.
                        JSONObject jsonObject = new JSONObject(response);
                        String Msg = jsonObject.getString("Msg");
                        String Message = jsonObject.getString("Message");
                        String Version = jsonObject.getString("Version");
                        String REGID = jsonObject.getString("RegID");

                        // The stored version ends up as the server's Version, or "0" when that is
                        // empty.
                        sessionManager.storeVersion(Version);
                        if (!Version.equals("")) {
                            sessionManager.storeVersion(Version);
                        } else {
                            sessionManager.storeVersion("0");
                        }
                        String Name = jsonObject.getString("Name");
                        String GstStatus = jsonObject.getString("GSTStatus");
                        String NEFTStatus = jsonObject.getString("NEFTStatus");
                        String PANStatus = jsonObject.getString("PANStatus");
                        String IsOrderable = jsonObject.getString("IsOrderEnable");
                        String ProfilePicLink = jsonObject.getString("ProfilePic");

                        // The success test compares Msg with Constants.Success; the remaining
                        // branches depend only on the Message text.
                        if (Msg.equals(Constants.Success)) {
                            // The progress bar appears only on success, while the profile is saved
                            // and MainActivity starts.
                            progressBar_cyclic.setVisibility(View.VISIBLE);
                            sessionManager.storeLoginData(sessionManager.getUserId(), sessionManager.getPassword(), REGID, Name, GstStatus, NEFTStatus, PANStatus,IsOrderable,ProfilePicLink);
                            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                            intent.putExtra("uid", sessionManager.getUserId());
                            intent.putExtra("pwd", sessionManager.getPassword());
                            intent.putExtra("Name", jsonObject.getString("Name"));
                            intent.putExtra("REGID", REGID);
                            intent.putExtra("update", Integer.toString(updateavailable));
                            intent.putExtra("IsRegEnable", jsonObject.getString("IsRegEnable"));
                            intent.putExtra("IsOrderEnable", jsonObject.getString("IsOrderEnable"));
                            intent.putExtra("isFTEnable", jsonObject.getString("IsFTEnable"));
                            intent.putExtra("isNYDEnable", jsonObject.getString("IsNYDEnable"));
                            intent.putExtra("RegId", jsonObject.getString("RegID"));
                            intent.putExtra("Uname", jsonObject.getString("Uname"));
                            // Finishing right after the start keeps the splash out of the back
                            // stack.
                            startActivityForResult(intent, 0);
                            finish();
                        } else if (Message.equals("Please Update latest version from play store.")) {
                            new AlertDialog.Builder(SplashScreen.this)
                                    .setTitle("MiLifeStyle")
                                    .setMessage("Click  to update to the Latest Version")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            final String appPackageName = getPackageName();
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norbelor.mylifestyle"));
                                            SplashScreen.this.startActivity(intent);
                                        }
                                    })
                                    .setIcon(R.drawable.logoicon)
                                    .show();


                        } else {
                            // Any other reply opens LoginActivity and closes the splash.
                            startActivity(new Intent(SplashScreen.this, LoginActivity.class));
                            finish();
                        }
                    } catch (JSONException e) {
                        // A missing key or malformed reply is only printed, and the splash stays
                        // on screen.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }
}
