/*
 * Shows a list of bonus summary rows from a JSON array string passed in the RESULT extra. onCreate
 * shows the no-results text for strings under two characters and otherwise parses the array.
 * parseReportsList turns each object into a labelled BonusResult and attaches a BonusReportAdapter
 * to the list. A receiver for Constants.ACTION_HOME is registered on resume and unregistered on
 * destroy.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BonusSummaryReport extends MyLifeStyleActivity {

    ListView listView;
    String bonusSummaryReportResult;
    List<BonusResult> bonusResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bonussummaryreport);


        Intent intent = getIntent();
        bonusSummaryReportResult = intent.getStringExtra("RESULT");

        try {
            // Fewer than two characters cannot hold even an empty array "[]", so input such as an
            // empty string skips parsing. "[]" itself passes this check and is handled in
            // parseReportsList.
            if (bonusSummaryReportResult.length() < 2) {
                TextView noResultsFound = findViewById(R.id.noResultsFoundView_bonus);
                noResultsFound.setVisibility(View.VISIBLE);
            } else {
                JSONArray jsonArrayResponse = new JSONArray(bonusSummaryReportResult);
                parseReportsList(jsonArrayResponse);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers the receiver when the page resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // register receiver....
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }

    /**
     * Unregisters the receiver when the page is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregister the receiver
        unregisterReceiver(myReceiver);
    }

    /**
     * @param jsonArrayResponse parsing JSONArray response to List from server
     */
    private void parseReportsList(JSONArray jsonArrayResponse) {

        bonusResults = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject();
            int i = 0;
            // Catches "[]": the no-results text is shown, the loop is skipped, and an empty
            // adapter is still attached below.
            if (jsonArrayResponse.length() <= 0) {
                TextView noResultsFound = findViewById(R.id.noResultsFoundView_bonus);
                noResultsFound.setVisibility(View.VISIBLE);
            }
            while (i < jsonArrayResponse.length()) {
                // Get Json object
                jsonObject = jsonArrayResponse.getJSONObject(i);

                BonusResult bonusResult = new BonusResult();
                // The serial number is the 1-based position, so index 0 gives "SNo  :  1".
                bonusResult.setSNo("SNo  :  " + (i + 1));
                // getString throws for a missing key, so one incomplete object ends the whole
                // parse before the adapter is created, and no rows appear.
                bonusResult.setMonthNo("Month No  :  " + jsonObject.getString("MonthNo"));
                bonusResult.setPANNo("PAN No  :  " + jsonObject.getString("PanNo"));
                bonusResult.setRank("Rank  :  " + jsonObject.getString("RankName"));
                bonusResult.setRankIncome("Rank Income  :  " + jsonObject.getString("RankIncome"));
                bonusResult.setOverridingBonus("Overriding Bonus  :  " + jsonObject.getString("OverridingBonus"));
                bonusResult.setPerformanceBonus("Performance Bonus  :  " + jsonObject.getString("PerformanceBonus"));
                bonusResult.setRoyaltyIncome("Royalty Income  :  " + jsonObject.getString("RoyaltyIncome"));
                bonusResult.setNTCClubBonus("NTC Club Bonus  :  " + jsonObject.getString("NtcClubBonus"));
                bonusResult.setLoyaltyBonus("Loyalty Bonus  :  " + jsonObject.getString("LoyaltyBonus"));
                bonusResult.setTotalBonus("Total Bonus  :  " + jsonObject.getString("TotalBonus"));
                bonusResult.setWeeks("Weeks  :  " + jsonObject.getString("Weeks"));
                bonusResults.add(bonusResult);
                i++;
            }
            listView = findViewById(R.id.bonus_list);
            // The row layout id is passed along, but the adapter inflates bonusreportfields
            // itself.
            BonusReportAdapter bonusReportAdapter = new BonusReportAdapter(BonusSummaryReport.this, R.layout.bonusreportfields, bonusResults);
            listView.setAdapter(bonusReportAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
