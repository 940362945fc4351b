/*
 * Lets the user pick a target rank and ask the server for rewards at that rank. onCreate shows the
 * session's user id and name, and reads the first object of the Result JSON array for the achieved
 * rank and the TargetRanks list. It fills the spinner with a "Select Rank" prompt followed by each
 * Desg name. Choosing an item stores the name and its DesgNo in TargetRank and RankId. The submit
 * button then POSTs Regid and DesgNo to CheckMyRewards and shows the reply's Message.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyRewards extends
MyLifeStyleActivity implements View.OnClickListener, OnItemSelectedListener{


	@InjectView(R.id.myreward_uniqueid)
	TextView myreward_uniqueid;

	@InjectView(R.id.myreward_name)
	TextView myreward_name;

	@InjectView(R.id.myreward_rankachieved) 
	TextView myreward_rankachieved;

	@InjectView(R.id.myreward_targetrank)
	Spinner myreward_targetrank;

	@InjectView(R.id.myreward_submit)
	Button myreward_submit;
	
	/**
	 * Spinner entries. Index 0 is the "Select Rank" prompt, which has no entry in rankParams.
	 */
	ArrayList<String> rankArrayList ;
	/**
	 * Maps each Desg name to its DesgNo. A repeated Desg keeps the last DesgNo but still adds
	 * another spinner entry.
	 */
	Map<String, String> rankParams;
	SessionManager sessionManager;
	String RankId;
	String Result;
	String TargetRank;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.myrewards);

		ButterKnife.inject(this);
       
		sessionManager = new SessionManager(this);

		Result = getIntent().getStringExtra("Result");
		
		rankArrayList = new ArrayList<String>();
		rankParams = new HashMap<String, String>();
		// The prompt is added before the loop, so it sits at position 0 and is shown first.
		rankArrayList.add("Select Rank");
		myreward_targetrank.setOnItemSelectedListener(this);
		
		myreward_submit.setOnClickListener(this);
		
		myreward_uniqueid.setText(": "+sessionManager.getUserId());
		myreward_name.setText(": "+sessionManager.getName());
		try {
			JSONArray jsonArray = new JSONArray(Result);
			
			// Only the first element of the array is read.
			JSONObject jsonObject = jsonArray.getJSONObject(0);
		    String Rank = jsonObject.getString("Rank");
		    myreward_rankachieved.setText(": "+Rank);
		    
		    JSONArray ranktarget = jsonObject.getJSONArray("TargetRanks");
		    for(int i=0;i<ranktarget.length();i++){
		    	JSONObject rankobj = ranktarget.getJSONObject(i);
		    	 String desg = rankobj.getString("Desg");
		    	 String desgNo= rankobj.getString("DesgNo");
		    	// Both collections are filled together, so every name after the prompt can be
		    	// turned back into its number. For example, Desg "Gold" with DesgNo "4" adds
		    	// "Gold" to the list and maps "Gold" to "4".
		    	rankArrayList.add(desg);
		    	rankParams.put(desg,desgNo);
		    	
		    	
		    }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The adapter is built after the try block, so the spinner still gets the prompt and any
		// ranks read before a parse error.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(MyRewards.this,
				android.R.layout.simple_spinner_item, rankArrayList);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		myreward_targetrank.setAdapter(dataAdapter);
		
		
	}
	
	@Override
	public void onClick(View v){
		// Compares the stored name with the prompt text, so submitting with the prompt selected
		// only shows a toast.
		if(!TargetRank.equals("Select Rank")){
		JSONObject jsonobject = new JSONObject();
		
		
		
		try {
			jsonobject.put("Regid", sessionManager.getRegId());
			// RankId was looked up from rankParams when the current spinner item was selected.
			jsonobject.put("DesgNo",RankId);
			callWebservice(jsonobject,"CheckMyRewards");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		} else {
			showToastMsg("Please Select the Rank");
		}
		
	}

	
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The selected name, not the position, is used to look up the DesgNo. For the prompt the
		// lookup gives null, because the prompt was never put in rankParams.
		TargetRank = myreward_targetrank.getSelectedItem().toString();
		RankId=rankParams.get(TargetRank);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
		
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
	 * POSTs jsonobject to serverAddress followed by methodName, and methodName is also the Volley
	 * request tag. The reply's Message is shown as a toast.
	 */
	private void callWebservice(JSONObject jsonobject,String methodName){
		  
		  JsonParser parser = new JsonParser(this);
		  String serviceUrl = Constants.serverAddress;
		  String tag_json_obj = methodName;
		  int reqType= Request.Method.POST;

		  parser.ParseVolleyJsonObject(serviceUrl+methodName, tag_json_obj,reqType,jsonobject, 
				  
		    new Helper() {
		            
		        @Override
		        public void backResponse(String response) {
		        	// A reply that is not a JSON object, or that has no Message key, only prints
		        	// the stack trace and shows no toast.
		        	try {
		        		showToastMsg(new JSONObject(response).getString("Message"));
		        	} catch (JSONException e) {
		        		e.printStackTrace();
		        	}
		        }
		    });

		}
	
}
