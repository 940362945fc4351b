/*
 * Screen where a logged-in member changes their password. onCreate binds the views, blocks
 * whitespace in all three fields and routes the submit button to onClick. onClick runs isValidate,
 * and only when it passes does it post the member id, registration id, new password and old
 * password to the ChgPwd endpoint through a JsonParser. On a SUCCESS reply, the session stores the
 * new password, IMService is started with the user id and new password, and the screen finishes.
 * Any other reply only shows the server message.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.chat.service.IMService;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;
import com.norbelor.mylifestyle.utils.WebserviceCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassword extends MyLifeStyleActivity implements View.OnClickListener, WebserviceCallback {
	@InjectView(R.id.change_oldpassword)
	EditText change_oldpassword;
	@InjectView(R.id.change_newpassword)
	EditText change_newpassword;
	@InjectView(R.id.change_confirmpassword)
	EditText change_confirmpassword;
	@InjectView(R.id.change_submit)
	Button change_submit;
	SessionManager sessionManager;

	// InputFilter to Ignore White Space

	InputFilter filter = new InputFilter() {
		// Returning an empty string drops the whole inserted chunk if any of its characters is
		// whitespace, so pasting "ab c" inserts nothing. Returning null keeps the input as typed.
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
	// Regex expression to Check Password Pattern

	final String Password_Pattern = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=])(?=\\S+$).{4,}$";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		// Injection must run after setContentView so the ids resolve, and before the setFilters
		// calls below, which would otherwise hit null fields.
		ButterKnife.inject(this);
		sessionManager = new SessionManager(ChangePassword.this);
		// setFilters replaces any filters already on the field, such as a length limit set in the
		// layout.
		change_oldpassword.setFilters(new InputFilter[] { filter });
		change_newpassword.setFilters(new InputFilter[] { filter });
		change_confirmpassword.setFilters(new InputFilter[] { filter });
		change_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Every failed check already shows its own toast, so a false result needs no further
		// handling here.
		if (isValidate()) {
			JSONObject json = new JSONObject();
			try {
				// Memberid and RegID come from the stored session, and the keys are the field
				// names the server reads.
				json.put("Memberid", sessionManager.getUserId());
				json.put("RegID", sessionManager.getRegId());
				json.put("Password", change_newpassword.getText().toString());
				json.put("OldPwd", change_oldpassword.getText().toString());
				// The ChgPwd reply is handled in the callback that callWebService registers with
				// JsonParser.
				callWebService(json, "ChgPwd");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Returns true only when both the emptiness checks at the top and the chain of new-password
	 * rules below pass. The two blocks run independently, so an empty old password combined with a
	 * valid new one still returns false through filled.
	 */
	private boolean isValidate() {
		boolean flag = false;
		boolean filled;
		// Check oldpassword should not be empty

		if (change_oldpassword.getText().toString().equals("")) {
			showToastMsg("Please Enter Old Password");
			filled = false;

		} else if (change_newpassword.getText().toString().equals("")) {
			showToastMsg("Please Enter New Password");
			filled = false;

		} else {
			filled = true;
		}

		// The rules are checked in order and only the first failing one is toasted. For example,
		// "abc" fails the length rule and never reaches the pattern check.
		if (change_newpassword.getText().toString()
				.equals(change_oldpassword.getText().toString())) {

			showToastMsg("New Password Should be different from Old Password");
		}
		// Check the length of password
		else if (change_newpassword.getText().toString().trim().length() <= 5) {
			showToastMsg("Please Enter Atleast 6 Characters ");

		}
		// Check with the regex expression
		else if (!change_newpassword.getText().toString()
				.matches(Password_Pattern)) {

			// The pattern needs at least one digit, one lowercase letter, one uppercase letter and
			// one of @#$%^&+=, with no whitespace. For example, "Abcde1@" passes, while "Abcdef1"
			// fails for lack of a special character.
			showToastMsg("Password must contain mix of upper and lower case letters as well as digits and one special charecter");

		} else if (change_confirmpassword.getText().toString().trim()
				.equals("")) {

			showToastMsg("Please Enter Confirm Password");

		} else if (!change_newpassword.getText().toString()
				.equals(change_confirmpassword.getText().toString())) {
			showToastMsg("Password and Confirm Password Didn't Match");

		} else {
			// Reached only when every new-password rule passes, so the result then depends on
			// filled alone.
			flag = filled;
		}
		return flag;

	}

	/**
	 * Parses the same Msg and Message reply as the ChgPwd callback in callWebService and acts the
	 * same way.
	 */
	@Override
	public void postResult(String result, String type) {
		try {
			JSONObject json = new JSONObject(result);
			// getString throws JSONException when Msg or Message is missing; that exception is
			// caught below and leaves the screen open with no toast.
			String status = json.getString("Msg");
			String message = json.getString("Message");
			if (status.equals("SUCCESS")) {
				showToastMsg(message);
				sessionManager.setChangePassword(change_newpassword.getText().toString());
				startService(new Intent(this, IMService.class).putExtra("uid", sessionManager.getUserId())
						.putExtra("pwd", change_newpassword.getText().toString()));
				finish();

			} else {
				showToastMsg(message);

			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers the inherited myReceiver for Constants.ACTION_HOME broadcasts; the matching
		// unregister is in onDestroy.
		registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}

	/**
	 * Posts json to Constants.serverAddress plus the method name, so postMethod serves both as the
	 * endpoint path and as the tag checked in backResponse.
	 */
	private void callWebService(JSONObject json, final String postMethod) {
		JsonParser jsonParser = new JsonParser(this);
		jsonParser.ParseVolleyJsonObject(Constants.serverAddress + postMethod, postMethod, 1, json, new Helper() {

			@Override
			public void backResponse(String result) {
				// Only a ChgPwd reply is handled; for any other postMethod this callback does
				// nothing.
				if (postMethod.equals("ChgPwd")) {
					try {
						JSONObject json = new JSONObject(result);
						String status = json.getString("Msg");
						String message = json.getString("Message");
						if (status.equals("SUCCESS")) {
							showToastMsg(message);
							sessionManager.setChangePassword(change_newpassword.getText().toString());
							startService(new Intent(ChangePassword.this, IMService.class).putExtra("uid", sessionManager.getUserId())
									.putExtra("pwd", change_newpassword.getText().toString()));
							finish();

						} else {
							showToastMsg(message);

						}

					} catch (JSONException e1) {
						e1.printStackTrace();
					}

				}
			}
		});
	}
}
