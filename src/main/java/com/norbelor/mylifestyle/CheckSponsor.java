/*
 * Screen that asks for a user id and checks it with the server against the current user. onCreate
 * reads uid and pwd from the launching intent and wires the submit button, which posts FromUid and
 * ToUid to the CheckSponser endpoint. When the reply's Msg equals Constants.Success, the uid, pwd
 * and raw reply are passed on to StatisticsMenu. Otherwise the reply's Result text is shown in a
 * toast. The screen stays open in both cases.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.WebserviceCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckSponsor extends MyLifeStyleActivity implements
		WebserviceCallback {
	EditText enteruserid;
	Button submit;
	String password, userid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checksponsor);
		enteruserid = (EditText) findViewById(R.id.checksponsor_userid);
		submit = (Button) findViewById(R.id.checksponsor_submit);
		Intent intent = getIntent();
		// Either extra is null if the caller did not set it; both values are only forwarded and
		// are never checked.
		userid = intent.getStringExtra("uid");
		password = intent.getStringExtra("pwd");
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only exactly empty input is rejected, so an id made only of spaces is sent as
				// typed.
				if (!enteruserid.getText().toString().equals("")) {
					JSONObject json = new JSONObject();
					
					try {
						json.put("FromUid", userid);
						json.put("ToUid", enteruserid.getText()
								.toString());
						callWebService(json, "CheckSponser");

					} catch (JSONException e) {
						e.printStackTrace();

					}
				} else {
					showToastMsg("Please Enter User ID");

				}
			}

		});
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
	public void postResult(String result, String type) {

		try {
			JSONObject json = new JSONObject(result);
			String status = json.getString("Msg");
			String message = json.getString("Result");
			if (status.equals(Constants.Success)) {
				Intent intent = new Intent(CheckSponsor.this,
						StatisticsMenu.class);
				intent.putExtra("uid", userid);
				intent.putExtra("pwd", password);
				// The whole reply string is forwarded under RESULT, so StatisticsMenu receives it
				// unparsed.
				intent.putExtra("RESULT", result);
				startActivity(intent);
			} else {
				Toast toast = Toast.makeText(getApplicationContext(), message,
						1000);
				toast.show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The endpoint path is serverAddress plus postMethod, and the callback only reacts when
	 * postMethod is CheckSponser.
	 */
	private void callWebService(JSONObject json, final String postMethod) {
		JsonParser jsonParser = new JsonParser(this);
		jsonParser.ParseVolleyJsonObject(Constants.serverAddress + postMethod,
				postMethod, 1, json, new Helper() {

					@Override
					public void backResponse(String result) {
						if (postMethod.equals("CheckSponser")) {
							try {
								JSONObject json = new JSONObject(result);
								String status = json.getString("Msg");
								String message = json.getString("Result");
								// Success does not call finish, so pressing back from
								// StatisticsMenu returns to this screen.
								if (status.equals(Constants.Success)) {
									Intent intent = new Intent(
											CheckSponsor.this,
											StatisticsMenu.class);
									intent.putExtra("uid", userid);
									intent.putExtra("pwd", password);
									intent.putExtra("RESULT", result);
									startActivity(intent);
								} else {
									Toast toast = Toast.makeText(
											getApplicationContext(), message,
											Toast.LENGTH_LONG);
									toast.show();
								}

							} catch (JSONException e) {
								// A reply missing Msg or Result ends here with only a stack trace,
								// so the user sees nothing.
								e.printStackTrace();
							}

						}
					}
				});
	}

}
