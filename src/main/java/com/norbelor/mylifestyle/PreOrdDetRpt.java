/*
 * Report screen that turns the "Result" extra, a JSON array, into a list of PreOrdRptData with
 * Gson. It shows that list in a vertical RecyclerView through PreOrdDetAdap. Views are looked up
 * with findViewById, and the inherited receiver is registered for ACTION_HOME on resume and
 * unregistered on destroy.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norbelor.mylifestyle.adapters.PreOrdDetAdap;
import com.norbelor.mylifestyle.pojo.PreOrdRptData;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PreOrdDetRpt extends MyLifeStyleActivity {
    RecyclerView preorddet_rptlist;
    LinearLayoutManager llm;
    ArrayList<PreOrdRptData> data;
    TextView sample;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preorddetprpt);
        preorddet_rptlist=(RecyclerView)findViewById(R.id.preorddet_rptlist);
        sample=(TextView)findViewById(R.id.sample);
        String result = getIntent().getStringExtra("Result");
        preorddet_rptlist.setHasFixedSize(true);
        llm = new LinearLayoutManager(PreOrdDetRpt.this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        preorddet_rptlist.setLayoutManager(llm);
        try {
            // Building a JSONArray first checks that the text is a JSON array; Gson then maps the
            // re-serialised array onto a list of PreOrdRptData.
            JSONArray jsonArray=new JSONArray(result);
            Gson gson = new Gson();
            data = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<PreOrdRptData>>(){}.getType());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the extra is not a valid JSON array, the exception is only printed and data is still
        // null when the adapter is built.
        PreOrdDetAdap preOrdDetAdap= new PreOrdDetAdap(this, data);
        preorddet_rptlist.setAdapter(preOrdDetAdap);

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
