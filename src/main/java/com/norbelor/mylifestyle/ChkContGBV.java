/*
 * Shows the result of a contest check for the signed-in user. onCreate binds the views, fills the
 * header from the session and the intent, then passes the intent's "Result" JSON string to
 * setData. setData picks one of two tables by the Elg4Rew flag and fills target amounts and a rank
 * title from a fixed table keyed by DesgNo. It then writes the achieved values S1Left, S1Right,
 * S2Left and S2Right, and derives each remaining requirement as target minus achieved by reading
 * back the text it has just set, so that order of steps matters. onResume and onDestroy register
 * and unregister the inherited myReceiver for the home action.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends MyLifeStyleActivity, which supplies the myReceiver field used in onResume and onDestroy.
 */
public class ChkContGBV extends MyLifeStyleActivity{

	@InjectView(R.id.contest_uniqueid)TextView contest_uniqueid;
	@InjectView(R.id.check_name)TextView check_name;
	// Table row for First Type
	@InjectView(R.id.first_table)TableLayout first_table;
	
	// Table row for SecondType
	@InjectView(R.id.second_table)TableLayout second_table;
	
	
	
	
		/**
		 * Cells for the org1 row of the first table, which shows the Left figures: index 1 pairs
		 * with S1Left and index 2 with S2Left.
		 */
		@InjectView(R.id.org1_target1_notach)TextView org1_target1_notach;
		@InjectView(R.id.org1_target2_notach)TextView org1_target2_notach;
		
		@InjectView(R.id.org1_achevd1_notach)TextView org1_achevd1_notach;
		@InjectView(R.id.org1_achevd2_notach)TextView org1_achevd2_notach;
		
		@InjectView(R.id.org1_requi1_notach)TextView org1_requi1_notach;
		@InjectView(R.id.org1_requi2_notach)TextView org1_requi2_notach;

		@InjectView(R.id.org1_rank1)TextView org1_rank1;

		@InjectView(R.id.org1_eligible1_notach)TextView org1_eligible1_notach;
		@InjectView(R.id.org1_eligible2_notach)TextView org1_eligible2_notach;
		
		
		
		// For Row 2
				@InjectView(R.id.org2_target1_notach)TextView org2_target1_notach;
				/**
				 * The org2 row mirrors the org1 row but is filled from S1Right and S2Right.
				 */
				@InjectView(R.id.org2_target2_notach)TextView org2_target2_notach;
				
				@InjectView(R.id.org2_achevd1_notach)TextView org2_achevd1_notach;
				@InjectView(R.id.org2_achevd2_notach)TextView org2_achevd2_notach;
				
				@InjectView(R.id.org2_requi1_notach)TextView org2_requi1_notach;
				@InjectView(R.id.org2_requi2_notach)TextView org2_requi2_notach;

				@InjectView(R.id.org2_rank1)TextView org2_rank1;

				@InjectView(R.id.org2_eligible1_notach)TextView org2_eligible1_notach;
				@InjectView(R.id.org2_eligible2_notach)TextView org2_eligible2_notach;
		
		
		// Second Table

				@InjectView(R.id.org1_target1_ach)TextView org1_target1_ach;
				/**
				 * Second-table cells hold only the first target and the S1 figure; the org1 cells
				 * take S1Left.
				 */
				@InjectView(R.id.org1_achevd1_ach)TextView org1_achevd1_ach;
				@InjectView(R.id.org1_rank2)TextView org1_rank2;
				@InjectView(R.id.org1_eligible1_ach)TextView org1_eligible1_ach;
		
		
				/**
				 * The org2 cells of the second table show the S1Right figure.
				 */
				@InjectView(R.id.org2_target1_ach)TextView org2_target1_ach;
				@InjectView(R.id.org2_achevd1_ach)TextView org2_achevd1_ach;
				@InjectView(R.id.org2_rank2)TextView org2_rank2;
				@InjectView(R.id.org2_eligible1_ach)TextView org2_eligible1_ach;
		
