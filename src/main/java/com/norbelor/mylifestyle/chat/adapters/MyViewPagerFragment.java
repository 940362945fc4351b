package com.norbelor.mylifestyle.chat.adapters;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.ViewPagerIndicator.CirclePageIndicator;
import com.norbelor.mylifestyle.ViewPagerIndicator.PageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Notification slider of the dashboards: shows slideImagesList in a pager with a circle indicator
 * and moves it forward on its own every two seconds, wrapping to the first image after the last.
 * Twin of MyViewPagerFragment_promo, with its own layout: the pager ids must differ from the promo
 * pager's, because both pagers' pages are kept in the same FragmentManager and
 * FragmentPagerAdapter tags each page with the pager's id.
 */
public class MyViewPagerFragment extends Fragment {
    TestFragmentAdapter mAdapter;
    ViewPager mPager;
    PageIndicator mIndicator;
    FragmentManager fm;
    ArrayList<String> slideImagesList;
    Timer timer;

    public MyViewPagerFragment() {
    }

    /**
     * onViewCreated builds the adapter from fm and slideImagesList, so this constructor must be
     * used; the no-arg one leaves both null and the slider empty.
     */
    public MyViewPagerFragment(FragmentManager fm, ArrayList<String> slideImagesList) {
        this.fm = fm;
        this.slideImagesList = slideImagesList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_myviewpager, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPager = view.findViewById(R.id.pager_fragment);
        mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicators);
        if (fm == null) {
            // Recreated by the system without the constructor arguments: nothing to show.
            return;
        }
        mAdapter = new TestFragmentAdapter(fm, slideImagesList);
        mPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mPager);

        // The Timer runs on its own thread, so each tick is posted to this Handler and the pager
        // moves on the main thread.
        final Handler mHandler = new Handler();
        final Runnable mUpdateResults = new Runnable() {
            public void run() {
                int count = mAdapter.getCount();
                if (count > 0) {
                    mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count);
                }
            }
        };
        int delay = 500; // delay for 500 ms.
        int period = 2000; // repeat every 2000 ms.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {

            public void run() {
                mHandler.post(mUpdateResults);
            }

        }, delay, period);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stop moving a pager that is no longer shown.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
