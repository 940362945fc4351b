/*
 * Lists the subcategories of one category in a single-column grid. The category name comes from
 * the three-argument constructor. When the framework rebuilds the fragment with the empty
 * constructor, onCreate restores the name from the saved arguments instead. onCreateView inflates
 * the layout, then posts {"CatName": name} to the "SubCategory" service. The callback parses the
 * reply into OurProductsData items and sets a ProdFragAdapter, so the list has no adapter until
 * that reply arrives.
 */
package com.norbelor.mylifestyle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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

/**
 * The lint check is silenced because this fragment takes its inputs through a constructor; the
 * constructor also keeps them as arguments, from which a fragment rebuilt by the framework reads
 * them.
 */
@SuppressLint("ValidFragment")
public class  ProductFragment extends Fragment{

    View v;
    RecyclerView product_frament_list;
    ArrayList<OurProductsData> ourProductsData;
    GridLayoutManager lLayout;
    LinearLayoutManager llm;
    Context context;
    String result_str,CatName;
    SessionManager sessionManager;

    public ProductFragment() {
    }

    /**
     * Keeps the inputs in fields for immediate use and in the argument bundle so a recreated
     * instance can restore them.
     */
    public ProductFragment(Context context, String category, String catName) {
        this.context=context;
        this.result_str= category;
        this.CatName = catName;
        sessionManager=new SessionManager(context);
        Bundle arguments = new Bundle();
        arguments.putString("category", category);
        arguments.putString("catName", catName);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null context means the empty constructor built this instance, so every input is
        // restored from the arguments and the host activity becomes the context.
        if (context == null) {
            context = getActivity();
            result_str = getArguments().getString("category");
            CatName = getArguments().getString("catName");
            sessionManager = new SessionManager(context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        v = inflater.inflate(R.layout.product_fragment, container, false);

        product_frament_list = (RecyclerView) v.findViewById(R.id.product_frament_list);
        // A fresh list is made on each view creation, and the callback below fills this one.
        ourProductsData = new ArrayList<OurProductsData>();
        setHasOptionsMenu(true);

        JSONObject obj = new JSONObject();
        try {
            obj.put("CatName", CatName);
            // The method name serves twice: it is appended to Constants.serverAddress to form the
            // URL and passed on as the request's method argument.
            callWebservice(obj, "SubCategory");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return v;
    }

    private void showToastMsg(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    private void callWebservice(JSONObject jsonObject, String method) {

        new JsonParser(context).ParseVolleyJsonObject(Constants.serverAddress + method, method, Request.Method.POST, jsonObject, new Helper() {

            @Override
            public void backResponse(String result) {
                try {
                    // The reply must be a JSON array of objects each carrying "CatName"; only that
                    // field is kept per item.
                    JSONArray jArray = new JSONArray(result);
                    for(int s=0;s< jArray.length();s++){
                        JSONObject jData = jArray.getJSONObject(s);
                        OurProductsData subCategory=new OurProductsData();
                        subCategory.setCategory(jData.getString("CatName"));
                        ourProductsData.add(subCategory);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A span count of 1 lays the grid out as one column.
                lLayout = new GridLayoutManager(ProductFragment.this.getActivity(), 1);
                product_frament_list.setHasFixedSize(true);
                product_frament_list.setLayoutManager(lLayout);
                ProdFragAdapter  rcAdapter = new ProdFragAdapter(getActivity(), ourProductsData);
                product_frament_list.setAdapter(rcAdapter);

            }
        });
    }

}
