/*
 * Shows a member's team split into left and right lists, built from the Jsonres array in the
 * launching intent. parseReportList sorts each entry into one of two lists by its Position value
 * and labels every field for display. It then sets the count buttons and binds both lists to
 * TeamviewrptListViewAdapter. Tapping a row recovers that member's id from the row text and
 * requests TreeViewByMemberID for it. The response opens another instance of this screen, so each
 * drill-down adds a screen on top of the last.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Teamviewrpt extends MyLifeStyleActivity {

	TextView header;
	Button org1cnt;
	Button org2cnt;
	String userid;
	String spruserid;
	String jsonres;
	ListView listViewl;
	List<TeamviewResult> TeamviewResultsL;
	ListView listViewr;
	List<TeamviewResult> TeamviewResultsR;
	private FirebaseAnalytics mFirebaseAnalytics;
	String treeviewof;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.teamviewrpt);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(Teamviewrpt.this);
		Intent in = getIntent();
		userid = in.getStringExtra("uid");
		jsonres = in.getStringExtra("Jsonres");
		header = (TextView) findViewById(R.id.heading);
		// The uid extra must be present, since toString is called on it to build the header.
		header.setText("Tree view of :" + userid.toString());

		JSONArray jArray;
		try {
			// If Jsonres is not a JSON array, the lists are never set up and the screen shows only
			// the header.
			jArray = new JSONArray(jsonres);
			parseReportList(jArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void parseReportList(JSONArray jArray) {

		TeamviewResultsL = new ArrayList<TeamviewResult>();
		TeamviewResultsR = new ArrayList<TeamviewResult>();
		try {
			JSONObject jObj = new JSONObject();
			// The no-results label is shown only for an empty array and hidden otherwise.
			if (jArray.length() <= 0) {
				TextView vt = (TextView) findViewById(R.id.noResultsFoundView);
				vt.setVisibility(View.VISIBLE);
			} else {
				TextView vt = (TextView) findViewById(R.id.noResultsFoundView);
				vt.setVisibility(View.GONE);
			}
			for (int i = 0; i < jArray.length(); i++) {
				TeamviewResult customerTeamviewResultleft = new TeamviewResult();
				TeamviewResult customerTeamviewResultright = new TeamviewResult();
				jObj = jArray.getJSONObject(i);
				// Entries whose Position is neither Left nor Right are skipped and counted in
				// neither list.
				if (jObj.getString("Position").equals("Left")) {
					// The "UserId :" prefix here must match the text stripped in the click
					// listeners; otherwise the requested id would keep the label.
					customerTeamviewResultleft.setMemberID("UserId :"
							+ jObj.getString("MemberID"));
					customerTeamviewResultleft.setName("Name: "
							+ jObj.getString("Name"));
					customerTeamviewResultleft.setDateOfJoin("DOJ: "
							+ jObj.getString("DateOfJoin"));
					customerTeamviewResultleft.setSprMemID("Spr UserID: "
							+ jObj.getString("SprMemID"));
					customerTeamviewResultleft.setSprName("Spr Name: "
							+ jObj.getString("SprName"));
					TeamviewResultsL.add(customerTeamviewResultleft);
				} else if (jObj.getString("Position").equals("Right")) {
					customerTeamviewResultright.setMemberID("UserId :"
							+ jObj.getString("MemberID"));
					customerTeamviewResultright.setName("Name: "
							+ jObj.getString("Name"));
					customerTeamviewResultright.setDateOfJoin("DOJ: "
							+ jObj.getString("DateOfJoin"));
					customerTeamviewResultright.setSprMemID("Spr UserID: "
							+ jObj.getString("SprMemID"));
					customerTeamviewResultright.setSprName("Spr Name: "
							+ jObj.getString("SprName"));
					TeamviewResultsR.add(customerTeamviewResultright);
				}
			}

			org1cnt = (Button) findViewById(R.id.org1cnt);
			// Counts come from the sorted lists, so three Left entries and one Right entry give
			// "ORG 1 (3)" and "ORG 2 (1)".
			org1cnt.setText("ORG 1 (" + TeamviewResultsL.size() + ")");
			org2cnt = (Button) findViewById(R.id.org2cnt);
			org2cnt.setText("ORG 2 (" + TeamviewResultsR.size() + ")");
			listViewl = (ListView) findViewById(R.id.lstLeft);
			TeamviewrptListViewAdapter teamviewrptadapterleft = new TeamviewrptListViewAdapter(
					this, R.layout.teamviewrptfields, TeamviewResultsL);
			listViewl.setAdapter(teamviewrptadapterleft);

			listViewr = (ListView) findViewById(R.id.lstRight);
			TeamviewrptListViewAdapter teamviewrptadapterright = new TeamviewrptListViewAdapter(
					this, R.layout.teamviewrptfields, TeamviewResultsR);
			listViewr.setAdapter(teamviewrptadapterright);

			listViewl.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Reads the id back from the row's MemberID view, so "UserId :M100" becomes
					// "M100". The id is stored in treeviewof for the response handler.
					treeviewof = ((TextView) view.findViewById(R.id.MemberID))
							.getText().toString().replace("UserId :", "");

					JSONObject paramsObj = new JSONObject();
					try {
						paramsObj.put("Uid", treeviewof);
						callWebservice(paramsObj, "TreeViewByMemberID");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

			listViewr.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					treeviewof = ((TextView) view.findViewById(R.id.MemberID))
							.getText().toString().replace("UserId :", "");

					JSONObject paramsObj = new JSONObject();
					try {
						paramsObj.put("Uid", treeviewof);
						callWebservice(paramsObj, "TreeViewByMemberID");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Bundle analyticsBundle = new Bundle();
		analyticsBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,
				"Tree View");
		analyticsBundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS,
				"Teamviewrpt");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,
				analyticsBundle);
		registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);

	}

	private void callWebservice(JSONObject paramsObj, final String postMethod) {
		new JsonParser(Teamviewrpt.this).ParseVolleyJsonObject(Constants.serverAddress+postMethod, postMethod,
				Request.Method.POST, paramsObj, new Helper() {

					@Override
					public void backResponse(String response) {

						// treeviewof is read when the response arrives, so it holds the most
						// recently tapped id. That id becomes the new screen's uid for its header,
						// and the raw response becomes its Jsonres to parse.
						Intent intent = new Intent(Teamviewrpt.this,
								Teamviewrpt.class);
						intent.putExtra("uid", treeviewof);
						intent.putExtra("Jsonres", response);
						startActivity(intent);
					}
				});
	}

}
