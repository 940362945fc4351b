/*
 * A contact form screen that either opens an email chooser or posts the form to a web service.
 * onClick routes taps: the mailing view starts an ACTION_SEND chooser, and the submit button runs
 * isValidate and then callWebservice with a JSON body. Validation stops at the first failing field
 * and shows a toast for it. A reply whose "Message" equals Constants.Success closes the screen;
 * any other message is shown as a toast.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.WebserviceCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsOpen extends MiLifeAppActivity implements
		OnClickListener, WebserviceCallback {

	TextView mailing;
	EditText contact_name;
	EditText contact_mobile;
	EditText contact_email;
	EditText contact_description;
	Button contact_submit;
	private Intent mailIntent;
	/**
	 * Request code passed with the email chooser; no result handling for it appears here.
	 */
	private int reqCode = 1;
	
	String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactus_open);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(R.drawable.logo);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// Must come before the listener setup below, since mailing and contact_submit are null
		// until injected.
		ButterKnife.inject(this); 
		
		mailing.setOnClickListener(this);
		contact_submit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mailing:
			startEmailIntent();
			break;
		case R.id.contact_submit:

			// Only runs when every field passes. The JSON keys below are the names sent to the
			// "ContactForm" endpoint, used as they stand.
			if (isValidate()) {
				JSONObject jsob = new JSONObject();
				try {
					jsob.put("UerName", contact_name.getText().toString());
					jsob.put("MailID", contact_email.getText().toString());
					jsob.put("Mobile", contact_mobile.getText().toString());
					jsob.put("comments", contact_description.getText()
							.toString());
					jsob.put("Action", "SubmitContactDetails");

					callWebservice(jsob, "ContactForm");
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			break;
		default:
			break;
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

	private boolean isValidate() {
		// Checks run in order: name, mobile, email, then feedback. Only the first failure gets a
		// toast. The emptiness test is exact, so input of only spaces passes.
		if (contact_name.getText().toString().equals("")) {
			showToastMsg("Please Enter Name");
			return false;
		} else if (contact_mobile.getText().toString().equals("")) {
			showToastMsg("Please Enter Mobile Number");
			return false;

		} else if (isValidateEmailID() == false) {
			return false;
		} else if (contact_description.getText().toString().equals("")) {
			showToastMsg("Please Enter Feedback");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Check if the entered EmailID is valid or not
	 * @return true/false
	 */
	private boolean isValidateEmailID() {

		// Returns false after its own toast, which is why isValidate shows no message for this
		// branch.
		if (contact_email.getText().toString().equals("")) {
			showToastMsg("Please Enter Email");
			return false;
		} else if(contact_email.getText().toString().matches(EMAIL_PATTERN) == false){
			showToastMsg("Please Enter Correct Email ID");
			return false;
		} else
			return true;
	}

	private void startEmailIntent() {
		mailIntent = new Intent(Intent.ACTION_SEND);
		mailIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "info@mailbox.example" });
		// The "message/rfc822" type limits the chooser to apps that handle email messages.
		mailIntent.setType("message/rfc822");
		try {
			startActivityForResult(
					Intent.createChooser(mailIntent, "Choose an email client"),
					reqCode);
		} catch (android.content.ActivityNotFoundException ex) {

			// Reached when no activity can handle the chooser intent.
			showToastMsg("There is no email client installed.");
		}
	}

	@Override
	public void postResult(String result, String request) {
		JSONObject jObj;
		try {
			jObj = new JSONObject(result);

			String message = jObj.getString("Message");

			if (message.equals(Constants.Success)) {

				showToastMsg("Thank you for your valuable feedback, we will revert back soon.");

				finish();
			} else {
				showToastMsg(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Posts jsObj to Constants.serverAddress + postMethod, for example serverAddress followed by
	 * "ContactForm". The reply is handled in backResponse.
	 */
	private void callWebservice(JSONObject jsObj, final String postMethod) {
		JsonParser parse = new JsonParser(ContactUsOpen.this);

		parse.ParseVolleyJsonObject(Constants.serverAddress + postMethod,
				postMethod, Request.Method.POST, jsObj, new Helper() {

					@Override
					public void backResponse(String response) {
						// The postMethod check means only "ContactForm" replies are parsed here;
						// other methods are ignored.
						if (postMethod.equals("ContactForm")) {
							JSONObject jObj;
							try {
								jObj = new JSONObject(response);

								String message = jObj.getString("Message");

								if (message.equals(Constants.Success)) {

									showToastMsg("Thank you for your valuable feedback, we will revert back soon.");

									finish();
								} else {
									showToastMsg(message);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

				});

	}
}
