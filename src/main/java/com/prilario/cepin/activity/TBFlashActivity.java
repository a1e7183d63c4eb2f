/*
 * Shows a guide image scaled to the screen width and closes itself once a touch moves more than 10
 * pixels on either axis between press and release.
 */
package com.prilario.cepin.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.prilario.cepin.R;
import com.prilario.cepin.util.ImageUtils;
import com.prilario.cepin.util.SystemUtils;

/**
 * 操作引导页
 */
public class TBFlashActivity extends BaseActivity {

	float downX = 0.0f;
	float downY = 0.0f;
	float upX = 0.0f;
	float upY = 0.0f;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setTitleBarVisibility(8);
		super.setContentView(R.layout.activity_flash);
		// The display width is passed to scaleToWidth so the image fills the screen horizontally.
		int screenWidth = SystemUtils.getDisplayMetrics(this).widthPixels;
		Bitmap bitmap = ImageUtils.scaleToWidth(ImageUtils.decodeResource(this, R.drawable.tb_operate_page), screenWidth);
		((ImageView) findViewById(R.id.img)).setImageBitmap(bitmap);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;

		case MotionEvent.ACTION_UP:
			upX = event.getX();
			upY = event.getY();
			float offsetX = Math.abs(upX - downX);
			float offsetY = Math.abs(upY - downY);
			// Example: a press at (100,200) released at (105,215) gives an offsetY of 15, which is
			// above 10, so the screen closes; a move of (4,3) keeps it open.
			if (offsetX > 10 || offsetY > 10) {
				finish();
			}
			break;
		}
		return super.onTouchEvent(event);
	}
}
