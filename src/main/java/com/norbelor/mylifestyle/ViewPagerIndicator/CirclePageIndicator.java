/*
 * setViewPager registers pageListener on the pager and keeps currentPage in step with the pager's
 * selection. Each selection triggers a redraw. onMeasure and onDraw both read the page count from
 * the adapter every time, so the row follows the adapter's size. The pager must have its adapter
 * before it is bound, or setViewPager throws.
 */
package com.norbelor.mylifestyle.ViewPagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norbelor.mylifestyle.R;

/**
 * Draws one circle per page of the bound pager's adapter, in a centred row. The current page is
 * filled with the accent colour; the others are outlined.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private static final int STROKE_COLOR = 0xFF888888;

    private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;
    private float radius;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            invalidate();
        }
    };

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The 3 dp radius and the 1 dp stroke become pixels through the screen density. At density
        // 2 they give radius 6 px and stroke 2 px.
        radius = 3 * density;
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setColor(STROKE_COLOR);
        paintStroke.setStrokeWidth(1 * density);
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again returns early, so pageListener is never added to it twice.
        if (viewPager == view) {
            return;
        }
        // The listener is removed from the old pager, so that pager no longer changes this
        // indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(pageListener);
        currentPage = viewPager.getCurrentItem();
        // The measured width depends on the page count, so a new pager needs a new layout pass as
        // well as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Sets the circle radius in pixels.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // This keeps the filled circle inside the row if the adapter has shrunk since the last
        // page was selected.
        if (currentPage >= count) {
            currentPage = count - 1;
        }

        // Circles are spaced three radii apart, centre to centre.
        float step = radius * 3;
        float rowWidth = (count - 1) * step;
        // Example: radius 6, 3 pages, width 100, no padding. Then step is 18 and rowWidth is 36,
        // so left is 32 and the centres fall at 32, 50 and 68.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // A stroke is drawn centred on the path, so pulling it in by half the stroke width keeps
        // the outline inside radius. With radius 6 and stroke 2 this gives 5.
        float strokeRadius = radius - paintStroke.getStrokeWidth() / 2f;

        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            canvas.drawCircle(cx, cy, strokeRadius, paintStroke);
        }
        // The fill is drawn last at the full radius, so it covers the current page's outline.
        canvas.drawCircle(left + currentPage * step, cy, radius, paintFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Example: 3 pages and radius 6 give 36 for the circles, plus 12 for the two gaps, plus 1
        // that makes up for the int cast. That is 49 plus padding. resolveSize then fits the
        // result to the parent's measure spec.
        int wantedWidth = (int) (getPaddingLeft() + getPaddingRight()
                + count * 2 * radius + Math.max(0, count - 1) * radius + 1);
        int wantedHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }
}
