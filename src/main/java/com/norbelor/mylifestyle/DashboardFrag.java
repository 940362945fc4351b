/*
 * Shows a member dashboard. onCreateView inflates the layout, binds the views through ButterKnife
 * and, through callWebService, posts two requests that carry the session RegID: MiDashboard and
 * MyOrderSummary. If the fragment is still added when a reply arrives, the Helper callback routes
 * it by method name. A MiDashboard reply goes to setText, which fills the profile, document
 * status, weekly figures and two image sliders. A MyOrderSummary reply fills the order summary
 * views, and a MyGroupSummary reply opens GroupSummary. setText also stores ContestsData and only
 * then enables the bonus link, whose click opens ContestWebView.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.chat.adapters.MyViewPagerFragment;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;
import com.norbelor.mylifestyle.utils.WebserviceCallback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the web-service result target and the click listener for the two links, so onClick
 * has to tell the views apart by their id.
 */
public class DashboardFrag extends Fragment implements WebserviceCallback, View.OnClickListener {

    /**
     * Root view inflated in onCreateView; it is the source that ButterKnife searches and the view
     * handed back to the host.
     */
    View dashboard_view;

    @InjectView(R.id.circleView)
    CircleImageView circleView;
    @InjectView(R.id.uploadphoto_txt)
    TextView uploadphoto_txt;
    @InjectView(R.id.weekvalue)
    TextView weekvalue;
    @InjectView(R.id.documentstatus_layout)
    LinearLayout documentstatus_layout;
    @InjectView(R.id.monthvalue)
    TextView monthvalue;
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
     * Image URLs for the notification slider: every NotificationsData entry after the first.
     * setText adds to this list, so the list must be created before a MiDashboard reply is
     * handled.
     */
    ArrayList<String> slideImagesList;
    /**
     * Image URLs for the promotions slider, taken from every PromotionsData entry.
     */
    ArrayList<String> slideImagesList_promo;

    SessionManager sessionManager;
    /**
     * ContestsData from the last MiDashboard reply; onClick reads its first entry.
     */
    JSONArray contestsArray;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Order matters here: inject must run before any view field is touched, and sessionManager
     * must exist before the RegID is read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dashboard_view = inflater.inflate(R.layout.midashboardnew, container, false);

        ButterKnife.inject(this, dashboard_view);
        sessionManager = new SessionManager(getActivity());

        // The newline splits the heading over two lines: My Order Summary, then (Last 6 Months).
        myordersumm_txt.setText("My Order Summary\n" + "(Last 6 Months)");

        // The request body holds a single RegID field from the session; the callback set up in
        // callWebService handles the reply.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("RegID", sessionManager.getRegId());
            callWebService(jsonObject, "MiDashboard");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        slideImagesList = new ArrayList<String>();
        slideImagesList_promo = new ArrayList<String>();

        // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags and only adds underlining
        // to the two links.
        mygroup_buss_summ.setPaintFlags(mygroup_buss_summ.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        clickhereforrepurchasbonus.setPaintFlags(clickhereforrepurchasbonus.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        apicallforOrderSummary();

        // Only the group summary link gets its listener here; the bonus link has to wait until
        // setText has stored contestsArray.
        mygroup_buss_summ.setOnClickListener(this);


        return dashboard_view;
    }





    /**
     * Uses the same RegID body as MiDashboard; the reply fills the count, value and PBV views of
     * the order summary.
     */
    private void apicallforOrderSummary() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("RegID", sessionManager.getRegId());
            callWebService(jsonObject, "MyOrderSummary");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showToastMsg(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }


    /**
     * Routes a reply by the web method it answers, the same way as the callback in callWebService;
     * an unknown method name does nothing.
     */
    @Override
    public void postResult(String response, String postMethod) {
        if (postMethod.equals("MiDashboard")) {
            setText(response);
        } else if (postMethod.equals("MyOrderSummary")) {
            try {
                JSONObject jsonObject = new JSONObject(response);

                // getString throws JSONException on a missing key, which leaves this view and
                // every later one unchanged.
                nooford_today.setText(jsonObject.getString("NoOfOrderToday"));
                nooford_currweeek.setText(jsonObject.getString("NoOfOrderWeek"));
                nooford_month.setText(jsonObject.getString("NoOfOrderMonth"));
                nooford_last6month.setText(jsonObject.getString("NoOfOrderSixMonth"));

                // Values must be numeric strings: "1234.5" shows as "1234.50". Formatting uses the
                // default locale, so some locales show "1234,50". A non-numeric value, like a missing
                // key, leaves this and every later summary view at its layout text.
                ordvalue_today.setText(String.format("%.2f", Double.parseDouble(jsonObject.getString("OrderValueToday"))));
                ordvalue_week.setText(String.format("%.2f", Double.parseDouble(jsonObject.getString("OrderValueWeek"))));
                ordvalue_month.setText(String.format("%.2f", Double.parseDouble(jsonObject.getString("OrderValueMonth"))));
                ordvalue_last6months.setText(String.format("%.2f", Double.parseDouble(jsonObject.getString("OrderValueSixMonth"))));


                pbv_today.setText(jsonObject.getString("PBVToday"));
                pbv_week.setText(jsonObject.getString("PBVWeek"));
                pbv_month.setText(jsonObject.getString("PBVMonth"));
                pbv_last6months.setText(jsonObject.getString("PBVSixMonth"));


                // Week and month numbers get a prefix: WeekNo "12" shows as Week 12, and MonthNo
                // "3" shows as Month 3.
                ordersumm_weekno.setText("Week " + jsonObject.getString("WeekNo"));
                monthno.setText("Month " + jsonObject.getString("MonthNo"));


            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (postMethod.equals("MyGroupSummary")) {
            // The MyGroupSummary reply is passed along unparsed, as the Jsonres extra.
            Intent remarks_it = new Intent(getContext(), GroupSummary.class);
            remarks_it.putExtra("Jsonres", response);
            startActivity(remarks_it);
        }

    }

    /**
     * Expects a JSON array and reads only its first object. An empty array or a missing key throws
     * JSONException, which stops filling at that point and leaves the remaining views, both
     * sliders and the bonus link as they were.
     */
    private void setText(String response) {
        String gst_status;
        String kyc_status;
        String pan_status;
        String neft_status;
        try {
            JSONArray dashboardArray = new JSONArray(response);
            JSONObject dashboard = dashboardArray.getJSONObject(0);

            // Starts with the bundled noimage picture. The ProfilePic load below targets the same
            // view and replaces this request, but only if every key up to Team parses first.
            Picasso.with(getContext()).load(R.drawable.noimage).placeholder(R.drawable.ic_loading).error(R.drawable.noimage).into(circleView);
            // Week "4" shows as Week 4. The detail rows that follow get a leading " : " so they
            // read after their labels.
            weekvalue.setText("Week " + dashboard.getString("Week"));
            monthvalue.setText("Month " + dashboard.getString("Month"));
            dash_name.setText("Welcome " + sessionManager.getName());
            dash_userid.setText(" : " + dashboard.getString("MemberID"));
            dash_username.setText(" : " + dashboard.getString("Username"));
            dash_doj.setText(" : " + dashboard.getString("DateOfJoining"));
            dash_rank.setText(" : " + dashboard.getString("Rank"));
            dash_sponsor.setText(" : " + dashboard.getString("Sponsor"));
            dash_team.setText(" : " + dashboard.getString("Team"));

            Picasso.with(getContext()).load(dashboard.getString("ProfilePic")).placeholder(R.drawable.ic_loading).error(R.drawable.noimage).into(circleView);
            gst_status = dashboard.getString("GSTImage");
            kyc_status = dashboard.getString("KYCImage");
            pan_status = dashboard.getString("PANImage");
            neft_status = dashboard.getString("NEFTImage");
            // The document-status panel hides only when all four statuses equal "uploaded"
            // exactly, with case counting. For example, a PANImage of "pending" keeps the panel
            // visible and gives pan_image the pending icon below.
            if (kyc_status.equals("uploaded") && gst_status.equals("uploaded") && pan_status.equals("uploaded") && neft_status.equals("uploaded")) {
                documentstatus_layout.setVisibility(View.GONE);
            } else {
                documentstatus_layout.setVisibility(View.VISIBLE);
            }

            // Each document icon is chosen on its own: the upload drawable for "uploaded", and the
            // pending drawable for any other value.
            if (gst_status.equals("uploaded")) {
                Picasso.with(getContext()).load(R.drawable.upload).placeholder(R.drawable.ic_loading).error(R.drawable.noimage).into(gst_image);
            } else {
                Picasso.with(getContext()).load(R.drawable.pending).placeholder(R.drawable.ic_loading).error(R.drawable.noimage).into(gst_image);
            }
            if (kyc_status.equals("uploaded")) {
                Picasso.with(getContext()).load(R.drawable.upload).placeholder(R.drawable.ic_loading).error(R.drawable.noimage).into(kyc_image);
            } else {
                Picasso.with(getContext()).load(R.drawable.pending).placeholder(R.drawable.ic_loading).error(R.drawable.noimage).into(kyc_image);
            }
            if (pan_status.equals("uploaded")) {
                Picasso.with(getContext()).load(R.drawable.upload).placeholder(R.drawable.ic_loading).error(R.drawable.noimage).into(pan_image);
            } else {
                Picasso.with(getContext()).load(R.drawable.pending).placeholder(R.drawable.ic_loading).error(R.drawable.noimage).into(pan_image);
            }
            if (neft_status.equals("uploaded")) {
                Picasso.with(getContext()).load(R.drawable.upload).placeholder(R.drawable.ic_loading).error(R.drawable.noimage).into(neft_image);
            } else {
                Picasso.with(getContext()).load(R.drawable.pending).placeholder(R.drawable.ic_loading).error(R.drawable.noimage).into(neft_image);
            }

            // NotificationsData needs at least one entry. On an empty array, getJSONObject(0)
            // throws, which skips the sliders, contests, weekly figures and totals below, so the
            // bonus link never gets its listener.
            JSONArray notifArray = dashboard.getJSONArray("NotificationsData");
            JSONObject notifObj = notifArray.getJSONObject(0);
            // When NotificationsImg is empty, no load is started, so notifimage keeps its layout
            // image.
            if (!notifObj.getString("NotificationsImg").equals(""))
                Picasso.with(getContext()).load(notifObj.getString("NotificationsImg")).placeholder(R.drawable.ic_loading).error(R.drawable.noimage).into(notifimage);

            // the first notification is shown on its own, the rest go into the slider
            for (int i = 1; notifArray.length() > i; i++) {
                JSONObject notification = notifArray.getJSONObject(i);
                slideImagesList.add(notification.getString("NotificationsImg"));
            }
            // The slider is built from the collected URLs in order and placed in frame_container.
            // For example, three notifications give a two-image list.
            MyViewPagerFragment  myViewPagerFragment=new MyViewPagerFragment(getChildFragmentManager(), slideImagesList);
            getChildFragmentManager().beginTransaction().replace(R.id.frame_container, myViewPagerFragment).commit();

            contestsArray = dashboard.getJSONArray("ContestsData");

            // Set only after ContestsData is stored, so a tap never reaches onClick while
            // contestsArray is still null.
            clickhereforrepurchasbonus.setOnClickListener(this);

            // Each week label gets a "Week #" prefix; a Week3 value of "10" shows as Week #10.
            week3.setText("Week #" + dashboard.getString("Week3"));
            week2.setText("Week #" + dashboard.getString("Week2"));
            week1.setText("Week #" + dashboard.getString("Week1"));
            presentweek.setText("Week #" + dashboard.getString("weekPresent"));

            week3date.setText(dashboard.getString("Week3date"));
            week2date.setText(dashboard.getString("Week2date"));
            week1date.setText(dashboard.getString("Week1date"));
            presentweekdate.setText(dashboard.getString("PresentWeekdate"));

            // Amounts, dates, totals and the alert are shown as sent, with none of the two-decimal
            // formatting used for MyOrderSummary order values.
            week3amt.setText(dashboard.getString("Week3Amt"));
            week2amt.setText(dashboard.getString("Week2Amt"));
            week1amt.setText(dashboard.getString("Week1Amt"));
            presentweekamt.setText(dashboard.getString("PresentWeekAmt"));
            dash_totalpurchased.setText(" : " + dashboard.getString("TotPurAmt"));
            dash_balrequired.setText(" : " + dashboard.getString("BalPur"));
            dash_alert.setText(dashboard.getString("Alert"));

            // Unlike notifications, every promotion from index 0 onward goes into the promo
            // slider. An empty array just gives an empty list, not an error.
            JSONArray promoArray= dashboard.getJSONArray("PromotionsData");

            for (int i = 0; promoArray.length() > i; i++) {
                JSONObject promo_obj = promoArray.getJSONObject(i);
                slideImagesList_promo.add(promo_obj.getString("PromotionsImg"));
            }
            // Placed in frame_container_promos through the child fragment manager, so it belongs
            // to this fragment rather than to the activity.
            MyViewPagerFragment_promo  myViewPagerFragment_promo=new MyViewPagerFragment_promo(getChildFragmentManager(), slideImagesList_promo);
            getChildFragmentManager().beginTransaction().replace(R.id.frame_container_promos, myViewPagerFragment_promo).commit();




        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is saved here; a recreated view gets its data again from the requests that
     * onCreateView posts.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }


    /**
     * Only the two links register this listener, so id is one of those two. The activity's intent
     * extras are fetched on every click but used only by the bonus link.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        Bundle contestsbundle = getActivity().getIntent().getExtras();
        if (id == R.id.mygroup_buss_summ) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("RegID", sessionManager.getRegId());
                callWebService(jsonObject, "MyGroupSummary");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.clickhereforrepurchasbonus) {
            try {
                // With no activity extras, a new Bundle carries only the Contest value; otherwise
                // the activity's extras go along to ContestWebView as well.
                if (contestsbundle == null) {
                    contestsbundle = new Bundle();
                }
                // Takes ContestsImg from the first contest. If ContestsData is empty,
                // JSONException is thrown and caught here, so nothing opens.
                contestsbundle.putString("Contest", contestsArray.getJSONObject(0).getString("ContestsImg"));
                Intent it = new Intent(getContext(), ContestWebView.class);
                it.putExtras(contestsbundle);
                startActivity(it);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts jsonObject to Constants.serverAddress with the method name appended, for example
     * MiDashboard, and also passes the name as a tag. The callback below routes on postMethod, so
     * a new request type needs a matching branch there.
     */
    private void callWebService(JSONObject jsonObject, String postMethod) {
        JsonParser parser = new JsonParser(getContext());
        parser.ParseVolleyJsonObject(Constants.serverAddress + postMethod, postMethod, 1, jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {
                // the dashboard was left (the hub closed) before the reply came
                if (!isAdded()) {
                    return;
                }
                // Routes the reply the same way as postResult; an unknown postMethod does nothing.
                if (postMethod.equals("MiDashboard")) {
                    setText(response);
                } else if (postMethod.equals("MyOrderSummary")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        nooford_today.setText(jsonObject.getString("NoOfOrderToday"));
                        nooford_currweeek.setText(jsonObject.getString("NoOfOrderWeek"));
                        nooford_month.setText(jsonObject.getString("NoOfOrderMonth"));
                        nooford_last6month.setText(jsonObject.getString("NoOfOrderSixMonth"));

                        // Order values get the same two-decimal formatting as in postResult, with
                        // the same locale and parsing rules.
                        ordvalue_today.setText(String.format("%.2f", Double.parseDouble(jsonObject.getString("OrderValueToday"))));
                        ordvalue_week.setText(String.format("%.2f", Double.parseDouble(jsonObject.getString("OrderValueWeek"))));
                        ordvalue_month.setText(String.format("%.2f", Double.parseDouble(jsonObject.getString("OrderValueMonth"))));
                        ordvalue_last6months.setText(String.format("%.2f", Double.parseDouble(jsonObject.getString("OrderValueSixMonth"))));


                        pbv_today.setText(jsonObject.getString("PBVToday"));
                        pbv_week.setText(jsonObject.getString("PBVWeek"));
                        pbv_month.setText(jsonObject.getString("PBVMonth"));
                        pbv_last6months.setText(jsonObject.getString("PBVSixMonth"));

                        ordersumm_weekno.setText("Week " + jsonObject.getString("WeekNo"));
                        monthno.setText("Month " + jsonObject.getString("MonthNo"));


                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (postMethod.equals("MyGroupSummary")) {
                    // getContext and startActivity need the fragment to be attached, which the
                    // isAdded check at the top of the callback ensures.
                    Intent remarks_it = new Intent(getContext(), GroupSummary.class);
                    remarks_it.putExtra("Jsonres", response);
                    startActivity(remarks_it);
                }
            }
        });

    }



}
