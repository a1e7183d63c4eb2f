/*
 * Shows an introduction pager of three images that loops in both directions, with a row of dots
 * and login and register buttons. onCreate builds one page per image, plus a blank page at each
 * end. onPageSelected jumps without animation from a blank end to the real page on the other side,
 * so swiping past the last picture lands on the first and the reverse.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.GuidePagerAdapter;
import com.prilario.cepin.utils.BitmapUtils;
import com.prilario.cepin.utils.ScreenUtils;
import com.prilario.cepin.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class InstructionActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager = null;
	private int[] imageIds = new int[] {
			R.drawable.intro_1,
			R.drawable.intro_2,
			R.drawable.intro_3
	};
	private List<View> views = new ArrayList<View>();
	private List<ImageView> dotViews = new ArrayList<ImageView>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before the content view is set, so it runs ahead of
		// setContentView.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_instruction);
		super.setHeaderVisibility(View.GONE);
		LinearLayout container = (LinearLayout) findViewById(R.id.dotsview);
		
		int screenWidth = ScreenUtils.getDisplayMetrics(this).widthPixels;
		// Each image gets one page and one dot; only the first dot starts as "on", matching the
		// start page.
		for(int i=0;i<imageIds.length;i++){
			View view = getLayoutInflater().inflate(R.layout.base_imageview, null);
			ViewUtils.adjustLayout((ViewGroup) view.findViewById(R.id.ll));
			ImageView imageView1 = (ImageView) view.findViewById(R.id.imageview);
			Bitmap bitmap = BitmapUtils.readBitmap(InstructionActivity.this, imageIds[i]);
			imageView1.setImageBitmap(bitmap);
			views.add(view);
			int width = getResources().getDimensionPixelSize(R.dimen.px_27);
		    int height= getResources().getDimensionPixelSize(R.dimen.px_24);
		    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		    // These margins are raw pixels, unlike the width and height, which come from dimension
		    // resources.
		    params.setMargins(20, 0, 20, 0);
			ImageView dot = new ImageView(this);
			if (i == 0) {
				dot.setImageResource(R.drawable.on);
			}else {
				dot.setImageResource(R.drawable.off);
			}
			container.addView(dot, params);
			dotViews.add(dot);
		}
		View firstVew = getLayoutInflater().inflate(R.layout.base_imageview, null);
		View endView = getLayoutInflater().inflate(R.layout.base_imageview, null);
		// With three images the pages become [blank, 1, 2, 3, blank], so the pictures sit at
		// indexes 1 to 3.
		views.add(0, firstVew);
		views.add(endView);
		GuidePagerAdapter adapter = new GuidePagerAdapter(views);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		// Starts on index 1, the first picture, rather than on the blank page 0.
		viewPager.setCurrentItem(1);
		ViewUtils.adjustLayout((ViewGroup) findViewById(R.id.ll_parent));
	}
	/**
	 * Opens the login screen with a slide animation and does not finish this activity, so Back
	 * returns here.
	 */
	public void doLogin(View view){
		Intent intent = new Intent(this, TBLoginActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
	public void doRegister(View view){
		Intent intent = new Intent(this, TBRegisterActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int position) {
        // With three images, landing on index 0 jumps to 3, the last picture, and landing on 4
        // jumps to 1. The dot at position-1 is then lit, so index 3 lights dot 2.
        if (position < 1) { // 首位之前，跳转到末尾（N）
        	position = imageIds.length;
            viewPager.setCurrentItem(position, false);
        } else if (position > imageIds.length) { // 末位之后，跳转到首位（1）
            viewPager.setCurrentItem(1, false); // false:不显示跳转过程的动画
            position = 1;
        }
        for(int i=0; i<dotViews.size(); i++){
            ImageView dot = dotViews.get(i);
            if(i == position-1){
                dot.setImageResource(R.drawable.on);
            }else{
                dot.setImageResource(R.drawable.off);
            }
        }
	}
}
