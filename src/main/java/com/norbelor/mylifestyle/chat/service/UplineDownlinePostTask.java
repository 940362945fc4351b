package com.norbelor.mylifestyle.chat.service;

import android.content.Context;
import android.os.AsyncTask;

import com.norbelor.mylifestyle.utils.RestMethods;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Posts GetUplineChat / GetDownlineChat off the UI thread and hands the recipients' chat names (the
 * members' ids as XMPP local parts) to the callback; a failed call gives an empty list, never null.
 */
public class UplineDownlinePostTask extends AsyncTask<JSONObject, Void, ArrayList<String>> {

	private final String task;
	private final UplineDownlineCallback callback;

	public UplineDownlinePostTask(Context context, String task, UplineDownlineCallback callback) {
		this.task = task;
		this.callback = callback;
	}

	@Override
	protected ArrayList<String> doInBackground(JSONObject... params) {
		ArrayList<String> names = new ArrayList<String>();
		try {
			JSONArray members = RestMethods.reportsPOST(params[0], task);
			for (int i = 0; i < members.length(); i++) {
				names.add(members.getJSONObject(i).getString("MemberID").toLowerCase(Locale.ROOT));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return names;
	}

	@Override
	protected void onPostExecute(ArrayList<String> result) {
		callback.posttaskResult(result);
	}
}
