/*
 * Fetches offline group messages on a background thread and hands them to a
 * GroupsOfflineMsgCallback on the main thread. Only the post type "GetOffLineMsg" does anything.
 * doInBackground sends the first JSON parameter and the post type through RestMethods.reportsPOST.
 * onPostExecute then passes the resulting array, or null after a failure, to groupOfflineMsgs.
 */
package com.norbelor.mylifestyle.chat.service;

import android.content.Context;
import android.os.AsyncTask;

import com.norbelor.mylifestyle.utils.RestMethods;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupsOfflineMsgPostTask extends AsyncTask<JSONObject,
        Void, JSONArray> {

    String postType;
    Context context;
    GroupsOfflineMsgCallback groupOfflineMsgs;

    public GroupsOfflineMsgPostTask(Context context,  String type, GroupsOfflineMsgCallback groupOfflineMsgs) {
        this.postType = type;
        this.context = context;
        this.groupOfflineMsgs = groupOfflineMsgs;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JSONArray doInBackground(JSONObject... params) {
        // Only the first parameter is used; calling execute with none throws
        // ArrayIndexOutOfBoundsException.
        JSONObject jobj = params[0];

        try {
            if (postType.equals("GetOffLineMsg")) {
                return RestMethods.reportsPOST(jobj, postType);
            }
        } catch (ClientProtocolException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        } catch (JSONException e) {

            e.printStackTrace();
        }
        // Reached for other post types and after a caught exception. The callback then receives
        // null.
        return null;
    }

    @Override
    protected void onPostExecute(JSONArray response) {
        super.onPostExecute(response);
        if (postType.equals("GetOffLineMsg")) {
            groupOfflineMsgs.groupOfflineMsgs(response);
        }

    }
}
