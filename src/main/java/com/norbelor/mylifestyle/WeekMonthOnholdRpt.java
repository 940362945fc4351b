/*
 * Parses the "Jsonres" JSON array into WeekMonthOnholdData objects with Gson and shows them in a
 * vertical RecyclerView through WeekMonthOnholdRptAdap. The layout manager is set before the
 * adapter, and the adapter is built once from the parsed list. The receiver for ACTION_HOME is
 * registered in onResume and dropped in onDestroy.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norbelor.mylifestyle.adapters.WeekMonthOnholdRptAdap;
import com.norbelor.mylifestyle.pojo.WeekMonthOnholdData;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lists the records passed in the "Jsonres" extra. The "Income" extra goes unchanged to the
 * adapter.
 */
public class WeekMonthOnholdRpt extends MyLifeStyleActivity {

    RecyclerView weekmonthonhold_list;
    LinearLayoutManager llm;
    String Income;
    ArrayList<WeekMonthOnholdData> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weekmonthonhold_rpt);
        weekmonthonhold_list = (RecyclerView) findViewById(R.id.weekmonthonhold_list);
        String Result = getIntent().getStringExtra("Jsonres");
        Income = getIntent().getStringExtra("Income");
        // The list's size does not depend on its adapter contents, so RecyclerView can skip
        // relayout on item changes.
        weekmonthonhold_list.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        weekmonthonhold_list.setLayoutManager(llm);

        try {
            // The array is parsed only to check it, then turned back into text for Gson; when
            // parsing fails, data stays null.
            JSONArray jsonArray = new JSONArray(Result);
            Gson gson = new Gson();
            data = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<WeekMonthOnholdData>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Built even when parsing failed, in which case the adapter receives a null list.
        WeekMonthOnholdRptAdap adapter = new WeekMonthOnholdRptAdap(WeekMonthOnholdRpt.this, data,Income);
        weekmonthonhold_list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens for ACTION_HOME while the screen exists.
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }
}
