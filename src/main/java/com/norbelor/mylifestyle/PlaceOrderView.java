/*
 * Shows the cart before checkout. onCreate turns the "Result" extra, a JSON array of cart rows,
 * into ProductsData items for a PlaceOrderAdapter and sums their amounts into TotAmt. That total
 * is shown on screen and is handed to PlaceOrderFinal when Next is tapped. Tapping the underlined
 * clear-cart link posts the session's registration id to the ClearCart service, and any response
 * triggers an ACTION_HOME broadcast.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceOrderView extends MyLifeStyleActivity implements View.OnClickListener {
    RecyclerView get_products_list;
    TextView totalorderamt;
    TextView product_clearcart;
    Button placeorder_next;

    SessionManager sessionManager;
    LinearLayoutManager llm;
    /**
     * Running sum of the row amounts, filled only in onCreate; it starts at zero, so an empty cart
     * shows 0.00.
     */
    Double TotAmt = 0.00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.placeorder_view);
        sessionManager = new SessionManager(this);
        ButterKnife.inject(this);
        Bundle extras = getIntent().getExtras();
        String Result = extras.getString("Result");
        get_products_list.setHasFixedSize(true);
        llm = new LinearLayoutManager(PlaceOrderView.this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        get_products_list.setLayoutManager(llm);

        // ORs the underline flag into the existing paint flags, so other flags stay set and the
        // text looks like a link.
        product_clearcart.setPaintFlags(product_clearcart.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        product_clearcart.setOnClickListener(this);

        ArrayList<ProductsData> productsDatas = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(Result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject= jsonArray.getJSONObject(i);
                ProductsData cd = new ProductsData();
                cd.setProdType(jsonObject.getString("PName"));
                cd.setAmount(jsonObject.getString("Amount"));
                cd.setQTY(jsonObject.getString("Qty"));
                cd.setProdId(jsonObject.getString("ProdID"));
                cd.setCartID(jsonObject.getString("CartID"));
                productsDatas.add(cd);
                // Amounts arrive as strings and are parsed to double, so rows of "120.5" and
                // "79.5" leave TotAmt at 200.0. If JSON parsing fails partway, no adapter is set
                // and the total covers only the rows read before the failure.
                TotAmt=TotAmt+Double.parseDouble(jsonObject.getString("Amount"));
            }
            PlaceOrderAdapter adapter = new PlaceOrderAdapter(PlaceOrderView.this, productsDatas);
            get_products_list.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Formats with two decimals in the default locale, so 200.0 shows as "Total Order Amount :
        // 200.00".
        totalorderamt.setText("Total Order Amount : "+String.format("%.2f", TotAmt));
        placeorder_next.setOnClickListener(this);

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
    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id)
        {
            case R.id.product_clearcart:
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("Regid",sessionManager.getRegId());
                    callWebservice(jsonObject,"ClearCart");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.placeorder_next:
                Intent placeorderfinal=new Intent(this,PlaceOrderFinal.class);
                // Passes the unrounded double as a string, so 200.0 arrives as "200.0" rather than
                // the formatted "200.00".
                placeorderfinal.putExtra("TotAmt",String.valueOf(TotAmt));
                startActivity(placeorderfinal);
                break;
        }
    }
    private void callWebservice(JSONObject jsonObject, final String mtd) {
        JsonParser jsonParser = new JsonParser(PlaceOrderView.this);
        // The method name is appended to Constants.serverAddress to form the request address for
        // ClearCart.
        jsonParser.ParseVolleyJsonObject(Constants.serverAddress + mtd, mtd, 1, jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {
                // The response body is not read; any response leads straight to the ACTION_HOME
                // broadcast.
                sendBroadcast(new Intent().setAction(Constants.ACTION_HOME));
            }
        });
    }
}
