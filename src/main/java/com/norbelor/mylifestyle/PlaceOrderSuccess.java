/*
 * Confirmation screen shown after an order is placed. It displays the text passed in the "Message"
 * extra and listens for ACTION_HOME while alive. On Back it broadcasts ACTION_HOME itself, so
 * listening screens such as ProdDisp can close.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbelor.mylifestyle.utils.Constants;

public class PlaceOrderSuccess extends MyLifeStyleActivity {
    TextView placeorder_finalmsg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.placeorder_success);
        // Must come after setContentView, because injection looks the message view up in the
        // inflated layout.
        ButterKnife.inject(this);
        Bundle extras = getIntent().getExtras();
        String message = extras.getString("Message");
        placeorder_finalmsg.setText(message);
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
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent=new Intent().setAction(Constants.ACTION_HOME);
        sendBroadcast(intent);

    }
}
