/*
 * A full-screen splash without an action bar that closes when a touch moves more than 10 pixels on
 * either axis between press and release.
 */
package com.prilario.cepin.base;

import android.os.Bundle;
import android.view.MotionEvent;

import com.prilario.cepin.R;

public class TFlashActivity extends TBaseActivity {
	float downX=0, downY=0, upX=0, upY=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		super.setContentView(R.layout.activity_flash);
		super.hideActionbar();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 滑动超过10像素时关闭
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			upX = event.getX();
			upY = event.getY();
			
			// For example, a press at (100,100) and a release at (105,112) gives a y offset of 12,
			// which closes the screen; a 3-pixel tap does not.
			float yOffset = Math.abs(upY - downY);
			float xOffset = Math.abs(upX - downX);
			
			if(xOffset > 10 || yOffset > 10){
				finish();
			}
			
			break;

		default:
			break;
		}
		
		// The event still reaches the superclass whether or not the screen is closing.
		return super.onTouchEvent(event);
	}
	
}
