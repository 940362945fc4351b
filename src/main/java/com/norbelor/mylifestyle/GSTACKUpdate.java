/*
 * Screen that lists GST acknowledgement updates for the logged-in registration. Each spinner
 * selection posts the stored Regid and an IncType to the GSTAcknowledgementUpdate method: STB when
 * the item reads "Weekly", GEN otherwise. The reply is a JSON array, which Gson turns into a list
 * of GstAckUpdateData. That list is shown in a vertical RecyclerView through GSTACKUpdateAdap.
 * postResult, required by WebserviceCallback, performs the same parse-and-display steps as the
 * request callback.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.adapters.GSTACKUpdateAdap;
import com.norbelor.mylifestyle.pojo.GstAckUpdateData;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;
import com.norbelor.mylifestyle.utils.WebserviceCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GSTACKUpdate extends MyLifeStyleActivity implements
		AdapterView.OnItemSelectedListener, WebserviceCallback {

	Spinner weeklu_spr;
	RecyclerView gstack_updatelist;
	LinearLayoutManager llm;
	/**
	 * Replaced by each parsed reply; when parsing fails it keeps the previous list, or null before
	 * any reply, and is handed to the adapter either way.
	 */
	ArrayList<GstAckUpdateData> data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gstack_update);

		String date = getIntent().getStringExtra("Result");
		weeklu_spr = (Spinner) findViewById(R.id.weeklu_spr);
		gstack_updatelist = (RecyclerView) findViewById(R.id.gstack_updatelist);
		// A Spinner reports its initial selection once laid out, so the first request is sent
		// without any user action.
		weeklu_spr.setOnItemSelectedListener(GSTACKUpdate.this);

		// Tells the RecyclerView that changes to its items do not alter its own size.
		gstack_updatelist.setHasFixedSize(true);
		llm = new LinearLayoutManager(GSTACKUpdate.this);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		gstack_updatelist.setLayoutManager(llm);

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
	};

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		SessionManager manager = new SessionManager(GSTACKUpdate.this);
		// The choice is read from the selected item's text, not from position; for example,
		// "Weekly" sends IncType STB and any other text sends GEN.
		String InputVal = weeklu_spr.getSelectedItem().toString();
		JSONObject jsonobject = new JSONObject();
		try {
			jsonobject.put("Regid", manager.getRegId());
			if (InputVal.equals("Weekly")) {
				jsonobject.put("IncType", "STB");
			} else {
				jsonobject.put("IncType", "GEN");
			}
			callWebservice(jsonobject, "GSTAcknowledgementUpdate");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void postResult(String result, String requestType) {
		JSONArray jarray;
		try {
			jarray = new JSONArray(result);
			Gson gson = new Gson();
			// The anonymous TypeToken subclass keeps the generic type ArrayList<GstAckUpdateData>,
			// which erasure would otherwise lose, so Gson knows the element class.
			Type listType = new TypeToken<ArrayList<GstAckUpdateData>>() {
			}.getType();
			// The array is serialized back to text for Gson, which maps each object's keys onto
			// GstAckUpdateData fields.
			data = gson.fromJson(jarray.toString(), listType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A new adapter is set on every reply, replacing the whole list shown.
		GSTACKUpdateAdap adap = new GSTACKUpdateAdap(GSTACKUpdate.this, data);
		gstack_updatelist.setAdapter(adap);
	}

	private void callWebservice(JSONObject json, final String PostMethod) {
		JsonParser jsonParser = new JsonParser(this);
		jsonParser.ParseVolleyJsonObject(Constants.serverAddress + PostMethod,
				PostMethod, 1, json, new Helper() {
					@Override
					public void backResponse(String response) {
						// Only replies to GSTAcknowledgementUpdate are handled; the parse and
						// display match postResult.
						if (PostMethod
								.equals("GSTAcknowledgementUpdate")) {
							JSONArray jarray;
							try {
								jarray = new JSONArray(response);
								Gson gson = new Gson();
								Type listType = new TypeToken<ArrayList<GstAckUpdateData>>() {
								}.getType();
								data = gson.fromJson(
										jarray.toString(), listType);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							GSTACKUpdateAdap adap = new GSTACKUpdateAdap(
									GSTACKUpdate.this, data);
							gstack_updatelist.setAdapter(adap);
						}
					}
				});
	}

}
