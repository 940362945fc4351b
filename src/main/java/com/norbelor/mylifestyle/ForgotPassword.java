/*
 * Screen that requests a new password for a user id and date of birth. The user types an id, from
 * which whitespace is filtered, and picks the birth date through a date-picker dialog. On submit,
 * the date is converted from yyyy/MM/dd to MM/dd/yyyy and both fields are checked for emptiness.
 * It then posts {Uid, DOB} to the server's ForgotPassword method. The reply's Message is shown as
 * a toast, and the screen then closes. myReceiver is registered for ACTION_HOME in onResume and
 * unregistered in onDestroy.
 */
package com.norbelor.mylifestyle;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.MyDatePickerListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends MyLifeStyleActivity implements View.OnClickListener {

	EditText userid_forgot;

	EditText dob_forgot;

	ImageButton dob_datepicker_forgot;

	Button forgot_submit;

	MyDatePickerListener datePickerListener;

	static final int DATE_DIALOG_ID_DOB = 1;

	// Rejects any input that contains whitespace
	InputFilter filter = new InputFilter() {
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			// Returning "" drops the whole inserted chunk, so pasting "ab c" inserts nothing
			// rather than "abc"; returning null keeps the chunk as typed.
			for (int i = start; i < end; i++) {
				if (Character.isWhitespace(source.charAt(i))) {
					return "";
				}
			}
			return null;
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_password);
		// Must follow setContentView, because the injector finds the views in the inflated layout;
		// the listener and filter calls below rely on the fields it sets.
		ButterKnife.inject(this);

		dob_datepicker_forgot.setOnClickListener(this);
		userid_forgot.setFilters(new InputFilter[] { filter });
		forgot_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dob_datepicker_forgot:
			// The activity builds this dialog through onCreateDialog on first use and reuses it on
			// later calls.
			showDialog(DATE_DIALOG_ID_DOB);
			break;
		case R.id.forgot_submit:
			// A field holding "1990/05/21" becomes "05/21/1990"; text the input pattern cannot
			// parse leaves reqDate as the empty string.
			DateFormat input = new SimpleDateFormat("yyyy/MM/dd");
			DateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
			String strDob = dob_forgot.getText().toString();
			String reqDate = "";
			try {
				reqDate = outputFormat.format(input.parse(strDob));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			JSONObject json = new JSONObject();
			try {
				if (isValidate()) {
					json.put("Uid", userid_forgot.getText().toString());
					json.put("DOB", reqDate);
					// The method name serves both as the URL suffix and as the tag the response
					// callback checks.
					callWebService(json, "ForgotPassword");
				}
			} catch (JSONException x) {
				x.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Checks the user id first, so only one toast appears, for the first empty field; returns true
	 * only when both fields are non-empty.
	 */
	private boolean isValidate() {
		boolean status = false;
		if (userid_forgot.getText().toString().equals("")) {
			showToastMsg("Please Enter User ID");
		} else if (dob_forgot.getText().toString().equals("")) {
			showToastMsg("Please Enter Date of Birth");
		} else {
			status = true;
		}
		return status;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// The picker opens on today's date; Calendar.MONTH is zero-based, which is also what
		// DatePickerDialog expects.
		final Calendar c = Calendar.getInstance();
		int yy = c.get(Calendar.YEAR);
		int mm = c.get(Calendar.MONTH);
		int dd = c.get(Calendar.DAY_OF_MONTH);

		Dialog dialog = null;

		switch (id) {
		case DATE_DIALOG_ID_DOB:
			datePickerListener = new MyDatePickerListener(dob_forgot);
			dialog = new DatePickerDialog(this, datePickerListener, yy, mm, dd);
			break;
		}
		// Any id other than DATE_DIALOG_ID_DOB yields null.
		return dialog;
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

	private void callWebService(JSONObject json, final String PostMethod) {
		JsonParser jsonParser = new JsonParser(this);
		jsonParser.ParseVolleyJsonObject(Constants.serverAddress + PostMethod,
				PostMethod, 1, json, new Helper() {
					@Override
					public void backResponse(String response) {
						if (PostMethod.equals("ForgotPassword")) {
							try {
								JSONObject json = new JSONObject(response);
								String Message = json.getString("Message");
								// Only the exact text "SUCCESS" gets the fixed message; any other
								// Message is shown as sent, and both branches close the screen. A
								// reply without a Message key throws, is caught, and leaves the
								// screen open.
								if (Message.equals("SUCCESS")) {
									showToastMsg("Password generated and send to your registered email address.");
									finish();
								} else {
									showToastMsg(Message);
									finish();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

}
