/*
 * Lets a signed-in user submit a downline id and, when the server accepts it, opens a KYC page for
 * that member in an external viewer. onCreate inflates the layout, binds the views, blocks
 * whitespace in the id field and wires the button. onClick builds a JSON request and passes it to
 * callWebservice, whose response callback either shows a toast or launches the page. Before
 * launching, the app's cache directory is emptied through deleteCache and the recursive deleteDir.
 * A broadcast receiver from the base activity is registered on resume and unregistered on destroy.
 */
package com.norbelor.mylifestyle;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class KYCDownline extends MyLifeStyleActivity implements View.OnClickListener {
    EditText kyc_downline_et;
    Button kyc_downline_bt;
    SessionManager sessionManager;
    /**
     * Rejects a whole insertion if any inserted character is whitespace: returning "" replaces the
     * typed or pasted range with nothing, while null keeps it unchanged. Pasting "AB 12" adds
     * nothing; typing "AB12" goes through.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kyc_downline);
        sessionManager = new SessionManager(this);
        // The view fields stay null until injection, so this call has to come after setContentView
        // and before the setFilters and listener calls below.
        ButterKnife.inject(this);
        kyc_downline_et.setFilters(new InputFilter[]{filter});
        kyc_downline_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        JSONObject jsondata = new JSONObject();
        // Only an empty field is refused here, since the filter already keeps whitespace out.
        if (!kyc_downline_et.getText().toString().equals("")) {
            try {
                jsondata.put("UniqueID", sessionManager.getUserId());
                jsondata.put("DownlineUid", kyc_downline_et.getText().toString());
                callWebservice(jsondata, "DownlineDetails");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showToastMsg("Please Enter Downline Id");
        }
    }

    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth first, so each directory is empty before its own delete. It stops at the first
     * child that fails and returns false, leaving later children in place. A null path, or one
     * that is neither a file nor a directory, also gives false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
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

    private void callWebservice(JSONObject jsonData, final String postMethod) {
        JsonParser jsonParser = new JsonParser(this);
        jsonParser.ParseVolleyJsonObject(Constants.serverAddress + postMethod, postMethod, 1, jsonData, new Helper() {
            @Override
            public void backResponse(String response) {
                if (postMethod.equals("DownlineDetails")) {
                    if (postMethod.equals("DownlineDetails")) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.getString("Message");
                            // Any Message other than SUCCESS is shown to the user as received. A
                            // reply that fails to parse is dropped without feedback.
                            if (msg.equals("SUCCESS")) {
                                deleteCache(KYCDownline.this);
                                // The member id is read from the field when the response arrives,
                                // not when the request was sent, so it is whatever the field holds
                                // at that moment.
                                String url = "https://www.kyc-portal.example/KYCProcess/KycForDownLine.aspx?Regid="
                                        + sessionManager.getRegId()
                                        + "&MemberID=" + kyc_downline_et.getText().toString();
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);
                            } else {
                                showToastMsg(msg);
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
            }
        });
    }
}
