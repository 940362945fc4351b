/*
 * Supplies pager pages from a list of strings, one page per entry: getCount reports the list size
 * and getItem passes the entry at the requested position to TestFragment.newInstance.
 */
package com.norbelor.mylifestyle.chat.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TestFragmentAdapter extends FragmentPagerAdapter {

    ArrayList<String> slideImagesList = new ArrayList<String>();

    public TestFragmentAdapter(FragmentManager fm, ArrayList<String> slideImagesList) {
        super(fm);

        this.slideImagesList = slideImagesList;
    }

    @Override
    public Fragment getItem(int position) {
        return TestFragment.newInstance(slideImagesList.get(position));
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than a NullPointerException.
        if (slideImagesList != null)
            return slideImagesList.size();
        else
            return 0;
    }

}
