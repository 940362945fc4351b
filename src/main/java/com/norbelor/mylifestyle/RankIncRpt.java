/*
 * Shows a one-month rank income report built from two extras: "Monthno" becomes the heading and
 * "Jsonres", a JSON array, becomes the list. The array is parsed with org.json first, then turned
 * back into text and mapped by Gson into RankIncData objects. A RankIncRptAdap shows those objects
 * in a vertical list. The inherited myReceiver is registered for Constants.ACTION_HOME in onResume
 * and unregistered in onDestroy.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norbelor.mylifestyle.adapters.RankIncRptAdap;
import com.norbelor.mylifestyle.pojo.RankIncData;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class RankIncRpt extends MyLifeStyleActivity {
    RecyclerView rankincome_rptlist;
    TextView monthno;

    LinearLayoutManager llm;
    ArrayList<RankIncData> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rankincome_rpt);
        rankincome_rptlist = (RecyclerView)findViewById(R.id.rankincome_rptlist);
        monthno = (TextView)findViewById(R.id.monthno);

        String jsonRes=getIntent().getStringExtra("Jsonres");
        String vMonthno=getIntent().getStringExtra("Monthno");

        monthno.setText("Month : "+vMonthno);

        rankincome_rptlist.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rankincome_rptlist.setLayoutManager(llm);

        JSONArray jsonArray = null;
        try {
            // Parsing with JSONArray first makes a non-array string fail here, inside the catch,
            // rather than inside Gson.
            jsonArray = new JSONArray(jsonRes);
            data = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<RankIncData>>() {}.getType());

        } catch (JSONException e) {
            // After a failure data stays null, and the adapter below is still created with it.
            e.printStackTrace();
        }
        RankIncRptAdap adap= new RankIncRptAdap(this,data);
        rankincome_rptlist.setAdapter(adap);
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
}
