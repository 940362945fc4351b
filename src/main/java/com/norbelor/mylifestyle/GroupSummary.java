/*
 * Shows a six-column weekly and monthly sales summary built from a JSON object passed in the
 * "Jsonres" intent extra. onCreate injects the views, wires the back control and hands the string
 * to setText. setText writes the headings from WeekNo and MonthNo, then fills the order-count,
 * order-value and GBV rows from named keys. Each resume logs a screen-view event to Firebase
 * Analytics and registers the home receiver, and a back click finishes the activity.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norbelor.mylifestyle.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupSummary extends MyLifeStyleActivity implements
		View.OnClickListener {

	@InjectView(R.id.org1week)
	TextView org1week;
	@InjectView(R.id.org2week)
	TextView org2week;
	@InjectView(R.id.org3week)
	TextView org3week;
	@InjectView(R.id.org4week)
	TextView org4week;
	@InjectView(R.id.org1month)
	TextView org1month;
	@InjectView(R.id.org2month)
	TextView org2month;
	@InjectView(R.id.back)
	TextView back;
	@InjectView(R.id.nooford_org1_week)
	TextView nooford_org1_week;
	@InjectView(R.id.nooford_org2_week)
	TextView nooford_org2_week;
	@InjectView(R.id.nooford_org3_week)
	TextView nooford_org3_week;
	@InjectView(R.id.nooford_org4_week)
	TextView nooford_org4_week;
	@InjectView(R.id.nooford_org1_month)
	TextView nooford_org1_month;
	@InjectView(R.id.nooford_org2_month)
	TextView nooford_org2_month;

	// ordvalue and gbv

	@InjectView(R.id.ordvalue_org1_week)
	TextView ordvalue_org1_week;
	@InjectView(R.id.ordvalue_org2_week)
	TextView ordvalue_org2_week;
	@InjectView(R.id.ordvalue_org3_week)
	TextView ordvalue_org3_week;
	@InjectView(R.id.ordvalue_org4_week)
	TextView ordvalue_org4_week;
	@InjectView(R.id.ordvalue_org1_month)
	TextView ordvalue_org1_month;
	@InjectView(R.id.ordvalue_org2_month)
	TextView ordvalue_org2_month;

	@InjectView(R.id.gbv_org1_week)
	TextView gbv_org1_week;
	@InjectView(R.id.gbv_org2_week)
	TextView gbv_org2_week;
	@InjectView(R.id.gbv_org3_week)
	TextView gbv_org3_week;
	@InjectView(R.id.gbv_org4_week)
	TextView gbv_org4_week;
	@InjectView(R.id.gbv_org1_month)
	TextView gbv_org1_month;
	@InjectView(R.id.gbv_org2_month)
	TextView gbv_org2_month;
	/**
	 * Obtained in onCreate and used in onResume, so the onCreate assignment must run first.
	 */
	private FirebaseAnalytics mFirebaseAnalytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groupsummary);

		// Obtain the FirebaseAnalytics instance.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		// Must follow setContentView so that the injected views exist in the content.
		ButterKnife.inject(this);

		// The whole screen depends on this extra; it is parsed only once, in setText.
		String Result = getIntent().getStringExtra("Jsonres");
		back.setOnClickListener(this);
		setText(Result);
	}

	/**
	 * Any missing key makes getString throw. The catch then stops the fill, leaving that view and
	 * every later one with its layout text. For example, if "GBVWeekOrg1" is absent, all six GBV
	 * cells stay unfilled while the counts and values show.
	 */
	private void setText(String result) {
		try {
			JSONObject object = new JSONObject(result);
			// WeekNo is shared by the four week headings. The third and fourth columns are
			// labelled Org1 and Org2 again but marked "(Today)", matching their ...Org1Today and
			// ...Org2Today value keys.
			org1week.setText("Org1 Week " + object.getString("WeekNo")
					+ "\n(Till Yesterday)");
			org2week.setText("Org2 Week " + object.getString("WeekNo")
					+ "\n(Till Yesterday)");
			org3week.setText("Org1 Week " + object.getString("WeekNo")
					+ "\n(Today)");
			org4week.setText("Org2 Week " + object.getString("WeekNo")
					+ "\n(Today)");
			org1month.setText("Org1 Month " + object.getString("MonthNo")
					+ "\n(Including Today)");
			org2month.setText("Org2 Month " + object.getString("MonthNo")
					+ "\n(Including Today)");

			// noofOrder
			nooford_org1_week.setText(object.getString("NoOfOrderWeekOrg1"));
			nooford_org2_week.setText(object.getString("NoOfOrderWeekOrg2"));
			nooford_org3_week.setText(object
					.getString("NoOfOrderWeekOrg1Today"));
			nooford_org4_week.setText(object
					.getString("NoOfOrderWeekOrg2Today"));
			nooford_org1_month.setText(object.getString("NoOfOrderMonthOrg1"));
			nooford_org2_month.setText(object.getString("NoOfOrderMonthOrg2"));

			// ordervalues
			ordvalue_org1_week
					.setText(object.getString("OrderValueWeekOrg1"));
			ordvalue_org2_week
					.setText(object.getString("OrderValueWeekOrg2"));
			ordvalue_org3_week.setText(object
					.getString("OrderValueWeekOrg1Today"));
			ordvalue_org4_week.setText(object
					.getString("OrderValueWeekOrg2Today"));
			ordvalue_org1_month
					.setText(object.getString("OrderValueMonthOrg1"));
			ordvalue_org2_month
					.setText(object.getString("OrderValueMonthOrg2"));

			// GBV values
			gbv_org1_week.setText(object.getString("GBVWeekOrg1"));
			gbv_org2_week.setText(object.getString("GBVWeekOrg2"));
			gbv_org3_week.setText(object.getString("GBVWeekOrg1Today"));
			gbv_org4_week.setText(object.getString("GBVWeekOrg2Today"));
			gbv_org1_month.setText(object.getString("GBVMonthOrg1"));
			gbv_org2_month.setText(object.getString("GBVMonthOrg2"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Logged on every resume, so returning to this screen counts as another view.
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Group Summary");
		bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "GroupSummary");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,
				bundle);

		registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}

	@Override
	public void onClick(View view) {
		finish();
	}
}
