/*
 * Shows a member dashboard from a JSON object string passed in through the "Jsonres" intent extra.
 * onCreate inflates the layout and has ButterKnife fill the widget fields. setText then copies
 * named JSON values into those widgets with fixed prefixes or suffixes. The two contest buttons
 * share one click handler, which opens ContestWebView with an image URL in the "Contest" extra.
 * The inherited myReceiver is registered for Constants.ACTION_HOME in onResume and unregistered in
 * onDestroy.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.mylifestyle.utils.ConnectionDetector;
import com.norbelor.mylifestyle.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardNew extends MyLifeStyleActivity implements View.OnClickListener{



    String userid, password,ts,tw,sw,rt,rw, lw,lt,st,prerank;
    String note,mesage,mname,mibal;
    String jsonres;

    /**
     * These fields are null until ButterKnife.inject runs in onCreate, which fills them through
     * DashboardNew$$ViewInjector by the listed ids.
     */
    @InjectView(R.id.dash_date) TextView dash_date;
    @InjectView(R.id.dash_rank) TextView dash_rank;
    @InjectView(R.id.dash_sponsor) TextView dash_sponsor;
    @InjectView(R.id.dash_team) TextView dash_team;
    @InjectView(R.id.dash_today) TextView dash_today;
    @InjectView(R.id.dash_total) TextView dash_total;
    @InjectView(R.id.dash_miwalletbalance) TextView dash_miwalletbalance;
    @InjectView(R.id.dash_month) TextView dash_month;
    @InjectView(R.id.dash_fromdate) TextView dash_fromdate;
    @InjectView(R.id.dash_todate) TextView dash_todate;
    @InjectView(R.id.dash_kycstatus) TextView dash_kycstatus;
    @InjectView(R.id.dash_neftstatus) TextView dash_neftstatus;
    @InjectView(R.id.dash_panstatus) TextView dash_panstatus;
    @InjectView(R.id.dash_gststatus) TextView dash_gststatus;
    /**
     * The week widgets form four columns that run from oldest to newest. week1, week11 and week12
     * hold the Week3 heading, date and amount, and week4, week41 and week42 hold the present week.
     */
    @InjectView(R.id.week1) TextView week1;
    @InjectView(R.id.week2) TextView week2;
    @InjectView(R.id.week3) TextView week3;
    @InjectView(R.id.week4) TextView week4;
    @InjectView(R.id.week11) TextView week11;
    @InjectView(R.id.week21) TextView week21;
    @InjectView(R.id.week31) TextView week31;
    @InjectView(R.id.week41) TextView week41;
    @InjectView(R.id.week12) TextView week12;
    @InjectView(R.id.week22) TextView week22;
    @InjectView(R.id.week32) TextView week32;
    @InjectView(R.id.week42) TextView week42;


    @InjectView(R.id.dash_alert) TextView dash_alert;
    @InjectView(R.id.dash_totalpurchased) TextView dash_totalpurchased;
    @InjectView(R.id.dash_balrequired) TextView dash_balrequired;


    @InjectView(R.id.dash_orderstoday) TextView dash_orderstoday;
    @InjectView(R.id.dash_orderstotal) TextView dash_orderstotal;
    @InjectView(R.id.dash_valuetoday) TextView dash_valuetoday;
    @InjectView(R.id.dash_valuetotal) TextView dash_valuetotal;
    @InjectView(R.id.dash_consorderstoday) TextView dash_consorderstoday;
    @InjectView(R.id.dash_consorderstotal) TextView dash_consorderstotal;
    @InjectView(R.id.dash_consvaluetoday) TextView dash_consvaluetoday;
    @InjectView(R.id.dash_consvaluetotal) TextView dash_consvaluetotal;


    @InjectView(R.id.thailand_button) Button thailand_button;
    @InjectView(R.id.baku_contest) Button baku_contest;

    ConnectionDetector cd;

    private ImageView dashboardHelpIcon;
    private Intent dashboardHelpIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before inject can find views, and inject must
        // run before setText writes to the fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_new);
        ButterKnife.inject(this);

        Intent intent = getIntent();
        // The whole dashboard is built from this one extra; nothing is fetched in this class.
        setText(intent.getStringExtra("Jsonres"));

        thailand_button.setOnClickListener(this);
        baku_contest.setOnClickListener(this);

    }

    /**
     * Each line reads one key with getString, which throws JSONException if the key is missing.
     * The empty catch below then ends the method, so widgets after the first missing key keep
     * their layout text. For example, with no "Team" key, date, rank and sponsor are filled and
     * everything from dash_team on is left unchanged.
     */
    private void setText(String data){
        try {
            JSONObject Jsonres = new JSONObject(data);

            // Header values get a " : " prefix, so an "Mrank" of "Gold" shows as " : Gold".
            dash_date.setText(" : "+Jsonres.getString("date"));
            dash_rank.setText(" : "+Jsonres.getString("Mrank"));
            dash_sponsor.setText(" : "+Jsonres.getString("sponsoruname"));
            dash_team.setText(" : "+Jsonres.getString("Team"));
            dash_today.setText(" : "+Jsonres.getString("PBVtoday"));
            dash_total.setText(" : "+Jsonres.getString("PBVtotal"));
            dash_miwalletbalance.setText(" : "+Jsonres.getString("walletbal"));
            dash_month.setText(" : "+Jsonres.getString("MonthNo"));
            dash_fromdate.setText(" : "+Jsonres.getString("FromDt"));
            dash_todate.setText(" : "+Jsonres.getString("ToDt"));
            dash_kycstatus.setText(" : "+Jsonres.getString("KYCStatus"));
            dash_neftstatus.setText(" : "+Jsonres.getString("NEFTStatus"));
            dash_panstatus.setText(" : "+Jsonres.getString("PANStatus"));
            dash_gststatus.setText(" : "+Jsonres.getString("GSTStatus"));

            // The headings are reversed against the keys: the leftmost week1 shows "Week3" and
            // week4 shows "weekPresent". A Week3 value of 42 reads "Week #42".
            week1.setText("Week #"+Jsonres.getString("Week3"));
            week2.setText("Week #"+Jsonres.getString("Week2"));
            week3.setText("Week #"+Jsonres.getString("Week1"));
            week4.setText("Week #"+Jsonres.getString("weekPresent"));
            week11.setText(Jsonres.getString("Week3date"));
            week21.setText(Jsonres.getString("Week2date"));
            week31.setText(Jsonres.getString("Week1date"));
            week41.setText(Jsonres.getString("PresentWeekdate"));

            // Amounts take a " PBV" suffix, so a Week3Amt of "1500" shows as "1500 PBV".
            week12.setText(Jsonres.getString("Week3Amt")+" PBV");
            week22.setText(Jsonres.getString("Week2Amt")+" PBV");
            week32.setText(Jsonres.getString("Week1Amt")+" PBV");
            week42.setText(Jsonres.getString("PresentWeekAmt")+" PBV");

            dash_totalpurchased.setText(" : "+ Jsonres.getString("TotPurAmt"));
            dash_balrequired.setText(" : "+ Jsonres.getString("BalPur"));

            // The label is part of the text, so the widget shows "Alert : " followed by the value.
            dash_alert.setText("Alert : "+ Jsonres.getString("alert"));

            // Order counts and values are shown exactly as received, with no prefix.
            dash_orderstoday.setText(Jsonres.getString("MyOrdToday"));
            dash_orderstotal.setText(Jsonres.getString("MyOrdTotal"));
            dash_valuetoday.setText(Jsonres.getString("MyValueToday"));
            dash_valuetotal.setText(Jsonres.getString("MyValueTotal"));
            dash_consorderstoday.setText(Jsonres.getString("MyCOrdToday"));
            dash_consorderstotal.setText(Jsonres.getString("MyCOrdTotal"));
            dash_consvaluetoday.setText(Jsonres.getString("MyCValueToday"));
            dash_consvaluetotal.setText(Jsonres.getString("MyCValueTotal"));

        } catch (JSONException e){}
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

    @Override
    public void onClick(View v) {

        int id = v.getId();
        Bundle contestBundle = new Bundle();
        switch (id){


            case R.id.thailand_button:
                contestBundle.putString("Contest","https://www.contest-host.example/users/thailand.jpg");
                Intent contest = new Intent(DashboardNew.this, ContestWebView.class);
                contest.putExtras(contestBundle);
                startActivity(contest);
                // return leaves onClick at once, so this case does not fall through into the baku
                // case below.
                return;

            case R.id.baku_contest:
                contestBundle.putString("Contest","https://www.contest-host.example/users/baku.jpg");
                Intent bakuContest = new Intent(DashboardNew.this, ContestWebView.class);
                bakuContest.putExtras(contestBundle);
                startActivity(bakuContest);
                return;

        }


    }
}
