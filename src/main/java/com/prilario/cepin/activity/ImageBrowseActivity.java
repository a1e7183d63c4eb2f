/*
 * Shows company environment pictures full screen in a pager, one ImageFragment per picture path.
 * The list comes from the "company_environment" extra, and a current/total indicator is updated
 * from onPageSelected.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.fragment.ImageFragment;
import com.prilario.cepin.model.CompanyEnvironment;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.widget.HackyViewPager;

import java.util.List;

/**
 * 查看大图的Activity
 */
public class ImageBrowseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private HackyViewPager pager = null;
	private TextView indicator = null;
	private List<CompanyEnvironment> pictures = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_image_browse);
		super.setHeaderVisibility(View.GONE);
		pager = (HackyViewPager) findViewById(R.id.pager);
		Intent intent = getIntent();
		if (intent != null) {
			// If the extra is missing, pictures stays null and the adapter reports 0 pages.
			pictures = (List<CompanyEnvironment>) intent.getSerializableExtra("company_environment");
		}
		ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), pictures);
		pager.setAdapter(adapter);
		indicator = (TextView) findViewById(R.id.indicator);
		// The indicator starts at page 1 of the adapter's count, even when that count is 0.
		CharSequence text = getString(R.string.image_indicator, 1, pager.getAdapter().getCount());
		indicator.setText(text);
		pager.setOnPageChangeListener(this);
		LayoutUtils.adjustLayout((FrameLayout)findViewById(R.id.fl));
	}
	/**
	 * Click handler that closes the screen the same way as Back.
	 */
	public void imageExits(View view){
		onBackPressed();
	}
	/**
	 * As a FragmentStatePagerAdapter, it can destroy fragments of off-screen pages and rebuild
	 * them through getItem.
	 */
	private class ImagePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
		public List<CompanyEnvironment> pictures;
		public ImagePagerAdapter(FragmentManager fm, List<CompanyEnvironment> pictures) {
			super(fm);
			this.pictures = pictures;
		}
		@Override
		public int getCount() {
			return pictures == null ? 0 : pictures.size();
		}
		@Override
		public Fragment getItem(int position) {
			return ImageFragment.newInstance(pictures.get(position).getPicPath());
		}
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}
	@Override
	public void onPageSelected(int position) {
		// ViewPager positions are zero-based, so one is added for display.
		CharSequence text = getString(R.string.image_indicator, position + 1, pager.getAdapter().getCount());
		indicator.setText(text);
	}
}
