/*
 * Pages a fixed list of prebuilt views in a ViewPager, using each view itself as its page key.
 */
package com.prilario.cepin.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AdptPagerView extends PagerAdapter {

	private List<View> views;

	public AdptPagerView(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so destroyItem must remove it before this adds it
		// again.
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View v, Object o) {
		return v.equals(o);
	}
}
