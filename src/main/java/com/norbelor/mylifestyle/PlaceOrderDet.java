/*
 * Lets the user pick a product type and enter a billing amount to add an item to the cart, either
 * for themselves or for a downline member looked up by id. onCreate fills the spinner from the
 * JSON array in the "Result" extra and shows either the order details or the downline entry,
 * depending on the "Checked" extra. The downline button posts DownlineDetails. The add button
 * validates the amount locally and posts CheckAmount; when the combined amount fits the cap and
 * the wallet, that response triggers AddCart, and a non-empty AddCart array opens PlaceOrderView.
 * callWebservice routes each response by the method name it was called with. onClick sets BillAmt,
 * ProdId and the remainder fields before isvalidate and the CheckAmount callback read them.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves both registered buttons and tells them apart by view id.
 */
public class PlaceOrderDet extends MyLifeStyleActivity implements View.OnClickListener {

    /**
     * These fields stay null until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.name_layout)
    LinearLayout name_layout;

    @InjectView(R.id.address_layout)
    LinearLayout address_layout;

    @InjectView(R.id.remarks_layout)
    LinearLayout remarks_layout;

        @InjectView(R.id.selectprodtype_layout)
        LinearLayout selectprodtype_layout;

        @InjectView(R.id.billngamt_layout)
        LinearLayout billngamt_layout;
    @InjectView(R.id.downid_layout)
    LinearLayout downid_layout;

    @InjectView(R.id.placeorderdetails_layout)
    LinearLayout placeorderdetails_layout;

    @InjectView(R.id.placeorder_name)
    TextView placeorder_name;

    @InjectView(R.id.placeorder_address)
    TextView placeorder_address;

    @InjectView(R.id.placeorder_remarks)
    TextView placeorder_remarks;

    @InjectView(R.id.placeorder_selectprodtype)
    Spinner placeorder_selectprodtype;

    @InjectView(R.id.placeorder_billingamt)
    EditText placeorder_billingamt;

    @InjectView(R.id.placeorder_downlineid)
    EditText placeorder_downlineid;
    @InjectView(R.id.placeorder_view)
    Button placeorder_view;

    @InjectView(R.id.placeorder_add)
    Button placeorder_add;

    @InjectView(R.id.getdetails_button)
    Button getdetails_button;


    /**
     * Built in onCreate and used for the user id, registration id, name and the stored wallet and
     * downline values.
     */
    SessionManager sessionManager;
    /**
     * Checked is read from the intent once in onCreate, and condition compares it to "Self".
     * BillAmt and ProdId are set on each add click, and the CheckAmount response reads ProdId
     * later.
     */
    String Checked,BillAmt,ProdId;

