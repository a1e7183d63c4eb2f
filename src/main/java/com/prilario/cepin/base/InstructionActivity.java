/*
 * First-run introduction: three image pages followed by a login page in a view pager, with a dot
 * indicator per page. addBottomPageDotViews builds the fragments, the dots and the pager adapter.
 * onPageSelected moves the highlighted dot. Reaching the login page hides the dots and locks
 * swiping so the user stays on it. Activity results are passed on to the login fragment.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.InstructionPagerView;
import com.prilario.cepin.fragment.FragmentLogin;
import com.prilario.cepin.fragment.PageFragment;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.widget.DisallowScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class InstructionActivity extends TBaseActivity implements
		ViewPager.OnPageChangeListener {
	private LinearLayout dotsView;
	private DisallowScrollViewPager viewPager;
	private InstructionPagerView pagerAdapter = null;
	/**
	 * Drawables for the three image pages, read by index 0 to 2.
	 */
	private int[] introImageIds = { R.drawable.intro_1, R.drawable.intro_2,
			R.drawable.intro_3 };
	private FragmentLogin loginFragment;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * One dot per page, kept in page order so onPageSelected can index it by position.
	 */
	private List<ImageView> indicatorViews = new ArrayList<ImageView>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView, or Android throws.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_instruction);
		super.hideActionbar();
		// This must run before setAdapter, because it creates pagerAdapter; in the other order the
		// adapter would still be null.
		addBottomPageDotViews();
		viewPager = (DisallowScrollViewPager) findViewById(R.id.viewPager);
		viewPager.setScrollEnabled(true);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// A limit of 3 keeps all four pages alive from any position.
		viewPager.setOffscreenPageLimit(3);
		ViewGroup mainView = (ViewGroup) findViewById(R.id.root);
		changeWebViewScreenSize(mainView);
	}

	private void changeWebViewScreenSize(ViewGroup mainView) {
		LayoutUtils.applyScaleToGroup(mainView);
	}

	private void addBottomPageDotViews() {
		dotsView = (LinearLayout) findViewById(R.id.dotsview);
		loginFragment = new FragmentLogin();
		// Four pages: indices 0 to 2 get image fragments and index 3 gets the login fragment, each
		// with a matching dot.
		for (int i = 0; i < 4; i++) {
			if (i == 3) {
				fragments.add(loginFragment);
			} else {
				PageFragment pg = PageFragment.newInstance(introImageIds[i]);
				fragments.add(pg);
			}
			// The dot size comes from a dimension resource, while the 20 px side margins are raw
			// pixels.
			int w = getResources().getDimensionPixelSize(R.dimen.px_36);
			int h = getResources().getDimensionPixelSize(R.dimen.px_36);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
			lp.setMargins(20, 0, 20, 0);
			ImageView dotView = new ImageView(InstructionActivity.this);
			// Only the first dot starts highlighted, which matches the pager's starting page.
			if (i == 0) {
				dotView.setImageResource(R.drawable.on);
			} else {
				dotView.setImageResource(R.drawable.off);
			}
			dotsView.addView(dotView, lp);
			indicatorViews.add(dotView);
		}
		pagerAdapter = new InstructionPagerView(getSupportFragmentManager(),
				fragments);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < indicatorViews.size(); i++) {
			ImageView dotView = indicatorViews.get(i);
			if (i == position) {
				dotView.setImageResource(R.drawable.on);
			} else {
				dotView.setImageResource(R.drawable.off);
			}
		}
		// Once the login page (index 3) is shown, swiping is disabled and no code here enables it
		// again, so the intro pages cannot be revisited.
		if (viewPager.getCurrentItem() == 3) {
			dotsView.setVisibility(View.GONE);
			viewPager.setScrollEnabled(false);
		}
	}

	@Override
	protected void onDestroy() {
		// Drops references to the page lists before the activity is destroyed.
		introImageIds = null;
		fragments = null;
		indicatorViews.clear();
		indicatorViews = null;
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on to the login fragment, whatever the request code.
		loginFragment.onActivityResult(requestCode, resultCode, data);
	}
}
