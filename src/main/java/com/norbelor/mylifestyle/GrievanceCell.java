/*
 * Collects a distributor grievance and posts it to two web services. When the distributor-id field
 * loses focus, onFocusChange posts the id as "CheckUserId". The reply is handled in the anonymous
 * Helper inside callWebService, and postResult holds the same logic. On SUCCESS it keeps the
 * returned name in UerName and shows the name row and submit button; otherwise it clears the id. A
 * submit click runs isValidate, then posts the form fields plus UerName as "GrievanceCell", and a
 * SUCCESS reply closes the activity.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;
import com.norbelor.mylifestyle.utils.WebserviceCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the click listener for the submit button and the focus listener for the
 * id field. Web-service replies come back either through WebserviceCallback.postResult or through
 * the Helper passed in callWebService.
 */
public class GrievanceCell extends MiLifeAppActivity implements View.OnClickListener, View.OnFocusChangeListener, WebserviceCallback
{

	@InjectView(R.id.grievance_nameofdist)
	EditText grievance_nameofdist;
	@InjectView(R.id.grievance_distid)
	EditText grievance_distid;
	@InjectView(R.id.grievance_emailid)
	EditText grievance_emailid;
	@InjectView(R.id.grievance_contactno)
	EditText grievance_contactno;
	@InjectView(R.id.grievance_comptype)
	EditText grievance_comptype;
	@InjectView(R.id.grievance_remarks)
	EditText grievance_remarks;
	@InjectView(R.id.grievance_submit)
	Button grievance_submit;

	@InjectView(R.id.grievancename_layout)
	LinearLayout grievancename_layout;

	@InjectView(R.id.grievance_name)
	TextView grievance_name;

