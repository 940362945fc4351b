/*
 * Lists report rows from a JSON array string passed in the "Jsonres" extra. onCreate shows the
 * no-results view for a too-short string. Otherwise it parses the string and hands the array to
 * parseReportsList, which turns each object into an EwalletResult and binds the list to a ListView
 * through EwarptListViewAdapter. The inherited myReceiver is registered for Constants.ACTION_HOME
 * in onResume and unregistered in onDestroy.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ewalrpt extends MyLifeStyleActivity  {

    String jsonres;
    String userid;
    List<EwalletResult> EwalletResults;
    ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ewalrpt);

        Intent intent = getIntent();
        userid = intent.getStringExtra("uid");
        jsonres = intent.getStringExtra("Jsonres");

        try {
            // Fewer than two characters cannot hold even "[]", so an empty string or a single
            // character goes straight to the no-results view. "[]" itself passes and is handled by
            // the length check in parseReportsList.
            if (jsonres.length() < 2) {
                TextView noResultsTextView;
                noResultsTextView = (TextView) findViewById(R.id.noResultsFoundView);
                noResultsTextView.setVisibility(View.VISIBLE);
            } else {
                JSONArray jsonarray = new JSONArray(jsonres);
                parseReportsList(jsonarray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void parseReportsList(JSONArray jsonArray) {

        EwalletResults = new ArrayList<EwalletResult>();
        try {
            JSONObject jsnobject = null;
            int len = jsonArray.length();
            // An empty array shows the message, but the loop and adapter still run and bind an
            // empty list.
            if (len <= 0) {
                TextView noResultsTextView;
                noResultsTextView = (TextView) findViewById(R.id.noResultsFoundView);
                noResultsTextView.setVisibility(View.VISIBLE);
            }
            // A missing key in any object throws before the adapter is set, so one bad row leaves
            // the whole list empty.
            for (int i = 0; i < jsonArray.length(); i++) {
                jsnobject = jsonArray.getJSONObject(i);

                EwalletResult ewalletResult = new EwalletResult();
                ewalletResult.setDated(jsnobject.getString("Dated"));
                ewalletResult.setDescr(jsnobject.getString("Descr"));
                // Credit and debit get "/-" appended here, so "250" is stored as "250/-". The
                // adapter adds only its prefix.
                ewalletResult.setCredit(jsnobject.getString("Credit") + "/-");
                ewalletResult.setDebit(jsnobject.getString("Debit") + "/-");

                EwalletResults.add(ewalletResult);
            }
            listView = (ListView) findViewById(R.id.list);
            EwarptListViewAdapter adapter = new EwarptListViewAdapter(Ewalrpt.this, R.layout.ewalrptfields, EwalletResults);
            listView.setAdapter(adapter);


        } catch (JSONException e) {
            e.printStackTrace();
        }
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
