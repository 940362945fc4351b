/*
 * Shows cart products as RecyclerView rows with the product type, the amount to two decimals and a
 * fixed quantity of 1, and lets each row be deleted. The delete button opens a non-cancelable
 * yes/no dialog. Yes posts the session's RegID with the product and cart ids to the AddCartDelete
 * command. A non-empty returned JSON array starts PlaceOrderView with the response and finishes
 * the host activity; an empty one only finishes it. The context passed in must therefore be an
 * Activity.
 */
package com.norbelor.mylifestyle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceOrderAdapter extends RecyclerView.Adapter<PlaceOrderAdapter.PlaceOrderHolder> {
    Context context;
    ArrayList<ProductsData> ProductsData;
    SessionManager sessionManager;

    public PlaceOrderAdapter(Context context, ArrayList<ProductsData> ProductsData) {
        this.context = context;
        this.ProductsData = ProductsData;
        this.sessionManager = new SessionManager(context);
    }

    @NonNull
    @Override
    public PlaceOrderAdapter.PlaceOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.placeorder_adapter,parent, false);
        PlaceOrderAdapter.PlaceOrderHolder placeOrderHolder = new PlaceOrderAdapter.PlaceOrderHolder(view);

        return placeOrderHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceOrderAdapter.PlaceOrderHolder holder, int position) {
        // dataRpt is final, so the click listeners below capture the product of this binding. A
        // rebound holder gets a new listener for its new product.
        final ProductsData dataRpt = ProductsData.get(position);

        holder.placeorder_prodtype.setText(" : "+dataRpt.getProdType());

        // The amount must parse as a double, or NumberFormatException escapes onBindViewHolder.
        // "12.5" is shown as " : 12.50" and "3.456" as " : 3.46", using the default locale's
        // decimal separator.
        double doublevalue = Double.parseDouble(dataRpt.getAmount());
        String Value = String.format("%.2f",doublevalue);
        holder.placeorder_amt.setText(" : "+Value);
        holder.placeorder_quantitty.setText(" : 1");

        holder.delete_prod_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showConfirmDialog("Are You Sure You Want to Delete "+dataRpt.getProdType()+" Product", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject deleteProduct = new JSONObject();
                        try {
                            // RegID comes from the SessionManager created in the constructor, and
                            // ProdId and CartID identify this row's product.
                            deleteProduct.put("RegID", sessionManager.getRegId());
                            deleteProduct.put("ProdId",dataRpt.getProdId());
                            deleteProduct.put("CartID",dataRpt.getCartID());
                            deleteProduct.put("type","ADDCARTDELETE");
                            callWebservice(deleteProduct,"AddCartDelete");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        });


    }

    public void showConfirmDialog(String message,DialogInterface.OnClickListener listener){
        // setCancelable(false) means back or an outside tap cannot dismiss the dialog. The no
        // button has a null listener, so it just closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, listener)
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    @Override
    public int getItemCount() {
        return ProductsData.size();
    }

    private void callWebservice(JSONObject jsonObject,String Command) {
        JsonParser jsonParser = new JsonParser(context);
        // The URL is Constants.serverAddress followed by the command, and the command is also
        // passed to ParseVolleyJsonObject. The reply is handled in backResponse.
        jsonParser.ParseVolleyJsonObject(Constants.serverAddress + Command, Command, Request.Method.POST, jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {

                try {
                    // The response must be a JSON array. Any other text throws JSONException,
                    // which is only printed, leaving the current screen open.
                    JSONArray jsonArray = new JSONArray(response);

                    if(jsonArray.length() > 0) {

                        // The raw response goes to PlaceOrderView under "Result", and the host
                        // activity is finished so the new screen replaces it rather than stacking
                        // on top.
                        Bundle bundle = new Bundle();
                        bundle.putString("Result", response);

                        Intent intent = new Intent(context, PlaceOrderView.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        ((Activity) context).finish();

                    } else {
                        ((Activity) context).finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }


    public static class PlaceOrderHolder extends RecyclerView.ViewHolder{

        TextView placeorder_prodtype,placeorder_amt,placeorder_quantitty;
        ImageView delete_prod_btn;

        /**
         * Looks up the three text views and the delete icon once per inflated row, so binding only
         * sets text and listeners.
         */
        private PlaceOrderHolder(View view) {

            super(view);

            placeorder_prodtype = view.findViewById(R.id.placeorder_prodtype);
            placeorder_amt = view.findViewById(R.id.placeorder_amt);
            placeorder_quantitty = view.findViewById(R.id.placeorder_quantitty);
            delete_prod_btn = view.findViewById(R.id.delete_prod_btn);
        }
    }
}
