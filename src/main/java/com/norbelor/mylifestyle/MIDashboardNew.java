/*
 * Shows a member dashboard built from a JSON array passed in the starting intent under "Jsonres",
 * then fills an order summary from a second server call. onCreate binds the views and parses the
 * passed JSON in setText to fill the profile, document status, week figures, notification and
 * promotion sliders, and the contests array. It then posts RegID to MyOrderSummary. callWebservice
 * shares one response callback between two requests: MyOrderSummary writes the summary fields, and
 * MyGroupSummary opens GroupSummary with the raw reply. A broadcast of Constants.ACTION_HOME,
 * which this screen's own menu also sends, makes the activity finish.
 */
package com.norbelor.mylifestyle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.chat.adapters.MyViewPagerFragment;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, and onClick tells the two clickable texts apart by view id.
 */
public class MIDashboardNew extends FragmentActivity implements View.OnClickListener {
    @InjectView(R.id.circleView)
    CircleImageView circleView;
    @InjectView(R.id.uploadphoto_txt)
    TextView uploadphoto_txt;
    @InjectView(R.id.weekvalue)
    TextView weekvalue;
    @InjectView(R.id.monthvalue)
    TextView monthvalue;
    /**
     * Collect image addresses for the two sliders: slideImagesList takes every notification after
     * the first, and slideImagesList_promo takes every promotion. Both are created empty in
     * onCreate before setText adds to them.
     */
    ArrayList<String> slideImagesList;
    ArrayList<String> slideImagesList_promo;
    @InjectView(R.id.dash_name)
    TextView dash_name;
    @InjectView(R.id.dash_userid)
    TextView dash_userid;
    @InjectView(R.id.dash_username)
    TextView dash_username;
    @InjectView(R.id.dash_doj)
    TextView dash_doj;
    @InjectView(R.id.dash_rank)
    TextView dash_rank;
    @InjectView(R.id.dash_sponsor)
    TextView dash_sponsor;
    @InjectView(R.id.dash_team)
    TextView dash_team;
    @InjectView(R.id.mygroup_buss_summ)
    TextView mygroup_buss_summ;
    @InjectView(R.id.clickhereforrepurchasbonus)
    TextView clickhereforrepurchasbonus;
    @InjectView(R.id.myordersumm_txt)
    TextView myordersumm_txt;
    @InjectView(R.id.documentstatus_layout)
    LinearLayout documentstatus_layout;
    @InjectView(R.id.week3)
    TextView week3;
    @InjectView(R.id.week2)
    TextView week2;
    @InjectView(R.id.week1)
    TextView week1;
    @InjectView(R.id.presentweek)
    TextView presentweek;
    @InjectView(R.id.week3date)
    TextView week3date;
    @InjectView(R.id.week2date)
    TextView week2date;
    @InjectView(R.id.week1date)
    TextView week1date;
    @InjectView(R.id.presentweekdate)
    TextView presentweekdate;
    @InjectView(R.id.week3amt)
    TextView week3amt;
    @InjectView(R.id.week2amt)
    TextView week2amt;
    @InjectView(R.id.week1amt)
    TextView week1amt;
    @InjectView(R.id.presentweekamt)
    TextView presentweekamt;
    @InjectView(R.id.dash_alert)
    TextView dash_alert;
    @InjectView(R.id.dash_totalpurchased)
    TextView dash_totalpurchased;
    @InjectView(R.id.dash_balrequired)
    TextView dash_balrequired;
    /**
     * Holds the ContestsData array from the dashboard JSON; onClick reads only its first entry
     * when the repurchase bonus text is tapped.
     */
    JSONArray contestsArray;

    @InjectView(R.id.ordersumm_weekno)
    TextView ordersumm_weekno;
    @InjectView(R.id.nooford_today)
    TextView nooford_today;
    @InjectView(R.id.nooford_currweeek)
    TextView nooford_currweeek;
    @InjectView(R.id.nooford_month)
    TextView nooford_month;
    @InjectView(R.id.nooford_last6month)
    TextView nooford_last6month;

    @InjectView(R.id.ordvalue_today)
    TextView ordvalue_today;
    @InjectView(R.id.ordvalue_week)
    TextView ordvalue_week;
    @InjectView(R.id.ordvalue_month)
    TextView ordvalue_month;
    @InjectView(R.id.ordvalue_last6months)
    TextView ordvalue_last6months;

    @InjectView(R.id.pbv_today)
    TextView pbv_today;
    @InjectView(R.id.pbv_week)
    TextView pbv_week;
    @InjectView(R.id.pbv_month)
    TextView pbv_month;
    @InjectView(R.id.pbv_last6months)
    TextView pbv_last6months;

