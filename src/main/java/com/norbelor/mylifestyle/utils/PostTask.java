package com.norbelor.mylifestyle.utils;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.IOException;

// Posts to the web service off the UI thread, then hands the reply to postResult(reply, method).
public class PostTask extends AsyncTask<JSONObject, Void, String> {

    Context context;
    String method;
    WebserviceCallback callback;

    public PostTask(Context context, String method, WebserviceCallback callback) {
        this.context = context;
        this.method = method;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(JSONObject... params) {
        try {
            return RestMethods.post(params[0], method);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        callback.postResult(result, method);
    }
}
