package com.norbelor.mylifestyle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image clipped to the largest circle fitting inside its padding. Any
 * drawable works, including Picasso's placeholder and loaded image. Without a scaleType in the
 * XML the image is centre-cropped, so it fills the circle.
 */
public class CircleImageView extends ImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outside = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float innerWidth = width - getPaddingLeft() - getPaddingRight();
        float innerHeight = height - getPaddingTop() - getPaddingBottom();
        if (innerWidth <= 0 || innerHeight <= 0) {
            return;
        }

        // rewind() resets the fill type, so the inverse (outside the circle) is set each time.
        outside.rewind();
        outside.setFillType(Path.FillType.INVERSE_WINDING);
        outside.addCircle(getPaddingLeft() + innerWidth / 2f, getPaddingTop() + innerHeight / 2f,
                Math.min(innerWidth, innerHeight) / 2f, Path.Direction.CW);

        // Draw the image into its own layer, then clear everything outside the circle; the
        // anti-aliased clear gives a smooth edge.
        int saved = canvas.saveLayer(0, 0, width, height, null);
        super.onDraw(canvas);
        canvas.drawPath(outside, maskPaint);
        canvas.restoreToCount(saved);
    }
}
