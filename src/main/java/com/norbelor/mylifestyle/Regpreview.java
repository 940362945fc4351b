/*
 * Shows the registration details handed over by the previous screen for review and, when submit is
 * tapped, sends them as one JSON object to the CustomerReg service. onCreate copies each intent
 * extra into a field, and the click listener and the response callback read those same fields.
 * callWebservice builds the URL and hands the request to JsonParser. Its Helper callback opens
 * Regconfirm with the user id, password and server message on success, or shows the server message
 * as a toast otherwise.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.AlertDialogManager;
import com.norbelor.mylifestyle.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class Regpreview extends MyLifeStyleActivity {

    Button submit;

    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Form values shared between onCreate, the submit listener and the response callback; fname,
     * mname, occupation, mstatus and modcom are sent as fixed literals in the listener rather than
     * from these fields.
     */
    String mesage, userid, password, idname, spseries, fname, mname, gender, dob, email, mobile, address,
            city,
            state, pincode, pan, loginusername, loginpwd, nomName, nomRel, nomAge,
            occupation, mstatus, modcom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regpreview_new);
        Intent intent = getIntent();
        // Each extra read here must be present: getStringExtra returns null for a missing key, and
        // the toString calls below would then throw NullPointerException before the screen is
        // shown.
        userid = intent.getStringExtra("uid");
        password = intent.getStringExtra("pwd");
        idname = intent.getStringExtra("nameofid");
        spseries = intent.getStringExtra("spseries");
        gender = intent.getStringExtra("gender");
        dob = intent.getStringExtra("dob");
        email = intent.getStringExtra("email");
        mobile = intent.getStringExtra("mobile");
        address = intent.getStringExtra("address");
        city = intent.getStringExtra("city");
        state = intent.getStringExtra("state");
        pincode = intent.getStringExtra("pincode");
        pan = intent.getStringExtra("pan");
        loginusername = intent.getStringExtra("username");
        loginpwd = intent.getStringExtra("loginpwd");
        nomName = intent.getStringExtra("NomName");
        nomRel = intent.getStringExtra("NomRel");
        nomAge = intent.getStringExtra("NomAge");

        // Every value is shown after a leading " : ", so a gender extra of Male appears as " :
        // Male".
        TextView uname = (TextView) findViewById(R.id.uname);
        uname.setText(" : " + userid.toString());

        TextView nameofid = (TextView) findViewById(R.id.nameofid);
        nameofid.setText(" : " + idname.toString());

        TextView pos = (TextView) findViewById(R.id.pos);
        pos.setText(" : " + spseries.toString());

        TextView gen = (TextView) findViewById(R.id.gen);
        gen.setText(" : " + gender.toString());

        TextView dateofbir = (TextView) findViewById(R.id.dateofbir);
        dateofbir.setText(" : " + dob.toString());

        TextView emailid = (TextView) findViewById(R.id.emailid);
        emailid.setText(" : " + email.toString());

        TextView mobileno = (TextView) findViewById(R.id.mobileno);
        mobileno.setText(" : " + mobile.toString());

        TextView add = (TextView) findViewById(R.id.add);
        add.setText(" : " + address.toString());

        TextView cit = (TextView) findViewById(R.id.cit);
        cit.setText(" : " + city.toString());

        TextView statename = (TextView) findViewById(R.id.statename);
        statename.setText(" : " + state.toString());

        TextView pinc = (TextView) findViewById(R.id.pinc);
        pinc.setText(" : " + pincode.toString());

        TextView pano = (TextView) findViewById(R.id.pano);
        pano.setText(" : " + pan.toString());

        TextView loguname = (TextView) findViewById(R.id.loguname);
        loguname.setText(" : " + loginusername.toString());

        TextView logpwd = (TextView) findViewById(R.id.logpwd);
        logpwd.setText(" : " + loginpwd.toString());

        TextView nomname = (TextView) findViewById(R.id.nomname);
        nomname.setText(" : " + nomName.toString());

        TextView nomrel = (TextView) findViewById(R.id.nomrel);
        nomrel.setText(" : " + nomRel.toString());

        TextView nomage = (TextView) findViewById(R.id.nomage);
        nomage.setText(" : " + nomAge.toString());


        submit = (Button) findViewById(R.id.submit);

        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Keys here must match what the CustomerReg service expects, and several differ
                // from the extra names: the "uid" extra goes out as "Uid" and "NomName" as
                // "Nominee".
                JSONObject param = new JSONObject();
                String serviceName = "CustomerReg";
                try {
                    param.put("Uid", userid.toString());
                    param.put("Pwd", password.toString());
                    param.put("spseries", spseries.toString());
                    param.put("idname", idname.toString());
                    // fname, mname, SecMobileNo and occupation are sent as empty strings, mstatus
                    // as the number 0 and modcom as the string "0", since this screen collects
                    // none of them.
                    param.put("fname", "");
                    param.put("mname", "");
                    param.put("gender", gender.toString());
                    param.put("dob", dob.toString());
                    param.put("email", email.toString());
                    param.put("mobile", mobile.toString());
                    param.put("SecMobileNo", "");
                    param.put("occupation", "");
                    param.put("mstatus", 0);
                    param.put("address", address.toString());
                    param.put("city", city.toString());
                    param.put("state", state.toString());
                    param.put("pincode", pincode.toString());
                    param.put("pan", pan.toString());
                    param.put("modcom", "0");
                    param.put("loginusername", loginusername.toString());
                    param.put("loginpwd", loginpwd.toString());
                    param.put("Nominee", nomName.toString());
                    param.put("Relation", nomRel.toString());
                    param.put("Age", nomAge.toString());

                    // Only reached if every put succeeded; a JSONException skips the request and
                    // just prints the stack trace, leaving the user on this screen with no
                    // message.
                    callWebservice(param, serviceName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }


        });


    }

    /**
     * Listens for Constants.ACTION_HOME through the shared myReceiver from MyLifeStyleActivity;
     * this registration is undone in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(Constants.ACTION_HOME);
        registerReceiver(myReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);

    }

    /**
     * Builds the endpoint by appending the service name to Constants.serverAddress, so
     * "CustomerReg" is added to the end of serverAddress. It passes the JSON body plus a Helper
     * that receives the raw response text.
     */
    private void callWebservice(JSONObject param, String serviceName) {

        String completeUrl = Constants.serverAddress + serviceName;
        JsonParser jsonParser = new JsonParser(this);
        jsonParser.ParseVolleyJsonObject(completeUrl, serviceName, 1, param, new Helper() {
            @Override
            public void backResponse(String result) {
                try {
                    // The response must be a JSON object with string fields Msg and Message; if
                    // either is missing, the JSONException is caught, the stack trace printed and
                    // nothing is shown.
                    JSONObject jsonObject = new JSONObject(result);
                    String strMsg = jsonObject.getString("Msg");
                    String strResult = jsonObject.getString("Message");
                    // Success is an exact string match against Constants.Success; any other Msg
                    // value, including one that differs only in case, counts as failure and
                    // Message is shown as a toast.
                    if (strMsg.equals(Constants.Success)) {
                        Intent confirmIntent = new Intent(Regpreview.this, Regconfirm.class);
                        // Regconfirm receives the credentials held in this screen's fields plus
                        // the server's Message text.
                        confirmIntent.putExtra("uid", userid);
                        confirmIntent.putExtra("pwd", password);
                        confirmIntent.putExtra("Message", strResult);
                        startActivity(confirmIntent);
                    } else {
                        showToastMsg(strResult);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