	SessionManager sessionManager;
	String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
	/**
	 * Holds the name from the last CheckUserId reply and is sent as "Name" on submit. It stays
	 * null until a reply carrying "UerName" has been parsed.
	 */
	String UerName;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grievancecell);
		// Must follow setContentView, because inject looks the views up in the content that call
		// installs.
		ButterKnife.inject(this);
		sessionManager = new SessionManager(this);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(R.drawable.logo);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// Only the id field gets this listener, so each time it loses focus a new CheckUserId
		// request is sent.
		grievance_distid.setOnFocusChangeListener(this);
		grievance_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		// Only the submit button is wired to this listener, so every click is a submit attempt.
		// Nothing is sent unless validation passes.
		if (isValidate())
		{
			JSONObject object = new JSONObject();
			try
			{
				object.put("Userid", grievance_distid.getText().toString());
				object.put("Name", UerName);
				object.put("Mailid", grievance_emailid.getText().toString());
				object.put("MobileNo", grievance_contactno.getText().toString());
				object.put("Comptype", grievance_comptype.getText().toString());
				object.put("Remarks", grievance_remarks.getText().toString());
				// The string is both the URL suffix appended to Constants.serverAddress and the
				// key that selects the reply branch, so it must match the check in backResponse
				// and postResult.
				callWebService(object,"GrievanceCell");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Checks the fields in a fixed order and shows a toast only for the first failure. For
	 * example, with a name but an empty id, the user sees "Please Enter Distributor Id" and gets
	 * false. Tests use equals(""), so text made only of spaces passes.
	 */
	private boolean isValidate()
	{
		boolean flag = false;
		if (grievance_nameofdist.getText().toString().equals(""))
		{
			showToastMsg("Please Enter Name of Distributor");
		}
		else if (grievance_distid.getText().toString().equals(""))
		{
			showToastMsg("Please Enter Distributor Id");
		}
		else if (isValidateEmailID())
		{
			if (grievance_contactno.getText().toString().equals(""))
			{
				showToastMsg("Please Enter Contact Number");
			}
			else if (grievance_comptype.getText().toString().equals(""))
			{
				showToastMsg("Please Enter Complaint Type");
			}
			else if (grievance_remarks.getText().toString().equals(""))
			{
				showToastMsg("Please Enter Remarks");
			}
			else
			{
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * An empty field and a malformed address get different toasts. True comes back only when the
	 * text matches EMAIL_PATTERN.
	 */
	private boolean isValidateEmailID()
	{
		boolean flag = false;
		if (grievance_emailid.getText().toString().equals(""))
		{
			showToastMsg("Please Enter Email");
		}
		else
		{
			if (grievance_emailid.getText().toString().matches(EMAIL_PATTERN))
			{
				flag = true;
			}
			else
			{
				showToastMsg("Please Enter Correct Email ID");
			}
		}
		return flag;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		// Runs on every loss of focus, including when the field is empty, in which case an empty
		// "Uid" is posted.
		if (!hasFocus)
		{
			JSONObject object = new JSONObject();
			try
			{
				object.put("Uid", grievance_distid.getText().toString());
				callWebService(object,"CheckUserId");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void postResult(String result, String method)
	{
		if (method.equals("CheckUserId"))
		{
			try
			{
				JSONObject jsonobj = new JSONObject(result);
				String message = jsonobj.getString("Message");
				// This is read before the message is checked. A reply lacking "UerName" throws
				// here, so neither the SUCCESS branch nor the failure branch changes the UI.
				UerName = jsonobj.getString("UerName");
				if (message.equals("SUCCESS"))
				{
					grievance_submit.setVisibility(View.VISIBLE);
					grievancename_layout.setVisibility(View.VISIBLE);
					grievance_name.setText(": " + UerName);
				}
				else
				{
					showToastMsg("Enter Correct UniqueID");
					grievance_submit.setVisibility(View.GONE);
					grievance_distid.setText("");
					// Clearing the id and refocusing the field means the next time focus leaves
					// it, onFocusChange sends a fresh check.
					grievance_distid.requestFocus();
					grievancename_layout.setVisibility(View.GONE);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		else
		if (method.equals("GrievanceCell"))
		{
			try
			{
				JSONObject jsonobj = new JSONObject(result);
				String message = jsonobj.getString("Message");
				if (message.equals("SUCCESS"))
				{
					showToastMsg("Thank you for your Grievance, we will revert back shortly");
					// Only a SUCCESS reply closes the form. Any other message is shown as the
					// server sent it, and the entered data stays for another try.
					finish();
				}
				else
				{
					showToastMsg(message);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// myReceiver comes from the base class and is registered on each resume with a filter for
		// Constants.ACTION_HOME. It is released in onDestroy.
		registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}

	/**
	 * Builds the URL as Constants.serverAddress plus postMethod. postMethod is final because the
	 * anonymous Helper reads it when the reply arrives, to choose between the CheckUserId and
	 * GrievanceCell handling.
	 */
	private void callWebService(JSONObject object, final String postMethod) {
		JsonParser jsonParser = new JsonParser(this);
		jsonParser.ParseVolleyJsonObject(Constants.serverAddress+postMethod, postMethod, 1, object, new Helper(){
		@Override
			public void backResponse(String response) {
			// Same branches as postResult: CheckUserId toggles the name row and submit button, and
			// GrievanceCell either finishes the activity or toasts the server message.
			if (postMethod.equals("CheckUserId"))
			{
				try
				{
					JSONObject jsonobj = new JSONObject(response);
					String message = jsonobj.getString("Message");
					UerName = jsonobj.getString("UerName");
					if (message.equals("SUCCESS"))
					{
						grievance_submit.setVisibility(View.VISIBLE);
						grievancename_layout.setVisibility(View.VISIBLE);
						grievance_name.setText(": " + UerName);
					}
					else
					{
						showToastMsg("Enter Correct UniqueID");
						grievance_submit.setVisibility(View.GONE);
						grievance_distid.setText("");
						grievance_distid.requestFocus();
						grievancename_layout.setVisibility(View.GONE);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			else
			if (postMethod.equals("GrievanceCell"))
			{
				try
				{
					JSONObject jsonobj = new JSONObject(response);
					String message = jsonobj.getString("Message");
					if (message.equals("SUCCESS"))
					{
						showToastMsg("Thank you for your Grievance, we will revert back shortly");
						finish();
					}
					else
					{
						showToastMsg(message);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
	}
	});}}
