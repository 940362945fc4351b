/*
 * Adapter for the product grid: each cell shows a product name, its code and an image that Picasso
 * loads from the stored image address. It keeps two lists: the shown list passed in by the caller
 * and a private copy of all items made at construction. filter rebuilds the shown list from that
 * copy. Tapping a cell posts that product's code to the PopupDetails service and opens
 * SingleProdDetails with the response as the "Result" extra.
 */
package com.norbelor.mylifestyle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ProdDispAdapter extends RecyclerView.Adapter<ProdDispAdapter.ProdDispHolder> {
    /**
     * This is the caller's list itself, not a copy, so filter also changes the list the caller
     * holds.
     */
    ArrayList<ProdDispData> prodDispData;
    /**
     * Snapshot of every item taken in the constructor; filter reads from it and never changes it.
     */
    ArrayList<ProdDispData> arraylist;
    Context context;

    public ProdDispAdapter(Context context, ArrayList<ProdDispData> prodDispData) {
        this.context = context;
        this.prodDispData = prodDispData;
        this.arraylist=new ArrayList<>();
        this.arraylist.addAll(prodDispData);
    }

    @Override
    public ProdDispHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.proddisp_adapter, parent, false);
        ProdDispHolder rcv = new ProdDispHolder(v);
        return rcv;
    }
    public void filter(String charText) {
        // Matching ignores case in the default locale. With items coded "AB12" and "CD34", "ab"
        // keeps only the first, while an empty string puts every item back in its original order.
        charText = charText.toLowerCase(Locale.getDefault());
        prodDispData.clear();
        if(charText.length() == 0)
        {
            prodDispData.addAll(arraylist);
        }else {
            for (ProdDispData pd : arraylist) {
                // A match on either the code or the name is enough; each item is added at most
                // once.
                if (pd.getProdCode().toLowerCase(Locale.getDefault()).contains(charText)
                        || pd.getProdName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    prodDispData.add(pd);
                }
            }
        }
        notifyDataSetChanged();
    }
    public class ProdDispHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView proddisp_prodname, proddisp_prodcode;
        ImageView proddisp_image;

        public ProdDispHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            proddisp_image = (ImageView) view.findViewById(R.id.proddisp_image);
            proddisp_prodname = (TextView) view.findViewById(R.id.proddisp_prodname);
            proddisp_prodcode = (TextView) view.findViewById(R.id.proddisp_prodcode);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it points into the current, possibly filtered
            // list.
            int pos = getAdapterPosition();
            ProdDispData prodDispData1=prodDispData.get(pos);
            JSONObject jsonObject=new JSONObject();
            try {
                // The product code is sent under the key "CatName".
                jsonObject.put("CatName",prodDispData1.getProdCode());
                callWebservice(jsonObject,"PopupDetails");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(final ProdDispHolder holder, int position) {
        ProdDispData disp = prodDispData.get(position);
        holder.proddisp_prodname.setText(disp.getProdName());
        holder.proddisp_prodcode.setText("Product Code : "+disp.getProdCode());
        // Shows ic_loading while the image is fetched and noimage if the load fails.
        Picasso.with(context)
                .load(disp.getProdImg())
                .placeholder(R.drawable.ic_loading)
                .error(R.drawable.noimage)
                .into(holder.proddisp_image);
    }

    @Override
    public int getItemCount() {
        return prodDispData.size();
    }
    private void showToastMsg(String Msg) {
        Toast.makeText(context, Msg, Toast.LENGTH_LONG).show();
    }
    private void callWebservice(JSONObject jsonObject, final String mtd) {
        JsonParser jsonParser = new JsonParser(context);
        jsonParser.ParseVolleyJsonObject(Constants.serverAddress + mtd, mtd,1, jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {
                Bundle bundle=new Bundle();
                bundle.putString("Result",response);
                Intent intent=new Intent(context,SingleProdDetails.class);
                intent.putExtras(bundle);
                // Starts the activity from the context the adapter's owner passed in.
                context.startActivity(intent);
            }
        });
    }
}
