/*
 * ViewPager that catches IllegalArgumentException and ArrayIndexOutOfBoundsException thrown while
 * deciding whether to intercept a touch, logs them and answers false.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = false;

		try {
			intercepted = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			Log.e("HackyViewPager", "hacky viewpager error1");
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e("HackyViewPager", "hacky viewpager error2");
		}
		// After a caught exception this stays false, so the event goes on to the child views
		// instead of the pager.
		return intercepted;
	}
}
