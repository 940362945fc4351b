/*
 * Runs the introductory slide pager, advancing it on a timer and then sending the user on
 * according to stored session state. A Timer thread posts each tick to the UI thread, where a
 * shared counter moves the page and decides when the slides end; the skip label takes the same
 * route at once. When a saved user id, a saved password and an OTP state of "SUCCESS" are all
 * present, the activity gathers device identifiers, builds a JSON login request and posts it
 * through JsonParser. The reply opens MainActivity, asks for an app update, or is shown as a
 * toast. Otherwise the activity opens BeforeLoginScreen when the OTP state is "SUCCESS", or
 * SendOtpAuto when it is not.
 */
package com.norbelor.mylifestyle;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.ZoomInTransformer;
import com.google.firebase.iid.FirebaseInstanceId;
import com.norbelor.mylifestyle.ViewPagerIndicator.CirclePageIndicator;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.chat.adapters.ViewPagerAdapterforScroll;
import com.norbelor.mylifestyle.utils.ConnectionDetector;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**Shows the introductory slides, then continues to login or OTP verification.
 */
public class SlideScreens extends FragmentActivity {

    ViewPager viewPager;
    ViewPagerAdapterforScroll adapter;
    /**
     * Page transformer classes, rebuilt in each onCreate; the tick code reads entries by the index
     * held in count.
     */
    private static ArrayList<TransformerItem> TRANSFORM_CLASSES;
    Timer timer;
    CirclePageIndicator mIndicator;
    /**
     * Number of auto-advances done so far, read and written only inside the Runnable the timer
     * posts to the UI thread; reaching 6 ends the slides.
     */
    int count = 0;
    TextView skip;
    SessionManager sessionManager;
    JSONObject jsonObject;
    String refreshedToken = "";
    /**
     * Forwarded unchanged to MainActivity as the "update" extra, as the string "0" unless
     * something else changes it.
     */
    int updateavailable = 0;
    /**
     * Sent as the "Chk" value of the login request; this class leaves it at 0.
     */
    int CHK = 0;
    /**
     * Device identifiers and app version, filled in by getDeviceAndroidMacAddInfo and
     * postLoginData before the request is built; a lookup that fails leaves its field null.
     */
    String m_wlanMacAdd, m_androidId, Devid, version;
    String ipAddress;

    /**
     * Passed to the adapter together with country and flag; onCreate assigns only country and
     * flag.
     */
    String[] rank;
    int[] flag;

