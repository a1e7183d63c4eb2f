/*
 * Full-screen splash with no action bar that closes itself when a touch moves more than 10 pixels
 * horizontally or vertically between press and release; a plain tap leaves it open.
 */
package com.prilario.cepin.activity.base;

import android.os.Bundle;
import android.view.MotionEvent;

import com.prilario.cepin.R;

public class TFlashActivity extends TBaseActivity {

	float downX = 0;
	float downY = 0;
	float upX = 0;
	float upY = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_flash);
		super.hideActionbar();
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			upX = event.getX();
			upY = event.getY();
			float deltaX = Math.abs(upX - downX);
			float deltaY = Math.abs(upY - downY);
			// Example: a press at (100, 100) and a release at (104, 115) give deltaY 15, so the
			// screen finishes.
			if (deltaX > 10 || deltaY > 10) {
				finish();
			}
			break;
		}
		return super.onTouchEvent(event);
	}

}
