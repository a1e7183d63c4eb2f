/*
 * Pages a fixed list of fragments, returning the one at each position from getItem.
 */
package com.prilario.cepin.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class InstructionPagerView extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public InstructionPagerView(FragmentManager fm, List<Fragment> views) {
		super(fm);
		this.fragments = views;
	}

	/**
	 * The empty body skips the superclass, so fragments that leave the page window are never
	 * detached by this adapter.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