    String[] country;
    String[] population;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_screens);
        sessionManager = new SessionManager(this);
        // Six slide images and seven country labels; the adapter receives both arrays as they are.
        flag = new int[]{R.drawable.newslide1, R.drawable.newslide2, R.drawable.newslide3,
                           R.drawable.newslide4, R.drawable.newslide5, R.drawable.newslide6};
        country = new String[]{"1","2","3","4","5","6","7"};
        skip = (TextView) findViewById(R.id.pageviewer_skip);

        // A single entry is registered, ZoomInTransformer, at index 0.
        TRANSFORM_CLASSES = new ArrayList<TransformerItem>();
        TRANSFORM_CLASSES.add(new TransformerItem(ZoomInTransformer.class));
        // setViewPager creates the timer, so it has to run before the skip listener is attached,
        // because that listener cancels the timer.
        setViewPager ();
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto-advance stops first, so a later tick cannot also reach count 6 and open a
                // second screen.
                timer.cancel();
                // Routing rule, shared with the timer's final tick: a non-empty user id and
                // password with OTP state "SUCCESS" log in directly; "SUCCESS" with an empty user
                // id or password opens BeforeLoginScreen; any other OTP value opens SendOtpAuto.
                // getOtp is static on SessionManager, unlike the credential getters.
                if(!sessionManager.getUserId().equals("") && !sessionManager.getPassword().equals("") && SessionManager.getOtp().equals("SUCCESS")){
                    callLoginService();
                } else if(SessionManager.getOtp().equals("SUCCESS")){
                    Intent intent = new Intent(SlideScreens.this, BeforeLoginScreen.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(SlideScreens.this, SendOtpAuto.class);
                    startActivity(intent);
                }
            }
        });
    }
    //********* implementation of setViewpager adapter **********************
    private void setViewPager () {

            // Binds the pager to its adapter, attaches the circle indicator to the same pager, and
            // starts the auto-advance timer.
            viewPager = findViewById(R.id.view_pager);
            adapter = new ViewPagerAdapterforScroll(SlideScreens.this, rank, country, population, flag);
            viewPager.setAdapter(adapter);
            /************************* View Indicator ********************/
            mIndicator =  findViewById(R.id.view_indicator);
            mIndicator.setViewPager(viewPager);
            mIndicator.setRadius(12.0F);
            viewPager.setCurrentItem(0);
            // The Timer runs its task on its own background thread, first after 1000 ms and then
            // every 3000 ms.
            timer = new Timer();
        // Auto-advance the slides; after the last one, move on to login or OTP
        timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The ViewPager may only be changed on the UI thread, so each tick posts its
                    // work there; this also keeps every access to count on that one thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This branch returns to the first page with the first transformer and
                            // rethrows an instantiation failure as an unchecked exception.
                            if (count > 6) {
                                count = 0;
                                viewPager.setCurrentItem(count);
                                try {
                                    viewPager.setPageTransformer(true,
                                            TRANSFORM_CLASSES.get(count).clazz.newInstance());
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            } else if (count == 6) {
                                // Trace: the ticks at 1 s, 4 s and so on up to 16 s take the final
                                // branch with count 0 through 5 and move from page 0 to page 6.
                                // The tick at 19 s finds count at 6, stops the timer and routes
                                // the user the same way the skip label does.
                                timer.cancel();
                                if(!sessionManager.getUserId().equals("") && !sessionManager.getPassword().equals("") && SessionManager.getOtp().equals("SUCCESS")) {
                                    callLoginService();
                                } else if(SessionManager.getOtp().equals("SUCCESS")){
                                    Intent intent = new Intent(SlideScreens.this, BeforeLoginScreen.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(SlideScreens.this, SendOtpAuto.class);
                                    startActivity(intent);
                                }
                            } else {
                                // The advance is relative to the current page, so a page the user
                                // swiped to is kept and the next tick moves on from it. count
                                // still rises by one per tick, so the number of ticks before
                                // routing stays the same.
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                try {
                                    // A fresh transformer is created by reflection from the class
                                    // stored at index count; if that throws, the exception is
                                    // ignored and the previous transformer stays in place.
                                    viewPager.setPageTransformer(true,
                                            TRANSFORM_CLASSES.get(count).clazz.newInstance());
                                } catch (Exception e) {
                                }
                                count++;
                            }
                        }
                    });
                }
            }, 1000, 3000);
    }
    /**
     * Pairs a PageTransformer class with its simple name, which toString returns; the class is
     * instantiated only when a tick needs it.
     */
    private static final class TransformerItem {

        final Class<? extends ViewPager.PageTransformer> clazz;
        final String title;

        public TransformerItem(Class<? extends ViewPager.PageTransformer> clazz) {
            this.clazz = clazz;
            title = clazz.getSimpleName();
        }

        @Override
        public String toString() {
            return title;
        }

    }

    //****************** Service call for Login *******************************

    private void callLoginService() {
        // Login begins with the device lookup, which also checks connectivity and sends the
        // request.
        getDeviceAndroidMacAddInfo();
    }

    /**
     * Fills m_wlanMacAdd and m_androidId, each in its own try so that one failure does not skip
     * the other. It then posts the login request only when ConnectionDetector reports a
     * connection, and otherwise shows Constants.NO_INTERNET.
     */
    private void getDeviceAndroidMacAddInfo() {
        WifiManager wMan;
        try {
            wMan = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            m_wlanMacAdd = wMan.getConnectionInfo().getMacAddress();

            // A null MAC gets one retry after Wi-Fi is asked to turn on; it may still be null
            // afterwards.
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
        try {
            if (ConnectionDetector.isConnected(this)) {
                postLoginData();
            } else {
                Toast.makeText(SlideScreens.this, Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void postLoginData() throws JSONException {
        try {
            // The version has to be read before getMobileInfo, whose string includes it; if the
            // lookup fails, version keeps its previous value, which is null the first time.
            version = SlideScreens.this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Packagename", "Package name not found", e);
        }
        // Current FCM registration token, sent as "gcMid"; this call can return null while no
        // token has been issued.
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        TelephonyManager mTelephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Request body for MiAppLogin: the stored credentials, device info and identifiers, an
        // empty Imei, CHK and the stored phone number. org.json's put removes the key when the
        // value is null, so a null identifier or token leaves its key out instead of sending null.
        jsonObject = new JSONObject();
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

    private String getMobileInfo() {
        TelephonyManager mTelephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE this returns null, so "MObinfo" is left out of the request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // Example: with MAC m, Android ID a and version 1.0 the result is
        // MOBILENO:;SIMSERIAL:;IMEI:;SUBID:;WLANMAC:m;ANDROIDID:a;VERSION:1.0. The first four
        // fields are always empty, and a null identifier appears as the text null.
        String infoString = "MOBILENO:;SIMSERIAL:;IMEI:;SUBID:;WLANMAC:"
                + m_wlanMacAdd + ";ANDROIDID:" + m_androidId + ";VERSION:" + version;
        return infoString;

    }


    public void showToastMsg(String msg) {
        Toast.makeText(SlideScreens.this, msg, Toast.LENGTH_LONG).show();
    }

    //****************** Webservice response *************************
    private void callWebService(final JSONObject jsonObject, final String postMethod) {
        JsonParser jsonParser = new JsonParser(this);
        // The endpoint is Constants.serverAddress followed by the method name, for example the
        // server address plus MiAppLogin; the reply arrives as a string in backResponse.
        String url = Constants.serverAddress + postMethod;
        jsonParser.ParseVolleyJsonObject(url, postMethod, 1, jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {
                try {
                    // Every field is read with getString, which throws JSONException when a key is
                    // missing. That jumps to the catch, which only prints the trace, so the user
                    // stays on the slides.
                    JSONObject result = new JSONObject(response);
                    String Msg = result.getString("Msg");
                    String Message = result.getString("Message");
                    String Version = result.getString("Version");
                    String REGID = result.getString("RegID");
                    // The stored version ends up as the server's Version, or "0" when that is
                    // empty.
                    sessionManager.storeVersion(Version);
                    if (!Version.equals("")) {
                        sessionManager.storeVersion(Version);
                    } else {
                        sessionManager.storeVersion("0");
                    }
                    String Name = result.getString("Name");
                    String GstStatus = result.getString("GSTStatus");
                    String NEFTStatus = result.getString("NEFTStatus");
                    String PANStatus = result.getString("PANStatus");
                    String IsOrderable = result.getString("IsOrderEnable");
                    String ProfilePicLink = result.getString("ProfilePic");



                    // Success saves the server profile with the stored credentials, creates the
                    // local storage directory if needed, and opens MainActivity with the login
                    // details as extras. This activity is not finished here, so it stays on the
                    // back stack.
                    if (Msg.equals(Constants.Success)) {
                        sessionManager.storeLoginData(sessionManager.getUserId(), sessionManager.getPassword(), REGID, Name, GstStatus, NEFTStatus, PANStatus,IsOrderable,ProfilePicLink);
                        String picFilePath = Constants.LOCAL_FILE_STORAGE_PATH;
                        File appDirectory = new File(picFilePath);
                        if (!appDirectory.exists()) {
                            appDirectory.mkdirs();
                        }
                        Intent intent = new Intent(SlideScreens.this, MainActivity.class);
                        intent.putExtra("uid", sessionManager.getUserId());
                        intent.putExtra("pwd", sessionManager.getPassword());
                        intent.putExtra("Name", result.getString("Name"));
                        intent.putExtra("REGID", REGID);
                        intent.putExtra("update", Integer.toString(updateavailable));
                        intent.putExtra("IsRegEnable", result.getString("IsRegEnable"));
                        intent.putExtra("isFTEnable", result.getString("IsFTEnable"));
                        intent.putExtra("isNYDEnable", result.getString("IsNYDEnable"));
                        intent.putExtra("RegId", result.getString("RegID"));
                        intent.putExtra("Uname", result.getString("Uname"));
                        startActivityForResult(intent, 0);
                    } else if (Message.equals("Please Update latest version from play store.")) {
                        new AlertDialog.Builder(SlideScreens.this)
                                .setTitle("MiLifeStyle")
                                .setMessage("Click  to update to the Latest Version")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        final String appPackageName = getPackageName();
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norbelor.mylifestyle"));
                                        SlideScreens.this.startActivity(intent);
                                    }
                                })
                                .setIcon(R.drawable.logoicon)
                                .show();
                    } else {
                        // Any other reply shows its Message as a long toast and leaves the user on
                        // the slides.
                        showToastMsg(Message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the slides are left (back): no later tick may open the next screen
        timer.cancel();
    }
}
