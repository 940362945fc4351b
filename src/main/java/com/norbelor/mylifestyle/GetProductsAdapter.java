/*
 * RecyclerView adapter for a product list in which each row takes a typed quantity and has an
 * add-to-cart button. Typed quantities are kept in the shared quantityItems map, keyed by row
 * position, so they survive view recycling. A valid add posts a CartSave request. On its response,
 * the product and that quantity are stored in the shared cart map keyed by product id, and the
 * count TextView shows the map's size. The caller supplies both maps and the count view, and the
 * adapter writes into them.
 */
package com.norbelor.mylifestyle;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProductsAdapter extends RecyclerView.Adapter<GetProductsAdapter.GetProductsViewHolder> {

    Context context;
    private ArrayList<GetProductsData> getProductsDataList;
    ArrayList<GetProductsData> arraylist;
    GetProductsData getProductsData;
    /**
     * Cart contents keyed by product id, so a product added twice keeps only its latest quantity.
     */
    HashMap<String, GetProductsData> getProductsDatasHahMap;
    TextView count;
    int size;
    /**
     * Typed quantity text keyed by row position; GenericTextWatcher writes it and onBindViewHolder
     * reads it back.
     */
    HashMap<Object, String> quantityItems;
    SessionManager sessionManager;
    String Quantity;
    /**
     * vamsi and Quantity hold the clicked row's position and raw quantity text; each CartSave
     * request hands its own pair to its response handler.
     */
    int vamsi = 0;

    public GetProductsAdapter(Context context, ArrayList<GetProductsData> getProductsDataList, HashMap<String, GetProductsData> getProductsDatasHahMap, TextView count, int size, HashMap<Object, String> quantityItems) {
        this.context = context;
        this.getProductsDataList = getProductsDataList;
        arraylist = new ArrayList<GetProductsData>();
        this.getProductsDatasHahMap = getProductsDatasHahMap;
        this.count = count;
        this.size = size;
        this.quantityItems = quantityItems;
        sessionManager = new SessionManager(context);
    }

    @Override
    public GetProductsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_products_layout, parent, false);
        GetProductsViewHolder getProductsViewHolder = new GetProductsViewHolder(view);
        // One watcher per holder, attached once. At each change it reads the row position from the
        // EditText tag, so it follows the holder as the holder is rebound to other rows.
        getProductsViewHolder.quantity.addTextChangedListener(new GenericTextWatcher(getProductsViewHolder.quantity, 0));
        return getProductsViewHolder;
    }

    @Override
    public void onBindViewHolder(final GetProductsViewHolder holder, final int position) {

        // Refreshes the cart count on every bind, so it shows the number of distinct products in
        // the cart map.
        count.setText(String.valueOf(getProductsDatasHahMap.size()));
        // The tag must be set before setText below. setText fires the watcher, which stores the
        // text under the tag, so a stale tag would copy this row's text under the previous row's
        // position.
        holder.quantity.setTag(position);
        holder.quantity.setText(quantityItems.get(position));
        final GetProductsData getProductsData = getProductsDataList.get(position);
        holder.pname.setText(": " + getProductsData.getPName());
        holder.price.setText(" : " + getProductsData.getMrp());
        holder.addcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than taken from position, so the index is the holder's
                // current place in the list.
                vamsi = holder.getLayoutPosition();
                Quantity = holder.quantity.getText().toString();

                // The trimmed text is checked, so blank or whitespace-only input is rejected, and
                // "0" or "00" fails the zero check.
                if (holder.quantity.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "Please Enter Quantity", Toast.LENGTH_LONG).show();
                } else if (Integer.parseInt(holder.quantity.getText().toString().trim()) == 0) {
                    Toast.makeText(context, "Quantity should not be 0", Toast.LENGTH_LONG).show();
                } else {
                    // Amount is quantity times MRP; for example, quantity "3" and MRP "12.5" give
                    // 37.5.
                    Double Amount = Double.parseDouble(holder.quantity.getText().toString().trim()) * (Double.parseDouble(getProductsData.getMrp()));
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("RegID", Integer.parseInt(sessionManager.getRegId()));
                        jsonObject.put("ProdID", Integer.parseInt(getProductsData.getPid()));
                        jsonObject.put("Qty", Integer.parseInt(holder.quantity.getText().toString().trim()));
                        jsonObject.put("Amount", Amount);
                        jsonObject.put("SessionID", "MAPP");
                        callWebService(jsonObject, "CartSave", vamsi, Quantity);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    class GenericTextWatcher implements TextWatcher {

        private View view;
        int position;

        private GenericTextWatcher(View view, int position) {
            this.view = view;
            this.position = position;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Keys by the tag set in onBindViewHolder, an Integer position, which matches the
            // Integer lookup quantityItems.get(position).
            quantityItems.put(view.getTag(), editable.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * Builds a JSON array with ProdID, PName and MRP for each cart entry, in the map's iteration
     * order. A JSONException ends the loop and returns the entries added so far.
     */
    private JSONArray setandDataToSession(HashMap<String, GetProductsData> hashProducts) {
        JSONArray getHashMap = new JSONArray();
        try {
            for (Map.Entry<String, GetProductsData> entry : hashProducts.entrySet()) {
                GetProductsData getMap = entry.getValue();
                JSONObject getJson = new JSONObject();
                getJson.put("ProdID", getMap.getPid());
                getJson.put("PName", getMap.getPName());
                getJson.put("MRP", getMap.getMrp());
                getHashMap.put(getJson);
            }
        } catch (JSONException e) {
        }
        return getHashMap;

    }

    @Override
    public int getItemCount() {
        return getProductsDataList.size();
    }

    public static class GetProductsViewHolder extends RecyclerView.ViewHolder {

        TextView pname, price;
        EditText quantity;
        Button addcart;

        public GetProductsViewHolder(View itemView) {
            super(itemView);

            pname = (TextView) itemView.findViewById(R.id.get_produts_pname);
            price = (TextView) itemView.findViewById(R.id.get_produts_price);
            quantity = (EditText) itemView.findViewById(R.id.get_produts_qty);
            addcart = (Button) itemView.findViewById(R.id.shoppingproducts_addcart);
        }
    }

    private void callWebService(JSONObject reqObj, final String postMethod, final int vamsi, final String Quantity) {

        JsonParser jp = new JsonParser(context);
        jp.ParseVolleyJsonObject(Constants.serverAddress + postMethod, postMethod,
                Request.Method.POST, reqObj, new Helper() {
                    @Override
                    public void backResponse(String response) {
                        // The response body is not read; reaching this handler is enough to record
                        // the product.
                        if (postMethod.equals("CartSave")) {
                            // Looks up the product by the position captured at click time and
                            // copies it with the quantity text from that click, so later edits to
                            // the row do not change what is stored.
                            GetProductsData data = getProductsDataList.get(vamsi);
                            GetProductsData setdata = new GetProductsData();
                            setdata.setPid(data.getPid());
                            setdata.setPName(data.getPName());
                            setdata.setMrp(data.getMrp());
                            setdata.setQuantity(Quantity);
                            getProductsDatasHahMap.put(data.getPid(), setdata);
                            count.setText(String.valueOf(getProductsDatasHahMap.size()));
                            Toast.makeText(context, "Product Added", Toast.LENGTH_LONG).show();


                        }

                    }
                });
    }


}
