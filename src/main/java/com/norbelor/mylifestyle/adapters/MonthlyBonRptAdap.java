/*
 * Shows one card per monthly bonus record in a RecyclerView, writing each MonthlyBonusRptData
 * field into its own TextView after a " : " separator. Tapping a row's rank income or overriding
 * bonus value posts that row's month number and the session user id to a server method of the same
 * name through JsonParser. The tapped month is kept in the Monthno field until the asynchronous
 * response arrives. A non-empty JSON array response then opens RankIncRpt with the raw response
 * and that month, and an empty array shows a No Records Found toast instead.
 */
package com.norbelor.mylifestyle.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.RankIncRpt;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.pojo.MonthlyBonusRptData;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonthlyBonRptAdap extends RecyclerView.Adapter<MonthlyBonRptAdap.MonthlyBonRptHolder> {

    private Context context;
    /**
     * Backing list, read by position in onBindViewHolder and sized in getItemCount. The
     * constructor stores the caller's reference, so changes to that list appear only after the
     * caller notifies the adapter.
     */
    private ArrayList<MonthlyBonusRptData> arrayList;
    /**
     * Built once from the constructor's context and used only to supply the user id sent with each
     * drill-down request.
     */
    SessionManager sessionManager;
    /**
     * Month number of the row whose link was tapped most recently. It is written in a click
     * listener before the request and read in the response callback, which has no other way to
     * reach the row.
     */
    String Monthno;

    public MonthlyBonRptAdap(Context context, ArrayList<MonthlyBonusRptData> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        sessionManager=new SessionManager(context);
    }

    @NonNull
    @Override
    public MonthlyBonRptHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        View header = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.monthlybons_rptadap, parent, false);
        return new MonthlyBonRptHolder(header);
    }

    @Override
    public void onBindViewHolder(@NonNull final MonthlyBonRptHolder holder, final int position) {
        final MonthlyBonusRptData data = arrayList.get(position);
        // Each value is joined to the " : " separator by string concatenation, so a getter that
        // returns null shows as " : null".
        holder.monthbonus_monthno.setText(" : "+data.getMonthNo());
        // Html.fromHtml resolves tags and entities in the schedule date, but concatenating with "
        // : " keeps only the resulting plain text, not any styling.
        holder.monthbonus_schdate.setText(" : "+ Html.fromHtml(data.getScheduleDate()));
        holder.monthbonus_rank.setText(" : "+data.getRank());
        holder.monthbonus_rankincome.setText(" : "+data.getRankIncome());
        holder.monthbonus_overridingbonus.setText(" : "+data.getOverridingBonus());
        holder.monthbonus_performbonus.setText(" : "+data.getPerformanceBonus());
        holder.monthbonus_royaltyincome.setText(" : "+data.getRoyaltyIncome());
        holder.monthbonus_ntcclubbonus.setText(" : "+data.getNTCB());
        holder.monthbonus_loyaltybonus.setText(" : "+data.getLOYB());
        holder.monthbonus_starloyaltybonus.setText(" : "+data.getSLOYB());
        holder.monthbonus_totalbonus.setText(" : "+data.getTotalBonus());

        // Listeners are set again on every bind and replace the one left by the row's previous
        // item, so the captured data always matches the position being shown.
        holder.monthbonus_rankincome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before sending so the callback can attach the month to the intent.
                Monthno=data.getMonthNo();
                JSONObject json = new JSONObject();
                try {
                    // The body has the form {"MonthNo": month, "Uid": user id}. The second
                    // argument of callWebservice names both the server method and the branch taken
                    // on the response.
                    json.put("MonthNo",data.getMonthNo());
                    json.put("Uid",sessionManager.getUserId());
                    callWebservice(json, "RankIncome");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Sends the same request body as the rank income link, but to OverridingBonus; its
        // response also opens RankIncRpt.
        holder.monthbonus_overridingbonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Monthno=data.getMonthNo();
                JSONObject json = new JSONObject();
                try {
                    json.put("MonthNo",data.getMonthNo());
                    json.put("Uid",sessionManager.getUserId());
                    callWebservice(json, "OverridingBonus");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class MonthlyBonRptHolder extends RecyclerView.ViewHolder {

        TextView monthbonus_monthno,
                monthbonus_schdate,
                monthbonus_rank,
                monthbonus_rankincome,
                monthbonus_overridingbonus,
                monthbonus_performbonus,
                monthbonus_royaltyincome,
                monthbonus_ntcclubbonus,
                monthbonus_loyaltybonus,
                monthbonus_starloyaltybonus,
                monthbonus_totalbonus;

        public MonthlyBonRptHolder(@NonNull View header_items) {
            super(header_items);

            monthbonus_monthno=header_items.findViewById(R.id.monthbonus_monthno);
            monthbonus_schdate=header_items.findViewById(R.id.monthbonus_schdate);
            monthbonus_rank=header_items.findViewById(R.id.monthbonus_rank);
            monthbonus_rankincome=header_items.findViewById(R.id.monthbonus_rankincome);
            monthbonus_overridingbonus=header_items.findViewById(R.id.monthbonus_overridingbonus);
            monthbonus_performbonus=header_items.findViewById(R.id.monthbonus_performbonus);
            monthbonus_royaltyincome=header_items.findViewById(R.id.monthbonus_royaltyincome);
            monthbonus_ntcclubbonus=header_items.findViewById(R.id.monthbonus_ntcclubbonus);
            monthbonus_loyaltybonus=header_items.findViewById(R.id.monthbonus_loyaltybonus);
            monthbonus_starloyaltybonus=header_items.findViewById(R.id.monthbonus_starloyaltybonus);
            monthbonus_totalbonus=header_items.findViewById(R.id.monthbonus_totalbonus);
        }
    }
    public void showToastMsg(String s) {
        Toast.makeText(context, s, Toast.LENGTH_LONG).show();
    }


    /**
     * Posts json to Constants.serverAddress with postMethod appended, so the method name is both
     * the URL suffix and the key compared in backResponse. A response that parses as a JSON array
     * with at least one element starts RankIncRpt with the raw string as Jsonres. A zero-length
     * array shows a toast, and text that is not a JSON array only prints a stack trace.
     */
    private void callWebservice(JSONObject json, final String postMethod) {
        JsonParser parser = new JsonParser(context);
        parser.ParseVolleyJsonObject(Constants.serverAddress + postMethod, postMethod, 1, json, new Helper() {
            @Override
            public void backResponse(String response) {
                if (postMethod.equals("RankIncome")){
                    try {
                        JSONArray jsonArray=new JSONArray(response);
                        // The parsed array is used only for this length check; RankIncRpt receives
                        // the original response text.
                        if (jsonArray.length()>0){
                            Intent intent = new Intent(context, RankIncRpt.class);
                            intent.putExtra("Jsonres", response);
                            // Read when the response arrives, so it carries whichever month was
                            // tapped last.
                            intent.putExtra("Monthno",Monthno);
                            context.startActivity(intent);
                        }else{
                            Toast.makeText(context,"No Records Found",Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else if (postMethod.equals("OverridingBonus")){
                    try {
                        JSONArray jsonArray=new JSONArray(response);
                        if (jsonArray.length()>0){
                            Intent intent = new Intent(context, RankIncRpt.class);
                            intent.putExtra("Jsonres", response);
                            intent.putExtra("Monthno",Monthno);
                            context.startActivity(intent);
                        }else{
                            Toast.makeText(context,"No Records Found",Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }
}
