/*
 * Runs the intro: a pager of three image pages followed by a login fragment, with a row of dot
 * indicators. onCreate builds the four fragments and four dots in one loop. onPageSelected lights
 * the dot of the current page. Reaching the login page hides the dots and turns off swiping.
 * Activity results are passed on to that same login fragment.
 */
package com.prilario.cepin.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.InstructionPagerView;
import com.prilario.cepin.fragment.FragmentLoginAndFastLogin;
import com.prilario.cepin.fragment.PageFragment;
import com.prilario.cepin.util.ViewUtils;
import com.prilario.cepin.widget.DisallowScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class InstructionActivity extends TBaseActivity implements OnPageChangeListener {

	private InstructionPagerView pagerAdapter = null;
	/**
	 * Holds one image per intro page. Index 3 has no entry because that page is the login
	 * fragment.
	 */
	private int[] introImages = new int[] { R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3 };
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private List<ImageView> dotViews = new ArrayList<ImageView>();// 页码ViewList
	private FragmentLoginAndFastLogin loginFragment;

	private LinearLayout dotsLayout;
	private DisallowScrollViewPager pager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_instruction);
		super.hideActionbar();
		dotsLayout = (LinearLayout) findViewById(R.id.dotsview);

		loginFragment = new FragmentLoginAndFastLogin();
		// Builds four pages: indices 0 to 2 use introImages and index 3 is loginFragment. The
		// fragment list and the dot list stay index-aligned with the pager positions.
		for (int i = 0; i < 4; i++) {
			if (i == 3) {
				fragments.add(loginFragment);
			} else {
				PageFragment fragment = PageFragment.newInstance(introImages[i]);
				fragments.add(fragment);
			}
			// Both sizes come from px_36, so each dot is square. The 20-pixel side margins are raw
			// pixels, not dimension resources.
			int dotsSize = getResources().getDimensionPixelSize(R.dimen.px_36);
			int dotsSize2 = getResources().getDimensionPixelSize(R.dimen.px_36);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotsSize, dotsSize2);
			lp.setMargins(20, 0, 20, 0);
			ImageView imageView = new ImageView(this);
			// The first page is selected at start, so only its dot begins lit.
			if (i == 0) {
				imageView.setImageResource(R.drawable.on);
			} else {
				imageView.setImageResource(R.drawable.off);
			}
			dotsLayout.addView(imageView, lp);
			dotViews.add(imageView);
		}
		pagerAdapter = new InstructionPagerView(getSupportFragmentManager(), fragments);
		pager = (DisallowScrollViewPager) findViewById(R.id.viewPager);
		pager.setScrollable(true);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		// With four pages, a limit of 3 keeps every other page alive, so no fragment is torn down
		// while paging.
		pager.setOffscreenPageLimit(3);
		ViewUtils.applyStyle((ViewGroup) findViewById(R.id.root));
	}

	@Override
	public void onPageSelected(int i) {
		// Lights only the dot whose index equals the selected page, e.g. i=2 turns dot 2 on and
		// dots 0, 1 and 3 off.
		for (int j = 0; j < dotViews.size(); j++) {
			ImageView imageView = dotViews.get(j);
			if (j == i) {
				imageView.setImageResource(R.drawable.on);
			} else {
				imageView.setImageResource(R.drawable.off);
			}
		}
		// Once page 3 is reached, the dots disappear and swiping stays off; nothing in this
		// activity turns it back on.
		if (pager.getCurrentItem() == 3) {
			dotsLayout.setVisibility(View.GONE);
			pager.setScrollable(false);
		}
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	protected void onDestroy() {
		introImages = null;
		fragments = null;
		dotViews.clear();
		dotViews = null;
		super.onDestroy();

	}

	// 进行授权登录回调返回的地方
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The fragment is called directly through the reference kept in onCreate.
		loginFragment.onActivityResult(requestCode, resultCode, data);
	}
}
