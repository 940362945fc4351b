/*
 * Finishes an order paid from the e-wallet. It shows the total from the "TotAmt" extra and the
 * balance stored in the session, takes a transaction password and checks it with
 * CheckTranPassword. A SUCCESS reply posts OrderGenerateEwallet, and a SUCCESS "Msg" there opens
 * PlaceOrderSuccess with the server's "Message". The ordering flag makes any later password
 * success return early while an order is under way, and it is cleared only when the order reply is
 * not SUCCESS. Each resume logs a screen view to Firebase Analytics.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceOrderFinal extends MyLifeStyleActivity implements View.OnClickListener {
    /**
     * Set in onCreate and used in onResume.
     */
    FirebaseAnalytics mFirebaseAnalytics;

    @InjectView(R.id.placeorderfinal_totalorderamt)
    TextView placeorderfinal_totalorderamt;

    @InjectView(R.id.placeorderfinal_availbal)
    TextView placeorderfinal_availbal;

    @InjectView(R.id.placeorderfinal_transpass)
    EditText placeorderfinal_transpass;

    @InjectView(R.id.placeorderfinal_check)
    Button placeorderfinal_check;

    @InjectView(R.id.placeorderfinal)
    Button placeorderfinal;

    SessionManager sessionManager;
    // Set while an order is being generated, so a second password check (a second tap) places no
    // second order; cleared when the order is refused.
    boolean ordering;
    /**
     * Rejects an entire inserted chunk when it holds any whitespace. Pasting "ab c" inserts
     * nothing, while "abc" is kept as typed.
     */
    InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    // Reject input that contains whitespace characters.
                    return "";
                }
            }
            // Returning 'null' means keeping the typed character as it is
            return null;
        }
    };
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.placeorder_final);
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Must come before setText, which writes into the injected TextViews.
        ButterKnife.inject(this);
    sessionManager=new SessionManager(this);
        setText();

    placeorderfinal_check.setOnClickListener(this);
    placeorderfinal.setOnClickListener(this);
    placeorderfinal_transpass.setFilters(new InputFilter[]{filter});

    }

    private void setText() {
        // TotAmt is parsed as a double and shown with two decimals, so "1500" becomes ": 1500.00".
        // String.format uses the default locale, so the decimal separator follows the device.
        placeorderfinal_totalorderamt.setText(": "+String.format("%.2f",Double.parseDouble(getIntent().getStringExtra("TotAmt"))));
        // The balance is the EWalletAmount that the CheckAmount response stored in the session.
        placeorderfinal_availbal.setText(": "+String.format("%.2f",Double.parseDouble(sessionManager.getEwalletAmt())));

    }

    @Override
    public void onClick(View v) {

    JSONObject jsonObject=new JSONObject();

    switch (v.getId()){
        case R.id.placeorderfinal:
            // Only empty text is refused here, and the filter keeps whitespace out of the field.
            if (!(placeorderfinal_transpass.getText().toString().equals(""))){
                try {
                    // The password travels under the key "type", together with the registration
                    // id.
                    jsonObject.put("type",placeorderfinal_transpass.getText().toString());
                    jsonObject.put("Regid",sessionManager.getRegId());
                    callWebservice(jsonObject,"CheckTranPassword");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else{
                showToastMsg("Please Enter Transaction Password");
            }
            break;
    }



    }

    @Override
    protected void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Order Final Step");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "PlaceOrderFinal");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }
    private void callWebservice(JSONObject jsonObject, final String postMethod) {


        JsonParser jsonParser=new JsonParser(this);

        jsonParser.ParseVolleyJsonObject(Constants.serverAddress+postMethod,postMethod,Request.Method.POST,jsonObject,new Helper(){

            @Override
            public void backResponse(String response) {
            // Responses are routed by the method name captured by this callback.
            if (postMethod.equals("CheckTranPassword")){

                try {
                    JSONObject jsonObject=new JSONObject(response);
                    String Message=jsonObject.getString("Message");

                    if (Message.equals("SUCCESS")){
                        if (ordering) {
                            return;
                        }
                        ordering = true;
                        try {
                            JSONObject jsonObject1=new JSONObject();
                            jsonObject1.put("RegID",sessionManager.getRegId());
                            // ThruID is "0" for a self order, otherwise the downline registration
                            // id from SessionManager.
                            if(SessionManager.getRadio().equals("Self")){
                                jsonObject1.put("ThruID","0");
                            }else{
                                jsonObject1.put("ThruID",SessionManager.getDownRegid());

                            }
                            jsonObject1.put("UserType","0");
                            jsonObject1.put("PaymentType","EWallet");
                            // Throu falls back to "0" when the stored weekly value is empty.
                            if(SessionManager.getweekCheckd().equals("")){
                                jsonObject1.put("Throu","0");

                            }else{
                                jsonObject1.put("Throu",SessionManager.getweekCheckd());
                            }
                            // The order request is chained from inside the password callback, so
                            // it is sent only after a SUCCESS check.
                            callWebservice(jsonObject1,"OrderGenerateEwallet");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else
                    {
                        showToastMsg("Invalid Transaction Password");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else if(postMethod.equals("OrderGenerateEwallet")){
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    String Msg=jsonObject.getString("Msg");
                    String Message=jsonObject.getString("Message");
                    // Success is decided by "Msg". "Message" is passed to the success screen or
                    // shown as the toast.
                    if (Msg.equals("SUCCESS")){

                        Bundle bundle=new Bundle();
                        bundle.putString("Message",Message);
                        Intent intent=new Intent(PlaceOrderFinal.this,PlaceOrderSuccess.class);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }else {
                        // Clearing the flag lets a later password submission try the order again.
                        ordering = false;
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
