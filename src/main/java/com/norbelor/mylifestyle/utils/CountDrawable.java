/*
 * Draws a filled round badge with a white count near the top-right of its bounds, for placing over
 * an icon. setCount stores the text, decides whether anything is drawn, then calls invalidateSelf
 * so the host redraws. draw reads that state on each pass, and any count longer than two
 * characters appears as "99+".
 */
package com.norbelor.mylifestyle.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.norbelor.mylifestyle.R;

public class CountDrawable extends Drawable {
    private Paint mBadgePaint;
    private Paint mTextPaint;
    private Rect mTxtRect = new Rect();

    private String mCount = "";
    /**
     * False until setCount runs, so a fresh drawable draws nothing.
     */
    private boolean mWillDraw;

    public CountDrawable(Context context) {
        float mTextSize = context.getResources().getDimension(R.dimen.text_size_medium);

        mBadgePaint = new Paint();
        mBadgePaint.setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.milifestyleColor));
        mBadgePaint.setAntiAlias(true);
        mBadgePaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mWillDraw) {
            return;
        }

        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Position the badge in the top-right quadrant of the icon.
        /*Using Math.max rather than Math.min */
        float radius = ((Math.max(width, height) / 2)) / 2;
        // With 48x48 bounds the radius is 48/2/2 = 12. That gives centerX = 48-12-1+5 = 40 and
        // centerY = 12-5 = 7, so the circle extends past the top edge.
        float centerX = (width - radius - 1) + 5;
        float centerY = radius - 5;
        // Text of up to two characters gets radius+5.5, cast to int (17 in the example); longer
        // text gets radius+6.5 (18) to fit the wider "99+".
        if(mCount.length() <= 2){
            // Draw badge circle.
            canvas.drawCircle(centerX, centerY, (int)(radius + 5.5), mBadgePaint);
        }else {
            canvas.drawCircle(centerX, centerY, (int)(radius + 6.5), mBadgePaint);
        }
        // Draw badge count text inside the circle.
        mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTxtRect);
        // Measured from mCount even when "99+" is drawn. Adding half the text height to centerY
        // lowers the baseline so the glyphs sit near the circle's middle.
        float textHeight = mTxtRect.bottom - mTxtRect.top;
        float textY = centerY + (textHeight / 2f);
        if (mCount.length() > 2)
            canvas.drawText("99+", centerX, textY, mTextPaint);
        else
            canvas.drawText(mCount, centerX, textY, mTextPaint);
    }

    /*
    Sets the count (i.e notifications) to display.
    */
    public void setCount(String count) {
        // count must be non-null because equalsIgnoreCase is called on it. Only the exact text "0"
        // hides the badge, so "00" or " 0" still draw.
        mCount = count;

        // Only draw a badge if there are notifications.
        mWillDraw = !count.equalsIgnoreCase("0");
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        // do nothing
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // do nothing
    }

    @Override
    public int getOpacity() {
        // UNKNOWN reports nothing about transparency. setAlpha and setColorFilter ignore their
        // arguments, so neither changes what draw paints.
        return PixelFormat.UNKNOWN;
    }
}
