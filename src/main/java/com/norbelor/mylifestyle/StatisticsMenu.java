/*
 * Shows a menu of four statistics reports for the member whose ids arrive in the launching
 * intent's RESULT JSON. onCreate reads FrmRegId and ToRegId from that JSON. Each button then posts
 * ToRegId as "Uid" to a server method named after its report. callWebservice appends that method
 * name to the server address, and its callback uses the same name to choose the next screen,
 * passing the raw response on as the RESULT extra.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsMenu extends MyLifeStyleActivity {

	Button profiledata, stbreport;
	Button bonussummaryreport;
	Button monthlyrepurchasestatus;
	ImageView statisticshelpicon;
	String userid;
	String password;
	/**
	 * Raw JSON object text from the launching intent; only FrmRegId and ToRegId are read from it.
	 */
	String StatisticsMenuResult;
	String FromRegID, ToRegID;

	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.statisticsmenu);
		profiledata = (Button) findViewById(R.id.profiledata);
		stbreport = (Button) findViewById(R.id.stbreport);
		bonussummaryreport = (Button) findViewById(R.id.bonussummaryreport);
		monthlyrepurchasestatus = (Button) findViewById(R.id.monthlyrepurchasestatus);
		statisticshelpicon = (ImageView) findViewById(R.id.statistics_helpicon);

		Intent in = getIntent();
		userid = in.getStringExtra("uid");
		password = in.getStringExtra("pwd");

		StatisticsMenuResult = in.getStringExtra("RESULT");
		// If RESULT is missing, is not a JSON object, or lacks either key, the exception is
		// printed and the ids stay null.
		try {
			JSONObject obj = new JSONObject(StatisticsMenuResult);
			FromRegID = obj.getString("FrmRegId");
			ToRegID = obj.getString("ToRegId");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// All four buttons build the same single-field body. Only the server method name differs,
		// and that name also steers how callWebservice handles the response.
		profiledata.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				JSONObject paramsObj = new JSONObject();
				try {
					paramsObj.put("Uid", ToRegID);
					callWebservice(paramsObj, "DwnProfileDetails");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});

		stbreport.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				JSONObject paramsObj = new JSONObject();
				try {
					paramsObj.put("Uid", ToRegID);
					callWebservice(paramsObj, "StbReportDetails");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});

		bonussummaryreport.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				JSONObject paramsObj = new JSONObject();
				try {
					paramsObj.put("Uid", ToRegID);
					callWebservice(paramsObj, "BonusSummaryDetails");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});

		monthlyrepurchasestatus.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				JSONObject paramsObj = new JSONObject();
				try {
					paramsObj.put("Uid", ToRegID);
					callWebservice(paramsObj, "MonthlyRepurStatus");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered on every resume and released in onDestroy; myReceiver is inherited from
		// MyLifeStyleActivity and listens for Constants.ACTION_HOME.
		registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}

	/**
	 * Posts paramsObj to serverAddress + postMethod, so "StbReportDetails" goes to the server
	 * address followed by StbReportDetails. The same name is passed to JsonParser, and
	 * backResponse receives the response text.
	 */
	private void callWebservice(JSONObject paramsObj, final String postMethod) {
		new JsonParser(StatisticsMenu.this).ParseVolleyJsonObject(Constants.serverAddress+postMethod, postMethod,
				Request.Method.POST, paramsObj, new Helper() {

					@Override
					public void backResponse(String response) {

						// Profile and monthly repurchase responses are forwarded without checking.
						// The stb and bonus reports are first parsed as a JSON array, so an empty
						// result shows a toast instead of opening an empty screen.
						if (postMethod.equals("DwnProfileDetails")) {
							Intent intentprofile = new Intent(
									StatisticsMenu.this, ProfileData.class);
							intentprofile.putExtra("RESULT", response);
							startActivity(intentprofile);
						} else if (postMethod.equals("StbReportDetails")) {
							try {
								// A response that is not a JSON array ends in the catch below, and
								// no screen opens.
								JSONArray jArray = new JSONArray(response);
								if (jArray.length() > 0) {
									Intent intentstb = new Intent(
										StatisticsMenu.this, STBReport.class);
									intentstb.putExtra("RESULT", response);
									startActivity(intentstb);
								} else {
									Toast.makeText(
											getApplicationContext(),
											"No Records Found",
											Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else if (postMethod.equals("BonusSummaryDetails")) {
							try {
								JSONArray jArray = new JSONArray(response);
								if (jArray.length() > 0) {
									Intent intentbonus = new Intent(
										StatisticsMenu.this, BonusSummaryReport.class);
									intentbonus.putExtra("RESULT", response);
									startActivity(intentbonus);
								} else {
									Toast.makeText(
											getApplicationContext(),
											"No Records Found",
											Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else if (postMethod.equals("MonthlyRepurStatus")) {
							Intent intentrepur = new Intent(StatisticsMenu.this,
									MonthlyRepurStatus.class);
							intentrepur.putExtra("RESULT", response);
							startActivity(intentrepur);
						}
					}
				});
	}
}
