/*
 * Runs a two-tab login screen in which a TabHost strip and a ViewPager are kept in step by the
 * inner TabPagerAdapter. onActivityCreated inflates two tab indicator views from the same layout
 * and registers them with the adapter, along with the FragmentLogin and FragmentFastLogin classes.
 * The adapter builds those child fragments on demand. A tab tap moves the pager and restyles the
 * indicators; a swipe sets the TabHost's current tab, which reaches the same restyling through
 * onTabChanged. The selected tab's tag is saved under "tab" and restored, and activity results are
 * handed to UMShareAPI.
 */
package com.prilario.cepin.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabWidget;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.util.LayoutUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

public class FragmentLoginAndFastLogin extends TFragment {

	/**
	 * Listens to both widgets so that either one drives the other, and uses the child fragment
	 * manager so the page fragments belong to this fragment rather than to the activity.
	 */
	class TabPagerAdapter extends FragmentPagerAdapter implements
			OnTabChangeListener, OnPageChangeListener {

		final class TabInfo {
			private final Class<?> fragmentClass;
			private final Bundle args;

			TabInfo(String tag, Class<?> clss, Bundle args) {
				this.fragmentClass = clss;
				this.args = args;
			}
		}

		/**
		 * TabHost needs a content view for every tab spec, but the real content lives in the
		 * ViewPager, so each tab gets an empty zero-sized view.
		 */
		class DummyTabContentFactory implements TabContentFactory {

			private final Context context;

			public DummyTabContentFactory(Context context) {
				this.context = context;
			}

			@Override
			public View createTabContent(String tag) {
				View v = new View(context);
				v.setMinimumWidth(0);
				v.setMinimumHeight(0);
				return v;
			}

		}

		private final Context context;
		private final TabHost tabHost;
		private final ViewPager viewPager;
		private final ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();

		public TabPagerAdapter(FragmentActivity activity, TabHost tabHost,
				ViewPager viewPager) {
			super(FragmentLoginAndFastLogin.this.getChildFragmentManager());
			this.context = activity;
			this.tabHost = tabHost;
			this.viewPager = viewPager;
			this.tabHost.setOnTabChangedListener(this);
			this.viewPager.setAdapter(this);
			this.viewPager.setOnPageChangeListener(this);
		}

		/**
		 * The spec, its TabInfo and the TabHost tab are appended together, so index n in tabInfos
		 * is always tab n and page n; getItem depends on this.
		 */
		public void addTab(TabHost.TabSpec tabSpec,
				Class<?> fragmentClass, Bundle args) {
			tabSpec.setContent(new DummyTabContentFactory(context));
			String tag = tabSpec.getTag();
			TabInfo info = new TabInfo(tag, fragmentClass, args);
			tabInfos.add(info);
			tabHost.addTab(tabSpec);
			// Tells the ViewPager that getCount has grown so the new page can be shown.
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return tabInfos.size();
		}

		@Override
		public Fragment getItem(int position) {
			TabInfo tabInfo = tabInfos.get(position);
			// Creates a fresh instance by reflection from the stored class name and arguments, so
			// each page class needs a public no-argument constructor.
			return Fragment.instantiate(context,
					tabInfo.fragmentClass.getName(), tabInfo.args);
		}

		@Override
		public void onTabChanged(String tabId) {
			int position = tabHost.getCurrentTab();
			// Skips restyling while no tab is current, when the index is negative.
			if (position >= 0) {
				viewPager.setCurrentItem(position);
				// Index 0 is the account-login tab and index 1 the fast-login tab, following the
				// addTab order. For example, selecting index 1 logs the event, shows only the
				// fast-login divider, and swaps the two text colours.
				if (position == 0) {
					loginDivider.setVisibility(View.VISIBLE);
					fastLoginDivider.setVisibility(View.GONE);
					loginTabText.setTextColor(Color.parseColor("#ffffff"));
					fastLoginTabText.setTextColor(Color.parseColor("#abcaee"));
				} else if (position == 1) {
					// Logged on every arrival at index 1, including swipes, because onPageSelected
					// goes through setCurrentTab.
					new MobclickTracker().onEvent(getActivity(), "click_into_fast_login");

					loginDivider.setVisibility(View.GONE);
					fastLoginDivider.setVisibility(View.VISIBLE);
					loginTabText.setTextColor(Color.parseColor("#abcaee"));
					fastLoginTabText.setTextColor(Color.parseColor("#ffffff"));
				}
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Block focus changes in the tab widget while switching the current tab.
			TabWidget widget = tabHost.getTabWidget();
			int oldFocusability = widget.getDescendantFocusability();
			widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			// This fires onTabChanged, which calls setCurrentItem with the position already
			// showing, so the two listeners do not loop.
			tabHost.setCurrentTab(position);
			// Restores the saved focusability so that only this programmatic switch is blocked.
			widget.setDescendantFocusability(oldFocusability);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}

	private TabHost tabHost;
	private ViewPager viewPager;
	private TabPagerAdapter pagerAdapter;
	private String currentTag = null;

	private TextView loginTabText;
	private TextView fastLoginTabText;
	private ImageView loginDivider;
	private ImageView fastLoginDivider;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stored in the inherited contentView, which onActivityCreated searches for every widget.
		contentView = inflater.inflate(R.layout.fragment_login, null);
		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		new MobclickTracker().onEvent(getActivity(), "login_launch");

		// The TabHost must carry android.R.id.tabhost, and setup() must run before any tab is
		// added.
		tabHost = (TabHost) contentView.findViewById(android.R.id.tabhost);
		LayoutUtils.adaptLayout((ViewGroup) contentView.findViewById(android.R.id.tabhost));

		tabHost.setup();
		viewPager = (ViewPager) contentView.findViewById(R.id.pager);

		// Login tab
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.login_tabview, null);
		loginTabText = (TextView) view.findViewById(R.id.tabview_text);
		loginDivider = (ImageView) view.findViewById(R.id.divider);
		loginTabText.setText("账号登录");

		// Fast login tab
		View fastLoginView = getActivity().getLayoutInflater().inflate(
				R.layout.login_tabview, null);
		fastLoginTabText = (TextView) fastLoginView
				.findViewById(R.id.tabview_text);
		fastLoginDivider = (ImageView) fastLoginView
				.findViewById(R.id.divider);
		fastLoginTabText.setText("免密码快捷登录");

		// Adapts the indicator roots only after their children have been looked up and labelled.
		LayoutUtils.adaptLayout((ViewGroup) view.findViewById(R.id.root));
		LayoutUtils.adaptLayout((ViewGroup) fastLoginView.findViewById(R.id.root));

		pagerAdapter = new TabPagerAdapter(getActivity(), tabHost, viewPager);
		pagerAdapter.addTab(tabHost.newTabSpec("账号登录").setIndicator(view),
				FragmentLogin.class, null);
		pagerAdapter.addTab(
				tabHost.newTabSpec("免密码快捷登录").setIndicator(fastLoginView),
				FragmentFastLogin.class, null);

		// The tags are the same strings as the tab labels, so the tag saved in onSaveInstanceState
		// selects the same tab again after recreation.
		if (savedInstanceState != null) {
			tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is passed to UMShareAPI, and super is not called.
		UMShareAPI.get(getActivity()).onActivityResult(requestCode,
				resultCode, data);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString("tab", tabHost.getCurrentTabTag());
	}

	@Override
	public void onDataRefresh() {

	}
}
