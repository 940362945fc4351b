/*
 * Shows an auto-advancing image slider: the adapter built from the constructor's FragmentManager
 * and image list feeds a ViewPager, a circle indicator follows it, and tapping the pager shows its
 * current position. After 500 ms and then every 2000 ms, a Timer task posts a Runnable to a
 * Handler so the page change runs on the main thread. The Runnable moves one page forward and
 * jumps back to page 0 once the shared counter or the current page passes the list size.
 * onDestroyView cancels the timer.
 */
package com.norbelor.mylifestyle;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.norbelor.mylifestyle.ViewPagerIndicator.CirclePageIndicator;
import com.norbelor.mylifestyle.ViewPagerIndicator.PageIndicator;
import com.norbelor.mylifestyle.chat.adapters.TestFragmentAdapter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MyViewPagerFragment_promo extends Fragment {
    TestFragmentAdapter mAdapter;
    ViewPager mPager;
    PageIndicator mIndicator;
    /**
     * Counts the Timer ticks since the last jump back to page 0 and decides when the slider wraps.
     */
    public int currentimageindex = 0;
    FragmentManager fm;
    ArrayList<String> slideImagesList;
    /**
     * Kept as a field so onDestroyView can cancel the same Timer that onViewCreated started.
     */
    Timer timer;

    public MyViewPagerFragment_promo() {
    }

    /**
     * onViewCreated builds the adapter from fm and slideImagesList, so this constructor must be
     * used; the no-arg one leaves both null and the slider empty.
     */
    public MyViewPagerFragment_promo(FragmentManager fm, ArrayList<String> slideImagesList) {
        this.fm = fm;
        this.slideImagesList = slideImagesList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_myviewpager_promo, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (fm == null) {
            // Recreated by the system without the constructor arguments: nothing to show.
            return;
        }
        mAdapter = new TestFragmentAdapter(fm, slideImagesList);
        mPager = view.findViewById(R.id.pager_fragment_promo);
        mPager.setAdapter(mAdapter);


        mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicators_promo);
        // The indicator is bound after the adapter is set, so it can read the page count.
        mIndicator.setViewPager(mPager);
        mPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("POSITION ::::", String.valueOf(mPager.getCurrentItem()));
                Toast toast = Toast.makeText(getActivity(), String.valueOf(mPager.getCurrentItem()), Toast.LENGTH_SHORT);
                toast.show();
            }
        });

        // Created here on the main thread, so posts to it run on the main thread, not on the
        // Timer's background thread.
        final Handler mHandler = new Handler();
        final Runnable mUpdateResults = new Runnable() {
            public void run() {
                // With three images, the counter reaches 1, 2, 3 and 4 on the first four ticks; on
                // the fifth tick 4 > 3, so the slider jumps back to item 0.
                if (currentimageindex > slideImagesList.size()) {
                    currentimageindex = 0;
                    mPager.setCurrentItem(currentimageindex);
                } else if (mPager.getCurrentItem() > slideImagesList.size()) {
                    currentimageindex = 0;
                    mPager.setCurrentItem(currentimageindex);
                } else {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                    currentimageindex++;
                }
            }
        };
        int delay = 500; // delay for 500 ms.
        int period = 2000; // repeat every 2000 ms.
        timer = new Timer();
        // The TimerTask only posts mUpdateResults, because the pager must not be changed from the
        // Timer thread.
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
        }
    }
}