		/**
		 * Created in onCreate and used there only to read the user id for the header.
		 */
		SessionManager sessionManager;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_contestgbv);
		
		// Must follow setContentView, because injection looks up the views in the layout just set;
		// every @InjectView field is null before this call.
		ButterKnife.inject(this);
		
		sessionManager = new SessionManager(this);
		
		// Result is expected to be a JSON object string and is passed unchanged to setData.
		String check_result = getIntent().getStringExtra("Result");
		// Both header values get a leading " : ", so a user id of 1234 shows as " : 1234".
		contest_uniqueid.setText( " : "+sessionManager.getUserId());
		check_name.setText( " : "+getIntent().getStringExtra("Name"));
		setData(check_result);
		
		
		
		
	}
	
	
	/**
	 * Fills both tables from one JSON object. Its keys are read with getString, so a missing key
	 * throws JSONException; the empty catch at the end then skips the rest of the method and
	 * leaves the views as already set. Flag and code values are compared as strings, so "0" and
	 * "0.0" count as different.
	 */
	private void setData(String result) {
		
		try {
			JSONObject jobj = new JSONObject(result);
			
			// From Json OBject
			
			String Elg4Rew = jobj.getString("Elg4Rew"); 
			String DesgNo = jobj.getString("DesgNo");
			String S1Left = jobj.getString("S1Left");
			String S1Right = jobj.getString("S1Right");
			String S2Left = jobj.getString("S2Left");
			String S2Right = jobj.getString("S2Right");
			
			
			
			// If the Elg4Rew is zero means the contest is not Achieved Yet
			if(Elg4Rew.equals("0")){
				
				// Visible First table only not Second 
				first_table.setVisibility(View.VISIBLE);
				// Only one table is visible at a time. "0" shows the first table and sets both
				// eligibility cells of each row to "Not Achieved Yet"; any other value shows the
				// second table with "Achieved".
				second_table.setVisibility(View.GONE);
				
				//First Org Values				
				org1_eligible1_notach.setText("Not Achieved Yet");
				org1_eligible2_notach.setText("Not Achieved Yet");
				
				//Second Org Values			
				org2_eligible1_notach.setText("Not Achieved Yet");
				org2_eligible2_notach.setText("Not Achieved Yet");
			}
			else if(!Elg4Rew.equals("0")){
				
				// Visible Second table,First table Gone
				
				first_table.setVisibility(View.GONE);
				second_table.setVisibility(View.VISIBLE);
				org1_eligible1_ach.setText("Achieved");
				// The above value Set for first orgs
				
				org2_eligible1_ach.setText("Achieved");
				// The above value Set for second orgs
			}
			
		
			// DesgNo selects a pair of target amounts and a rank title. Both rows get the same
			// values, and the second table repeats the first target; for example "2" gives 600000
			// and 750000 with TEAM COORDINATOR. For a code not listed here, no branch runs, and
			// the target and rank cells keep the text they already had, which the requirement step
			// below still parses.
			if(DesgNo.equals("1")){
				org1_target1_notach.setText("350000");
				org1_target2_notach.setText("500000");
				
				org2_target1_notach.setText("350000");
				org2_target2_notach.setText("500000");
				
				org1_target1_ach.setText("350000");
				org2_target1_ach.setText("350000");
				
				org1_rank1.setText("DISTRIBUTOR");
				org2_rank1.setText("DISTRIBUTOR");
				org1_rank2.setText("DISTRIBUTOR");
				org2_rank2.setText("DISTRIBUTOR");
				
			}
			else if(DesgNo.equals("2")){
				org1_target1_notach.setText("600000");
				org1_target2_notach.setText("750000");
				
				org2_target1_notach.setText("600000");
				org2_target2_notach.setText("750000");
				
				org1_target1_ach.setText("600000");
				org2_target1_ach.setText("600000");
				
				org1_rank1.setText("TEAM COORDINATOR");
				org2_rank1.setText("TEAM COORDINATOR");
				org1_rank2.setText("TEAM COORDINATOR");
				org2_rank2.setText("TEAM COORDINATOR");
				
			}
			else if(DesgNo.equals("3")){
				org1_target1_notach.setText("1000000");
				org1_target2_notach.setText("1250000");
				
				org2_target1_notach.setText("1000000");
				org2_target2_notach.setText("1250000");
				
				
				org1_target1_ach.setText("1000000");
				org2_target1_ach.setText("1000000");
				
				org1_rank1.setText("AREA TEAM COORDINATOR");
				org2_rank1.setText("AREA TEAM COORDINATOR");
				org1_rank2.setText("AREA TEAM COORDINATOR");
				org2_rank2.setText("AREA TEAM COORDINATOR");
				
			}
			else if(DesgNo.equals("5")){
				org1_target1_notach.setText("1400000");
				org1_target2_notach.setText("2000000");
				
				org2_target1_notach.setText("1400000");
				org2_target2_notach.setText("2000000");
				
				org1_target1_ach.setText("1400000");
				org2_target1_ach.setText("1400000");
				
				org1_rank1.setText("DISTRICT TEAM COORDINATOR");
				org2_rank1.setText("DISTRICT TEAM COORDINATOR");
				org1_rank2.setText("DISTRICT TEAM COORDINATOR");
				org2_rank2.setText("DISTRICT TEAM COORDINATOR");
				
			}
			else if(DesgNo.equals("6")){
				org1_target1_notach.setText("2600000");
				org1_target2_notach.setText("3500000");
				
				org2_target1_notach.setText("2600000");
				org2_target2_notach.setText("3500000");
				
				org1_target1_ach.setText("2600000");
				org2_target1_ach.setText("2600000");
				
				org1_rank1.setText("ZONAL TEAM COORDINATOR");
				org2_rank1.setText("ZONAL TEAM COORDINATOR");
				org1_rank2.setText("ZONAL TEAM COORDINATOR");
				org2_rank2.setText("ZONAL TEAM COORDINATOR");
				
			}
			else if(DesgNo.equals("8")){
				org1_target1_notach.setText("5000000");
				org1_target2_notach.setText("6500000");
				
				org2_target1_notach.setText("5000000");
				org2_target2_notach.setText("6500000");
				
				org1_target1_ach.setText("5000000");
				org2_target1_ach.setText("5000000");
				
				org1_rank1.setText("STATE TEAM COORDINATOR");
				org2_rank1.setText("STATE TEAM COORDINATOR");
				org1_rank2.setText("STATE TEAM COORDINATOR");
				org2_rank2.setText("STATE TEAM COORDINATOR");
				
			}
			else if(DesgNo.equals("10")){
				org1_target1_notach.setText("8000000");
				org1_target2_notach.setText("10000000");
				
				org2_target1_notach.setText("8000000");
				org2_target2_notach.setText("10000000");
				
				org1_target1_ach.setText("8000000");
				org2_target1_ach.setText("8000000");
				
				org1_rank1.setText("REGIONAL TEAM COORDINATOR");
				org2_rank1.setText("REGIONAL TEAM COORDINATOR");
				org1_rank2.setText("REGIONAL TEAM COORDINATOR");
				org2_rank2.setText("REGIONAL TEAM COORDINATOR");
				
			}
			else if(DesgNo.equals("12")){
				org1_target1_notach.setText("15000000");
				org1_target2_notach.setText("20000000");
				
				org2_target1_notach.setText("15000000");
				org2_target2_notach.setText("20000000");
				
				org1_target1_ach.setText("15000000");
				org2_target1_ach.setText("15000000");
				
				
				org1_rank1.setText("NATIONAL TEAM COORDINATOR");
				org2_rank1.setText("NATIONAL TEAM COORDINATOR");
				org1_rank2.setText("NATIONAL TEAM COORDINATOR");
				org2_rank2.setText("NATIONAL TEAM COORDINATOR");
				
			}
			else if(DesgNo.equals("14")){
				org1_target1_notach.setText("30000000");
				org1_target2_notach.setText("40000000");
				
				org2_target1_notach.setText("30000000");
				org2_target2_notach.setText("40000000");
				
				org1_target1_ach.setText("30000000");
				org2_target1_ach.setText("30000000");
				
				org1_rank1.setText("CONTINENTAL TEAM COORDINATOR");
				org2_rank1.setText("CONTINENTAL TEAM COORDINATOR");
				org1_rank2.setText("CONTINENTAL TEAM COORDINATOR");
				org2_rank2.setText("CONTINENTAL TEAM COORDINATOR");
				
			}
			else if(DesgNo.equals("15")){
				org1_target1_notach.setText("60000000");
				org1_target2_notach.setText("80000000");
				
				org2_target1_notach.setText("60000000");
				org2_target2_notach.setText("80000000");
				
				
				org1_target1_ach.setText("60000000");
				org2_target1_ach.setText("60000000");
				
				org1_rank1.setText("INTERNATIONAL TEAM COORDINATOR");
				org2_rank1.setText("INTERNATIONAL TEAM COORDINATOR");
				org1_rank2.setText("INTERNATIONAL TEAM COORDINATOR");
				org2_rank2.setText("INTERNATIONAL TEAM COORDINATOR");
				
			}
			else if(DesgNo.equals("16")){
				// Code "16" uses the same targets as "15", 60000000 and 80000000, and differs only
				// in the rank title.
				org1_target1_notach.setText("60000000");
				org1_target2_notach.setText("80000000");
				
				org2_target1_notach.setText("60000000");
				org2_target2_notach.setText("80000000");
				
				
				org1_target1_ach.setText("60000000");
				org2_target1_ach.setText("60000000");
				
				org1_rank1.setText("DIAMOND");
				org2_rank1.setText("DIAMOND");
				org1_rank2.setText("DIAMOND");
				org2_rank2.setText("DIAMOND");
				
			}
		
			
			// "%.0f" rounds each achieved figure to a whole number, so an S1Left of "120000.6" is
			// shown as 120001. A value that is not a number makes parseDouble throw
			// NumberFormatException, which the catch below does not handle.
			org1_achevd1_notach.setText(String.format("%.0f",Double.parseDouble(S1Left)));org1_achevd2_notach.setText(String.format("%.0f",Double.parseDouble(S2Left)));
			org2_achevd1_notach.setText(String.format("%.0f",Double.parseDouble(S1Right)));org2_achevd2_notach.setText(String.format("%.0f",Double.parseDouble(S2Right)));
			
			org1_achevd1_ach.setText(String.format("%.0f",Double.parseDouble(S1Left)));
			org2_achevd1_ach.setText(String.format("%.0f",Double.parseDouble(S1Right)));
			
			
			
			// Requirements are computed from the displayed text, so they use the rounded achieved
			// values. With DesgNo "1" and S1Left 120000.4, requirement1 is 350000 - 120000 =
			// 230000. An achieved value above its target gives a negative requirement: 400000
			// against 350000 gives -50000.
			Double requirement1 = Double.parseDouble(org1_target1_notach.getText().toString())-Double.parseDouble(org1_achevd1_notach.getText().toString());
			Double requirement2 = Double.parseDouble(org1_target2_notach.getText().toString())-Double.parseDouble(org1_achevd2_notach.getText().toString());
			Double requirement3 = Double.parseDouble(org2_target1_notach.getText().toString())-Double.parseDouble(org2_achevd1_notach.getText().toString());
			Double requirement4 = Double.parseDouble(org2_target2_notach.getText().toString())-Double.parseDouble(org2_achevd2_notach.getText().toString());
			
			// Formatted the same way as the achieved cells; requirement1 and requirement2 go to
			// the org1 row, requirement3 and requirement4 to the org2 row.
			org1_requi1_notach.setText(String.format("%.0f",requirement1));org1_requi2_notach.setText(String.format("%.0f",requirement2));
			org2_requi1_notach.setText(String.format("%.0f",requirement3));org2_requi2_notach.setText(String.format("%.0f",requirement4));
			
		} catch (JSONException e) {

		}
	}
	
	/**
	 * Registers myReceiver for Constants.ACTION_HOME each time the screen comes to the front; the
	 * matching unregister is in onDestroy.
	 */
	protected void onResume() {
		super.onResume();
		registerReceiver(this.myReceiver,
				new IntentFilter(Constants.ACTION_HOME));
	}	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that onResume registered.
		unregisterReceiver(this.myReceiver);
	}
}
