package com.norbelor.mylifestyle;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product catalogue before login. The extra "Result" is the MainCategory reply, an array of
 * objects with CatName; each category becomes one page (a ProductFragment listing its
 * subcategories), titled with the category name.
 */
public class OurProducts extends AppCompatActivity {

    ViewPager ourproducts_pager;
    TextView ourproducts_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are always built afresh from the intent, not rebuilt from saved state.
        super.onCreate(null);
        setContentView(R.layout.our_products);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Our Products");
        }
        ourproducts_pager = (ViewPager) findViewById(R.id.ourproducts_pager);
        ourproducts_empty = (TextView) findViewById(R.id.ourproducts_empty);
        PagerTabStrip tabStrip = (PagerTabStrip) findViewById(R.id.ourproducts_tabs);
        tabStrip.setTabIndicatorColorResource(R.color.milifestyleColor);

        ArrayList<String> categories = new ArrayList<String>();
        ArrayList<String> catNames = new ArrayList<String>();
        String result = getIntent().getStringExtra("Result");
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                categories.add(jsonObject.toString());
                catNames.add(jsonObject.getString("CatName"));
            }
        } catch (JSONException e) {
            // categories added before the bad entry are still shown
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (catNames.isEmpty()) {
            ourproducts_pager.setVisibility(View.GONE);
            ourproducts_empty.setText("No Categories Found");
            ourproducts_empty.setVisibility(View.VISIBLE);
            return;
        }
        ourproducts_pager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager(),
                categories, catNames));
    }

    /**
     * One ProductFragment per category; the page title is the category name.
     */
    private class CategoryPagerAdapter extends FragmentPagerAdapter {

        ArrayList<String> categories;
        ArrayList<String> catNames;

        CategoryPagerAdapter(FragmentManager fm, ArrayList<String> categories, ArrayList<String> catNames) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.categories = categories;
            this.catNames = catNames;
        }

        @Override
        public Fragment getItem(int position) {
            return new ProductFragment(OurProducts.this, categories.get(position), catNames.get(position));
        }

        @Override
        public int getCount() {
            return catNames.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return catNames.get(position);
        }
    }
}
