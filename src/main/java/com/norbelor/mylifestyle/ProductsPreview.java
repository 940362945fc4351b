/*
 * Activity that shows the product_preview layout, binds its four view fields through ButterKnife
 * and creates a SessionManager.
 */
package com.norbelor.mylifestyle;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norbelor.mylifestyle.utils.SessionManager;

import java.util.HashMap;

public class ProductsPreview extends MyLifeStyleActivity {
    TextView voucher_totamount;
    Spinner voucher_mop;
    Button voucher_submit;
    CheckBox freesuit;
    SessionManager sessionManager;
    HashMap<String, GetProductsData> ProductsCartDataHashMap;
    /**
     * The total and the checked flag start as the string "0", and the amount starts at 0.0.
     */
    String totalPrice = "0";
    String checked = "0";
    Double amt = 0.0;
    RecyclerView listView;
    LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_preview);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.inject(this);
        sessionManager = new SessionManager(ProductsPreview.this);
    }
}
