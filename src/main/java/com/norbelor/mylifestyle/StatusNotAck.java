/*
 * Lists products awaiting acknowledgement, lets the user tick rows, and submits the ticked ones to
 * the ActivateCoupons server method. onCreate turns the Result JSON array from the intent into
 * StatusnotAckData rows for StatusNotAckAdap. It also listens for local "MiLifestyle" broadcasts
 * that report each tick or untick by position, and those positions accumulate in
 * getStringposition. The button joins the matching rows into comma-separated request fields,
 * adding invoice details from the intent and the session's member id. The server reply is shown as
 * a toast, then the home broadcast is sent and the screen closes.
 */
package com.norbelor.mylifestyle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.adapters.StatusNotAckAdap;
import com.norbelor.mylifestyle.pojo.StatusnotAckData;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusNotAck extends MyLifeStyleActivity implements View.OnClickListener {

    RecyclerView statusnotack_list;
    LinearLayoutManager llm;
    ArrayList<StatusnotAckData> data = null;
    Button statusnotack;
    StatusnotAckData statusnotAckData;
    TextView sample;
    SessionManager sessionManager;
    /**
     * Working strings, rebuilt on each submit; Checked only keeps the value from the last
     * broadcast.
     */
    String RefNo = "", Checked = "", trimRefno = "", barcode = "", vstransId = "";
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Indexes into data of the rows currently ticked. Because it is a set, ticking the same row
     * repeatedly counts it once, and one untick removes it.
     */
    Set<Integer> getStringposition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.statusnotack);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        sessionManager = new SessionManager(StatusNotAck.this);
        statusnotack_list = (RecyclerView) findViewById(R.id.statusnotack_list);
        statusnotack = (Button) findViewById(R.id.statusnotack);
        sample = (TextView) findViewById(R.id.sample);
        statusnotack.setOnClickListener(this);
        getStringposition = new HashSet<Integer>();

        Intent getintent = getIntent();
        String Result = getintent.getStringExtra("Result");
        statusnotack_list.setHasFixedSize(true);
        llm = new LinearLayoutManager(StatusNotAck.this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        statusnotack_list.setLayoutManager(llm);
        data = new ArrayList<StatusnotAckData>();
        try {
            // Each entry needs all seven keys. A missing key or an unparsable Result stops
            // parsing, and the list shows only the rows read before that point.
            JSONArray jsonArray = new JSONArray(Result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                statusnotAckData = new StatusnotAckData();
                statusnotAckData.setReferenceNo(obj.getString("ReferenceNo"));
                statusnotAckData.setBarcode(obj.getString("Barcode"));
                statusnotAckData.setProductCode(obj.getString("ProductCode"));
                statusnotAckData.setProductName(obj.getString("ProductName"));
                statusnotAckData.setQty(obj.getString("Qty"));
                statusnotAckData.setAmount(obj.getString("Amount"));
                statusnotAckData.setVSTransID(obj.getString("VSTransID"));
                statusnotAckData.setChecked(false);
                data.add(statusnotAckData);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatusNotAckAdap statusNotAckAdap = new StatusNotAckAdap(StatusNotAck.this, data);
        statusnotack_list.setAdapter(statusNotAckAdap);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("MiLifestyle"));

    }

    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Boolean flag = intent.getBooleanExtra("FLAG", false);
            // A broadcast without POSITION is taken as row 0.
            Integer position = intent.getIntExtra("POSITION", 0);
            Checked = intent.getStringExtra("Checked");
            if (flag) // will be true when a row is selected
            {
                getStringposition.add(position);
            } else {
                getStringposition.remove(position); // row was unselected
            }


        }
    };

    @Override
    public void onClick(View v) {
        getArratListPosition();
    }


    // Collects the selected rows into the coupon request and sends it
    private void getArratListPosition() {
        // Cleared first so a second press does not append to the previous request. RefNo also
        // marks the first row, which is written without a leading comma.
        RefNo = barcode = vstransId = "";

        Iterator<Integer> it = getStringposition.iterator();
        // Rows are joined in the HashSet's iteration order, not in the order in which they were
        // ticked.
        for (int q = 0; q < getStringposition.size(); q++) {

            int positions = it.next();
            StatusnotAckData sdata = data.get(positions);
            if (RefNo.equals("")) {
                // Keeps the last eight characters of the reference number, so "INV0012345678"
                // gives "12345678" and RefNo becomes "xx12345678".
                trimRefno = sdata.getReferenceNo().substring(sdata.getReferenceNo().length() - 8);
                RefNo = "xx" + trimRefno;
                barcode = sdata.getReferenceNo() + "|" + sdata.getBarcode();
                vstransId = sdata.getVSTransID();


            } else {
                // Example: a second row with reference "INV0087654321", barcode "B2" and
                // transaction "V2", after a first row with "B1" and "V1". RefNo becomes
                // "xx12345678,xx87654321", barcode becomes "INV0012345678|B1,INV0087654321|B2",
                // and vstransId becomes "V1,V2".
                trimRefno = sdata.getReferenceNo().substring(sdata.getReferenceNo().length() - 8);
                RefNo = RefNo + ",xx" + trimRefno;
                barcode = barcode + "," + sdata.getReferenceNo() + "|" + sdata.getBarcode();
                vstransId = vstransId + "," + sdata.getVSTransID();

            }


        }

        // The request goes out only when a row is ticked; otherwise the user is asked to select
        // a product.
        if (!getStringposition.isEmpty()) {
            JSONObject paramsObj = new JSONObject();
            try {

                // Invoice id, number and date come from the launching intent's InvId, InvNo and
                // InvDate extras; CouponDetails carries the reference|barcode pairs.
                paramsObj.put("InvoiceId", getIntent().getStringExtra("InvId"));
                paramsObj.put("CouponDetails", barcode);
                paramsObj.put("vsTransId", vstransId);
                paramsObj.put("InvoiceNo", getIntent().getStringExtra("InvNo"));
                paramsObj.put("invDate", getIntent().getStringExtra("InvDate"));
                paramsObj.put("MemberID", sessionManager.getUserId());
                callWebservice(paramsObj, "ActivateCoupons");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(StatusNotAck.this, "Please Select atleast One Product",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "acknowledgement Check");
        analyticsBundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "StatusNotAck");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, analyticsBundle);
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
        // The local receiver was registered in onCreate, so it is released here to match.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

    }


    private void callWebservice(JSONObject paramsObj, final String postMethod) {
        new JsonParser(StatusNotAck.this).ParseVolleyJsonObject(Constants.serverAddress+postMethod, postMethod, Request.Method.POST,
                paramsObj, new Helper() {

                    @Override
                    public void backResponse(String response) {

                        // On Success, or on Fail with a non-empty Message, the toast shows
                        // Message. A Fail with an empty Message shows a generic retry text
                        // instead. In all three cases the home broadcast is sent and the screen
                        // closes; any other Msg value leaves the screen open without feedback.
                        if (postMethod.equals("ActivateCoupons")) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                String msg = obj.getString("Msg");
                                String Message = obj.getString("Message");
                                if (msg.equals("Success")) {
                                    showToastMsg(Message);
                                    sendBroadcast(new Intent().setAction(Constants.ACTION_HOME));
                                    finish();
                                } else if (msg.equals("Fail") && Message.equals("")) {
                                    showToastMsg("Please Try again after sometime");
                                    sendBroadcast(new Intent().setAction(Constants.ACTION_HOME));
                                    finish();
                                } else if(msg.equals("Fail") && !Message.equals("")){
                                    showToastMsg(Message);
                                    sendBroadcast(new Intent().setAction(Constants.ACTION_HOME));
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
