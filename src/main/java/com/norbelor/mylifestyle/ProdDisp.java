/*
 * Product grid for one category. onCreate reads the "CatName" and "Result" extras, shows the name
 * as a title and converts the JSON array in Result into ProdDispData items for a ProdDispAdapter.
 * A search view in the action bar filters that adapter on every change of query text. The activity
 * has its own receiver that finishes it on ACTION_HOME; the receiver is registered on resume and
 * unregistered on destroy, and the menu icon item sends that same broadcast.
 */
package com.norbelor.mylifestyle;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProdDisp extends AppCompatActivity implements SearchView.OnQueryTextListener {
    RecyclerView product_display_listview;
    TextView category_name;

    LinearLayoutManager llm;

    /**
     * Any ACTION_HOME broadcast received while registered closes this screen, including one sent
     * from this screen's own menu item.
     */
    public BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();

        }
    };
    ProdDispAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prod_disp);
        ButterKnife.inject(this);
        // Shows the logo as the action bar icon with no title text.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.logo);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Bundle extras = getIntent().getExtras();
        String CatName = extras.getString("CatName");
        category_name.setText(CatName);
        String Result_arraylist = extras.getString("Result");

        product_display_listview.setHasFixedSize(true);
        llm = new LinearLayoutManager(ProdDisp.this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        product_display_listview.setLayoutManager(llm);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
        // Products are laid out two per row.
        product_display_listview.setLayoutManager(gridLayoutManager);
        product_display_listview.setHasFixedSize(true);
        ArrayList<ProdDispData> prodDispDatas = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(Result_arraylist);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject= jsonArray.getJSONObject(i);
                ProdDispData cd = new ProdDispData();
                // Each row needs pdt_code, pdt_name and pdt_img; a missing key throws
                // JSONException, which ends the loop before any adapter is set.
                cd.setProdCode(jsonObject.getString("pdt_code"));
                cd.setProdImg(jsonObject.getString("pdt_img"));
                cd.setProdName(jsonObject.getString("pdt_name"));
                prodDispDatas.add(cd);
            }
            adapter = new ProdDispAdapter(this, prodDispDatas);
            product_display_listview.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /* MENU */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_home_menu, menu);
        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Wires the search action's view to this activity's searchable configuration, adds a
        // submit button and routes query text events to this class.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(this);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home menu item broadcasts ACTION_HOME, which this activity's own receiver also gets,
        // so the screen closes along with the other listeners.
        if (id == R.id.milifestyle_menuicon) {
            Intent intent=new Intent().setAction(Constants.ACTION_HOME);
            sendBroadcast(intent);
        }
        return super.onOptionsItemSelected(item);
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
    public boolean onQueryTextChange(String newText) {
        // Filters live on each keystroke; an empty query restores the full list.
        adapter.filter(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to SearchView's default handling.
        return false;
    }
}
