/*
 * Shows seven report buttons: six post a small JSON body to a server method and open a result
 * screen, and one opens GSTDetMenu directly. onClick builds the body and passes it, with a method
 * name, to callWebservice. The body holds "Uid" from the launching intent, or "Regid" from the
 * session for the monthly bonus. callWebservice posts to Constants.serverAddress plus that name.
 * Its callback uses the same name to choose the target activity and forwards the raw response as
 * "Jsonres". The Income field, set on click, carries "Weekly" or "Monthly" to the shared on-hold
 * screen.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IncomeReports extends MyLifeStyleActivity implements View.OnClickListener {
    /**
     * ButterKnife.inject fills weeklyonhold, monthlybonus, monthlyonhold and gstdetails through
     * the generated injector; the other three buttons are looked up by hand in onCreate.
     */
    Button salesturnover, weekly, monthly, weeklyonhold, monthlybonus, monthlyonhold, gstdetails;
    SessionManager smanager;
    /**
     * Set by the two on-hold buttons and read only when a response arrives, so it holds the label
     * of whichever on-hold button was tapped last by then.
     */
    String Income = "";
    /**
     * Taken from the "uid" extra; sent as "Uid" and forwarded to the turnover, weekly and monthly
     * report screens.
     */
    String userid;

    private ImageView incomeImageHelp;
    private Intent incomeIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incomereports);
        // Must come before the listener calls below, since it assigns four of the buttons they
        // use.
        ButterKnife.inject(this);
        smanager = new SessionManager(this);
        userid = getIntent().getStringExtra("uid");
        salesturnover = (Button) findViewById(R.id.salesturnover);
        weekly = (Button) findViewById(R.id.weekly);
        monthly = (Button) findViewById(R.id.monthly);
        salesturnover.setOnClickListener(this);
        weekly.setOnClickListener(this);
        monthly.setOnClickListener(this);
        weeklyonhold.setOnClickListener(this);
        monthlybonus.setOnClickListener(this);
        monthlyonhold.setOnClickListener(this);
        gstdetails.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A fresh body on each click; the weekly, monthly, both on-hold and bonus branches each
        // put a single key into it.
        final JSONObject reportsources = new JSONObject();

        switch (v.getId()) {

            case R.id.salesturnover:
                JSONObject salesobj = new JSONObject();
                try {
                    // If userid is null, org.json's put removes the key, so the body is sent empty
                    // rather than with a null value.
                    salesobj.put("Uid", userid);
                    callWebservice(salesobj, "IncRpt");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.weekly:
                try {
                    reportsources.put("Uid", userid);
                    callWebservice(reportsources, "WeeklyIncRpt");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.monthly:
                try {
                    reportsources.put("Uid", userid);
                    callWebservice(reportsources, "MonthlyIncRpt");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.weeklyonhold:
                // Set before the request so the callback can pass the label on to
                // WeekMonthOnholdRpt.
                Income = "Weekly";
                try {
                    reportsources.put("Uid", userid);
                    callWebservice(reportsources, "WeeklyOnHold");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.monthlybonus:
                try {
                    // Only this report is keyed by the session registration id instead of the user
                    // id.
                    reportsources.put("Regid", smanager.getRegId());
                    callWebservice(reportsources, "MonthlyBonus");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.monthlyonhold:
                Income = "Monthly";
                try {
                    reportsources.put("Uid", userid);
                    callWebservice(reportsources, "MonthlyOnHold");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.gstdetails:
                // No request is made; the GST screen opens at once.
                startActivity(new Intent(IncomeReports.this, GSTDetMenu.class));
                break;
        }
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

    private void callWebservice(JSONObject postJson, final String postMethod) {
        JsonParser jsonParser = new JsonParser(IncomeReports.this);
        // The URL is the server address with the method name appended, so a tap on weekly posts to
        // Constants.serverAddress + "WeeklyIncRpt".
        jsonParser.ParseVolleyJsonObject(Constants.serverAddress + postMethod, postMethod, 1, postJson,
                new Helper() {

                    @Override
                    public void backResponse(String response) {
                        // Dispatches on the postMethod captured from the call, so each response
                        // goes to the screen of the report that asked for it.
                        if (postMethod.equals("IncRpt")) {
                            try {
                                // Every branch expects a JSON array. An empty array shows a toast,
                                // and a response that is not an array only prints a stack trace,
                                // with no message for the user.
                                JSONArray jsonArray = new JSONArray(response);
                                if (jsonArray.length() > 0) {
                                    Intent intent = new Intent(IncomeReports.this, Incomerpt.class);
                                    intent.putExtra("uid", userid);
                                    // The target screen parses this same response string again
                                    // from the "Jsonres" extra.
                                    intent.putExtra("Jsonres", response);
                                    startActivity(intent);

                                } else {
                                    Toast.makeText(getApplicationContext(), "No Records Found", Toast.LENGTH_LONG).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (postMethod.equals("WeeklyIncRpt")) {
                            try {
                                JSONArray jsonArray = new JSONArray(response);

                                if (jsonArray.length() > 0) {
                                    Intent intent = new Intent(IncomeReports.this, WeeklyIncRpt.class);
                                    intent.putExtra("uid", userid);
                                    intent.putExtra("Jsonres", response);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getApplicationContext(), "No Records Found", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (postMethod.equals("MonthlyIncRpt")) {
                            try {
                                JSONArray jsonArray = new JSONArray(response);

                                if (jsonArray.length() > 0) {
                                    Intent intent = new Intent(IncomeReports.this, MonthlyIncRpt.class);
                                    intent.putExtra("uid", userid);
                                    intent.putExtra("Jsonres", response);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getApplicationContext(), "No Records Found", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (postMethod.equals("WeeklyOnHold")) {
                            try {
                                JSONArray jsonArray = new JSONArray(response);

                                if (jsonArray.length() > 0) {
                                    // Weekly and monthly on-hold use one screen and differ only by
                                    // the Income extra.
                                    Intent intent = new Intent(IncomeReports.this, WeekMonthOnholdRpt.class);
                                    intent.putExtra("Jsonres", response);
                                    intent.putExtra("Income", Income);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Weekly On Hold information doesn't exist", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (postMethod.equals("MonthlyOnHold")) {
                            try {
                                JSONArray jsonArray = new JSONArray(response);

                                if (jsonArray.length() > 0) {
                                    Intent intent = new Intent(IncomeReports.this, WeekMonthOnholdRpt.class);
                                    intent.putExtra("Jsonres", response);
                                    intent.putExtra("Income", Income);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Monthly On Hold information doesn't exist", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (postMethod.equals("MonthlyBonus")) {
                            try {
                                JSONArray jsonArray = new JSONArray(response);

                                if (jsonArray.length() > 0) {
                                    // Unlike the other report screens, no uid is forwarded here.
                                    Intent intent = new Intent(IncomeReports.this, MonthlyBonusRpt.class);
                                    intent.putExtra("Jsonres", response);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getApplicationContext(), "No Records Found", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


}
