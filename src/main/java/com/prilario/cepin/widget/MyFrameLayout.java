/*
 * Frame that blocks its content while a linked SidebarLayout is in any status other than Close. It
 * intercepts every touch then and closes the sidebar when the touch is released. setDragLayout
 * must be called before the first touch, since both handlers read dragLayout.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MyFrameLayout extends FrameLayout {
	private SidebarLayout dragLayout;

	public MyFrameLayout(Context context) {
		super(context);
	}

	public MyFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (dragLayout.getStatus() != SidebarLayout.Status.Close) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dragLayout.getStatus() != SidebarLayout.Status.Close) {
			// The whole gesture is consumed, and only the release closes the sidebar.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				dragLayout.closeSidebar();
			}
			return true;
		}

		return super.onTouchEvent(event);
	}

	public void setDragLayout(SidebarLayout dragLayout) {
		this.dragLayout = dragLayout;
	}
}
