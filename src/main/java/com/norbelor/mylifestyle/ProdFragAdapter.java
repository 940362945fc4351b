/*
 * Adapter for the category list: each row shows a category name, and tapping the name posts it to
 * the CategoryDetails service. When the response arrives, ProdDisp is started with the response as
 * "Result" and the category as "CatName", the two extras ProdDisp reads in onCreate. The clicked
 * name reaches the response callback through the CatName field.
 */
package com.norbelor.mylifestyle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProdFragAdapter extends RecyclerView.Adapter<ProdFragAdapter.RecyclerViewHolders> {
    private ArrayList<OurProductsData> itemList;
    Context context;
    /**
     * Set in the click handler and read when the response arrives, so it holds whichever category
     * was clicked most recently.
     */
    String CatName;

    public ProdFragAdapter(Context context, ArrayList<OurProductsData> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.prodfrag_adapter, null);
        RecyclerViewHolders rcv = new RecyclerViewHolders(v);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holders, int position) {
        final OurProductsData prodData = itemList.get(position);
        holders.catName.setText(prodData.getCategory());
        // The listener sits on the name text only, not the whole row, and is set again on every
        // bind so a recycled row reports its current item.
        holders.catName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the request because the response callback cannot see prodData.
                CatName = prodData.getCategory();
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("CatName",prodData.getCategory());
                    callWebservice(jsonObject,"CategoryDetails");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void showToastMsg(String Msg) {
        Toast.makeText(context, Msg, Toast.LENGTH_LONG).show();
    }
    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        public TextView catName, countryName;
        public RelativeLayout relative_ll;


        public RecyclerViewHolders(View itemView) {
            super(itemView);
            catName = (TextView) itemView.findViewById(R.id.catName);
            relative_ll = (RelativeLayout) itemView.findViewById(R.id.relative_ll);


        }
    }
    private void callWebservice(JSONObject jsonObject, final String mtd) {
        JsonParser jsonParser = new JsonParser(context);
        // The method name is appended to Constants.serverAddress, here forming the address for
        // CategoryDetails.
        jsonParser.ParseVolleyJsonObject(Constants.serverAddress + mtd, mtd,1, jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {
                Bundle bundle=new Bundle();
                bundle.putString("Result",response);
                bundle.putString("CatName",CatName);
                Intent intent=new Intent(context,ProdDisp.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
