package com.norbelor.mylifestyle.ViewPagerIndicator;

import androidx.viewpager.widget.ViewPager;

/**
 * A view that shows which page of a ViewPager is current.
 */
public interface PageIndicator {

    /**
     * Binds the indicator to the pager. The pager must already have its adapter set; the
     * indicator then follows the pager's page changes by itself.
     */
    void setViewPager(ViewPager view);
}
