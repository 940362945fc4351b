package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbelor.mylifestyle.utils.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows loyalty bonus progress from the JSON in the "RESULT" extra. Expects an array whose first
 * object carries Msg, BvUpdateDt, Period, EffRank3Leg, EffRank2Leg and the four bonus arrays read
 * below.
 */
public class LoyaltyBonus extends MyLifeStyleActivity
{

    String loyaltyResult;
    TextView GBVDetails,loyal_period,loyal_effectiverank1,loyal_effectiverank2,
            loyalty_org1_target1,loyalty_org1_achieved1,loyalty_org1_required1,loyalty_org2_target1,loyalty_org2_achieved1,loyalty_org2_required1,
            loyalty_3rdbranch_1_target,loyalty_3rdbranch_1_achieved,loyalty_3rdbranch_1_required,loyalty_4thbranch_target,loyalty_4thbranch_achieved,loyalty_4thbranch_required,
            loyalty_org1_target2,loyalty_org1_achieved2,loyalty_org1_required2,loyalty_org2_target2,loyalty_org2_achieved2,loyalty_org2_required2,
            loyalty_3rdbranch_2_target,loyalty_3rdbranch_2_achieved,loyalty_3rdbranch_2_required,noteligible;

    LinearLayout mainlayout,layout_gbvdetails,layout_period,layout_effectiverank1,layout_effectiverank2,layout_matchingRepurchase1,layout_repurchasegbv3rdbranch1,
            layout_repurchasegbv4thbranch,layout_matchingRepurchase2,layout_repurchasegbv3rdbranch2;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loyaltybonus);
        // This must be a JSON array string, and only its first element is used.
        loyaltyResult=getIntent().getStringExtra("RESULT");
        // Views are bound before parsing because every branch below writes to them.
        initWidgets();

        // A missing key or a value of the wrong type throws JSONException and stops here. Views
        // filled before that point keep their new text, and later sections keep whatever
        // visibility the layout gave them.
        try
        {
            JSONObject loyaltyObject=new JSONArray(loyaltyResult).getJSONObject(0);

            String noteligibleMsg=loyaltyObject.getString("Msg");
            // Only the exact string "SUCCESS" shows the main layout. Any other Msg is displayed as
            // the not-eligible text instead.
            if(noteligibleMsg.equals("SUCCESS"))
            {
                noteligible.setVisibility(View.GONE);
                mainlayout.setVisibility(View.VISIBLE);

            }else
            {
                noteligible.setVisibility(View.VISIBLE);
                mainlayout.setVisibility(View.GONE);
            }
            // The text is set in both branches. On success the view is already hidden, so the text
            // never shows.
            noteligible.setText(noteligibleMsg);
            // The remaining fields are filled even when not eligible. They stay hidden inside
            // mainlayout.
            GBVDetails.setText(loyaltyObject.getString("BvUpdateDt"));
            // Values are prefixed with ": " so they read after a label in the layout.
            loyal_period.setText(": "+loyaltyObject.getString("Period"));
            loyal_effectiverank1.setText(": "+loyaltyObject.getString("EffRank3Leg"));
            loyal_effectiverank2.setText(": "+loyaltyObject.getString("EffRank2Leg"));


            //LoyalBonusDataLeg3

            JSONArray loyalBonusDataleg3Arr=loyaltyObject.getJSONArray("LoyalBonusDataLeg3");
            // A non-empty Leg3 array must hold at least two objects, because index 1 is read
            // without a check. A one-element array throws at that read and ends parsing.
            if(loyalBonusDataleg3Arr.length()>0)
            {
                layout_matchingRepurchase1.setVisibility(View.VISIBLE);
                JSONObject firstOrg=loyalBonusDataleg3Arr.getJSONObject(0);
                loyalty_org1_target1.setText(": "+firstOrg.getString("Target"));
                loyalty_org1_achieved1.setText(": "+firstOrg.getString("Achieved"));
                loyalty_org1_required1.setText(": "+firstOrg.getString("Required"));

                JSONObject secondOrg=loyalBonusDataleg3Arr.getJSONObject(1);
                loyalty_org2_target1.setText(": "+secondOrg.getString("Target"));
                loyalty_org2_achieved1.setText(": "+secondOrg.getString("Achieved"));
                loyalty_org2_required1.setText(": "+secondOrg.getString("Required"));
            }else
            {
                layout_matchingRepurchase1.setVisibility(View.GONE);
            }

            //LoyaltyBonusRank3Data

            JSONArray loyaltyBonusRank3DataArr=loyaltyObject.getJSONArray("LoyaltyBonusRank3Data");
            // A single Rank3Data object feeds both the 3rd and 4th branch rows, so the two layouts
            // are always shown or hidden together.
            if(loyaltyBonusRank3DataArr.length()==0)
            {
                layout_repurchasegbv3rdbranch1.setVisibility(View.GONE);
                layout_repurchasegbv4thbranch.setVisibility(View.GONE);

            }else
            {
                layout_repurchasegbv3rdbranch1.setVisibility(View.VISIBLE);
                layout_repurchasegbv4thbranch.setVisibility(View.VISIBLE);
                JSONObject loyaltyBonus3Rank3DataObject=loyaltyBonusRank3DataArr.getJSONObject(0);
                loyalty_3rdbranch_1_target.setText(": "+loyaltyBonus3Rank3DataObject.getString("Target3Leg"));
                loyalty_3rdbranch_1_achieved.setText(": "+loyaltyBonus3Rank3DataObject.getString("Ach3Leg"));
                loyalty_3rdbranch_1_required.setText(": "+loyaltyBonus3Rank3DataObject.getString("Req3Leg"));

                // This is the same element 0 as loyaltyBonus3Rank3DataObject, read again for the
                // 4th-leg keys.
                loyalty_4thbranch_target.setText(": "+loyaltyBonusRank3DataArr.getJSONObject(0).getString("Target4Leg"));
                loyalty_4thbranch_achieved.setText(": "+loyaltyBonusRank3DataArr.getJSONObject(0).getString("Ach4Leg"));
                loyalty_4thbranch_required.setText(": "+loyaltyBonusRank3DataArr.getJSONObject(0).getString("Req4Leg"));
            }

            //LoyalBonusDataLeg2
            JSONArray loyalBonusDataleg2Arr=loyaltyObject.getJSONArray("LoyalBonusDataLeg2");
            // Leg2 mirrors Leg3 with the second set of views and the same two-object rule.
            if(loyalBonusDataleg2Arr.length()==0)
            {
                layout_matchingRepurchase2.setVisibility(View.GONE);
            }else
            {
                layout_matchingRepurchase2.setVisibility(View.VISIBLE);
                JSONObject firstOrg=loyalBonusDataleg2Arr.getJSONObject(0);
                loyalty_org1_target2.setText(": "+firstOrg.getString("Target"));
                loyalty_org1_achieved2.setText(": "+firstOrg.getString("Achieved"));
                loyalty_org1_required2.setText(": "+firstOrg.getString("Required"));

                JSONObject secondOrg=loyalBonusDataleg2Arr.getJSONObject(1);
                loyalty_org2_target2.setText(": "+secondOrg.getString("Target"));
                loyalty_org2_achieved2.setText(": "+secondOrg.getString("Achieved"));
                loyalty_org2_required2.setText(": "+secondOrg.getString("Required"));
            }

            //LoyaltyBonusRank2Data
            JSONArray loyalBonusRank2DataArr=loyaltyObject.getJSONArray("LoyaltyBonusRank2Data");
            // Rank2Data supplies only 3rd-leg keys, so this rank has no 4th branch row.
            if(loyalBonusRank2DataArr.length()==0)
            {

                layout_repurchasegbv3rdbranch2.setVisibility(View.GONE);
            }else
            {
                layout_repurchasegbv3rdbranch2.setVisibility(View.VISIBLE);
                JSONObject loyalBonusDataRank2Object=loyalBonusRank2DataArr.getJSONObject(0);
                loyalty_3rdbranch_2_target.setText(": "+loyalBonusDataRank2Object.getString("Target3Leg"));
                loyalty_3rdbranch_2_achieved.setText(": "+loyalBonusDataRank2Object.getString("Ach3Leg"));
                loyalty_3rdbranch_2_required.setText(": "+loyalBonusDataRank2Object.getString("Req3Leg"));

            }

        } catch (JSONException e)
        {
            e.printStackTrace();
        }

    }
    @Override
    protected void onResume()
    {
        super.onResume();
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }
    /**
     * Must run after setContentView; before that, findViewById finds nothing and these fields stay
     * null.
     */
    private void initWidgets()
    {
        mainlayout=(LinearLayout)findViewById(R.id.mainlayout);
        layout_gbvdetails=(LinearLayout)findViewById(R.id.layout_gbvdetails);
        layout_period=(LinearLayout)findViewById(R.id.layout_period);
        layout_effectiverank1=(LinearLayout)findViewById(R.id.layout_effectiverank1);
        layout_effectiverank2=(LinearLayout)findViewById(R.id.layout_effectiverank2);
        layout_matchingRepurchase1=(LinearLayout)findViewById(R.id.layout_matchingRepurchase1);
        layout_repurchasegbv3rdbranch1=(LinearLayout)findViewById(R.id.layout_repurchasegbv3rdbranch1);
        layout_repurchasegbv4thbranch=(LinearLayout)findViewById(R.id.layout_repurchasegbv4thbranch);
        layout_matchingRepurchase2=(LinearLayout)findViewById(R.id.layout_matchingRepurchase2);
        layout_repurchasegbv3rdbranch2 =(LinearLayout)findViewById(R.id.layout_repurchasegbv3rdbranch2);

        noteligible=(TextView)findViewById(R.id.noteligible);
        GBVDetails=(TextView)findViewById(R.id.GBVDetails);
        loyal_period=(TextView)findViewById(R.id.loyal_period);
        loyal_effectiverank1=(TextView)findViewById(R.id.loyal_effectiverank1);
        loyal_effectiverank2=(TextView)findViewById(R.id.loyal_effectiverank2);
        loyalty_org1_target1=(TextView)findViewById(R.id.loyalty_org1_target1);
        loyalty_org1_achieved1 =(TextView)findViewById(R.id.loyalty_org1_achieved1);
        loyalty_org1_required1=(TextView)findViewById(R.id.loyalty_org1_required1);
        loyalty_org2_target1=(TextView)findViewById(R.id.loyalty_org2_target1);
        loyalty_org2_achieved1=(TextView)findViewById(R.id.loyalty_org2_achieved1);
        loyalty_org2_required1=(TextView)findViewById(R.id.loyalty_org2_required1);

        loyalty_3rdbranch_1_target=(TextView)findViewById(R.id.loyalty_3rdbranch_1_target);
        loyalty_3rdbranch_1_achieved=(TextView)findViewById(R.id.loyalty_3rdbranch_1_achieved);
        loyalty_3rdbranch_1_required=(TextView)findViewById(R.id.loyalty_3rdbranch_1_required);
        loyalty_4thbranch_target=(TextView)findViewById(R.id.loyalty_4thbranch_target);
        loyalty_4thbranch_achieved=(TextView)findViewById(R.id.loyalty_4thbranch_achieved);
        loyalty_4thbranch_required=(TextView)findViewById(R.id.loyalty_4thbranch_required);

        loyalty_org1_target2=(TextView)findViewById(R.id.loyalty_org1_target2);
        loyalty_org1_achieved2=(TextView)findViewById(R.id.loyalty_org1_achieved2);
        loyalty_org1_required2=(TextView)findViewById(R.id.loyalty_org1_required2);
        loyalty_org2_target2=(TextView)findViewById(R.id.loyalty_org2_target2);
        loyalty_org2_achieved2=(TextView)findViewById(R.id.loyalty_org2_achieved2);
        loyalty_org2_required2=(TextView)findViewById(R.id.loyalty_org2_required2);

        loyalty_3rdbranch_2_target=(TextView)findViewById(R.id.loyalty_3rdbranch_2_target);
        loyalty_3rdbranch_2_achieved=(TextView)findViewById(R.id.loyalty_3rdbranch_2_achieved);
        loyalty_3rdbranch_2_required=(TextView)findViewById(R.id.loyalty_3rdbranch_2_required);
    }

}
