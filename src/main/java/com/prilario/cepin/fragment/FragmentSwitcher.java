/*
 * Switches among tabs that share one container view. Tabs come from newTab or createTab, get their
 * fragment and optional arguments in addTab, and are shown by index with setCurrentTab or showTab;
 * the indices follow the order of the addTab calls. Hidden fragments stay added, so they keep
 * their views and state.
 */
package com.prilario.cepin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Tabs of fragments in one container: each tab's fragment is added on first show and hidden while
 * another tab shows.
 */
public class FragmentSwitcher {

	public static class Tab {
		final String tag;
		Fragment fragment;

		Tab(String tag) {
			this.tag = tag;
		}
	}

	private FragmentManager fragmentManager;
	private int containerViewId;
	private ArrayList<Tab> tabs = new ArrayList<Tab>();

	public FragmentSwitcher(Context context, FragmentManager fragmentManager, int containerViewId) {
		this.fragmentManager = fragmentManager;
		this.containerViewId = containerViewId;
	}

	public Tab newTab(String tag) {
		return new Tab(tag);
	}

	public Tab createTab(String tag) {
		return newTab(tag);
	}

	public void addTab(Tab tab, Fragment fragment, Bundle args) {
		if (args != null) {
			// Arguments must be set before the fragment is added, and that holds here because
			// adding only happens later, in setCurrentTab.
			fragment.setArguments(args);
		}
		tab.fragment = fragment;
		tabs.add(tab);
	}

	public void setCurrentTab(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (int i = 0; i < tabs.size(); i++) {
			Tab tab = tabs.get(i);
			if (i == index) {
				// A tab's fragment is added with its tag on first show and only shown after that,
				// while every other added tab is hidden in the same transaction. For example, with
				// three tabs, setCurrentTab(1) shows tab 1 and hides tabs 0 and 2 if they were
				// added. An index outside the list shows nothing and hides all tabs.
				if (tab.fragment.isAdded()) {
					transaction.show(tab.fragment);
				} else {
					transaction.add(containerViewId, tab.fragment, tab.tag);
				}
			} else if (tab.fragment.isAdded()) {
				transaction.hide(tab.fragment);
			}
		}
		// Allowing state loss means a switch after onSaveInstanceState does not throw, but that
		// switch may then be lost on restore.
		transaction.commitAllowingStateLoss();
	}

	public void showTab(int index) {
		setCurrentTab(index);
	}
}
