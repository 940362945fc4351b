/*
 * Draws a member and the members listed in a JSON array from the Intent, split into a left and a
 * right row, and lets the user open any of them. onCreate builds one icon-and-label column per
 * array element and adds it to a row by its Position. It colours the icon from status and purchase
 * data, then appends each row's count. Each icon carries its JSONObject as a tag. A tap posts that
 * MemberID to TreeViewByMemberID and, on response, starts a fresh TreeViewGraphical with the
 * result. A long press looks the member up again in jsonArray and shows a detail dialog. The
 * fields DatajsonObject, Name and jsonArray carry state between these handlers.
 */
package com.norbelor.mylifestyle;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TreeViewGraphical extends MyLifeStyleActivity implements View.OnClickListener, View.OnLongClickListener {
    TextView branch1, branch2;
    LinearLayout third_layout;

    /**
     * initDialogWidgets rebinds dialogclose and the dialog_* views for each dialog, so they always
     * point at the most recently opened one.
     */
    ImageButton firstib, dialogclose;
    /**
     * onClick sets both to the same tag object. The callWebservice callback reads DatajsonObject's
     * MemberID only when the response arrives, so a second tap before then changes whose ID the
     * new screen gets.
     */
    JSONObject DatajsonObject, DatajsonName;
    /**
     * Parsed once in onCreate and searched again by onLongClick.
     */
    JSONArray jsonArray;
    List<TextView> alltextviews;
    String Name;
    LinearLayout secondow_layout;
    TextView dialog_name, dialog_userid, dialog_joindate, dialog_sponsorid, dialog_sponsorname, dialog_status, dialog_legcount, firsttextname, firsttextview;

    SessionManager sessionManager;
    String Result;
    /**
     * Counted per element while the rows are built and shown after the loop, e.g. 3 "Left"
     * elements and 2 others give "(3)" and "(2)".
     */
    int leftcount = 0, rightcount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.treeview_graphical);

        sessionManager = new SessionManager(this);
        init();
        // These three extras come from the launching Intent; callWebservice sets the same keys
        // when this screen opens itself for a tapped member.
        Result = getIntent().getStringExtra("Jsonres");
        firsttextview.setText(getIntent().getStringExtra("uid"));
        firsttextname.setText(getIntent().getStringExtra("Name"));
        alltextviews = new ArrayList<TextView>();


        try {
            // Result must be a JSON array. If it is not, or an element lacks a key read below,
            // JSONException ends the loop, leaving the members built so far on screen without the
            // row counts.
            jsonArray = new JSONArray(Result);
            firstib.setBackgroundResource(R.drawable.blueimage);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                // Only the exact string "Left" goes to the left row; any other Position value is
                // placed in the right row.
                if (json.getString("Position").equals("Left")) {
                    leftcount++;
                    ImageView imageview;
                    TextView textView;
                    LinearLayout.LayoutParams paramslinear = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    LinearLayout memberLayout = new LinearLayout(this);
                    memberLayout.setOrientation(LinearLayout.VERTICAL);
                    memberLayout.setLayoutParams(paramslinear);

                    imageview = new ImageView(this);
                    imageview.setPadding(25, 15, 15, 25);
                    imageview.setLayoutParams(paramslinear);
                    // The tag holds the member's whole JSONObject, which onClick and onLongClick
                    // read back instead of keeping a separate index.
                    imageview.setTag(json);
                    memberLayout.addView(imageview);

                    textView = new TextView(this);
                    textView.setLayoutParams(paramslinear);
                    textView.setText("" + json.getString("MemberID"));
                    textView.setPadding(12, 10, 10, 0);
                    alltextviews.add(textView);
                    memberLayout.addView(textView);
                    // secondow_layout is the left row; the right branch below adds to third_layout
                    // instead.
                    secondow_layout.addView(memberLayout);

                    // The activity handles both gestures. onLongClick returns true, which consumes
                    // the press, so a long press does not also fire onClick.
                    imageview.setOnClickListener(this);
                    imageview.setOnLongClickListener(this);

                    // "Purchase" is a '|' separated list: amount | total | ... | YES/NO flag
                    String[] purchaseArr = json.getString("Purchase").split(Pattern.quote("|"));
                    String purchase = purchaseArr[0];
                    String totalpurchase = purchaseArr[1];
                    String purchaseflag = purchaseArr[3];
                    String status = json.getString("Status");
                    String isold = json.getString("IsOld");
                    // Branches are tried top to bottom and the first match wins. Status 3 or 4
                    // overrides purchase data. Then IsOld sets the threshold (1: any positive
                    // amount, 0: at least 1500, 2: at least 5000), with flag YES giving greenimage
                    // and NO greenborder. A positive amount below the threshold gives pink1, and
                    // exactly "0.00" for IsOld 0 or 2 gives yellow. E.g. IsOld "0", purchase
                    // 800.00, YES lands on pink1. When nothing matches, the icon keeps no
                    // background.
                    if (status.equals("3")) {
                        imageview.setBackgroundResource(R.drawable.graycolour);
                    } else if (status.equals("4")) {
                        imageview.setBackgroundResource(R.drawable.grayborder);
                    } else if (isold.equals("1") && Double.parseDouble(purchase) > 0.0 && purchaseflag.equals("YES")) {
                        imageview.setBackgroundResource(R.drawable.greenimage);
                    } else if (isold.equals("0") && Double.parseDouble(purchase) >= 1500 && purchaseflag.equals("YES")) {
                        imageview.setBackgroundResource(R.drawable.greenimage);
                    } else if (isold.equals("2") && Double.parseDouble(purchase) >= 5000 && purchaseflag.equals("YES")) {
                        imageview.setBackgroundResource(R.drawable.greenimage);
                    } else if (isold.equals("1") && Double.parseDouble(purchase) >= 0 && purchaseflag.equals("NO")) {
                        imageview.setBackgroundResource(R.drawable.greenborder);
                    } else if (isold.equals("0") && Double.parseDouble(purchase) >= 1500 && purchaseflag.equals("NO")) {
                        imageview.setBackgroundResource(R.drawable.greenborder);
                    } else if (isold.equals("2") && Double.parseDouble(purchase) >= 5000 && purchaseflag.equals("NO")) {
                        imageview.setBackgroundResource(R.drawable.greenborder);
                    } else if (isold.equals("2") && Double.parseDouble(purchase) > 0 && Double.parseDouble(purchase) < 5000) {
                        imageview.setBackgroundResource(R.drawable.pink1);
                    } else if (isold.equals("0") && Double.parseDouble(purchase) > 0 && Double.parseDouble(purchase) < 1500) {
                        imageview.setBackgroundResource(R.drawable.pink1);
                    } else if ((isold.equals("0") || isold.equals("2")) && purchase.trim().equals("0.00")) {
                        imageview.setBackgroundResource(R.drawable.yellowimage);
                    }
                } else {
                    // Mirrors the left branch step for step but adds to third_layout and
                    // rightcount; any change to the colour rules has to be made in both branches.
                    rightcount++;
                    ImageView imageview;
                    TextView textView;
                    LinearLayout.LayoutParams paramslinear = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    LinearLayout memberLayout = new LinearLayout(this);
                    memberLayout.setOrientation(LinearLayout.VERTICAL);
                    memberLayout.setLayoutParams(paramslinear);

                    imageview = new ImageView(this);
                    imageview.setPadding(25, 15, 15, 25);
                    imageview.setLayoutParams(paramslinear);
                    imageview.setTag(json);
                    memberLayout.addView(imageview);

                    textView = new TextView(this);
                    textView.setLayoutParams(paramslinear);
                    textView.setText("" + json.getString("MemberID"));
                    textView.setPadding(12, 10, 10, 0);
                    alltextviews.add(textView);
                    memberLayout.addView(textView);

                    third_layout.addView(memberLayout);

                    imageview.setOnClickListener(this);
                    imageview.setOnLongClickListener(this);

                    String[] purchaseArr = json.getString("Purchase").split(Pattern.quote("|"));
                    String purchase = purchaseArr[0];
                    String totalpurchase = purchaseArr[1];
                    String purchaseflag = purchaseArr[3];
                    String status = json.getString("Status");
                    String isold = json.getString("IsOld");
                    if (status.equals("3")) {
                        imageview.setBackgroundResource(R.drawable.graycolour);
                    } else if (status.equals("4")) {
                        imageview.setBackgroundResource(R.drawable.grayborder);
                    } else if (isold.equals("1") && Double.parseDouble(purchase) > 0.0 && purchaseflag.equals("YES")) {
                        imageview.setBackgroundResource(R.drawable.greenimage);
                    } else if (isold.equals("0") && Double.parseDouble(purchase) >= 1500 && purchaseflag.equals("YES")) {
                        imageview.setBackgroundResource(R.drawable.greenimage);
                    } else if (isold.equals("2") && Double.parseDouble(purchase) >= 5000 && purchaseflag.equals("YES")) {
                        imageview.setBackgroundResource(R.drawable.greenimage);
                    } else if (isold.equals("1") && Double.parseDouble(purchase) >= 0 && purchaseflag.equals("NO")) {
                        imageview.setBackgroundResource(R.drawable.greenborder);
                    } else if (isold.equals("0") && Double.parseDouble(purchase) >= 1500 && purchaseflag.equals("NO")) {
                        imageview.setBackgroundResource(R.drawable.greenborder);
                    } else if (isold.equals("2") && Double.parseDouble(purchase) >= 5000 && purchaseflag.equals("NO")) {
                        imageview.setBackgroundResource(R.drawable.greenborder);
                    } else if (isold.equals("2") && Double.parseDouble(purchase) > 0 && Double.parseDouble(purchase) < 5000) {
                        imageview.setBackgroundResource(R.drawable.pink1);
                    } else if (isold.equals("0") && Double.parseDouble(purchase) > 0 && Double.parseDouble(purchase) < 1500) {
                        imageview.setBackgroundResource(R.drawable.pink1);
                    } else if ((isold.equals("0") || isold.equals("2")) && purchase.trim().equals("0.00")) {
                        imageview.setBackgroundResource(R.drawable.yellowimage);
                    }
                }
            }
            // append keeps the layout's existing branch text and adds the count in parentheses;
            // this runs only when the whole array has parsed.
            branch1.append("(" + leftcount + ")");
            branch2.append("(" + rightcount + ")");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the activity's fixed views. It must run after setContentView and before onCreate
     * writes the extras into firsttextview and firsttextname.
     */
    private void init() {

        firstib = (ImageButton) findViewById(R.id.firstib);
        firsttextview = (TextView) findViewById(R.id.firsttextview);
        firsttextname = (TextView) findViewById(R.id.firsttextname);
        branch1 = (TextView) findViewById(R.id.branch1);
        branch2 = (TextView) findViewById(R.id.branch2);

        secondow_layout = (LinearLayout) findViewById(R.id.secondow_layout);
        third_layout = (LinearLayout) findViewById(R.id.third_layout);
    }

    @Override
    public void onClick(View v) {

        // Only the member icons register this listener, so the cast to ImageView and the
        // JSONObject tag hold for every call.
        ImageView imageView = (ImageView) v;
        DatajsonObject = (JSONObject) imageView.getTag();
        DatajsonName = (JSONObject) imageView.getTag();
        try {
            // A missing Name is only printed, leaving Name with its earlier value (null on the
            // first tap), and that value is passed on to the next screen.
            Name = DatajsonName.getString("Name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request body is {"Uid": MemberID}; if MemberID is missing, no request is sent.
        JSONObject request = new JSONObject();
        try {
            request.put("Uid", DatajsonObject.getString("MemberID"));
            callWebservice(request, "TreeViewByMemberID");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onDestroy for the inherited myReceiver.
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

    /**
     * Finds the member by MemberID in jsonArray rather than using the tag directly. It opens a
     * dialog for every element with that ID, so duplicate IDs open stacked dialogs.
     */
    @Override
    public boolean onLongClick(View v) {

        ImageView imageview = (ImageView) v;

        JSONObject jsonObject = (JSONObject) imageview.getTag();
        String memberID = null;
        try {
            memberID = jsonObject.getString("MemberID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject json = jsonArray.getJSONObject(i);
                if (memberID.equals(json.getString("MemberID"))) {

                    final Dialog dialog = new Dialog(TreeViewGraphical.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // initDialogWidgets must follow setContentView, since it finds its views
                    // inside the dialog's layout.
                    dialog.setContentView(R.layout.dialog_genealogy);

                    // The copied window attributes are widened to fill the screen and applied only
                    // after show.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;

                    initDialogWidgets(dialog);

                    dialog_name.setText(" : " + json.getString("Name"));
                    dialog_userid.setText(" : " + json.getString("MemberID"));
                    dialog_joindate.setText(" : " + json.getString("DateOfJoin"));
                    dialog_sponsorid.setText(" : " + json.getString("SprMemID"));
                    dialog_sponsorname.setText(" : " + json.getString("SprName"));
                    dialog_legcount.setText(" : " + json.getString("Leg"));
                    // Status values other than 1, 3 and 4 leave the status text as the layout
                    // defines it.
                    if (json.getString("Status").equals("1")) {
                        dialog_status.setText(" : Active");
                    } else if (json.getString("Status").equals("3")) {
                        dialog_status.setText(" : Hold");
                    } else if (json.getString("Status").equals("4")) {
                        dialog_status.setText(" : Blocked");
                    }

                    // The close handler captures this dialog instance, so it dismisses the dialog
                    // it was created for even after the dialogclose field is rebound.
                    dialogclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    dialog.getWindow().setAttributes(lp);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Always consumes the long press, whether or not a matching member was found.
        return true;
    }

    /**
     * Overwrites the shared dialog view fields with the views of the given dialog.
     */
    private void initDialogWidgets(Dialog dialog) {
        dialogclose = (ImageButton) dialog.findViewById(R.id.closeimage);
        dialog_name = (TextView) dialog.findViewById(R.id.dialog_name);
        dialog_userid = (TextView) dialog.findViewById(R.id.dialog_userid);
        dialog_joindate = (TextView) dialog.findViewById(R.id.dialog_joindate);
        dialog_sponsorid = (TextView) dialog.findViewById(R.id.dialog_sponsorid);
        dialog_sponsorname = (TextView) dialog.findViewById(R.id.dialog_sponsorname);
        dialog_status = (TextView) dialog.findViewById(R.id.dialog_status);
        dialog_legcount = (TextView) dialog.findViewById(R.id.dialog_legcount);
    }

    /**
     * Posts json to Constants.serverAddress plus the endpoint name, passes the same name again as
     * the second argument, and handles the reply in backResponse.
     */
    private void callWebservice(JSONObject json, String url) {
        new JsonParser(this).ParseVolleyJsonObject(Constants.serverAddress + url, url, 1, json, new Helper() {
            @Override
            public void backResponse(String result) {
                // Opens a new instance of this screen for the tapped member. It reads
                // DatajsonObject and Name at response time rather than tap time, and the response
                // string becomes the new screen's Jsonres array.
                Intent intent = new Intent(TreeViewGraphical.this, TreeViewGraphical.class);
                try {
                    intent.putExtra("uid", DatajsonObject.getString("MemberID"));
                    intent.putExtra("Jsonres", result);
                    intent.putExtra("Name", Name);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
