package com.norbelor.mylifestyle.chat.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter for the intro slides: one full-screen image per entry of images, in order.
 */
public class ViewPagerAdapterforScroll extends PagerAdapter {

    Context context;
    int[] images;

    /**
     * The three String arrays are accepted for the caller's sake but not shown: SlideScreens passes
     * null for two of them and only page numbers in the third, so the slides are the images alone.
     */
    public ViewPagerAdapterforScroll(Context context, String[] rank, String[] country,
                                     String[] population, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(images[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