    /**
     * Holds product names in response order, which is the spinner order.
     */
    ArrayList<String> productTypelist;
    /**
     * Maps product name to ProdID. With duplicate names the list shows both entries, but the map
     * keeps only the last ProdID, so either entry resolves to that id.
     */
    Map<String,String> prodTypeParams;
    /**
     * Remainders of the billing amount by 500, 750 and 7500. For 1500 they are 0, 0 and 1500.
     */
    int value500,value750,value7500;;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.placeorder_details);
        // Must follow setContentView, because the views are looked up in the layout it inflates.
        ButterKnife.inject(this);
        sessionManager=new SessionManager(this);
        // Created before setValuetoSpinner, which adds to both.
        productTypelist =new ArrayList<>();
        prodTypeParams=new HashMap<>();

        Checked=getIntent().getStringExtra("Checked");
         // The spinner is filled before condition and before the listeners are set, so the add
         // button never sees a partly filled list.
         setValuetoSpinner(getIntent().getStringExtra("Result"));
        condition();

         placeorder_add.setOnClickListener(this);
        getdetails_button.setOnClickListener(this);



    }

    /**
     * Parses the array element by element, and each element needs both PName and ProdID. On a
     * JSONException the loop stops at that element, but the entries added so far stay and the
     * adapter is still set. For example, if the third element lacks ProdID, only the first two
     * names appear.
     */
    private void setValuetoSpinner(String result) {
        try {
            JSONArray jsonArray=new JSONArray(result);
            for(int i=0;i<jsonArray.length();i++)
            {
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                String PName=jsonObject.getString("PName");
                String ProdID=jsonObject.getString("ProdID");
                productTypelist.add(PName);
                prodTypeParams.put(PName,ProdID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
// The adapter wraps productTypelist. An empty list gives an empty spinner, which the add branch
// detects through a null selected item.
ArrayAdapter<String> productTypeSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, productTypelist);
        productTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        placeorder_selectprodtype.setAdapter(productTypeSpinnerAdapter);

    }

    /**
     * For "Self" the details section is shown at once and the downline entry and remarks are
     * hidden. For any other value only the downline entry shows until a DownlineDetails call
     * succeeds.
     */
    private void condition() {
            if (Checked.equals("Self")){

                placeorderdetails_layout.setVisibility(View.VISIBLE);
                downid_layout.setVisibility(View.GONE);
                placeorder_name.setText(": "+sessionManager.getName());
                placeorder_address.setText(": "+sessionManager.getName());
                remarks_layout.setVisibility(View.GONE);
            }else {
                placeorderdetails_layout.setVisibility(View.GONE);
                downid_layout.setVisibility(View.VISIBLE);
            }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // myReceiver comes from MyLifeStyleActivity and receives Constants.ACTION_HOME broadcasts
        // while registered.
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onResume.
        unregisterReceiver(myReceiver);
    }

    @Override
    public void onClick(View v) {

        // One payload object is shared by both branches, and only the branch taken fills it.
        JSONObject jsonObject=new JSONObject();
        switch (v.getId()){
            case R.id.getdetails_button:
                // Only empty text is rejected, so any other text is sent as the downline id.
                if (!(placeorder_downlineid.getText().toString().equals(""))){
                        try {
                            jsonObject.put("UniqueID", sessionManager.getUserId());
                            jsonObject.put("DownlineUid", placeorder_downlineid.getText().toString());

                            // The reply is handled in the DownlineDetails branch of
                            // callWebservice.
                            callWebservice(jsonObject, "DownlineDetails");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                }else
                {
                    showToastMsg("Please Enter Downline Id");
                }
                break;


            case R.id.placeorder_add:
                // getSelectedItem returns null when the spinner is empty, that is when no product
                // loaded; nothing can be added then.
                if (placeorder_selectprodtype.getSelectedItem()==null){
                    showToastMsg("No Records Found");
                    break;
                }
                // The displayed name is mapped back to its ProdID through prodTypeParams.
                String Prodtype=placeorder_selectprodtype.getSelectedItem().toString();
                ProdId=prodTypeParams.get(Prodtype);
                BillAmt=placeorder_billingamt.getText().toString();
                if (!BillAmt.equals("")){
                    // The remainders are computed here because isvalidate reads the fields rather
                    // than taking arguments.
                    value500=Integer.parseInt(BillAmt)%500;
                    value750=Integer.parseInt(BillAmt)%750;
                    value7500=Integer.parseInt(BillAmt)%7500;
                    // CheckAmount carries no amount. The response handler reads the billing field
                    // again when the reply arrives.
                    if (isvalidate()){
                        try {

                            jsonObject.put("RegID",sessionManager.getRegId());
                            jsonObject.put("ProdId",ProdId);
                            jsonObject.put("IsMultiple","0");
                            jsonObject.put("type","ADDCART");
                            callWebservice(jsonObject,"CheckAmount");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }else {
                    showToastMsg("Please Enter Billing Amount");
                }
        }
    }

    /**
     * Returns true only when one rule passes, and each failing rule shows one toast and returns
     * false. For example, PT35 with 1500 gives 1500 % 750 = 0 and 1500 <= 25000, so the result is
     * true. PT75 with 1200 leaves a remainder of 200 and shows the multiples-of-500 message.
     */
    private boolean isvalidate() {
        boolean result=false;
        if (BillAmt.equals("0")){
            showToastMsg("Amount shouldnot be 0");
        }else{
            // Product names are compared exactly and case-sensitively against the selected spinner
            // text.
            if(placeorder_selectprodtype.getSelectedItem().toString().equals("PT75"))
            {
                if (value500 == 0) {
                    if (Integer.parseInt(BillAmt)<=25000) {
                        result = true;
                    } else {
                        showToastMsg("Maximum Pre-Order Value is Rs.25000/-.");
                    }
                } else {
                    showToastMsg("Minimum should be 500 or multiples of 500.");
                }
            }else if(placeorder_selectprodtype.getSelectedItem().toString().equals("PT35")){
                if (value750 == 0) {
                    if (Integer.parseInt(BillAmt)<=25000) {
                        result = true;
                    } else {
                        showToastMsg("Maximum Pre-Order Value is Rs.25000/-.");
                    }
                } else {
                    showToastMsg("Minimum should be 750 or multiples of 750.");
                }
            }else if(placeorder_selectprodtype.getSelectedItem().toString().equals("EWFS(PT75)")){
                if (value7500 == 0) {
                    if (Integer.parseInt(BillAmt)<=25000) {
                        result = true;
                    } else {
                        showToastMsg("Maximum Pre-Order Value is Rs.25000/-.");
                    }
                } else {
                    showToastMsg("Minimum should be 7500 or multiples of 7500.");
                }
            }else {
                // Other product types need no amount checks
                result = true;
            }
        }

        return result;
    }

    /**
     * postMethod serves as the URL suffix, as the request tag passed to the parser and as the
     * route inside backResponse. It is final so the anonymous Helper can read it.
     */
    private void callWebservice(JSONObject jsonObject, final String postMethod) {
        JsonParser jsonParser=new JsonParser(this);

        jsonParser.ParseVolleyJsonObject(Constants.serverAddress+postMethod,postMethod,Request.Method.POST,jsonObject,new Helper(){

            @Override
            public void backResponse(String response) {

                // Each branch parses its own response. A missing key throws JSONException, which
                // is caught, so nothing is shown.
                if (postMethod.equals("DownlineDetails")){
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        String Message=jsonObject.getString("Message");
                        String RegID=jsonObject.getString("RegID");
                        // The RegID is stored before Message is checked, so it is saved on failure
                        // replies too.
                        sessionManager.storeDownlineRegid(RegID);
                        if (Message.equals("SUCCESS")) {
                            placeorderdetails_layout.setVisibility(View.VISIBLE);
                            downid_layout.setVisibility(View.GONE);

                            InputMethodManager imm = (InputMethodManager)getSystemService(
                            INPUT_METHOD_SERVICE);
                            // Hides the keyboard using the billing field's window token, since
                            // that field sits in the same window.
                            imm.hideSoftInputFromWindow(placeorder_billingamt.getWindowToken(), 0);

                            placeorder_name.setText(": "+jsonObject.getString("Name"));
                            placeorder_address.setText(": "+jsonObject.getString("Address"));
                            // The remarks show the logged-in user's id as the one placing the
                            // order.
                            placeorder_remarks.setText(": Order By "+sessionManager.getUserId());

                        }else{
                            showToastMsg(Message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else if(postMethod.equals("CheckAmount")){
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        String EWalletAmount=jsonObject.getString("EWalletAmount");
                        // Stored in the session, and PlaceOrderFinal later shows this value as the
                        // available balance.
                        sessionManager.storeEWalletAmt(EWalletAmount);
                        String TotalBilAmount=jsonObject.getString("TotalBilAmount");

                        // The entered amount is added to the cart total from the server. For
                        // example, 1500 entered plus 20000 already billed gives 21500, which
                        // passes the 25000 cap and is then compared with the wallet amount.
                        Double totalBillntAmount=Double.parseDouble(placeorder_billingamt.getText().toString())+Double.parseDouble(TotalBilAmount);

                        if (totalBillntAmount<=25000) {
                            // Both the cap and the wallet check must pass, and either failure
                            // shows the same message.
                            if(totalBillntAmount<=Double.parseDouble(EWalletAmount)) {
                                JSONObject jsongen = new JSONObject();
                                jsongen.put("RegID", sessionManager.getRegId());
                                jsongen.put("ProdID", ProdId);
                                jsongen.put("Qty", "1");
                                jsongen.put("Amount", placeorder_billingamt.getText().toString());
                                // Chains the AddCart request, always with quantity "1", using the
                                // ProdId fixed at click time.
                                callWebservice(jsongen, "AddCart");
                            }else{
                                showToastMsg("In Sufficient Balance");
                            }
                        }else {

                            showToastMsg("In Sufficient Balance");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else if(postMethod.equals("AddCart")){

                    // Shown before parsing, so it appears even when the array is empty or the
                    // response is not an array.
                    showToastMsg("Product Added");

                    try {
                        JSONArray jsonArray=new JSONArray(response);
                        if (jsonArray.length()>0) {
                            Bundle bundle = new Bundle();
                            // The raw AddCart response is forwarded unchanged under "Result".
                            bundle.putString("Result", response);
                            Intent intent = new Intent(PlaceOrderDet.this, PlaceOrderView.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else {
                            showToastMsg("No Records Found");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }
}