    @InjectView(R.id.monthno)
    TextView monthno;

    @InjectView(R.id.notifimage)
    ImageView notifimage;
    @InjectView(R.id.kyc_image)
    ImageView kyc_image;
    @InjectView(R.id.neft_image)
    ImageView neft_image;
    @InjectView(R.id.pan_image)
    ImageView pan_image;
    @InjectView(R.id.gst_image)
    ImageView gst_image;

    /**
     * Supplies the stored registration id for both server calls and the display name for the
     * welcome line. It is created in onCreate before setText or any call uses it.
     */
    SessionManager sessionManager;
    // Closes this screen when the "home" broadcast is sent
    public BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered in onResume, so this only fires after the activity has
            // resumed.
            MIDashboardNew.this.finish();
        }
    };

    /**
     * Order matters here. The layout must be set before ButterKnife.inject so the bindings find
     * their views, and the session manager and both lists must exist before setText reads and
     * fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.midashboardnew);
        ButterKnife.inject(this);
        sessionManager=new SessionManager(this);
        Intent intent = getIntent();
        // Holds the dashboard data as JSON text; setText expects an array whose first object
        // carries every key it reads.
        String jsonRes = intent.getStringExtra("Jsonres");

        slideImagesList = new ArrayList<>();
        slideImagesList_promo = new ArrayList<>();
        // OR-ing UNDERLINE_TEXT_FLAG into the current paint flags underlines the text while
        // keeping any flags that are already set.
        mygroup_buss_summ.setPaintFlags(mygroup_buss_summ.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        clickhereforrepurchasbonus.setPaintFlags(clickhereforrepurchasbonus.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        myordersumm_txt.setText("My Order Summary" + "\n" + "(Last 6 Months)");
        setText(jsonRes);
        // The order summary is requested after setText, so the dashboard fields are filled without
        // waiting on the network. The reply fills the summary views later through callWebservice.
        apicallforOrderSummary();
        // Only this listener is set in onCreate; the listener for clickhereforrepurchasbonus is
        // set inside setText.
        mygroup_buss_summ.setOnClickListener(this);
    }

    /**
     * Builds a request body holding only RegID and routes it through callWebservice, whose
     * callback then takes the MyOrderSummary branch.
     */
    private void apicallforOrderSummary() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("RegID", sessionManager.getRegId());
            callWebservice(jsonObject, "MyOrderSummary");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showToastMsg(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Fills the dashboard from the first object of the JSON array. Everything runs in one try
     * block, so a missing key or a wrong type anywhere stops the remaining steps. For example, a
     * missing ContestsData leaves the bonus text without a click listener and leaves the week and
     * promotion sections unfilled.
     */
    private void setText(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            weekvalue.setText("Week " + jsonObject.getString("Week"));
            monthvalue.setText("Month " + jsonObject.getString("Month"));
            dash_name.setText("Welcome " + sessionManager.getName());
            dash_userid.setText(" : " + jsonObject.getString("MemberID"));
            dash_username.setText(" : " + jsonObject.getString("Username"));
            dash_doj.setText(" : " + jsonObject.getString("DateOfJoining"));
            dash_rank.setText(" : " + jsonObject.getString("Rank"));
            dash_sponsor.setText(" : " + jsonObject.getString("Sponsor"));
            dash_team.setText(" : " + jsonObject.getString("Team"));
            // Picasso shows ic_loading while the profile picture loads and noimage if loading
            // fails.
            Picasso.with(MIDashboardNew.this).load(jsonObject.getString("ProfilePic")).placeholder(R.drawable.ic_loading)
                    .error(R.drawable.noimage).into(circleView);

            // Document upload status for GST, KYC, PAN and NEFT
            String GSTImageStatus = jsonObject.getString("GSTImage");
            String KYCImageStatus = jsonObject.getString("KYCImage");
            String PANImageStatus = jsonObject.getString("PANImage");
            String NeftImageStatus = jsonObject.getString("NEFTImage");
            // The document status panel hides only when all four statuses are exactly "uploaded".
            // With GST "uploaded" and any other value in one of the other three, the panel stays
            // visible.
            if (KYCImageStatus.equals("uploaded") && GSTImageStatus.equals("uploaded") && PANImageStatus.equals("uploaded") &&
                    NeftImageStatus.equals("uploaded")) {
                documentstatus_layout.setVisibility(View.GONE);

            } else {
                documentstatus_layout.setVisibility(View.VISIBLE);
            }
            // Each document icon is chosen independently: the upload drawable for an exact,
            // case-sensitive "uploaded" value, and the pending drawable for any other value.
            if (GSTImageStatus.equals("uploaded")) {
                Picasso.with(MIDashboardNew.this).load(R.drawable.upload).placeholder(R.drawable.ic_loading)
                        .error(R.drawable.noimage).into(gst_image);
            } else {
                Picasso.with(MIDashboardNew.this).load(R.drawable.pending).placeholder(R.drawable.ic_loading)
                        .error(R.drawable.noimage).into(gst_image);
            }
            if (KYCImageStatus.equals("uploaded")) {
                Picasso.with(MIDashboardNew.this).load(R.drawable.upload).placeholder(R.drawable.ic_loading)
                        .error(R.drawable.noimage).into(kyc_image);
            } else {
                Picasso.with(MIDashboardNew.this).load(R.drawable.pending).placeholder(R.drawable.ic_loading)
                        .error(R.drawable.noimage).into(kyc_image);

            }
            if (PANImageStatus.equals("uploaded")) {
                Picasso.with(MIDashboardNew.this).load(R.drawable.upload).placeholder(R.drawable.ic_loading)
                        .error(R.drawable.noimage).into(pan_image);
            } else {
                Picasso.with(MIDashboardNew.this).load(R.drawable.pending).placeholder(R.drawable.ic_loading)
                        .error(R.drawable.noimage).into(pan_image);
            }
            if (NeftImageStatus.equals("uploaded")) {
                Picasso.with(MIDashboardNew.this).load(R.drawable.upload).placeholder(R.drawable.ic_loading)
                        .error(R.drawable.noimage).into(neft_image);
            } else {
                Picasso.with(MIDashboardNew.this).load(R.drawable.pending).placeholder(R.drawable.ic_loading)
                        .error(R.drawable.noimage).into(neft_image);
            }

            // Index 0 is read unconditionally, so an empty NotificationsData throws JSONException
            // and ends setText here.
            JSONArray NotificationsData = jsonObject.getJSONArray("NotificationsData");
            JSONObject notification = NotificationsData.getJSONObject(0);
            // An empty NotificationsImg leaves notifimage as the layout shows it, instead of
            // asking Picasso to load an empty path.
            if (!(notification.getString("NotificationsImg").equals(""))) {
                Picasso.with(MIDashboardNew.this).load(notification.getString("NotificationsImg")).placeholder(R.drawable.ic_loading)
                        .error(R.drawable.noimage).into(notifimage);
            }
            // The first notification is shown on its own; the rest go to the slider
            for (int k =1;NotificationsData.length()>k;k++) {
                // Starting at index 1 means a three-entry array adds two images, the second and
                // the third, to the slider.
                notification = NotificationsData.getJSONObject(k);
                slideImagesList.add(notification.getString("NotificationsImg"));

            }
            // The fragment replaces whatever is in frame_container, so the slider shows exactly
            // the list built above.
            MyViewPagerFragment myViewPagerFragment = new MyViewPagerFragment(getSupportFragmentManager(), slideImagesList);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, myViewPagerFragment).commit();

            contestsArray=jsonObject.getJSONArray("ContestsData");
            // The listener is attached only after ContestsData has been read, so a tap reaches
            // onClick only once contestsArray is set.
            clickhereforrepurchasbonus.setOnClickListener(this);

            // The week labels, dates and amounts are copied as text without parsing, so the server
            // decides their format.
            week3.setText("Week #"+jsonObject.getString("Week3"));
            week2.setText("Week #"+jsonObject.getString("Week2"));
            week1.setText("Week #"+jsonObject.getString("Week1"));
            presentweek.setText("Week #"+jsonObject.getString("weekPresent"));

            week3date.setText(jsonObject.getString("Week3date"));
            week2date.setText(jsonObject.getString("Week2date"));
            week1date.setText(jsonObject.getString("Week1date"));
            presentweekdate.setText(jsonObject.getString("PresentWeekdate"));

            week3amt.setText(jsonObject.getString("Week3Amt"));
            week2amt.setText(jsonObject.getString("Week2Amt"));
            week1amt.setText(jsonObject.getString("Week1Amt"));
            presentweekamt.setText(jsonObject.getString("PresentWeekAmt"));

            dash_totalpurchased.setText(" : "+jsonObject.getString("TotPurAmt"));
            dash_balrequired.setText(" : "+jsonObject.getString("BalPur"));
            dash_alert.setText(jsonObject.getString("Alert"));


            // Every promotion entry, starting at index 0, feeds the second slider in
            // frame_container_promos; an empty array yields an empty list.
            JSONArray PromotionsData = jsonObject.getJSONArray("PromotionsData");
            for (int k =0;PromotionsData.length()>k;k++) {
                JSONObject promotion = PromotionsData.getJSONObject(k);
                slideImagesList_promo.add(promotion.getString("PromotionsImg"));
            }
            MyViewPagerFragment_promo myViewPagerFragment_promo = new MyViewPagerFragment_promo(getSupportFragmentManager(), slideImagesList_promo);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container_promos, myViewPagerFragment_promo).commit();

        } catch (JSONException e) {
            // Parse failures are only printed, so the screen keeps whatever fields were set before
            // the failing key.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The bundle comes from the starting intent's extras, the same extras that carry Jsonres,
        // so the contest screen receives those extras plus Contest.
        Bundle b = getIntent().getExtras();
        switch (v.getId()){
            case R.id.clickhereforrepurchasbonus:
                try {
                    // Only the first contest is used: its ContestsImg value is passed on to
                    // ContestWebView under the key Contest.
                    JSONObject jsonObject = contestsArray.getJSONObject(0);
                    String ContestsImg = jsonObject.getString("ContestsImg");
                    b.putString("Contest",ContestsImg);
                    intent = new Intent(this, ContestWebView.class);
                    intent.putExtras(b);
                    startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Requests the group summary. The reply is not shown here but is handed to
            // GroupSummary by the callback.
            case R.id.mygroup_buss_summ:
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("RegID", sessionManager.getRegId());
                    callWebservice(jsonObject, "MyGroupSummary");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item sends ACTION_HOME. Because this activity listens for it too, choosing an
        // item also finishes the dashboard while its receiver is registered.
        sendBroadcast(new Intent().setAction(Constants.ACTION_HOME));
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens here, so a broadcast sent before the first onResume does not reach
        // the receiver.
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

    /**
     * Posts jsonObject to the server address with postMethod appended, so MyOrderSummary goes to
     * Constants.serverAddress + "MyOrderSummary". The callback then branches on the same
     * postMethod, which is final so the anonymous Helper can read it.
     */
    private void callWebservice(JSONObject jsonObject, final String postMethod) {
        JsonParser jsonParser=new JsonParser(MIDashboardNew.this);
        jsonParser.ParseVolleyJsonObject(Constants.serverAddress+postMethod, postMethod, 1,jsonObject, new Helper() {
            @Override
            public void backResponse(String output) {
                // The MyOrderSummary reply is a single JSON object. Counts, PBV values and the
                // week and month numbers are shown as sent, while order values are reformatted.
                if (postMethod.equals("MyOrderSummary")){
                    try {
                        JSONObject orderSummary = new JSONObject(output);
                        nooford_today.setText(orderSummary.getString("NoOfOrderToday"));
                        nooford_currweeek.setText(orderSummary.getString("NoOfOrderWeek"));
                        nooford_month.setText(orderSummary.getString("NoOfOrderMonth"));
                        nooford_last6month.setText(orderSummary.getString("NoOfOrderSixMonth"));

                        // Order values are parsed as doubles and printed with two decimals in the
                        // device's default locale, so "1234.5" becomes "1234.50". A non-numeric
                        // value throws NumberFormatException, which is caught below and leaves the
                        // later fields unset.
                        ordvalue_today.setText(String.format("%.2f",Double.parseDouble(orderSummary.getString("OrderValueToday"))));
                        ordvalue_week.setText(String.format("%.2f",Double.parseDouble(orderSummary.getString("OrderValueWeek"))));
                        ordvalue_month.setText(String.format("%.2f",Double.parseDouble(orderSummary.getString("OrderValueMonth"))));
                        ordvalue_last6months.setText(String.format("%.2f",Double.parseDouble(orderSummary.getString("OrderValueSixMonth"))));

                        pbv_today.setText(orderSummary.getString("PBVToday"));
                        pbv_week.setText(orderSummary.getString("PBVWeek"));
                        pbv_month.setText(orderSummary.getString("PBVMonth"));
                        pbv_last6months.setText(orderSummary.getString("PBVSixMonth"));
                        ordersumm_weekno.setText("Week "+orderSummary.getString("WeekNo"));
                        monthno.setText("Month "+orderSummary.getString("MonthNo"));

                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                else if (postMethod.equals("MyGroupSummary")){
                    // The raw reply text is passed under the same Jsonres key that this screen
                    // reads, for GroupSummary to parse.
                    Intent intent = new Intent(MIDashboardNew.this,GroupSummary.class);
                    intent.putExtra("Jsonres",output);
                    startActivity(intent);
                }

            }
        });
    }
}
