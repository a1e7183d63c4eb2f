/*
 * A ViewPager that ignores touches unless setScrollEnabled(true) is called. Because scrollEnabled
 * starts false, swiping pages does nothing until it is turned on.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DisallowScrollViewPager extends ViewPager {

    private boolean scrollEnabled;

    public DisallowScrollViewPager(Context context) {
        super(context);
    }

    public DisallowScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled)
            return super.onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollEnabled)
            return super.onInterceptTouchEvent(event);
        // Returning false lets touches go on to child views, so children still get gestures while
        // paging is turned off.
        return false;
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }
}
