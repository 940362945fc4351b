/*
 * Confirmation screen that shows the "Message" extra and sets Constants.RegpreviewStarted to true
 * when created. A back press finishes it as usual and then broadcasts Constants.ACTION_HOME. This
 * screen, ProfileData and RankIncRpt register their inherited myReceiver for that action between
 * onResume and onDestroy.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.norbelor.mylifestyle.utils.Constants;

public class Regconfirm extends MyLifeStyleActivity {
    String userid,password,mesage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regconfirm);

        Constants.RegpreviewStarted=true;
        Intent intent = getIntent();
        userid = intent.getStringExtra("uid");
        password = intent.getStringExtra("pwd");
        mesage = intent.getStringExtra("Message");

        TextView messageTV=(TextView) findViewById(R.id.msg);
        // The "Message" extra must be present, since mesage is used here without a null check.
        messageTV.setText(mesage.toString());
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
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        sendBroadcast(new Intent().setAction(Constants.ACTION_HOME));
    }
}
