/*
 * Displays the loginactivity_new layout and does nothing else; no views are bound, listened to or
 * sent anywhere.
 */
package com.norbelor.mylifestyle;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LoginActivityNew extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginactivity_new);
    }
}
