/*
 * Runs group REST lookups on a background thread and reports results to a GroupsCallback on the
 * main thread. The post type chooses the request, which sends the first JSON parameter through
 * RestMethods.reportsPOST, and it also chooses the callback: "GetGroupMembers" goes to
 * groupMembers and "GetRoomNames" to groupNames. A failed request delivers null, and any other
 * post type makes no request and calls nothing.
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

public class GroupsPostTask extends AsyncTask<JSONObject,
        Void, JSONArray> {

    String postType;
    Context context;
    GroupsCallback groupCallback;

    public GroupsPostTask(Context context,  String type, GroupsCallback groupCallback) {
        this.postType = type;
        this.context = context;
        this.groupCallback = groupCallback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JSONArray doInBackground(JSONObject... params) {
        // Only params[0] is read; executing with no parameters throws
        // ArrayIndexOutOfBoundsException.
        JSONObject jobj = params[0];

        try {
            // Both handled types make the same call; the branches only limit which post types
            // reach the server.
            if (postType.equals("GetGroupMembers")) {
                return RestMethods.reportsPOST(jobj, postType);
            }
            else if (postType.equals("GetRoomNames")) {
                return RestMethods.reportsPOST(jobj, postType);
            }
        } catch (ClientProtocolException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        } catch (JSONException e) {

            e.printStackTrace();
        }
        // Null is returned for unknown post types and after a protocol, IO or JSON error.
        // onPostExecute passes it to the callback for the two known types.
        return null;
    }

    @Override
    protected void onPostExecute(JSONArray response) {
        super.onPostExecute(response);
        if (postType.equals("GetGroupMembers")) {
            groupCallback.groupMembers(response);
        }
        else if (postType.equals("GetRoomNames")) {
            groupCallback.groupNames(response);
        }
    }
}
