/*
 * Hosts two tabs, collected posts and collected companies, whose pages are fragments in a
 * ViewPager. CollectPagerAdapter keeps the TabHost and the ViewPager in step in both directions. A
 * tab change moves the pager and swaps the divider indicator, and a page swipe selects the
 * matching tab. The selected tab tag is saved and restored across recreation. deleteSelected sends
 * a message to the handler set for the current page, so setPostHandler and setCompanyHandler must
 * be called before it.
 */
package com.prilario.cepin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;

/**
 * My collected company list fragment and my collected post list fragment.
 * 
 */
public class CollectFragment extends TFragment {

	private TabHost tabHost;
	private ViewPager viewPager;
	private CollectPagerAdapter pagerAdapter;
	private ImageView postDivider, companyDivider;

	/**
	 * These are set from outside through the setters. deleteSelected sends to whichever one
	 * belongs to the visible page.
	 */
	private Handler postHandler, companyHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_tabs_pager, null);
		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		tabHost = (TabHost) contentView.findViewById(android.R.id.tabhost);
		// setup must run before any tab is added when the TabHost is found by findViewById rather
		// than used inside a TabActivity.
		tabHost.setup();

		viewPager = (ViewPager) contentView.findViewById(R.id.pager);
		View tabView1 = getActivity().getLayoutInflater().inflate(R.layout.base_tabview, null);
		TextView textView1 = (TextView) tabView1.findViewById(R.id.tabview_text);
		// Each tab's divider image serves as its selected-tab indicator, and onTabChanged shows it
		// only on the current tab.
		postDivider = (ImageView) tabView1.findViewById(R.id.divider);
		textView1.setText("收藏的职位");

		View tabView2 = getActivity().getLayoutInflater().inflate(R.layout.base_tabview, null);
		TextView textView2 = (TextView) tabView2.findViewById(R.id.tabview_text);
		companyDivider = (ImageView) tabView2.findViewById(R.id.divider);
		textView2.setText("收藏的企业");

		LayoutUtils.applyScaleToGroup((ViewGroup) tabView1.findViewById(R.id.root));
		LayoutUtils.applyScaleToGroup((ViewGroup) tabView2.findViewById(R.id.root));

		// The adapter constructor registers itself as the tab and page listener and as the pager's
		// adapter, so it must exist before addTab is called.
		pagerAdapter = new CollectPagerAdapter(getActivity(), tabHost, viewPager);

		// The order of these two calls fixes posts at position 0 and companies at position 1, and
		// onTabChanged and deleteSelected both rely on those positions.
		pagerAdapter.addTab(tabHost.newTabSpec("收藏的职位").setIndicator(tabView1), FragmentPostCollect.class, null);
		pagerAdapter.addTab(tabHost.newTabSpec("收藏的企业").setIndicator(tabView2), FragmentCompanyCollect.class, null);

		// The tag saved in onSaveInstanceState is applied only after both tabs exist, so it can be
		// found.
		if (savedInstanceState != null) {
			tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		}
	}

	public void setPostHandler(Handler postHandler) {
		this.postHandler = postHandler;
	}

	public void setCompanyHandler(Handler companyHandler) {
		this.companyHandler = companyHandler;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("tab", tabHost.getCurrentTabTag());
	}

	class CollectPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

		private final Context context;
		private final TabHost tabHost;
		private final ViewPager viewPager;
		private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();

		/**
		 * TabHost requires content for each tab. The real pages live in the ViewPager, so each tab
		 * gets an empty zero-size view.
		 */
		class EmptyTabContentFactory implements TabHost.TabContentFactory {
			private final Context context;

			public EmptyTabContentFactory(Context context) {
				this.context = context;
			}

			@Override
			public View createTabContent(String tag) {
				View view = new View(context);
				view.setMinimumWidth(0);
				view.setMinimumHeight(0);
				return view;
			}
		}

		/**
		 * Holds the fragment class and its arguments so that getItem can create each page when the
		 * pager asks for it.
		 */
		final class TabInfo {
			private final Class<?> clazz;
			private final Bundle args;

			TabInfo(String tag, Class<?> clazz, Bundle args) {
				this.clazz = clazz;
				this.args = args;
			}
		}

		public CollectPagerAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager) {
			super(activity.getSupportFragmentManager());
			context = activity;
			this.tabHost = tabHost;
			viewPager = pager;
			this.tabHost.setOnTabChangedListener(this);
			viewPager.setAdapter(this);
			viewPager.setOnPageChangeListener(this);
		}

		public void addTab(TabHost.TabSpec tabSpec, Class<?> clazz, Bundle args) {
			// The empty content factory is set before tabHost.addTab, which needs the spec to have
			// content.
			tabSpec.setContent(new EmptyTabContentFactory(context));
			String tag = tabSpec.getTag();

			TabInfo info = new TabInfo(tag, clazz, args);
			tabs.add(info);
			tabHost.addTab(tabSpec);
			// Tells the pager that getCount has grown by one.
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return tabs.size();
		}

		@Override
		public Fragment getItem(int position) {
			TabInfo info = tabs.get(position);
			// Creates the page from its class name with the stored arguments, which may be null as
			// they are for both tabs here.
			return Fragment.instantiate(context, info.clazz.getName(), info.args);
		}

		@Override
		public void onTabChanged(String tabId) {
			int position = tabHost.getCurrentTab();
			// A negative position is skipped, which leaves the pager and dividers unchanged.
			if (position >= 0) {
				viewPager.setCurrentItem(position);
				if (position == 0) {
					postDivider.setVisibility(View.VISIBLE);
					companyDivider.setVisibility(View.GONE);
				} else if (position == 1) {
					postDivider.setVisibility(View.GONE);
					companyDivider.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Descendant focus is blocked while the tab is switched in response to a swipe, so the
			// switch does not pull focus into the tab strip. The previous focus setting is then
			// put back.
			TabWidget widget = tabHost.getTabWidget();
			int oldFocus = widget.getDescendantFocusability();
			widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			tabHost.setCurrentTab(position);
			widget.setDescendantFocusability(oldFocus);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	}

	/**
	 * 删除选择的项
	 */
	public void deleteSelected() {
		if (viewPager != null) {
			int position = viewPager.getCurrentItem();
			// Page 0 goes to the post handler, and page 1 or any other page goes to the company
			// handler. Each receives a message with what 0 and the string "删除" as its object.
			if (position == 0) {
				postHandler.obtainMessage(0, "删除").sendToTarget();
			} else {
				companyHandler.obtainMessage(0, "删除").sendToTarget();
			}
		}
	}

	@Override
	public void onRefresh() {
	}

}
