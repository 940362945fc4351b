/*
 * Asks for a downline member's id, looks the member up on the server and opens the matching KYC
 * screen for them. The button sends the typed id to DownlineDetails; on SUCCESS the reply's RegID
 * is stored in the session, and the KYC mode picks CheckPan, CheckNeft or GSTPANDetails as the
 * next request. Every request goes through callWebservice, whose callback branches on the method
 * name, and the second reply starts PANDetails, NEFTDetails or UploadGST with the downline's id
 * and name. downName carries the name from the first reply to the second, so the replies must
 * arrive in that order.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PANDownline extends MyLifeStyleActivity implements View.OnClickListener {

	EditText pan_downlineid_et;

	Button pan_downline_bt;

	TextView kyc_downline_heading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pan_downline);

		sessionManager = new SessionManager(this);
		ButterKnife.inject(this);

		// Keeps whitespace out of the typed id; see filter.
		pan_downlineid_et.setFilters(new InputFilter[] { filter });

		pan_downline_bt.setOnClickListener(this);
		// Runs after sessionManager and the views are set, since it writes the heading for the
		// session's KYC mode.
		setHeading();

	}

	/**
	 * Modes other than the three below keep the heading text from the layout.
	 */
	private void setHeading() {
		if (sessionManager.getKYC().equals("PANDOWNLINE")) {
			kyc_downline_heading.setText("PAN Details Downline");
		} else if (sessionManager.getKYC().equals("NEFTDOWNLINE")) {
			kyc_downline_heading.setText("NEFT Details Downline");
		}else if (sessionManager.getKYC().equals("GSTDOWNLINE")) {
			kyc_downline_heading.setText("GST Details Downline");
		}
		
	}

	private void jsonCalling() {

		JSONObject jsonObject = new JSONObject();

		// An empty id stops here with a toast; otherwise the session user's id and the typed
		// downline id go to DownlineDetails.
		if (!pan_downlineid_et.getText().toString().equals("")) {

			try {
				jsonObject.put("UniqueID", sessionManager.getUserId());
				jsonObject.put("DownlineUid", pan_downlineid_et.getText()
						.toString());

				callWebservice(jsonObject, "DownlineDetails");

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			showToastMsg("Please Enter Downline Id");
		}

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

	/**
	 * Drops any inserted text that contains whitespace: returning "" replaces the whole range
	 * start..end with nothing, while null keeps the text as typed. E.g. typing A keeps it, but
	 * pasting "AB 12" inserts nothing at all, not "AB12".
	 */
	InputFilter filter = new InputFilter() {
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			for (int i = start; i < end; i++) {
				if (Character.isWhitespace(source.charAt(i))) {
					return "";
				}
			}
			return null;
		}
	};

	SessionManager sessionManager;

	/**
	 * The only listener set is on pan_downline_bt, so any click here starts the lookup.
	 */
	@Override
	public void onClick(View v) {
		jsonCalling();
	}

	/**
	 * Member name from the DownlineDetails reply, read later when the CheckPan, CheckNeft or
	 * GSTPANDetails reply opens the next screen.
	 */
	String downName;

	/**
	 * Each request gets its own Helper, and the captured postMethod tells it which reply it holds;
	 * the follow-up requests are sent from inside this callback under a new method name.
	 */
	private void callWebservice(JSONObject json, final String postMethod) {

		new JsonParser(this).ParseVolleyJsonObject(Constants.serverAddress
				+ postMethod, postMethod, Request.Method.POST, json,
				new Helper() {

					@Override
					public void backResponse(String response) {

						if (postMethod.equals("DownlineDetails")) {
							try {
								JSONObject jsonObject = new JSONObject(
										response);
								String info = jsonObject.getString("Message");
								// RegID and Name are read before Message is checked; a failure reply
								// may lack them, and its Message is still shown.
								String regid = jsonObject.optString("RegID");
								downName = jsonObject.optString("Name");
								// Stored even when Message is not SUCCESS; optString gives an
								// empty string for a missing key, so a reply of only
								// {"Message":"Invalid Id"} stores "" and shows Invalid Id.
								sessionManager.storeDownlineRegid(regid);
								if (info.equals("SUCCESS")) {

									JSONObject checkRequest = new JSONObject();

									if (sessionManager.getKYC().equals(
											"PANDOWNLINE")) {
										try {
											// Sends the downline's RegID, stored just above.
											checkRequest
													.put("Regid",
															SessionManager
																	.getDownRegid());
											checkRequest.put("SessionID", "PAN");
											callWebservice(checkRequest, "CheckPan");
										} catch (JSONException e) {
											e.printStackTrace();
										}

									} else if (sessionManager.getKYC().equals(
											"NEFTDOWNLINE")) {
										try {
											checkRequest
													.put("Regid",
															SessionManager
																	.getDownRegid());
											checkRequest
													.put("SessionID", "NEFT");
											callWebservice(checkRequest, "CheckNeft");
										} catch (JSONException e) {
											e.printStackTrace();
										}
									} else if (sessionManager.getKYC().equals(
											"GSTDOWNLINE")) {
										// Unlike the PAN and NEFT checks, the GST request carries
										// no SessionID.
										try {
											checkRequest
													.put("Regid",
															SessionManager
																	.getDownRegid());
											callWebservice(checkRequest,
													"GSTPANDetails");
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								} else {
									showToastMsg(info);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else if (postMethod.equals("CheckPan")) {
							try {
								JSONObject jsonObject = new JSONObject(
										response);
								String rtnValue = jsonObject
										.getString("rtnVal");
								// getString throws when rtnVal or PANNo is missing; the exception
								// is only logged, and no screen opens.
								String panNo = jsonObject.getString("PANNo");

								Bundle bundle = new Bundle();
								bundle.putString("PANNo", panNo);
								bundle.putString("rtnValue", rtnValue);
								bundle.putString("downName", downName);
								// The id is read from the field when the reply arrives, so it is
								// whatever the field holds at that moment.
								bundle.putString("DownlineID", pan_downlineid_et
										.getText().toString());
								Intent intent = new Intent(PANDownline.this,
										PANDetails.class);
								intent.putExtras(bundle);
								startActivity(intent);

							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else if (postMethod.equals("CheckNeft")) {
							try {
								JSONObject jsonObject = new JSONObject(
										response);
								String rtnValue = jsonObject
										.getString("rtnVal");

								Bundle bundle = new Bundle();
								bundle.putString("rtnValue", rtnValue);
								bundle.putString("downName", downName);
								bundle.putString("DownlineID", pan_downlineid_et
										.getText().toString());
								Intent intent = new Intent(PANDownline.this,
										NEFTDetails.class);
								intent.putExtras(bundle);
								startActivity(intent);

							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else if (postMethod.equals("GSTPANDetails")) {
							// The raw reply string is passed on unparsed as Result, together with
							// the name and id.
							Intent intent = new Intent(PANDownline.this,
									UploadGST.class);
							intent.putExtra("Result", response);
							intent.putExtra("downName", downName);
							intent.putExtra("DownlineID", pan_downlineid_et
									.getText().toString());
							startActivity(intent);
						}

					}
				});
	}
}
