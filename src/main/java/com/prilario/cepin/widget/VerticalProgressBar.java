/*
 * Shows a ProgressBar vertically. Measurement and size changes are passed to the superclass with
 * width and height swapped, so it lays out as a horizontal bar, and onDraw rotates the canvas to
 * stand that bar upright.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class VerticalProgressBar extends ProgressBar {

    public VerticalProgressBar(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalProgressBar(Context context) {
        super(context);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // 将进度条逆时针旋转90度
        canvas.rotate(-90);
        // After the -90° rotation the drawing would land above the view. Shifting by -height
        // brings it back, with progress growing from bottom to top.
        canvas.translate(-getHeight(), 0);

        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        // The parent measures a horizontal bar from swapped specs, and the result is swapped back
        // so the bar's length becomes the view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapping h and w sizes the superclass's drawable for the horizontal orientation that it
        // actually draws in.
        super.onSizeChanged(h, w, oldw, oldh);

    }
}
