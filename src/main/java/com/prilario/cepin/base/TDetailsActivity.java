/*
 * Shows post details and company details as two pages of a ViewPager under a TabHost, and keeps
 * the tabs and pages in step. Both page fragments get the same Bundle as arguments. The favourite
 * and share action bar items are not handled here: each click goes as a message to the Handler
 * that the current page has registered. setFavorite lets a page switch the star icon.
 */
package com.prilario.cepin.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.fragment.FragmentCompanyDetail;
import com.prilario.cepin.fragment.FragmentPostDetail;
import com.prilario.cepin.util.LayoutUtils;

/**
 * 职位详情和企业详情两页，ActionBar的收藏、分享交给当前页处理
 */
public class TDetailsActivity extends TBaseActivity implements ViewPager.OnPageChangeListener,
		TabHost.OnTabChangeListener {

	private TabHost tabHost;
	private ViewPager viewPager;
	/**
	 * Registered by the two pages. Either may still be null, and then a click on that page is
	 * dropped.
	 */
	private Handler postHandler, companyHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.fragment_tabs_pager);
		super.setTitleText("职位详情");
		super.setItem1Icon(R.drawable.ic_star_null);
		super.setItem2Icon(R.drawable.ic_share);

		// 推送进入时参数在PushMessageBundle中，两页共用同一组参数(postId, positionType, companyId)
		Bundle args = getIntent().getBundleExtra("PushMessageBundle");
		if (args == null) {
			args = getIntent().getExtras();
		}

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		addTab("职位详情");
		addTab("企业详情");
		tabHost.setOnTabChangedListener(this);

		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new DetailsPagerAdapter(args));
		viewPager.setOnPageChangeListener(this);
	}

	private void addTab(String title) {
		View tabView = getLayoutInflater().inflate(R.layout.base_tabview, null);
		((TextView) tabView.findViewById(R.id.tabview_text)).setText(title);
		LayoutUtils.applyScaleToGroup((ViewGroup) tabView.findViewById(R.id.root));
		// The tab content is an empty View because the pager shows the pages; the tab only acts as
		// a header.
		tabHost.addTab(tabHost.newTabSpec(title).setIndicator(tabView).setContent(new TabHost.TabContentFactory() {
			@Override
			public View createTabContent(String tag) {
				return new View(TDetailsActivity.this);
			}
		}));
	}

	public void setPostHandler(Handler postHandler) {
		this.postHandler = postHandler;
	}

	public void setCompanyHandler(Handler companyHandler) {
		this.companyHandler = companyHandler;
	}

	/**
	 * 当前页的收藏状态
	 */
	public void setFavorite(boolean favorite) {
		if (favorite) {
			super.setItem1Icon(R.drawable.ic_star);
		} else {
			super.setItem1Icon(R.drawable.ic_star_null);
		}
	}

	@Override
	public void onItem1Click(View view) {
		sendToCurrentPage("收藏");
	}

	@Override
	public void onItem2Click(View view) {
		sendToCurrentPage("分享");
	}

	private void sendToCurrentPage(String action) {
		// Page 0 is the post page, as in getItem, so its handler gets the click. The message has
		// what 0, and obj holds the action text.
		Handler handler = viewPager.getCurrentItem() == 0 ? postHandler : companyHandler;
		if (handler != null) {
			handler.obtainMessage(0, action).sendToTarget();
		}
	}

	@Override
	public void onTabChanged(String tabId) {
		// Tab and page indices match one to one, so a tab change moves the pager and a page swipe
		// moves the tab.
		viewPager.setCurrentItem(tabHost.getCurrentTab());
	}

	@Override
	public void onPageSelected(int position) {
		tabHost.setCurrentTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	private class DetailsPagerAdapter extends FragmentPagerAdapter {
		private final Bundle args;

		DetailsPagerAdapter(Bundle args) {
			super(getSupportFragmentManager());
			this.args = args;
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = position == 0 ? new FragmentPostDetail() : new FragmentCompanyDetail();
			// The same Bundle instance goes to both pages. It may be null when the intent carried
			// no extras.
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			// 两页在setUserVisibleHint中使用宿主，页面attach之后才设为当前页
			if (((Fragment) object).getActivity() != null) {
				super.setPrimaryItem(container, position, object);
			}
		}
	}
}
