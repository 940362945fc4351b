/*
 * Reacts to a refreshed Firebase instance token by fetching it and logging that it arrived.
 */
package com.norbelor.mylifestyle.Firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";


    @Override
    public void onTokenRefresh() {
        //Getting registration token
        try {
            // The returned token is discarded, and nothing here stores it or passes it on.
            FirebaseInstanceId.getInstance().getToken();

            Log.d(TAG, "Refreshed token received");

        } catch (Exception e) {
            Log.e("test", "Failed to complete token refresh", e);
        }
    }


}
