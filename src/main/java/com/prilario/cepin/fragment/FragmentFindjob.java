/*
 * Shows a paged, pull-to-refresh list of recommended job posts with an advert carousel as the list
 * header. When the activity is created it wires the list, adapter and load-more helper, then sends
 * three requests: the first page of posts, adverts of type "2", and an upload of the app version.
 * Pull-to-refresh, load-more and both response callbacks share the paging state in mPageIndex and
 * mOperate, and a failed load rolls the page index back. Advert results build a ViewPager header
 * with dot indicators. A Timer task moves the pager every three seconds through a Handler, and the
 * timer is started from setAdView or onResume and cancelled in onPause and onDestroyView.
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
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.adapter.AdptPagerView;
import com.prilario.cepin.adapter.PostRecommendAdapter;
import com.prilario.cepin.base.TDetailsActivity;
import com.prilario.cepin.base.TTemptationPostActivity;
import com.prilario.cepin.activity.base.TWebActivity;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.inteface.OnItemButtonClickListener;
import com.prilario.cepin.model.Advert;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.request.RequestParams2;
import com.prilario.cepin.volley.request.CepinRequestUrl;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.widget.ListViewHelper;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentFindjob extends TFragment implements ViewPager.OnPageChangeListener,
		PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView>,
		ListViewHelper.OnToLoadListener, OnItemButtonClickListener {

	public PullToRefreshListView mListView = null;
	public PostRecommendAdapter mAdapter = null;
	public ListViewHelper mListViewHelper;
	public View emptyView;
	/**
	 * 1-based number of the most recently requested page; onToLoad increments it before sending,
	 * and error or failed-status responses decrement it again.
	 */
	private int mPageIndex = 1;
	/**
	 * Sent as pageSize; note that onResponse decides whether more pages exist by comparing against
	 * 10, not against this value.
	 */
	private int mPageSize = 15;
	/**
	 * REFRESH makes a response replace the adapter contents and finish the pull spinner; LOAD
	 * makes it append and reset the load-more footer.
	 */
	private Operate mOperate = Operate.REFRESH;
	private ViewPager viewPager;
	/**
	 * Starts false so the first failure with an empty list shows only the empty view; each later
	 * failure of that kind also shows a toast.
	 */
	private boolean showErrorToast = false;
	/**
	 * Number of adverts from the last ad response; zero until ads arrive, which keeps onResume
	 * from starting the carousel timer.
	 */
	private int adSize;
	private View viewPagerView;
	private Timer timer;
	/**
	 * Used both as the timer's initial delay and its period, in milliseconds.
	 */
	private static final long PERIOD_TIME = 3 * 1000;

	@SuppressLint("HandlerLeak")
	private Handler carouseHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			if (viewPager != null) {
				viewPager.setCurrentItem(msg.arg1);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_pulltorefresh_listview, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		emptyView = getView().findViewById(R.id.empty_view);
		LayoutUtils.scaleContentView((ViewGroup) getView().findViewById(R.id.empty_view));

		mAdapter = new PostRecommendAdapter(getActivity());
		mAdapter.setOnItemButtonClickListener(this);

		mListView = (PullToRefreshListView) getView().findViewById(R.id.pull_refresh_list);
		mListView.setOnLastItemVisibleListener(this);
		mListView.setAdapter(mAdapter);
		mListView.setEmptyView(emptyView);
		mListView.setOnRefreshListener(this);
		// The helper watches the inner ListView and calls back onToLoad when more rows should be
		// fetched.
		mListViewHelper = new ListViewHelper(getActivity(), mListView.getRefreshableView());
		mListViewHelper.setOnToLoadListener(this);

		// Preparing Data
		loadData(mPageIndex, mPageSize);
		loadAd("2");
		uploadVersion();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarts the carousel after onPause cancelled it, but only once ads have loaded and no
		// timer exists; before the ad response, setAdView starts it instead.
		if (timer == null && adSize != 0) {
			timer = new Timer();
			timer.schedule(new CarouseTimerTask(adSize), PERIOD_TIME, PERIOD_TIME);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (timer != null) {
			// A cancelled Timer cannot schedule again, so the field is cleared to let onResume
			// create a new one.
			timer.cancel();
			timer = null;
		}
	}

	private void reloadData() {
		// Retries with the current mPageIndex, so a failed first load requests page 1 again.
		Button btnEmptyReload = (Button) getView().findViewById(R.id.btn_empty_reload);
		btnEmptyReload.setVisibility(View.VISIBLE);
		btnEmptyReload.setOnClickListener(new ThrottledClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadData(mPageIndex, mPageSize);
			}
		}));
	}

	/**
	 * The reload button is shown only for request errors; a server-reported failure status calls
	 * this with showReload false and hides it.
	 */
	public void showEmpty(String errorMessage, int ic_error, boolean showReload) {
		setEmptyText(errorMessage);
		setEmptyIcon(ic_error);
		if (showReload) {
			reloadData();
			if (showErrorToast) {
				showToast("加载失败");
			}
			showErrorToast = true;
		} else {
			((Button) getView().findViewById(R.id.btn_empty_reload)).setVisibility(View.GONE);
		}
	}

	public void hideEmpty() {
		setEmptyText("");
		setEmptyIcon(R.color.transparent);
	}

	public void setEmptyIcon(int ic_error) {
		ImageView imageView = (ImageView) getView().findViewById(R.id.empty_icon);
		imageView.setImageResource(ic_error);
	}

	public void setEmptyText(String errorMessage) {
		TextView textView = (TextView) getView().findViewById(R.id.empty_text);
		textView.setText(errorMessage);
	}

	public void onToLoad() {
		// Example: after pages 1 and 2 are shown, this requests page 3 and marks the response to
		// be appended.
		mPageIndex++;
		mOperate = Operate.LOAD;
		loadData(mPageIndex, mPageSize);
	}

	public void onLastItemVisible() {
		mListViewHelper.load();
	}

	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-to-refresh always restarts from page 1 and marks the response to replace the list.
		mPageIndex = 1;
		mOperate = Operate.REFRESH;
		loadData(mPageIndex, mPageSize);
	}

	public void onItemButtonClick(Object object) {

		if (object instanceof Post) {
			Post post = (Post) object;
			Intent intent = new Intent(getActivity(), TDetailsActivity.class);
			intent.putExtra("postId", post.getPositionId());
			intent.putExtra("companyId", post.getCustomerId());
			startActivity(intent);
		} else {
			// Any argument that is not a Post is cast to String and passed to the temptation
			// screen.
			String temptation = (String) object;
			Intent intent = new Intent(getActivity(), TTemptationPostActivity.class);
			intent.putExtra("temptation", temptation);
			startActivity(intent);
		}
	}

	/**
	 * Http Request code
	 * */
	public void loadData(final int pageIndex, final int pageSize) {

		// The blocking loading indicator appears only when the list is empty, so load-more and
		// refresh over existing rows do not cover the list.
		if (mAdapter.getCount() == 0) {
			showLoading(getActivity(), "正在加载...");
		}

		ResponseListener type = new ResponseListener(ReturnDataList.class, Post.class);
		GsonRequest<ReturnDataList<Post>> request = new GsonRequest<ReturnDataList<Post>>(getActivity(), Request.Method.GET, type) {

			/**
			 * Set request url
			 */
			public String getUrl() {
				// The URL is rebuilt on each call, taking the user id and token from the current
				// session plus this request's page values.
				String url = "https://app2.jobsite.example/ThridEdition/Position/ExpectPositionList";
				SessionManager sessionMgr = new SessionManager();
				UserInfo sessionBean = sessionMgr.getSession(getActivity());
				Map<String, String> params = new HashMap<String, String>();
				params.put("userId", sessionBean.getUserId());
				params.put("tokenId", sessionBean.getTokenId());
				params.put("pageIndex", String.valueOf(pageIndex));
				params.put("pageSize", String.valueOf(pageSize));
				return buildUrl(url, params);
			}

			/**
			 * Http error connection
			 */
			@Override
			public void deliverError(VolleyError e) {
				dismissLoading(getActivity());
				// Rolls back only if this request's page is still the current one, e.g. a failed
				// load of page 3 returns mPageIndex to 2 so the next load retries page 3.
				if (mOperate == Operate.LOAD && mPageIndex == pageIndex) {
					mPageIndex--;
				}
				// Refresh ends the pull spinner; a failed load resets the footer only when rows
				// exist to hold it.
				if (mOperate == Operate.REFRESH) {
					mListView.onRefreshComplete();
				} else if (mAdapter.getCount() > 0) {
					mListViewHelper.reset();
				}

				// Starts from the generic message and replaces it according to the Volley error
				// subclass.
				String showMessage = getString(R.string.error_other);
				if (e instanceof NetworkError) {
					showMessage = getString(R.string.error_network);
				} else if (e instanceof ParseError) {
					showMessage = getString(R.string.error_parse);
				} else if (e instanceof ServerError) {
					showMessage = getString(R.string.error_server);
				} else if (e instanceof TimeoutError) {
					showMessage = getString(R.string.error_timeout);
				}

				// With rows already visible only a toast is shown; otherwise the empty view shows
				// the message and a reload button.
				if (mAdapter.getCount() > 0) {
					showToast(showMessage);
				} else {
					showEmpty(showMessage, R.drawable.ic_error, true);
				}
			}

			/**
			 * Http success connection
			 */
			protected void onResponse(ReturnDataList<Post> response) {
				dismissLoading(getActivity());
				if (mOperate == Operate.REFRESH) {
					mListView.onRefreshComplete();
				} else if (mAdapter.getCount() > 0) {
					mListViewHelper.reset();
				}

				if (response.isStatus()) {

					List<Post> posts = response.getData();
					// The empty view is cleared only when posts arrived; an empty first page
					// leaves whatever it showed.
					if (!posts.isEmpty()) {
						hideEmpty();
					}
					// Ten or more posts keep the load-more footer, fewer remove it as the last
					// page, e.g. 15 posts keep it and 7 remove it.
					if (posts.size() >= 10) {
						mListViewHelper.add();
					} else {
						mListViewHelper.remove();
					}

					// Refresh discards the rows of earlier pages before adding page 1.
					if (mOperate == Operate.REFRESH) {
						mAdapter.clear();
						mAdapter.addList(posts);
						mAdapter.notifyDataSetChanged();
					} else {
						mAdapter.addList(posts);
						mAdapter.notifyDataSetChanged();
					}

				} else {
					// A failed status is handled like a request error for paging, but the empty
					// view gets no reload button.
					if (mOperate == Operate.LOAD && mPageIndex == pageIndex) {
						mPageIndex--;
					}
					if (mAdapter.getCount() > 0) {
						showToast(response.getErrorMessage());
					} else {
						showEmpty(response.getErrorMessage(), R.drawable.ic_error, false);
					}
				}
			}

		};
		// Tagged with this fragment so onDestroyView's cancelAll drops it if still pending.
		RequestManager.addRequest(request, this);
	}

	private void loadAd(final String adType) {
		ResponseListener type = new ResponseListener(ReturnDataList.class, Advert.class);

		GsonRequest<ReturnDataList<Advert>> dynamicRequest = new GsonRequest<ReturnDataList<Advert>>(null, Request.Method.GET, type) {
			@Override
			public String getUrl() {

				String url = CepinRequestUrl.getCepinAdUrl();
				Map<String, String> params = RequestParams2.getCepinAdParams(adType);
				return buildUrl(url, params);
			}

			@Override
			protected void onResponse(ReturnDataList<Advert> result) {
				super.onResponse(result);
				// The carousel is built only for a non-null result with a successful status;
				// otherwise no header is added.
				if (result != null && result.isStatus()) {
					setAdView(result);
				}

			}
		};
		RequestManager.addRequest(dynamicRequest, this);
	}

	/**
	 * One inflated page per advert, in list order, each showing the placeholder image until the
	 * loader fills in the advert image.
	 */
	private List<View> buildViews(List<Advert> adverts) {
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < adverts.size(); i++) {
			final Advert ad = adverts.get(i);
			View viewpageView = LayoutInflater.from(getActivity()).inflate(R.layout.adview, null);

			viewpageView.setOnClickListener(new AdListener(ad));

			ImageView imageView = (ImageView) viewpageView.findViewById(R.id.imageview);
			imageView.setImageResource(R.drawable.loading_img);
			DisplayImageOptions options = CepinApplication.createDisplayOptions(R.drawable.loading_img);
			ImageLoader.getInstance().displayImage(ad.getImgUrl(), imageView, options);
			views.add(viewpageView);
		}
		return views;
	}

	/**
	 * Shared by buildDots and onPageSelected, which swaps each dot's image as pages change.
	 */
	List<View> dots = new ArrayList<View>();

	private List<View> buildDots(List<Advert> adverts) {

		// Cleared first so the list holds exactly one dot per advert of the latest result.
		dots.clear();
		for (int i = 0; i < adverts.size(); i++) {
			View dot = LayoutInflater.from(getActivity()).inflate(R.layout.dot, null);
			ImageView imageView = (ImageView) dot.findViewById(R.id.dot);
			// The first dot starts highlighted because the pager starts at page 0.
			if (i == 0) {
				imageView.setImageResource(R.drawable.on);
			} else {
				imageView.setImageResource(R.drawable.off);
			}
			ViewGroup root = (ViewGroup) dot.findViewById(R.id.root);
			LayoutUtils.scaleContentView(root);
			dots.add(dot);
		}
		return dots;
	}

	private class AdListener implements View.OnClickListener {

		private Advert ad;

		public AdListener(Advert ad) {
			this.ad = ad;
		}

		public void onClick(View v) {
			// The advert link gets the app's versionName appended as a version query parameter
			// before opening the web screen.
			String url = ad.getLinkUrl() + "?version=" + getVersion();
			Intent intent = new Intent(getActivity(), TWebActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", ad.getTitle());
			startActivity(intent);
		}

	}

	private void setAdView(ReturnDataList<Advert> result) {
		List<Advert> adverts = result.getData();

		if (adverts != null && !adverts.isEmpty()) {
			// Each call inflates a new header and adds it to the list.
			viewPagerView = LayoutInflater.from(getActivity()).inflate(R.layout.viewpager, null);
			ViewGroup root = (ViewGroup) viewPagerView.findViewById(R.id.root);
			LayoutUtils.scaleContentView(root);

			LinearLayout dotsView = (LinearLayout) viewPagerView.findViewById(R.id.dots);
			viewPager = (ViewPager) viewPagerView.findViewById(R.id.viewPager);
			viewPager.setOnPageChangeListener(this);
			viewPager.setCurrentItem(0);
			mListView.getRefreshableView().addHeaderView(viewPagerView);

			adSize = adverts.size();
			List<View> views = buildViews(adverts);
			List<View> dots = buildDots(adverts);

			AdptPagerView pagerAdpter = new AdptPagerView(views);
			viewPager.setAdapter(pagerAdpter);

			// Dots are added only for two or more adverts; a single advert shows no indicator.
			if (dots.size() > 1) {
				for (View dot : dots) {
					dotsView.addView(dot);
				}
			}

			// Starts the carousel here because onResume may already have run while adSize was
			// still zero.
			if (timer == null && adSize != 0) {
				timer = new Timer();
				timer.schedule(new CarouseTimerTask(adSize), PERIOD_TIME, PERIOD_TIME);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops pending requests tagged with this fragment so their callbacks do not reach the
		// destroyed views.
		RequestManager.cancelAll(this);
		if (timer != null) {
			timer.cancel();
		}
	}

	public void onPageScrollStateChanged(int i) {
	}

	public void onPageScrolled(int i, float v, int i2) {
	}

	public void onPageSelected(int i) {
		// Highlights the dot whose position equals the selected page and turns all others off.
		for (int j = 0; j < dots.size(); j++) {
			View view = dots.get(j);
			ImageView imageView = (ImageView) view.findViewById(R.id.dot);

			if (imageView != null) {
				if (i == j) {
					imageView.setImageResource(R.drawable.on);
				} else {
					imageView.setImageResource(R.drawable.off);
				}
			}
		}
	}

	/**
	 * Runs on the Timer's background thread and only computes the next page; the Handler applies
	 * it.
	 */
	private class CarouseTimerTask extends TimerTask {
		/**
		 * -1 means no page has been set by this task yet.
		 */
		private int currentItem = -1;
		private int carouseSize = 0;
		private int nextItem;

		public CarouseTimerTask(int carouseSize) {
			this.carouseSize = carouseSize;
		}

		@Override
		public void run() {
			if (carouseSize != 0) {
				// A current page different from the one last set means the user swiped; the task
				// then blocks for two periods (6 seconds) and keeps the user's page instead of
				// advancing.
				if (currentItem != viewPager.getCurrentItem() && currentItem != -1) {
					// 延迟一定时间后才自动循环
					try {
						Thread.sleep(PERIOD_TIME * 2);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					nextItem = viewPager.getCurrentItem();
				} else {
					// Advances one page with wraparound, e.g. with 4 adverts page 3 goes to 0.
					nextItem = (viewPager.getCurrentItem() + 1) % carouseSize;
				}
				Message msg = Message.obtain();
				msg.arg1 = nextItem;
				carouseHandler.sendMessage(msg);
				// Remembered so the next run can detect a manual swipe.
				currentItem = nextItem;
			}
		}
	}

	/**
	 * Returns the installed package's versionName, or an empty string when there is no activity or
	 * the package lookup fails.
	 */
	private String getVersion() {
		String versionName = "";
		try {
			if (getActivity() != null) {
				PackageManager pm = getActivity().getPackageManager();
				if (pm != null) {
					PackageInfo packageInfo = pm.getPackageInfo(getActivity().getPackageName(), 0);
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

	/*
	 * Upload application version online
	 */
	private void uploadVersion() {
		final String version = getVersion();
		// The version upload is skipped when no version name could be read.
		if (!TextUtils.isEmpty(version)) {
			ResponseListener type = new ResponseListener(ReturnData.class, String.class);
			GsonRequest<ReturnData<String>> request = new GsonRequest<ReturnData<String>>(getActivity(), Request.Method.POST, type) {

				@Override
				public String getUrl() {

					String url = "https://app2.jobsite.example/ThridEdition/User/UpdateAppVersion";
					SessionManager sessionMgr = new SessionManager();
					UserInfo sessionBean = sessionMgr.getSession(getActivity());
					Map<String, String> params = new HashMap<String, String>();
					params.put("userId", sessionBean.getUserId());
					params.put("tokenId", sessionBean.getTokenId());
					params.put("appType", "1");
					params.put("appVersion", version);
					return buildUrl(url, params);
				}

				@Override
				protected void onResponse(ReturnData<String> response) {
					if (response.isStatus()) {
						LogUtils.d("DEBUG", "uploadVersion = " + response.getMessage());
					}
				}

			};

			RequestManager.addRequest(request, this);

		}
	}
}
