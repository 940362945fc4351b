/*
 * Shows products passed in as a JSON string and lets the user go on to a preview of the chosen
 * ones. onCreate binds the views, sets up a vertical list and creates the product list, quantity
 * map and cart map. getJsonData then parses the "Result" extra into products and attaches a
 * GetProductsAdapter that shares the cart map, counter text and quantity map. The button opens
 * ProductsPreview with the cart map and product list, but only when the cart map has entries and
 * the counter does not read "0".
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDisplay extends AppCompatActivity {

    RecyclerView get_products_listview;
    TextView shopproductscount_products;
    FloatingActionButton myshop_shoppingproducts_fab;
    SessionManager sessionManager;

    String resultString;
    ArrayList<GetProductsData> getProductsDataList;
    GetProductsAdapter getProductsAdapter;
    HashMap<Object, String> quantityItems;

    Double amt=0.0;
    HashMap<String, GetProductsData> getProductsCartDataHashMap;
    LinearLayoutManager llm;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_display);

        // Must run before any use of the view fields, which stay null until then.
        ButterKnife.inject(this);
        sessionManager = new SessionManager(ProductDisplay.this);
        quantityItems = new HashMap<>();

        get_products_listview.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        get_products_listview.setLayoutManager(llm);
        getProductsDataList = new ArrayList<GetProductsData>();
        getProductsCartDataHashMap = new HashMap<>();
        // Runs after the list and both maps exist, because it fills the list and hands the maps to
        // the adapter.
        getJsonData();

        myshop_shoppingproducts_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must pass: a non-empty cart map and a counter whose text is not
                // exactly "0".
                if(getProductsCartDataHashMap.size()>0 && !shopproductscount_products.getText().toString().equals("0")){
                    Intent intent=new Intent(ProductDisplay.this, ProductsPreview.class);
                    intent.putExtra("totalDataHash",getProductsCartDataHashMap);
                    intent.putExtra("stockPointProdsList",getProductsDataList);
                    startActivity(intent);
                }else {
                    Toast.makeText(ProductDisplay.this, "Please add atleast One Product", Toast.LENGTH_LONG).show();
                }

            }
        });
    }



    private void getJsonData() {

        resultString=getIntent().getStringExtra("Result");

        try {

            JSONArray jArray = new JSONArray(resultString);
            for(int s=0;s<jArray.length();s++){

                JSONObject jData = jArray.getJSONObject(s);
                GetProductsData getProductsData=new GetProductsData();

                getProductsData.setPid(jData.getString("ProdID"));
                getProductsData.setPName(jData.getString("PName"));
                getProductsData.setMrp(jData.getString("MRP"));
                // Keys are the Integer row positions, each starting at quantity "0"; three
                // products give keys 0, 1 and 2.
                quantityItems.put(s,"0");
                getProductsDataList.add(getProductsData);
            }
            // The size argument is always 0 here, since nothing adds to the cart map between its
            // creation and this call.
            getProductsAdapter=new GetProductsAdapter(ProductDisplay.this,getProductsDataList,getProductsCartDataHashMap,shopproductscount_products,getProductsCartDataHashMap.size(),quantityItems);
            get_products_listview.setAdapter(getProductsAdapter);
        }  catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
