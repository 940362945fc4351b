/*
 * Shows the signed-in user's id and name from SessionManager, a note dated the day before today,
 * and a rank plus bonus list taken from the "Result" extra. The extra is parsed as a JSON array
 * whose first element carries Rank and a BonusDetails array. Gson turns BonusDetails into
 * RepurBonusData items, which RepurBonusAdap renders in a vertical RecyclerView.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norbelor.mylifestyle.adapters.RepurBonusAdap;
import com.norbelor.mylifestyle.pojo.RepurBonusData;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepurchaseBonus extends MyLifeStyleActivity {
    TextView repurbonus_uniqueid;
    TextView repurbonus_name;
    TextView repurbonus_rank;
    TextView linetext;
    RecyclerView repurchasebonus_list;

    ArrayList<RepurBonusData> data;
    LinearLayoutManager llm;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repurchasebonus);
        // Must follow setContentView, because the injector looks views up in the inflated layout
        // and the setText calls below rely on the fields it fills.
        ButterKnife.inject(this);
        sessionManager = new SessionManager(this);


        repurbonus_uniqueid.setText(" : " + sessionManager.getUserId());
        repurbonus_name.setText(" : " + sessionManager.getName());

        // The pattern gives a two-digit day, an abbreviated month name and a four-digit year
        // separated by slashes, in the default locale.
        DateFormat format = new SimpleDateFormat("dd/MMM/yyyy");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1); // yesterday's date

        linetext.setText("The below GBV details which are updated up to " + format.format(cal.getTime()));
        Intent intent = getIntent();
        String Result = intent.getStringExtra("Result");
        try {
            // Only the first array element is read and any further elements are ignored; a
            // malformed extra or a missing key throws JSONException, leaving the rank and list
            // data unset.
            JSONObject jsonobj = new JSONArray(Result).getJSONObject(0);
            repurbonus_rank.setText(" : " + jsonobj.getString("Rank"));
            repurchasebonus_list.setHasFixedSize(true);
            llm = new LinearLayoutManager(this);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            repurchasebonus_list.setLayoutManager(llm);

            JSONArray bonusJsonArray = jsonobj.getJSONArray("BonusDetails");
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<RepurBonusData>>() {
            }.getType();

            // Gson maps each BonusDetails object onto RepurBonusData by matching JSON keys to
            // field names; toString hands Gson the array as plain JSON text.
            data = gson.fromJson(bonusJsonArray.toString(), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Created outside the try, so the adapter is attached even when parsing threw, with
        // whatever data holds at that point.
        RepurBonusAdap rbadapter = new RepurBonusAdap(RepurchaseBonus.this, data);
        repurchasebonus_list.setAdapter(rbadapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(Constants.ACTION_HOME);
        registerReceiver(myReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }
}
