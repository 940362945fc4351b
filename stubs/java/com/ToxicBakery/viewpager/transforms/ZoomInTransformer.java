/*
 * Stand-in for ZoomInTransformer of the ToxicBakery ViewPagerTransforms library, whose served versions
 * are built on the old support library: the same page effect for androidx's ViewPager.
 */
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

// Pages leaving the screen shrink and fade; the page coming in grows to full size.
public class ZoomInTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setAlpha(position < -1f || position > 1f ? 0f : scale);
        page.setTranslationX(position < 0 ? 0 : -page.getWidth() * position);
    }
}
