/*
 * Signs a user in by posting the id, the password and device details to the MiAppLogin service
 * and, on success, storing the session and opening MainActivity. On create it starts a permission
 * chain (phone state, then storage) and wires the login button, the Done key and the
 * forgot-password link. A login attempt runs callLoginWebservice, which validates the fields,
 * gathers device identifiers into fields, and has postLoginData build the JSON that callWebService
 * sends. The response handler stores the server version, then either saves login data and
 * navigates, offers a store update, or toasts the server message. Returning from MainActivity
 * clears both fields.
 */
package com.norbelor.mylifestyle;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.ConnectionDetector;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;
import com.norbelor.mylifestyle.utils.WebserviceCallback;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends MyLifeStyleActivity implements
        View.OnClickListener, WebserviceCallback {
    public static final int REQ_CODE = 1;
    Button loginBtn;
    String m_androidId;
    String m_wlanMacAdd;
    EditText IDNOField, pwdField;
    JSONObject jsonObject;
    TextView gcmid_textview;
    TextView forgot_password, guestsignup;
    String mesage;
    String Mobileinfo, userid, Devid, version;
    String refreshedToken = "";
    SessionManager sessionManager;
    TextView version_tv;
    private String IDNO;
    private String password;
    /**
     * Request codes that onRequestPermissionsResult uses to tell the phone state request apart
     * from the storage request.
     */
    private final static int PERMISSIONS_REQUEST_READPHONE_STATE = 500, PERMISSIONS_WRITEXTERNAL = 100;
    private String TAG = "** LoginActivity **", fName;
    private String GCMRegId;
    /**
     * updateavailable is forwarded to MainActivity as a string extra, and CHK is sent as the Chk
     * login field; both start at 0.
     */
    int updateavailable = 0, CHK = 0;
    String paswd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_new);
        // This call starts the chain in which a grant leads to the next request and a refusal of
        // either request leads to alertDialog.
        getPhoneStatePermissions();
        loginBtn = (Button) findViewById(R.id.btnLogin);
        IDNOField = (EditText) findViewById(R.id.uid);
        pwdField = (EditText) findViewById(R.id.password);
        version_tv = (TextView) findViewById(R.id.version_tv);
        gcmid_textview = (TextView) findViewById(R.id.gcmid_textview);
        forgot_password = (TextView) findViewById(R.id.forgot_password);

        // Both fields use the whitespace filter declared below, so spaces cannot enter an id or a
        // password.
        IDNOField.setFilters(new InputFilter[]{filter});
        pwdField.setFilters(new InputFilter[]{filter});

        forgot_password.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(LoginActivity.this, ForgotPassword.class);
                startActivity(i);
            }
        });

        sessionManager = new SessionManager(LoginActivity.this);
        try {
            // Appends ": " and the installed version name to the label's text. If the package
            // lookup fails, the label keeps its layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            version_tv.append(": " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Packagename", "Package name not found", e);
        }
        loginBtn.setOnClickListener(this);

        pwdField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this reads as (a non-null Enter key event) or (a
                // Done action), and a Done action triggers login even when event is null.
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        callLoginWebservice();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    } // Ends Here OnCreate Method


    /**
     * Shown after a refusal from either permission request. Yes restarts the chain from the phone
     * state request, and No finishes the activity.
     */
    private void alertDialog() {
        new AlertDialog.Builder(this)
                .setTitle("MiLifeStyle")
                .setMessage("You can Login if and only if you give permissions")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        getPhoneStatePermissions();
                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setIcon(R.drawable.logoicon).show();
    }

    @Override
    public void onClick(View v) {

        // The typed id is stored in the application object, and the password captured, on every
        // click through this listener, before the view id is checked.
        userid = IDNOField.getText().toString();
        MYApplication application = (MYApplication)getApplicationContext();
        application.setUserId(userid);
        paswd = pwdField.getText().toString();

        int id = v.getId();
        switch (id) {
            case R.id.btnLogin:
                try {
                    callLoginWebservice();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Drops a whole inserted range if any of its characters is whitespace (returning "" replaces
     * it) and accepts the range unchanged otherwise (returning null). Pasting "ab c" therefore
     * adds nothing.
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * The field values are captured first because isValidate reads IDNO and password. Device
     * identifiers are collected before postLoginData because getMobileInfo and the JSON read
     * m_wlanMacAdd and m_androidId. Without a connection, only a toast is shown and nothing is
     * sent.
     */
    private void callLoginWebservice() throws JSONException {
        IDNO = IDNOField.getText().toString();
        password = pwdField.getText().toString();
        if (isValidate()) {
            getDeviceAndroidMacAddInfo();
            if (ConnectionDetector.isConnected(LoginActivity.this)) {
                postLoginData();
            } else {
                showToastMsg(Constants.NO_INTERNET);
            }
        }
    }

    @Override
    public void showToastMsg(String s) {
        Toast.makeText(LoginActivity.this, s, Toast.LENGTH_LONG).show();
    }

    /**
     * Checks the id before the password, so at most one toast appears. Returns true only when both
     * values are non-empty.
     */
    private boolean isValidate() {
        if (IDNO.equals("")) {
            showToastMsg("User ID cannot be Empty");
        } else if (password.equals("")) {
            showToastMsg("Password cannot be Empty");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Each lookup has its own try, so a failure reading the Wi-Fi MAC still lets the Android id be
     * read, and a field keeps its previous value if its lookup fails. When the first MAC read
     * gives null, Wi-Fi is switched on and the address is read once more.
     */
    private void getDeviceAndroidMacAddInfo() {

        try {
            WifiManager wifiMan = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            m_wlanMacAdd = wifiMan.getConnectionInfo().getMacAddress();
            if (m_wlanMacAdd == null) {
                wifiMan.setWifiEnabled(true);
                m_wlanMacAdd = wifiMan.getConnectionInfo().getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            m_androidId = Secure.getString(this.getContentResolver(), Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets first_time to true in the default shared preferences. commit writes synchronously and
     * returns only after the write is done.
     */
    public void onDestory() {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("first_time", true);
        editor.commit();
    }

    /**
     * version has to be set here before getMobileInfo runs, because that string ends with VERSION
     * and this field. If the package lookup fails, version keeps its previous value, which is null
     * on the first attempt.
     */
    private void postLoginData() throws JSONException {
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Packagename", "Package name not found", e);
        }

        // The Firebase messaging token is read fresh on each attempt and sent as gcMid.
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        final String uid = IDNOField.getText().toString();
        final String pwd = pwdField.getText().toString();

        // Imei is sent as an empty string. A null value from getMobileInfo, m_wlanMacAdd or
        // m_androidId leaves that key out entirely, because org.json's put removes a name that is
        // mapped to null.
        jsonObject = new JSONObject();
        jsonObject.put("Uid", uid);
        jsonObject.put("Pwd", pwd);
        jsonObject.put("MObinfo", getMobileInfo());
        jsonObject.put("gcMid", refreshedToken);
        jsonObject.put("Imei", "");
        jsonObject.put("Wlanmac", m_wlanMacAdd);
        jsonObject.put("Androidid", m_androidId);
        jsonObject.put("Chk", CHK);
        jsonObject.put("MobileNo", SessionManager.getPhoneNumber());
        callWebService(jsonObject, "MiAppLogin");
    }

    private String getMobileInfo() {
        TelephonyManager mTelephonyMgr = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        // Without the phone state permission no device info is sent
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        // Builds semicolon-separated KEY:value pairs with four keys left empty, e.g.
        // MOBILENO:;SIMSERIAL:;IMEI:;SUBID:;WLANMAC:<mac>;ANDROIDID:<id>;VERSION:<version>. A null
        // MAC or id appears as the text null.
        return "MOBILENO:" + ";" + "SIMSERIAL:" + ";" + "IMEI:" + ";" + "SUBID:"
                + ";" + "WLANMAC:" + m_wlanMacAdd + ";" + "ANDROIDID:"
                + m_androidId + ";" + "VERSION:" + version;
    }

    /**
     * Returns the hardware address of the interface named wlan0 (case ignored) as colon-separated
     * upper-case hex. It returns "" when no such interface exists, when the interface has no
     * address, or when enumeration throws.
     */
    public static String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte gets two hex digits and a colon, then the trailing colon is
                    // removed: bytes 0x0A, 0x1B and 0xFF give 0A:1B:FF.
                    mac.append(String.format("%02X:", b));
                }

                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }

    @Override
    public void postResult(String result, String type) {
        String msg = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            msg = jsonObject.getString("Msg");
            final String message = jsonObject.getString("Message");
            String version = jsonObject.getString("Version");

            // An empty Version is stored as "0", so an empty string never reaches the session.
            if (!version.equals("")) {
                sessionManager.storeVersion(version);
            } else {
                sessionManager.storeVersion("0");
            }

            // getString throws for any missing key, and RegID through ProfilePic are all read
            // before Msg is checked. A reply lacking any of them therefore ends in the catch, with
            // no toast and no navigation.
            final String RegID = jsonObject.getString("RegID");
            final String Name = jsonObject.getString("Name");
            final String GSTStatus = jsonObject.getString("GSTStatus");
            final String NEFTStatus = jsonObject.getString("NEFTStatus");
            final String PAN_Status = jsonObject.getString("PANStatus");
            final String isOrderEnable = jsonObject.getString("IsOrderEnable");
            final String profilepic = jsonObject.getString("ProfilePic");
            if (msg.equals(Constants.Success)) {

                sessionManager.storeLoginData(IDNOField.getText().toString(),
                        pwdField.getText().toString(), RegID, Name, GSTStatus, NEFTStatus, PAN_Status, isOrderEnable,profilepic);
                File mapsstoragePath = new File(Constants.LOCAL_FILE_STORAGE_PATH);
                if (!mapsstoragePath.exists()) {
                    mapsstoragePath.mkdirs();
                }

                Intent singleup = new Intent(LoginActivity.this, MainActivity.class);
                singleup.putExtra("uid", IDNOField.getText().toString());
                singleup.putExtra("pwd", pwdField.getText().toString());
                singleup.putExtra("Name", jsonObject.getString("Name"));
                singleup.putExtra("REGID", RegID);
                singleup.putExtra("update", Integer.toString(updateavailable));
                singleup.putExtra("IsRegEnable", jsonObject.getString("IsRegEnable"));
                singleup.putExtra("IsOrderEnable", jsonObject.getString("IsOrderEnable"));
                singleup.putExtra("isFTEnable", jsonObject.getString("IsFTEnable"));
                singleup.putExtra("isNYDEnable", jsonObject.getString("IsNYDEnable"));
                singleup.putExtra("RegId", jsonObject.getString("RegID"));
                singleup.putExtra("Uname", jsonObject.getString("Uname"));
                // Started for a result with request code 0, so onActivityResult clears the fields
                // when MainActivity returns.
                startActivityForResult(singleup, 0);

            } else if (message.equals("Please Update latest version from play store.")) {
                new AlertDialog.Builder(this)
                        .setTitle("MiLifeStyle")
                        .setMessage("Click  to update to the Latest Version")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                final String appPackageName = getPackageName();
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.norbelor.mylifestyle")));
                            }
                        }).setIcon(R.drawable.logoicon).show();

            } else {
                showToastMsg(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for every request code and result, wiping both fields and putting focus back on the id
     * field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IDNOField.setText("");
        pwdField.setText("");
        IDNOField.requestFocus();
        pwdField.setFocusableInTouchMode(true);
    }

    /**
     * On API 23 and above, phone state is requested at run time, and storage is requested here
     * only if phone state is already granted. Below 23 the chain goes straight to the storage
     * step, which then does nothing.
     */
    private void getPhoneStatePermissions () {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},PERMISSIONS_REQUEST_READPHONE_STATE);

            } else {
                getExternalStoragePermissions();
            }
        }else{
            getExternalStoragePermissions();
        }
    }

    private void getExternalStoragePermissions () {
        // from Android 13 on the storage permission no longer exists and is always refused
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if ( checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, PERMISSIONS_WRITEXTERNAL );
            }
        }
    }

    /**
     * The two codes are handled separately: a phone state grant moves on to the storage request,
     * and a refusal of either request shows alertDialog.
     */
    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_READPHONE_STATE) {

            // an interrupted request gives empty results, taken as a refusal
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getExternalStoragePermissions();
            } else {
                alertDialog();
            }
        }
        if(requestCode == PERMISSIONS_WRITEXTERNAL){
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                alertDialog();
            }
        }
    }

    /**
     * Posts jsonData to serverAddress plus the method name, e.g. MiAppLogin. The callback acts
     * only for MiAppLogin, and then runs the same steps as postResult.
     */
    private void callWebService(final JSONObject jsonData, final String postMethod) {

        JsonParser jsonParser = new JsonParser(LoginActivity.this);
        jsonParser.ParseVolleyJsonObject(Constants.serverAddress + postMethod, postMethod, 1, jsonData, new Helper() {
            @Override
            public void backResponse(String response) {
                if (postMethod.equals("MiAppLogin")) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("Msg");
                        final String message = jsonObject.getString("Message");
                        String version = jsonObject.getString("Version");

                        if (!version.equals("")) {
                            sessionManager.storeVersion(version);
                        } else {
                            sessionManager.storeVersion("0");
                        }

                        final String RegID = jsonObject.getString("RegID");
                        final String Name = jsonObject.getString("Name");
                        final String GSTStatus = jsonObject.getString("GSTStatus");
                        final String NEFTStatus = jsonObject.getString("NEFTStatus");
                        final String PAN_Status = jsonObject.getString("PANStatus");
                        final String isOrderEnable = jsonObject.getString("IsOrderEnable");
                        final String profilepic = jsonObject.getString("ProfilePic");
                        if (msg.equals(Constants.Success)) {

                            sessionManager.storeLoginData(IDNOField.getText().toString(),
                                    pwdField.getText().toString(), RegID, Name, GSTStatus, NEFTStatus, PAN_Status, isOrderEnable,profilepic);
                            File mapsstoragePath = new File(Constants.LOCAL_FILE_STORAGE_PATH);
                            if (!mapsstoragePath.exists()) {
                                mapsstoragePath.mkdirs();
                            }

                            Intent singleup = new Intent(LoginActivity.this, MainActivity.class);
                            singleup.putExtra("uid", IDNOField.getText().toString());
                            singleup.putExtra("pwd", pwdField.getText().toString());
                            singleup.putExtra("Name", jsonObject.getString("Name"));
                            singleup.putExtra("REGID", RegID);
                            singleup.putExtra("update", Integer.toString(updateavailable));
                            singleup.putExtra("IsRegEnable", jsonObject.getString("IsRegEnable"));
                            singleup.putExtra("IsOrderEnable", jsonObject.getString("IsOrderEnable"));
                            singleup.putExtra("isFTEnable", jsonObject.getString("IsFTEnable"));
                            singleup.putExtra("isNYDEnable", jsonObject.getString("IsNYDEnable"));
                            singleup.putExtra("RegId", jsonObject.getString("RegID"));
                            singleup.putExtra("Uname", jsonObject.getString("Uname"));
                            startActivityForResult(singleup, 0);

                        } else if (message.equals("Please Update latest version from play store.")) {
                            new AlertDialog.Builder(LoginActivity.this)
                                    .setTitle("MiLifeStyle")
                                    .setMessage("Click  to update to the Latest Version")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            final String appPackageName = getPackageName();
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.norbelor.mylifestyle")));
                                        }
                                    }).setIcon(R.drawable.logoicon).show();

                        } else {
                            showToastMsg(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
