/*
 * Shows a grid of quick links and turns a tap into a web service call whose reply opens the
 * matching screen. onViewCreated creates the SessionManager and then builds an icon list and a
 * label list side by side. Both lists add an Orders entry under the same condition, so their
 * positions stay aligned. A tap reads the tile's label, startSelectedActivity maps it to a service
 * method name and JSON parameters, and callWebservice runs a PostTask only when a connection
 * exists. postResult, the WebserviceCallback, branches on the method name to start an activity or
 * show a toast. Orders takes two calls in a row, ClearCart then PayoutExtension.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.norbelor.mylifestyle.utils.ConnectionDetector;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.PostTask;
import com.norbelor.mylifestyle.utils.SessionManager;
import com.norbelor.mylifestyle.utils.WebserviceCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickLinksFragment extends Fragment implements AdapterView.OnItemClickListener, WebserviceCallback{

    SessionManager sessionManager;

    /**
     * Each call replaces the sessionManager field with a new instance tied to the host activity
     * and returns it.
     */
    public SessionManager getSessionManager(){
        sessionManager = new SessionManager(getActivity());

        return sessionManager;
    }

    /**
     * Reads the sessionManager field, so that field must be set first, as onViewCreated does.
     * Returns five icons, or six when the order flag is not "0.00".
     */
    public  ArrayList<Integer> getGridIconsList(){
        ArrayList<Integer> gridList = new ArrayList();

        gridList.add(R.drawable.dashboard_fragment);
        gridList.add(R.drawable.mystatistics_fragment);
        gridList.add(R.drawable.newsignup_fragment);
        gridList.add(R.drawable.mygoal_fragment);
        gridList.add(R.drawable.ewallet_fragment);

        // The match is exact string equality. A flag of "0", "0.0" or "0.00 " counts as enabled
        // and adds the Orders tile, and only exactly "0.00" hides it.
        if (!sessionManager.getIsOrdEnable().equals("0.00")){
            gridList.add(R.drawable.orders_fragment);
        }

        return gridList;
    }

    /**
     * This list must mirror getGridIconsList entry for entry and in the same order, because the
     * adapter pairs the two lists by position and a tile's label drives onItemClick.
     */
    public ArrayList<String> getGridTextList(){
        ArrayList<String> gridList = new ArrayList();

        gridList.add("Dashboard");
        gridList.add("My Statistics");
        gridList.add("New Signup");
        gridList.add("My Goal");
        gridList.add("EWallet Report");

        if (!sessionManager.getIsOrdEnable().equals("0.00")){
            gridList.add("Orders");
        }

        return gridList;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false, so the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.quicklinks_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Marks the method for lint as needing API level 24 (Nougat) or above.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        GridView simpleGrid = view.findViewById(R.id.quicklinks_grid);
        // This must be set before the two list getters below run, since both read sessionManager.
        sessionManager = new SessionManager(getActivity());

        GridAdapter grdAdapter = new GridAdapter(getActivity(), getGridIconsList(), getGridTextList());
        simpleGrid.setAdapter(grdAdapter);
        simpleGrid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The label text picks the action, not the position i, so every label must match a case
        // string in startSelectedActivity exactly.
        TextView gridTxt = (TextView)view.findViewById(R.id.grid_text);

        String selectedActivty = gridTxt.getText().toString();
        try {
            startSelectedActivity(selectedActivty);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each label to one service method name: Dashboard, GetStates, MyGoalData, EwalletRpt,
     * ClearCart or MemberDashboard. A label with no matching case makes no call.
     */
    private void startSelectedActivity(String selectedActivity) throws JSONException {

        sessionManager = new SessionManager(getActivity());

        JSONObject jsonParams = new JSONObject();

        switch (selectedActivity){
            case "Dashboard":
                try {
                    jsonParams.put("Uid", sessionManager.getUserId());
                    jsonParams.put("Pwd", sessionManager.getPassword());
                    callWebservice(jsonParams, "Dashboard");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "New Signup":
                // No parameters are sent; the reply is passed on raw to Registration.
                callWebservice(jsonParams, "GetStates");
                break;
            case "My Goal":
                try {
                    jsonParams.put("Uid", sessionManager.getUserId());
                    // The goal request always asks for rank position "0".
                    jsonParams.put("RankPos", "0");
                    callWebservice(jsonParams, "MyGoalData");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
                case "EWallet Report":
                    try {
                        jsonParams.put("Uid", sessionManager.getUserId());
                        callWebservice(jsonParams, "EwalletRpt");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                break;
                case "Orders":
                    // Orders builds its own object holding only Regid. Because this put sits
                    // outside a try, a JSONException from it reaches the catch in onItemClick.
                    JSONObject cartParams = new JSONObject();
                    cartParams.put("Regid", sessionManager.getRegId());
                    callWebservice(cartParams, "ClearCart");
                    break;
                case "My Statistics":
                    try {
                        // Sends the same credentials as Dashboard, but under the key names
                        // UniqueID and Password.
                        jsonParams.put("UniqueID", sessionManager.getUserId());
                        jsonParams.put("Password", sessionManager.getPassword());
                        callWebservice(jsonParams, "MemberDashboard");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                break;
        }
    }

    /**
     * When offline, only the toast appears and no request is made. When online, the reply later
     * reaches postResult together with this methodName, which postResult branches on.
     */
    private void callWebservice(JSONObject jsonParams, String methodName) {
        if (ConnectionDetector.isConnected(getActivity())) {
            new PostTask(getActivity(), methodName, this).execute(jsonParams);
        } else {
            Toast.makeText(getActivity(), Constants.NO_INTERNET, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void postResult(String result, String methodName) {
        // Each branch handles one methodName passed to callWebservice; a name with no branch is
        // ignored.
        if (methodName.equals("Dashboard")) {
            try {
                JSONObject reader = new JSONObject(result);
                // getString throws JSONException when a key is absent. A reply missing either
                // "Message" or "Msg" therefore skips every check, and only the stack trace is
                // printed.
                String failmsg = reader.getString("Message");
                String msg = reader.getString("Msg");

                if (reader.length() > 0) {
                    if (msg.equals(Constants.Success)) {
                        Intent dashboard = new Intent(getContext(), Dashboard.class);
                        dashboard.putExtra("uid", sessionManager.getUserId());
                        dashboard.putExtra("pwd", sessionManager.getPassword());
                        dashboard.putExtra("Jsonres", result);
                        startActivity(dashboard);

                    } else {
                        showToastMsg(failmsg);
                    }
                } else {
                    showToastMsg("No Records Found");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (methodName.equals("MemberDashboard")) {
            try {
                JSONObject reader = new JSONObject(result);
                // This reply keeps its status under "MSG" in capitals. On failure a fixed message
                // is shown instead of the server's text.
                String msg = reader.getString("MSG");

                if (reader.length() > 0) {
                    if (msg.equals(Constants.Success)) {
                        Intent dashboard = new Intent(getContext(), DashboardNew.class);
                        dashboard.putExtra("uid", sessionManager.getUserId());
                        dashboard.putExtra("pwd", sessionManager.getPassword());
                        dashboard.putExtra("Jsonres", result);
                        startActivity(dashboard);

                    } else {
                        showToastMsg("Invalid Details");
                    }
                } else {
                    showToastMsg("No Records Found");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (methodName.equals("GetStates")) {
            // The GetStates reply is not parsed here; the raw text goes to Registration as
            // "Result".
            Intent reg = new Intent(getContext(), Registration.class);
            reg.putExtra("uid", sessionManager.getUserId());
            reg.putExtra("pwd", sessionManager.getPassword());
            reg.putExtra("Result", result);
            startActivity(reg);
        }  else if (methodName.equals("ClearCart")) {
            // The ClearCart reply content is not read. Any reply leads to PayoutExtension with
            // empty parameters, and that reply then opens SelfDownline.
            callWebservice(new JSONObject(), "PayoutExtension");
        } else if (methodName.equals("PayoutExtension")) {
            Intent selfDownline = new Intent(getActivity(), SelfDownline.class);
            selfDownline.putExtra("Result", result);
            startActivity(selfDownline);
        } else if (methodName.equals("MyGoalData")) {
            try {
                JSONObject reader = new JSONObject(result);
                String msg = reader.getString("Msg");
                // Compares against the literal "Success". On failure the server's own Msg is shown
                // as the toast.
                if (msg.equals("Success")) {
                    Intent goal = new Intent(getActivity(), Mygoal.class);
                    goal.putExtra("uid", sessionManager.getUserId());
                    goal.putExtra("pwd", sessionManager.getPassword());
                    goal.putExtra("Name", sessionManager.getName());
                    goal.putExtra("Result", result);

                    startActivity(goal);

                } else {
                    showToastMsg(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (methodName.equals("EwalletRpt")) {
            try {
                // This reply is parsed as a JSON array, not an object. "[]" gives length 0 and the
                // No Records toast, while a reply that is not an array throws and only prints the
                // trace.
                JSONArray data = new JSONArray(result);
                if (data.length() > 0) {
                    Intent ew = new Intent(getActivity(), Ewalrpt.class);
                    ew.putExtra("uid", sessionManager.getUserId());
                    ew.putExtra("Jsonres", result);

                    startActivity(ew);
                } else {
                    Toast.makeText(getContext(), "No Records Found", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }



    }

    /**
     * Shows a long toast using the fragment's context.
     */
    private void showToastMsg(String failmsg) {
        Toast.makeText(getContext(), failmsg, Toast.LENGTH_LONG).show();
    }
}
