/*
 * Shows a pull-to-refresh XListView of recommended positions, with a rotating advert banner added
 * as a list header. onActivityCreated wires the list and adapter, then queues three requests: the
 * position list, adverts of type "2" and an app-version upload. onRefresh and onLoadMore set
 * currentPage and operateMode before calling loadData. A Timer runs BannerTask every three seconds
 * and sends the next page index to bannerHandler. The timer starts once adverts are set up or on
 * resume, and it is cancelled on pause and when the view is destroyed. Clicking a banner image
 * routes by the advert's type and page code to login, registration, search, company, web or test
 * screens.
 */
package com.prilario.cepin.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.activity.resume.BaseInfoNotPerfectActivity;
import com.prilario.cepin.activity.resume.ResumeListActivity;
import com.prilario.cepin.adapter.AdptPagerView;
import com.prilario.cepin.adapter.RecommendAdapter;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.base.TCepinListActivity;
import com.prilario.cepin.base.TCompanyDetailActivity;
import com.prilario.cepin.base.TDetailsActivity;
import com.prilario.cepin.base.TExamWebActivity;
import com.prilario.cepin.base.TLoginActivity;
import com.prilario.cepin.base.TRegisterActivity;
import com.prilario.cepin.base.TSpeedExamWebActivity;
import com.prilario.cepin.activity.base.TWebActivity;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.listener.ResultListener;
import com.prilario.cepin.model.Advert;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.activity.base.SearchActivity;
import com.prilario.cepin.util.ImageUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.LoadMoreFooter;
import com.prilario.cepin.widget.SwipeMenuListView.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RecommendJobFragment extends TFragment implements
		ViewPager.OnPageChangeListener, ResultListener, XListView.IXListViewListener {

	public int startIndex = 1;
	public XListView listView = null;
	public RecommendAdapter adapter = null;
	/**
	 * This is a 1-based page counter. Refresh resets it to 1 and each load-more increments it
	 * before loading, so the first load-more asks for page 2.
	 */
	int currentPage = 1;
	public int firstPage = 1;
	int pageSize = 15;
	/**
	 * REFRESH lets loadData add the short first-page request for logged-in users; onLoadMore
	 * switches this to LOAD.
	 */
	Operate operateMode = Operate.REFRESH;
	/**
	 * Stays false until the first empty state shown with a reload button, so the failure toast
	 * appears only from the second such call onward.
	 */
	private boolean hasLoadFailed = false;
	/**
	 * Set to true by fetchJobPage and fetchJobPageQuietly, respectively, as each request is
	 * queued.
	 */
	volatile boolean isLoading = false;
	volatile boolean isRequesting = false;
	public int refreshFlag = 0;
	public LoadMoreFooter listHelper;
	public View emptyView;
	public TextView toastView;
	private View bannerView;
	ViewPager bannerPager;
	/**
	 * The first automatic switch comes 3000 ms after scheduling, then one every 3000 ms.
	 */
	private static final long BANNER_INTERVAL_MS = 3000L;
	private Timer bannerTimer;
	/**
	 * Holds the number of adverts in the built banner. While it is 0, neither onResume nor
	 * setupBanner starts a timer.
	 */
	private int bannerCount;
	@SuppressLint("HandlerLeak")
	private Handler bannerHandler = new PagerSwitchHandler(this);
	Handler handler = new DelayedHideHandler(this);
	/**
	 * Holds one dot view per advert. createDotViews refills it and onPageSelected repaints it.
	 */
	List<View> bannerDots = new ArrayList<View>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recommend_list, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		this.emptyView = getView().findViewById(R.id.empty_view);

		LayoutUtils
				.applyScaleToGroup((ViewGroup) getView().findViewById(
						R.id.empty_view));

		adapter = new RecommendAdapter(getActivity());

		adapter.setListener(this);

		toastView = (TextView) getView().findViewById(R.id.toast_view);
		LayoutUtils.applyScaleToView(toastView);

		listView = (XListView) getView().findViewById(R.id.pull_refresh_list);

		// OVER_SCROLL_NEVER exists from API level 9, so older devices skip this call.
		if (android.os.Build.VERSION.SDK_INT >= 9) {
			listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		LayoutUtils.applyScaleToView(listView);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyView);
		listView.setXListViewListener(this);
		listHelper = new LoadMoreFooter(getActivity(), this.listView);

		// The first load runs with the initial REFRESH mode, so a logged-in user also gets the
		// extra 5-item request.
		this.loadData(currentPage, pageSize);

		fetchAdverts("2");

		// The upload is queued only when a non-empty version name can be read.
		checkAppVersion();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarts rotation after onPause cancelled it. The null check avoids a second timer when
		// setupBanner already started one. bannerCount stays 0 until a non-empty banner is built.
		if (bannerTimer == null && bannerCount != 0) {
			bannerTimer = new Timer();
			bannerTimer.schedule(new BannerTask(bannerCount),
					BANNER_INTERVAL_MS, BANNER_INTERVAL_MS);
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		toastView.setVisibility(View.GONE);
		if (bannerTimer != null) {
			// A cancelled java.util.Timer cannot schedule again, so the field is cleared to let
			// onResume create a new one.
			bannerTimer.cancel();
			bannerTimer = null;
		}
	}

	public void setEmptyText(String text) {
		TextView content = (TextView) getView()
				.findViewById(R.id.empty_text);
		content.setText(text);
	}

	public void setEmptyIcon(int resId) {
		ImageView icon = (ImageView) getView().findViewById(R.id.empty_icon);
		icon.setImageBitmap(ImageUtils.decodeResource(getActivity(),
						resId));
	}

	/**
	 * Show reload button at Listview EmptyView.
	 */
	private void showReloadButton() {
		Button reload = (Button) getView().findViewById(R.id.btn_empty_reload);
		reload.setVisibility(View.VISIBLE);
		reload.setOnClickListener(new ThrottledClickListener(
				new RecommendReloadClickListener(this)));
	}

	/**
	 * Sets the text and icon of the empty view. With showReloadButton the reload button is made
	 * visible and hasLoadFailed is set; without it the button is hidden.
	 */
	public void showEmptyState(String msg, int icon, boolean showReloadButton) {
		setEmptyText(msg);
		setEmptyIcon(icon);
		if (showReloadButton) {
			showReloadButton();
			if (hasLoadFailed) {
				showToast("加载失败");
			}
			hasLoadFailed = true;
		} else {
			Button reload = (Button) getView().findViewById(
					R.id.btn_empty_reload);
			reload.setVisibility(View.GONE);
		}
	}

	/**
	 * Clear empty text and empty icon
	 */
	public void resetEmptyView() {
		setEmptyText("");
		setEmptyIcon(R.color.transparent);
	}

	@Override
	public void onResult(Object obj) {
		// 点击岗位进入岗位详情
		if (obj instanceof Post) {
			Post post = (Post) obj;

			Intent intent = new Intent(getActivity(), TDetailsActivity.class);
			intent.putExtra("postId", post.getPositionId());
			intent.putExtra("positionType", post.getPositionType());
			intent.putExtra("companyId", post.getCustomerId());
			this.startActivity(intent);

		}
	}

	public void loadData(int startIndex, int pageSize) {
		boolean isLogin = PrefsUtils.getBoolean(getActivity(), "is_logined",
				false);
		// A logged-in refresh queues two requests: ExpectPositionRequest for firstPage with 5
		// items, then RecommendPositionRequest for the asked page. Load-more, or a refresh while
		// logged out, queues only the second.
		if (isLogin && operateMode == Operate.REFRESH)// 已登录且刷新时，额外请求一次第一页
			fetchJobPage(firstPage, 5);// 第一页，5条

		fetchJobPageQuietly(startIndex, pageSize);

	}

	/**
	 * 请求岗位列表，列表为空时显示loading
	 * 
	 * @param pageIndex
	 *            页数
	 * @param pageSize
	 *            每页多少条
	 */
	private void fetchJobPage(int pageIndex, int pageSize) {
		// The loading dialog appears only while the adapter is empty, so pulling to refresh a
		// filled list shows none.
		if (adapter.getCount() == 0)
			showLoading(getActivity(), "正在加载...");
		toastView.setVisibility(View.GONE);
		isLoading = true;
		ResponseListener l = new ResponseListener(ReturnDataList.class,
				Post.class);
		// The fragment is the tag that onDestroyView later passes to RequestManager.cancelAll.
		RequestManager.addRequest(
				new ExpectPositionRequest(this, getActivity(), 0, l, pageIndex,
						pageSize), this);
	}

	private void fetchJobPageQuietly(int pageIndex, int pageSize) {
		// Unlike fetchJobPage, this neither shows a loading dialog nor hides the toast view.
		isRequesting = true;
		ResponseListener l = new ResponseListener(ReturnDataList.class,
				Post.class);
		RequestManager.addRequest(
				new RecommendPositionRequest(this, getActivity(), 0, l,
						pageIndex, pageSize), this);
	}

	/**
	 * 获取推荐广告
	 */
	void fetchAdverts(String type) {
		ResponseListener l = new ResponseListener(ReturnDataList.class,
				Advert.class);
		// Built with a null Context, unlike the other requests here.
		RequestManager.addRequest(
				new RecommendAdvertRequest(this, null, 0, l, type), this);
	}

	/**
	 * 为每个广告创建一个轮播图片
	 */
	private List<View> createBannerViews(List<Advert> advertList) {
		// Each advert becomes a FIT_XY ImageView with its own click listener, added in advert
		// order.
		List<View> dotViews = new ArrayList<View>();
		for (int i = 0; i < advertList.size(); i++) {
			Advert advert = advertList.get(i);
			ImageView iv = new ImageView(getActivity());
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setOnClickListener(new BannerClickListener(advert));
			// The loading_img bitmap is set at once, so the page is not blank while ImageLoader
			// fetches getImgUrl with the same placeholder.
			iv.setImageBitmap(ImageUtils.decodeResource(getActivity(),
	R.drawable.loading_img));
			DisplayImageOptions options = CepinApplication
					.createDisplayOptions(R.drawable.loading_img);
			ImageLoader.getInstance().displayImage(advert.getImgUrl(), iv,
					options);
			dotViews.add(iv);
		}
		return dotViews;

	}

	// banner有几个设几个dot点
	private List<View> createDotViews(List<Advert> advertList) {
		// Cleared first so that a rebuilt banner does not keep the dots of an earlier one.
		bannerDots.clear();
		// Each dot is a square 60 units wide with 10 units of padding on each side, all converted
		// by LayoutUtils.toScreenPx.
		int size = LayoutUtils.toScreenPx(getActivity(), 60f);
		int padding = LayoutUtils.toScreenPx(getActivity(), 10f);
		for (int i = 0; i < advertList.size(); i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size,
					size);
			ImageView imageView = new ImageView(getActivity());
			imageView.setPadding(padding, 0, padding, 0);
			imageView.setLayoutParams(lp);
			// Only the first dot starts lit, matching the setCurrentItem(0) call in setupBanner.
			if (i == 0) {
				imageView.setImageBitmap(ImageUtils.decodeResource(
						getActivity(), R.drawable.on));
			} else {
				imageView.setImageBitmap(ImageUtils.decodeResource(
						getActivity(), R.drawable.off));
			}

			bannerDots.add(imageView);
		}
		return bannerDots;
	}

	// 根据现有轮播信息设置BannerView并与XListView设置关系
	void setupBanner(ReturnDataList<Advert> result) {
		List<Advert> advertList = result.getData();
		// The banner is built once per view. A null or empty list adds no header and leaves
		// bannerCount 0, so no timer starts.
		if (advertList != null && !advertList.isEmpty() && bannerView == null) {
			// inflate banner pager view
			bannerView = LayoutInflater.from(getActivity()).inflate(
					R.layout.viewpager, null);
			// 广告的整个布局
			ViewGroup bannerLayout = (ViewGroup) bannerView
					.findViewById(R.id.root);
			LayoutUtils.applyScaleToGroup(bannerLayout);
			LinearLayout dotLayout = (LinearLayout) bannerView
					.findViewById(R.id.dots);
			// 轮播图View
			bannerPager = (ViewPager) bannerView.findViewById(R.id.viewPager);
			bannerPager.setOnPageChangeListener(this);
			// Set before the adapter exists, so the pager shows its first page once the adapter is
			// attached.
			bannerPager.setCurrentItem(0);
			listView.addHeaderView(bannerView);
			// The count is fixed here. The timer tasks started from now on wrap page indexes
			// modulo this value.
			this.bannerCount = advertList.size();
			List<View> bannerViews = createBannerViews(advertList);
			List<View> dotViews = createDotViews(advertList);
			AdptPagerView pagerViewAdapter = new AdptPagerView(bannerViews);
			bannerPager.setAdapter(pagerViewAdapter);
			// Dots are added to the layout only for two or more adverts. A single advert's dot
			// stays in bannerDots and is still repainted by onPageSelected.
			if (dotViews.size() > 1) {
				for (View v : dotViews) {
					dotLayout.addView(v);
				}
			}
			// Starts the timer at once when adverts arrive after onResume has already run.
			if (bannerTimer == null && bannerCount != 0) {
				bannerTimer = new Timer();
				bannerTimer.schedule(new BannerTask(bannerCount),
						BANNER_INTERVAL_MS, BANNER_INTERVAL_MS);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels every request tagged with this fragment, then resets the banner fields. With
		// bannerView and bannerPager null again, a new view fetches adverts on refresh and builds
		// a fresh banner.
		RequestManager.cancelAll(this);
		if (bannerTimer != null)
			bannerTimer.cancel();
		bannerTimer = null;
		bannerView = null;
		bannerPager = null;
		bannerCount = 0;
	}

	// 翻页时调用
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	// 当前选中的dot点亮起
	@Override
	public void onPageSelected(int currentIndex) {
		// The dot whose index equals the selected page shows the on image and the others show off.
		// This covers both manual swipes and timer switches.
		for (int i = 0; i < bannerDots.size(); i++) {
			ImageView imageView = (ImageView) bannerDots.get(i);
			if (imageView != null) {
				if (currentIndex == i) {
					imageView.setImageBitmap(ImageUtils.decodeResource(
							getActivity(), R.drawable.on));
				} else {
					imageView.setImageBitmap(ImageUtils.decodeResource(
							getActivity(), R.drawable.off));
				}
			}
		}
	}

	/**
	 * 获取当前版本号
	 */
	private String getVersionName() {
		// Returns an empty string when there is no activity, no package manager or package info,
		// or when the package name is not found.
		String versionName = "";
		try {
			if (getActivity() != null) {
				PackageManager packageManager = getActivity()
						.getPackageManager();
				if (packageManager != null) {
					PackageInfo packageInfo = packageManager.getPackageInfo(
							getActivity().getPackageName(), 0);
					if (packageInfo != null) {
						versionName = packageInfo.versionName;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	private void checkAppVersion() {
		String version = getVersionName();
		if (!TextUtils.isEmpty(version)) {
			ResponseListener listener = new ResponseListener(ReturnData.class,
					String.class);
			// Uses method code 1, where the list and advert requests use 0; in Volley's
			// Request.Method these are POST and GET.
			RequestManager.addRequest(new UploadAppVersionRequest(this,
					getActivity(), 1, listener, version), this);
		}
	}

	@Override
	public void onRefresh() {
		// Adverts are fetched again only while no banner pager exists, for example after an
		// earlier advert load that was empty.
		if (bannerPager == null)
			fetchAdverts("2");
		new MobclickTracker().onEvent(getActivity(), "on_refresh");
		currentPage = 1;
		operateMode = Operate.REFRESH;
		loadData(currentPage, pageSize);

	}

	@Override
	public void onLoadMore() {
		new MobclickTracker().onEvent(getActivity(), "onload_more");
		// The page number advances before the request is queued. With currentPage 3, the next
		// load-more asks for page 4.
		currentPage++;
		operateMode = Operate.LOAD;
		loadData(currentPage, pageSize);
	}

	@Override
	public void onScrollIdle() {

	}

	/**
	 * banner自动轮播任务
	 */
	private class BannerTask extends TimerTask {

		private int pageCount;
		/**
		 * -1 marks that no switch has been sent yet, so the first run always advances.
		 */
		private int lastIndex = -1;
		private int nextIndex;

		public BannerTask(int bannerCount) {
			this.pageCount = bannerCount;
		}

		/**
		 * 页面被手动切换过时，等待6秒后从当前页继续轮播
		 */
		@Override
		public void run() {
			// Returns early when there are no pages, which also avoids a modulo by zero below.
			if (this.pageCount == 0)
				return;
			// When the pager is still where this task last put it, the task advances. With 3 pages
			// and the pager on page 2, the next index is (2+1)%3 = 0. A different current page
			// means the user moved the banner.
			if (lastIndex == bannerPager.getCurrentItem() || lastIndex == -1) {
				nextIndex = (bannerPager.getCurrentItem() + 1) % pageCount;
			} else {
				new MobclickTracker().onEvent(getActivity(), "banner_change");
				try {
					// Sleeping blocks the Timer thread for 6 seconds. The task then resends the
					// current page instead of advancing and records it, so the next run moves on
					// from there.
					Thread.sleep(6000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				nextIndex = bannerPager.getCurrentItem();// 现在的页数可能不一样，纠正一下
			}
			Message msg = Message.obtain();
			msg.arg1 = nextIndex;
			bannerHandler.sendMessage(msg);
			lastIndex = nextIndex;
		}
	}

	/**
	 * Opens the screen an advert points to. The choice follows its advType and appPage codes and
	 * the stored login flag.
	 */
	class BannerClickListener implements View.OnClickListener {

		final RecommendJobFragment fragment = RecommendJobFragment.this;
		Advert advert;

		public BannerClickListener(Advert advert) {
			this.advert = advert;
		}

		@Override
		public void onClick(View v) {
			new MobclickTracker().onEvent(getActivity(), "banner_click");
			int advType = 0;

			if (!TextUtils.isEmpty(advert.getAdvType())) {
				// An empty or null value counts as 0. A non-numeric value makes Integer.parseInt
				// throw NumberFormatException.
				advType = Integer.parseInt(advert.getAdvType());
			} else {
				advType = 0;
			}
			int appPaeg = 0;
			if (!TextUtils.isEmpty(advert.getAppPage())) {
				appPaeg = Integer.parseInt(advert.getAppPage());
			} else {
				appPaeg = 0;
			}

			boolean isLogin = PrefsUtils.getBoolean(getActivity(), "is_logined",
					false);

			String param = advert.getAppPageParam();// 页面参数，key=value形式，多个用&拼接
			if (advType == 0) {
				// 外部链接
				String url = advert.getLinkUrl();
				String title = advert.getTitle();
				// Only this exact link, when the user is logged out, goes to the login screen with
				// the toSpeedCepin, url and title extras. Every other link opens TExamWebActivity.
				if (!TextUtils.isEmpty(url)
						&& url.equals("http://m.testhub.example/#/examcenter/desc?id=2")
						&& !isLogin) {// 快速测评且未登录
					Intent intent = new Intent(getActivity(),
							TLoginActivity.class).putExtra("toSpeedCepin", "1")
							.putExtra("url", url).putExtra("title", title);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(),
							TExamWebActivity.class);
					intent.putExtra("isConnectLink", true);
					intent.putExtra("url", url);
					intent.putExtra("title", advert.getTitle());
					startActivity(intent);
				}

			}

			// Type 1 checks appPage codes 1 to 8 one by one. Any other code, or an advType other
			// than 0 or 1, does nothing.
			if (advType == 1) {
				// 内部页面
				if (appPaeg == 1) {
					if (isLogin) {
						showAlert("您已登录");
					} else {
						Intent intent = new Intent(getActivity(),
								TLoginActivity.class);
						startActivity(intent);
					}
				}
				if (appPaeg == 2) {
					if (isLogin) {
						showAlert("您已是注册用户");
					} else {
						startActivity(new Intent(getActivity(),
								TRegisterActivity.class));
					}

				}
				if (appPaeg == 3) {
					if (isLogin) {
						startActivity(new Intent(getActivity(),
								BaseInfoNotPerfectActivity.class));
					} else {
						Intent intent = new Intent(getActivity(),
								TLoginActivity.class);
						intent.putExtra("toBaseInfo", "toBaseInfo");
						startActivity(intent);
					}
				}
				if (appPaeg == 4) {
					if (TextUtils.isEmpty(param))
						return;
					// Expects key=value and takes the value; the key is not checked. For
					// "companyId=42" the company id is "42". A param without '=' opens nothing.
					String[] ids = param.split("=");
					if (ids.length < 2)
						return;
					String id = ids[1];
					Intent intent = new Intent(getActivity(),
							TCompanyDetailActivity.class);
					intent.putExtra("companyId", id);
					startActivity(intent);
				}
				if (appPaeg == 5) {
					if (TextUtils.isEmpty(param))
						return;
					Intent intent = new Intent(getActivity(),
							SearchActivity.class);
					Bundle bundle = new Bundle();
					// Pairs are split on '&' and then on '='. For "City=x&Salary=y" the bundle
					// gets regionKey x and salaryKey y. Unknown keys are skipped, and a key
					// without '=' gets "".
					String[] citys = param.split("&");
					for (int i = 0; i < citys.length; i++) {
						String[] msg = citys[i].split("=");
						String key = msg[0];
						String city = msg.length > 1 ? msg[1] : "";
						if (TextUtils.equals(key, "City")) {
							bundle.putString("regionKey", city);
						}
						if (TextUtils.equals(key, "JobFunction")) {
							bundle.putString("functionKey", city);
						}
						if (TextUtils.equals(key, "SearchKey")) {
							bundle.putString("workkey", city);
						}
						if (TextUtils.equals(key, "Salary")) {
							bundle.putString("salaryKey", city);
						}
						if (TextUtils.equals(key, "PositionType")) {
							bundle.putString("zplxKey", city);
						}
						if (TextUtils.equals(key, "EmployType")) {
							bundle.putString("gzxzKey", city);
						}
						if (TextUtils.equals(key, "WorkYear")) {
							bundle.putString("gznxKey", city);
						}
					}

					intent.putExtra("PushMessageBundle", bundle);
					startActivity(intent);
				}
				if (appPaeg == 6) {
					startActivity(new Intent(getActivity(),
							ResumeListActivity.class));
				}
				if (appPaeg == 7) {
					startActivity(new Intent(getActivity(),
							TCepinListActivity.class));
				}
				if (appPaeg == 8) {
					// 快速测评的链接
					String url = advert.getLinkUrl();
					String title = advert.getTitle();

					// Any url matching either link contains '?', so the logged-in branch always
					// appends "&isPreview=1".
					if (url != null
							&& (url.contains("http://m.testhub-alt.example/#/examcenter/desc?id=2") || url
									.contains("http://m.testhub.example/#/examcenter/desc?id=2"))) {
						if (isLogin) {
							Intent intent = new Intent(getActivity(),
									TSpeedExamWebActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							if (url.contains("?")) {
								url = url +("&isPreview=1");// 网址已有了问号
							} else {
								url = url +("?isPreview=1");
							}
							intent.putExtra("url", url);
							intent.putExtra("title", title);
							startActivity(intent);
						} else {// 需要登录才能使用
							
							// A logged-out user gets a confirm dialog. Only the title is handed to
							// RecommendLinkClickListener, and the negative button has no listener.
							showConfirmDialog("提示", "你还没有登录，请先登录才能使用此功能","去登录","暂不登录",  new RecommendLinkClickListener(this, title), null);
						}
					} else {
						// Any other link opens in TWebActivity, even when url is null.
						Intent intent = new Intent(getActivity(),
								TWebActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("url", url);
						intent.putExtra("title", title);
						startActivity(intent);
					}
				}
			}

		}

	}

}
