/*
 * Lists the user's orders in a RecyclerView and turns four cells of each row into links. The order
 * id and the acknowledgement-details link post the row's invoice id as OrderID to PreOrderDetails
 * or ActivateDetails. The status posts it to NotAcknowledged, but only when it reads exactly Not
 * Acknowledged. The order-details link opens OurProWebview on an invoice page for that id.
 * callWebservice routes each response by method name to PreOrdDetRpt, StatusNotAck or
 * AcknowDetRpt.
 */
package com.norbelor.mylifestyle.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.mylifestyle.AcknowDetRpt;
import com.norbelor.mylifestyle.OurProWebview;
import com.norbelor.mylifestyle.PreOrdDetRpt;
import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.StatusNotAck;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.pojo.MyOrdRptData;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderRptAdapter extends RecyclerView.Adapter<MyOrderRptAdapter.MyOrderRptHolder> {

    private Context context;
    private ArrayList<MyOrdRptData> arrayList;
    /**
     * Set only by the status listener and read only in the NotAcknowledged branch of the response
     * callback, which forwards the invoice id, number and order date along with the result.
     */
    String InvId, InvNo, InvDate;

    public MyOrderRptAdapter(Context context, ArrayList<MyOrdRptData> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }
    @NonNull
    @Override
    public MyOrderRptHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View header = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myorderrpt_adapter, parent, false);
        return new MyOrderRptHolder(header);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyOrderRptHolder holder, final int position) {
        // position lies between zero and getItemCount() minus one, so get stays in range as long
        // as the list is not changed without notifying the adapter.
        final MyOrdRptData data = arrayList.get(position);
        holder. myorder_preorderid.setText(data.getInvoiceNo());
        holder.myorder_preorderdate.setText(" : "+data.getInvOrdDt());
        holder.myorder_status.setText(data.getStatus());
        holder.myorder_qty.setText(" : "+data.getQty());
        holder.myorder_amount.setText(" : "+data.getPayment());
        // OR-ing UNDERLINE_TEXT_FLAG into the current flags keeps any other paint flags; doing it
        // again on a recycled row has no effect because the bit is already set.
        holder.myorder_preorderid.setPaintFlags(holder.myorder_preorderid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.myorder_status.setPaintFlags(holder.myorder_status.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.acknowledg_details.setPaintFlags(holder.acknowledg_details.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.orderdetails.setPaintFlags(holder.orderdetails.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // One request object per bind is shared by this row's three posting listeners. Each puts
        // the same invoice id under OrderID before sending, so repeated clicks send the same body.
        final JSONObject json = new JSONObject();

        holder.myorder_preorderid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    json.put("OrderID",data.getInvoiceID());
                    callWebservice(json, "PreOrderDetails");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // An exact, case-sensitive match; any other status text gets the black colour and no
        // listener.
        if (data.getStatus().equals("Not Acknowledged")){
            holder.myorder_status.setTextColor(ContextCompat.getColor(context, R.color.innerlinkclr));
            holder.myorder_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saved before the request because the response callback receives only the
                    // response string.
                    InvId=data.getInvoiceID();
                    InvNo=data.getInvoiceNo();
                    InvDate=data.getInvOrdDt();

                    try {
                        json.put("OrderID",data.getInvoiceID());
                        callWebservice(json, "NotAcknowledged");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            holder.myorder_status.setTextColor(ContextCompat.getColor(context, R.color.black));
            // A recycled row must not keep the listener of a previous "Not Acknowledged" item
            holder.myorder_status.setOnClickListener(null);}

        // Posts the same OrderID body to ActivateDetails; the response opens AcknowDetRpt only
        // when it holds records.
        holder.acknowledg_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    json.put("OrderID",data.getInvoiceID());
                    callWebservice(json, "ActivateDetails");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens the invoice page in OurProWebview without any server request, appending the
        // invoice id to the query string unchanged.
        holder.orderdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ourProUrl = "https://www.shop-portal.example/PrintInvoice/PreOrderInvoice.aspx?invoiceID=" +data.getInvoiceID() ;
                Intent in = new Intent(context, OurProWebview.class);
                in.putExtra("URL", ourProUrl);
                context.startActivity(in);
            }
        });

    }
    private void showToastMsg(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class MyOrderRptHolder extends RecyclerView.ViewHolder {

        TextView myorder_preorderid,
                myorder_preorderdate,
                myorder_status,
                myorder_qty,
                myorder_amount,
                acknowledg_details,
                orderdetails;

        public MyOrderRptHolder(@NonNull View header_items) {
            super(header_items);

            myorder_preorderid=header_items.findViewById(R.id.myorder_preorderid);
            myorder_preorderdate=header_items.findViewById(R.id.myorder_preorderdate);
            myorder_status=header_items.findViewById(R.id.myorder_status);
            myorder_qty=header_items.findViewById(R.id.myorder_qty);
            myorder_amount=header_items.findViewById(R.id.myorder_amount);
            acknowledg_details=header_items.findViewById(R.id.acknowledg_details);
            orderdetails=header_items.findViewById(R.id.orderdetails);
        }
    }

    /**
     * Appends postMethod to Constants.serverAddress, posts json there, and branches on the same
     * name when the response arrives. PreOrderDetails and NotAcknowledged pass the raw response on
     * as Result without checking it. ActivateDetails opens AcknowDetRpt only if the response
     * parses as a non-empty JSON array, shows a toast for an empty one, and only prints a stack
     * trace if parsing fails.
     */
    private void callWebservice(JSONObject json, final String postMethod) {
        JsonParser parser = new JsonParser(context);
        parser.ParseVolleyJsonObject(Constants.serverAddress + postMethod, postMethod, 1, json, new Helper() {
            @Override
            public void backResponse(String response) {
                if (postMethod.equals("PreOrderDetails")) {
                    Intent intent = new Intent(context, PreOrdDetRpt.class);
                    intent.putExtra("Result", response);
                    context.startActivity(intent);
                } else if (postMethod.equals("NotAcknowledged")) {
                    Intent intent = new Intent(context, StatusNotAck.class);
                    intent.putExtra("Result", response);
                    intent.putExtra("InvId", InvId);
                    intent.putExtra("InvNo", InvNo);
                    intent.putExtra("InvDate", InvDate);
                    context.startActivity(intent);
                } else if (postMethod.equals("ActivateDetails")){
                    try {
                        JSONArray jsonArray=new JSONArray(response);
                        if (jsonArray.length()>0){
                            Intent intent = new Intent(context, AcknowDetRpt.class);
                            intent.putExtra("Result", response);
                            context.startActivity(intent);
                        }else{
                            showToastMsg("No Records Found");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

        });
    }

}
