/*
 * Activity that only shows the registration_new layout and adds nothing beyond
 * MyLifeStyleActivity.
 */
package com.norbelor.mylifestyle;

import android.os.Bundle;

public class RegistrationNew extends MyLifeStyleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_new);
    }
}
