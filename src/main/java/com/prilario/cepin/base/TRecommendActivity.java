/*
 * Main screen after launch: a drawer-driven host that swaps the recommendation, search,
 * assessment-list, message, resume, delivery, finished-assessment and favorites fragments in one
 * content frame. onCreate builds the eight drawer items, attaches the recommendation fragment,
 * starts push registration, a registration timer and location updates, then acts on any push
 * bundle or "tag" extra in the launching intent. Drawer taps and push fragment names both go
 * through onItemClick, which picks a branch by the item's string id. While logged in on the
 * recommendation page, a timer polls record status between onResume and onPause, and a flag file
 * holds "true" from creation until onDestroy writes "false".
 */
package com.prilario.cepin.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.activity.resume.BaseInfoNotPerfectActivity;
import com.prilario.cepin.adapter.SlidMenuAdapter;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.fragment.CepinFinishedFragment;
import com.prilario.cepin.fragment.CepinListFragment;
import com.prilario.cepin.fragment.CollectFragment;
import com.prilario.cepin.fragment.DeliverFragment;
import com.prilario.cepin.fragment.MessageFragment;
import com.prilario.cepin.fragment.MyResumeListFragment;
import com.prilario.cepin.fragment.RecommendJobFragment;
import com.prilario.cepin.fragment.SearchFragment;
import com.prilario.cepin.fragment.TFragment;
import com.prilario.cepin.model.RecordStatus;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.Slidbar;
import com.prilario.cepin.model.Succeed;
import com.prilario.cepin.model.User;
import com.prilario.cepin.sdk.FeedbackHelper;
import com.prilario.cepin.activity.base.SearchActivity;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.DebouncedClickListener;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilario.cepin.widget.RefreshIconDrawable;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TRecommendActivity extends TBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, BDLocationListener, TFragment.FragmentViewCallback {

	/**
	 * Set by the first back press on the recommendation page; a second back press while it is
	 * still true finishes the activity.
	 */
	boolean exitPending = false;

	/**
	 * Each lazily created fragment is appended at most once, because every add sits behind a null
	 * check on that fragment's field; the recommendation fragment is appended in onCreate.
	 */
	private ArrayList<TFragment> fragments = new ArrayList<TFragment>(); // 存储已创建的fragment

	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
	 */
	private BroadcastReceiver resumeDefaultReceiver = new NewMessageReceiver(this);

	/**
	 * The filter matches a single action string, so only that broadcast reaches the receiver.
	 */
	private void registerResumeDefaultReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.prilario.setResumeDefault");
		registerReceiver(resumeDefaultReceiver, filter);
	}

	/**
	 * 处理push通知中带有登录要求的请求
	 */
	private void handlePushLoginTarget() {
		// Reads the same push bundle as handlePushActivityTarget; login state comes from the
		// "is_logined" preference, defaulting to false when never stored.
		Bundle bundle = getIntent().getBundleExtra("PushMessageBundle");
		if (bundle != null) {
			if (!TextUtils.isEmpty(bundle.getString("needLogined"))) {
				String target = bundle.getString("needLogined");
				// The three targets are tested by separate ifs on one string, so at most one of
				// them matches; any other value does nothing here.
				if (TextUtils.equals(target, "TLoginActivity")) {
					boolean isLogined = PrefsUtils.getBoolean2(this, "is_logined", false);
					if (isLogined) {
						showMessageDialog("您已登录");
					} else {
						startActivity(new Intent(this, TLoginActivity.class));
					}
				}
				if (TextUtils.equals(target, "TRegisterActivity")) {
					boolean isLogined = PrefsUtils.getBoolean2(this, "is_logined", false);
					if (isLogined) {
						showMessageDialog("您已是注册用户");
					} else {
						startActivity(new Intent(this, TRegisterActivity.class));
					}
				}

				if (TextUtils.equals(target, "ToCepinSpeed")) {
					String title = bundle.getString("title");
					String url = bundle.getString("url");
					boolean isLogined = PrefsUtils.getBoolean2(this, "is_logined", false);
					// Logged out: title and url are forwarded to login unconditionally, even when
					// null, together with the "toSpeedCepin" marker. Logged in: they are added
					// only when non-empty and the exam page opens directly with isCepin set to
					// true.
					if (!isLogined) {
						Intent intent = new Intent(this.getApplicationContext(),
								TLoginActivity.class);
						intent.putExtra("toSpeedCepin", "toSpeedCepin");
						intent.putExtra("title", title);
						intent.putExtra("url", url);
						startActivity(intent);
					} else {
						Intent intentSpeedWebActivity = new Intent(this, TSpeedExamWebActivity.class);
						if (!TextUtils.isEmpty(title)) {
							intentSpeedWebActivity.putExtra("title", title);
						}
						if (!TextUtils.isEmpty(url)) {
							intentSpeedWebActivity.putExtra("url", url);
						}
						intentSpeedWebActivity.putExtra("isCepin", true);
						startActivity(intentSpeedWebActivity);

					}
				}
			}
		}
	}

	/**
	 * 处理push通知中带有跳转的请求
	 */
	private void handlePushActivityTarget() {
		// An activity launch and a fragment switch are decided independently, so one bundle
		// carrying both "activityName" and "fragmentName" does both.
		Bundle bundle = getIntent().getBundleExtra("PushMessageBundle");
		if (bundle != null) {
			// Only the class names accepted by isPushActivityTarget reach Class.forName. Any
			// other name from the push bundle is ignored.
			if (!TextUtils.isEmpty(bundle.getString("activityName"))
					&& isPushActivityTarget(bundle.getString("activityName"))) {
				String name = bundle.getString("activityName");
				try {
					// Which extras are copied depends on the class name; ResumeListActivity and
					// TCepinListActivity match no branch that adds extras and start with none.
					Intent intent = new Intent(this, Class.forName(name));
					if (TextUtils.equals(name, "com.prilario.cepin.activity.base.TWebActivity")) {
						intent.putExtra("url", bundle.getString("url"));
						intent.putExtra("title", bundle.getString("title"));
						// Bundle.getBoolean yields false when the key is absent, so a push without
						// "isConnectLink" opens the web page with that flag false.
						intent.putExtra("isConnectLink", bundle.getBoolean("isConnectLink"));
					} else if (TextUtils.equals(name, "com.prilario.cepin.base.TMessageActivity")) {
						intent.putExtra("MsgId", bundle.getString("MsgId"));
					} else if (TextUtils.equals(name, "com.prilario.cepin.activity.base.SearchActivity")) {
						// Search, details and company-detail screens receive the whole push
						// bundle, not single fields.
						intent.putExtra("PushMessageBundle",
								getIntent().getBundleExtra("PushMessageBundle"));
					} else if (TextUtils.equals(name, "com.prilario.cepin.base.TCepinListActivity")) {
						// 无需额外参数
					} else if (TextUtils.equals(name, "com.prilario.cepin.base.TDetailsActivity")) {
						intent.putExtra("PushMessageBundle",
								getIntent().getBundleExtra("PushMessageBundle"));
					} else if (TextUtils.equals(name, "com.prilario.cepin.base.TCompanyDetailActivity")) {
						intent.putExtra("PushMessageBundle",
								getIntent().getBundleExtra("PushMessageBundle"));
					}
					startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}

			if (!TextUtils.isEmpty(bundle.getString("fragmentName"))) {
				String name = bundle.getString("fragmentName");
				// Unknown fragment names fall back to 1, the recommendation item. The indexes
				// follow the order of strIds in buildSlideItems: 0 search, 1 recommend, 2
				// assessment list, 3 news, 4 resume, 5 deliver, 6 finished, 7 favorite.
				int index = 1;
				if (TextUtils.equals(name, "com.prilario.cepin.fragment.SearchFragment")) {
					index = 0;
				}
				if (TextUtils.equals(name, "com.prilario.cepin.fragment.RecommendJobFragment")) {
					index = 1;
				}
				if (TextUtils.equals(name, "com.prilario.cepin.fragment.CepinListFragment")) {
					index = 2;
				}
				if (TextUtils.equals(name, "com.prilario.cepin.fragment.MessageFragment")) {
					index = 3;
				}
				if (TextUtils.equals(name, "com.prilario.cepin.fragment.MyResumeListFragment")) {
					index = 4;
				}
				if (TextUtils.equals(name, "com.prilario.cepin.fragment.DeliverFragment")) {
					index = 5;
				}
				if (TextUtils.equals(name, "com.prilario.cepin.fragment.CepinFinishedFragment")) {
					index = 6;
				}
				if (TextUtils.equals(name, "com.prilario.cepin.fragment.CollectFragment")) {
					index = 7;
				}
				// Routed exactly like a drawer tap, login check included. For example,
				// "MessageFragment" gives index 3; when logged out, this shows the login dialog
				// instead of switching. Null parent and view are fine because onItemClick reads
				// neither.
				onItemClick(null, null, index, 0);
			}
		}
	}

	/**
	 * Exact, case-sensitive match against seven fixed names. TextUtils.equals returns false for a
	 * null name paired with a non-null constant.
	 */
	private static boolean isPushActivityTarget(String name) {
		return TextUtils.equals(name, "com.prilario.cepin.activity.base.TWebActivity")
				|| TextUtils.equals(name, "com.prilario.cepin.base.TMessageActivity")
				|| TextUtils.equals(name, "com.prilario.cepin.activity.base.SearchActivity")
				|| TextUtils.equals(name, "com.prilario.cepin.base.TCepinListActivity")
				|| TextUtils.equals(name, "com.prilario.cepin.base.TDetailsActivity")
				|| TextUtils.equals(name, "com.prilario.cepin.base.TCompanyDetailActivity")
				|| TextUtils.equals(name, "com.prilario.cepin.activity.resume.ResumeListActivity");
	}

	// 已登录时检查是否需要显示专项测评对话框
	private void checkSpeedExamDialog() {
		// The flag defaults to true when never written. The request goes out only when both
		// tokenId and userId are stored and non-empty; the request object receives this activity
		// for its callbacks.
		boolean speedExamDialogShowflag = PrefsUtils.getBoolean2(this, "had_show_speedexam_dialog", true);
		if (speedExamDialogShowflag && !TextUtils.isEmpty(PrefsUtils.getString2(this, "tokenId", ""))
				&& !TextUtils.isEmpty(PrefsUtils.getString2(this, "userId", ""))) {
			SessionManager manager = new SessionManager();
			final UserInfo userInfo = manager.getUserInfo(this);
			ResponseListener<ReturnData<Succeed>> listener = new ResponseListener<ReturnData<Succeed>>(
					ReturnData.class, Succeed.class);
			SpeedExamCheckRequest request = new SpeedExamCheckRequest(this, this,
					Method.GET, listener, userInfo);
			RequestManager.add(request, this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById below, and the base-class setters here
		// fill in the shared action bar.
		super.setContentView(R.layout.activity_findjob);
		super.setTitleText("职位推荐");
		super.setIconResource(R.drawable.ic_menu);
		super.setItem1Icon(R.drawable.ic_search);
		super.setItem2Icon(R.drawable.ic_news);
		super.setItem3Icon(R.drawable.ic_more);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// When the preference is true, the assessment list opens on top, but the rest of onCreate
		// still runs, so this activity is fully set up underneath.
		if (PrefsUtils.getBoolean2(this, "to_cepin_list", false)) {
			startActivity(new Intent(this, TCepinListActivity.class));

		}
		MobclickTracker tracker = new MobclickTracker();
		tracker.track(this, "into_recommendactivity");
		// 完成侧滑启动
		tracker.track(this, "start_slide");
		// Paired with writeOpenFlag("false") in onDestroy, so the file reads "true" only while
		// this activity exists.
		writeOpenFlag("true");
		registerResumeDefaultReceiver();
		drawerView = findViewById(R.id.drawer_view);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerListener(drawerListener);
		drawerList = (ListView) findViewById(R.id.drawer_list);
		Resources resources = getResources();
		iconDrawable = new RefreshIconDrawable(resources);
		iconDrawable.setColor(resources.getColor(R.color.white));
		ImageView actionbarIcon = (ImageView) findViewById(R.id.actionbar_icon);
		actionbarIcon.setImageDrawable(iconDrawable);

		userNameView = (TextView) findViewById(R.id.user_name);
		boolean isLogined = PrefsUtils.getBoolean2(this, "is_logined", false);
		if (!isLogined) {
			userNameView.setText("请登录");
		}
		userAvatarView = (CircleImageView) findViewById(R.id.user_avatar);

		slidbarAdapter = new SlidMenuAdapter(this);
		slidbarAdapter.addSlidbars(buildSlideItems());
		drawerList.setAdapter(slidbarAdapter);
		drawerList.setOnItemClickListener(this);
		// currentFragment must be set before any switchFragment call, because switchFragment hides
		// it; push handling below can call onItemClick during this same onCreate.
		recommendFragment = new RecommendJobFragment();
		fragments.add(recommendFragment);
		currentFragment = recommendFragment;
		fragmentManager = getSupportFragmentManager();
		// replace rather than add, so the frame holds only the recommendation fragment at start.
		fragmentManager.beginTransaction()
				.replace(R.id.content_frame, recommendFragment)
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
				.commit();

		// 设置友盟消息推送开启
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();

		// The registration id is read right after enabling push. The timer is handed to
		// RecommendRegisterTask together with this activity, first runs after 10 ms, then every
		// 2000 ms on the timer's own thread until that timer is cancelled.
		registrationId = UmengRegistrar.getRegistrationId(this);
		Timer registerTimer = new Timer();
		registerTimer.schedule(new RecommendRegisterTask(this, registerTimer), 10, 2000);
		/* 百度定位开始 */
		LocationClientOption locationOption = new LocationClientOption();
		// High-accuracy mode, gcj02 coordinates, a fix every 60000 ms (one minute), with address
		// lookup enabled; onReceiveLocation reads only the city. The client is stopped in onStop.
		locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		locationOption.setCoorType("gcj02");
		locationOption.setScanSpan(60000);
		locationOption.setIsNeedAddress(true);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this); // 注册监听函数
		locationClient.setLocOption(locationOption);
		locationClient.start();
		findViewById(R.id.user_info).setOnClickListener(this);

		/* 应用缩放 */
		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.drawer_view));
		// Push activity targets, push login targets, the speed-exam check and the "tag" extra are
		// handled in this order, so activities they start are launched in this order too.
		handlePushActivityTarget();
		// 处理跳转登录的情况
		handlePushLoginTarget();
		checkSpeedExamDialog();
		FeedbackHelper.init(this);
		// 统计用户是否通过第三方登录
		String platform = PrefsUtils.getString2(this, "platform", "");
		// The stored platform is compared with the enum constant names; an empty or unmatched
		// value records no event.
		if (TextUtils.equals(SHARE_MEDIA.WEIXIN.name(), platform)) {// 微信
			tracker.track(this, "succeed_by_weixin");
		} else if (TextUtils.equals(SHARE_MEDIA.QQ.name(), platform)) {// QQ
			tracker.track(this, "succeed_by_qq");
		} else if (TextUtils.equals(SHARE_MEDIA.SINA.name(), platform)) {// 新浪微博
			tracker.track(this, "succeed_by_sina");
		}
		handleIntentTag();

	}

	/**
	 * "3", "4" and "5" each open one screen, and any other non-empty tag does nothing. The "4"
	 * path adds title and url only when non-empty, matching the logged-in push branch.
	 */
	private void handleIntentTag() {
		String tag = getIntent().getStringExtra("tag");
		if (!TextUtils.isEmpty(tag)) {
			if (tag.equals("3")) {
				startActivity(new Intent(this, BaseInfoNotPerfectActivity.class));
			}

			if (tag.equals("4")) {
				String url = getIntent().getStringExtra("url");
				String title = getIntent().getStringExtra("title");
				Intent intentSpeedWebActivity = new Intent(this, TSpeedExamWebActivity.class);
				if (!TextUtils.isEmpty(title)) {
					intentSpeedWebActivity.putExtra("title", title);
				}
				if (!TextUtils.isEmpty(url)) {
					intentSpeedWebActivity.putExtra("url", url);
				}
				intentSpeedWebActivity.putExtra("isCepin", true);
				startActivity(intentSpeedWebActivity);
			}

			if (tag.equals("5")) {
				startActivity(new Intent(this, TUserInfoActivity.class));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Polling starts only when logged in and the recommendation fragment is shown: first run
		// after 200 ms, then every 10000 ms. Each resume creates a fresh Timer, since onPause
		// cancels the previous one.
		if (PrefsUtils.getBoolean2(this, "is_logined", false)) {
			if (recommendFragment == currentFragment) {
				pollTimer = new Timer();
				pollTask = new PollTask();
				pollTimer.schedule(pollTask, 200, 10000);
			}
		} else {
			if (recommendFragment == currentFragment) {
				setItem2Icon(R.drawable.ic_news);
				// Logged out: clears the counts on drawer positions 3 (news) and 5 (deliver),
				// which depend on the order built in buildSlideItems.
				slidbarAdapter.getSlidbars().get(3).setNum(0);
				slidbarAdapter.getSlidbars().get(5).setNum(0);
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Null when onResume never started polling; cancel stops future PollTask runs but does not
		// interrupt a run in progress.
		if (pollTimer != null) {
			pollTimer.cancel();
		}
	}

	private FragmentManager fragmentManager;
	private LocationClient locationClient;
	private SearchFragment searchFragment;
	RecommendJobFragment recommendFragment;
	private CepinListFragment cepinListFragment;
	private MessageFragment messageFragment;
	private DeliverFragment deliverFragment;
	private CepinFinishedFragment cepinFinishedFragment;
	public Fragment currentFragment;
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private View drawerView;
	private TextView userNameView;
	private CircleImageView userAvatarView;
	SlidMenuAdapter slidbarAdapter;
	float drawerOffset;
	RefreshIconDrawable iconDrawable;
	boolean ready;
	private Timer pollTimer;
	private TimerTask pollTask;
	/**
	 * Read from UmengRegistrar in onCreate.
	 */
	String registrationId;

	public void showMoreMenu() {
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The visible frame's top edge is taken as the status-bar height.
		int statusBarHeight = frame.top;

		int visibleHeight = dpToPx(this, 8);
		// With Gravity.TOP | Gravity.RIGHT, x is an offset from the right edge and y an offset
		// from the top. For example, with a 75 px status bar and density 2, y = 75 + 16 = 91.
		int y = statusBarHeight + visibleHeight;
		int x = dpToPx(this, 8);
		View moreMenu = getLayoutInflater().inflate(R.layout.more_menu, null);
		LayoutUtils.applyScaleToGroup((ViewGroup) moreMenu.findViewById(R.id.root));
		int location[] = new int[2];
		item1Image.getLocationOnScreen(location);
		int middleLine = location[0];
		// The popup width is the on-screen x of the search icon minus 40 px; for an icon at x =
		// 900, the menu is 860 px wide. The final true makes the popup focusable.
		PopupWindow popupWindow = new PopupWindow(moreMenu, middleLine - 40,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		View btn_set = moreMenu.findViewById(R.id.btn_set);
		btn_set.setOnClickListener(new DebouncedClickListener(new AboutMenuClickListener(this,
				popupWindow)));
		View btn_feedback = moreMenu.findViewById(R.id.btn_feedback);
		btn_feedback.setOnClickListener(new DebouncedClickListener(new FeedbackMenuClickListener(
				this, popupWindow)));
		// A non-null background, together with setOutsideTouchable, lets touches outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.showAtLocation(contentLayout, Gravity.TOP | Gravity.RIGHT, x, y);
	}

	public int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 3 dp at density 1.5
		// gives 4.5 + 0.5 = 5.0, so 5 px.
		int pixel = (int) (dp * density + 0.5f);
		return pixel;
	}

	/**
	 * Field initializers run before onCreate, so this listener already exists when onCreate passes
	 * it to setDrawerListener.
	 */
	private DrawerLayout.DrawerListener drawerListener = new RecommendDrawerListener(this);

	@Override
	public void onReceiveLocation(BDLocation location) {
		String city = location.getCity();
		// Overwrites the stored city on every fix, about once a minute while the client runs.
		PrefsUtils.putString(this, "city", city);
	}

	/**
	 * strIds and iconIds are parallel arrays read by the same index. The loop bound is
	 * iconIds.length, so a shorter strIds throws and a longer one has its extra entries ignored.
	 * Positions used in onResume and in push handling depend on this order.
	 */
	private List<Slidbar> buildSlideItems() {
		List<Slidbar> slidbars = new ArrayList<Slidbar>();
		int[] strIds = new int[] { R.string.slide_search, R.string.slide_recommend,
				R.string.slide_cepin_list, R.string.slide_news, R.string.slide_resume,
				R.string.slide_deliver, R.string.slide_cepin_finished, R.string.slide_favorite, };
		int[] iconIds = new int[] { R.drawable.menu_ic_search, R.drawable.menu_ic_findjob,
				R.drawable.menu_ic_examlist, R.drawable.menu_ic_news, R.drawable.menu_ic_resume,
				R.drawable.menu_ic_histroy, R.drawable.menu_ic_exam, R.drawable.menu_ic_favorite, };

		for (int i = 0; i < iconIds.length; i++) {
			Slidbar slidbar = new Slidbar();
			slidbar.setStrId(strIds[i]);
			slidbar.setIconId(iconIds[i]);
			slidbars.add(slidbar);
		}
		return slidbars;
	}

	@Override
	public void onActionbarIconClick(View v) {

		// Toggles the drawer from the action-bar icon; onViewClick does the same for fragments.
		if (drawerLayout.isDrawerOpen(drawerView)) {
			drawerLayout.closeDrawer(drawerView);
		} else {
			drawerLayout.openDrawer(drawerView);
		}
	}

	@Override
	public void onItem1Click(View v) {
		helper.track(this, "search");
		startActivity(new Intent(this, SearchActivity.class));
	}

	@Override
	public void onItem2Click(View v) {
		helper.track(this, "news");
		boolean isLogined = PrefsUtils.getBoolean2(this, "is_logined", false);
		if (isLogined) {
			startActivity(new Intent(this, TMessageActivity.class));
		} else {
			// Logged out: the dialog receives the message fragment's class name, the same one the
			// drawer's news item passes.
			showLoginRequiredDialogWithAction(this, "com.prilario.cepin.fragment.MessageFragment");
		}
	}

	@Override
	public void onItem3Click(View v) {
		showMoreMenu();
	}

	@Override
	public void onClick(View v) {
		// Only the user header is handled. Every click then closes an open drawer, whatever the
		// id.
		switch (v.getId()) {
		case R.id.user_info:
			boolean isLogined = PrefsUtils.getBoolean2(this, "is_logined", false);
			if (isLogined) {
				// Request code 10000 is the one onActivityResult checks before reloading the
				// header.
				startActivityForResult(new Intent(this, TUserInfoActivity.class), 10000);
			} else {
				helper.track(this, "slid_login");
				Intent loginIntent = new Intent(this, TLoginActivity.class);
				loginIntent.putExtra("toUserInfo", "toUserInfo");
				startActivity(loginIntent);
			}

			break;
		default:
			break;
		}
		if (drawerLayout.isDrawerOpen(drawerView)) {
			drawerLayout.closeDrawer(drawerView);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Login state is read once per tap. The branch is picked by the item's string id, not its
		// raw position, and search, recommend and the assessment list are the only items that work
		// when logged out.
		boolean isLogined = PrefsUtils.getBoolean2(this, "is_logined", false);
		switch (slidbarAdapter.getStrId2(position)) {
		case R.string.slide_search:
			helper.track(this, "search");
			// Search hides the shared action bar and does not change the title text; every other
			// branch makes the bar visible again.
			actionBar.setVisibility(View.GONE);
			if (searchFragment == null) {
				searchFragment = new SearchFragment();
				fragments.add(searchFragment);
			}
			switchFragment(searchFragment);
			break;
		case R.string.slide_recommend:
			helper.track(this, "slide_recommend");
			actionBar.setVisibility(View.VISIBLE);
			setTitleText("职位推荐");
			// Reinstalls all three action-item listeners and icons, because the resume and
			// favorite branches repurpose item1. isLogined is passed as it stood at the moment of
			// this tap.
			item1View.setOnClickListener(new RecommendSearchClickListener(this));
			item2View.setOnClickListener(new RecommendMessageClickListener(this, isLogined));
			item3View.setOnClickListener(new RecommendActionClickListener(this));
			item1View.setVisibility(View.VISIBLE);
			item1Image.setVisibility(View.VISIBLE);
			item1Image.setImageResource(R.drawable.ic_search);
			item2View.setVisibility(View.VISIBLE);
			item2Image.setVisibility(View.VISIBLE);
			item2Image.setImageResource(R.drawable.ic_news);
			item3View.setVisibility(View.VISIBLE);
			item3Image.setVisibility(View.VISIBLE);
			item3Image.setImageResource(R.drawable.ic_more);
			switchFragment(recommendFragment);
			break;
		case R.string.slide_cepin_list:
			helper.track(this, "slide_cepin_list");
			actionBar.setVisibility(View.VISIBLE);
			setTitleText("测一测");
			if (cepinListFragment == null) {
				cepinListFragment = new CepinListFragment();
				fragments.add(cepinListFragment);
			}
			item1View.setVisibility(View.GONE);
			item2View.setVisibility(View.GONE);
			item3View.setVisibility(View.GONE);
			switchFragment(cepinListFragment);
			break;
		case R.string.slide_news:
			helper.track(this, "news");
			if (isLogined) {
				actionBar.setVisibility(View.VISIBLE);
				setTitleText("消息");
				if (messageFragment == null) {
					messageFragment = new MessageFragment();
					fragments.add(messageFragment);
				}
				item1View.setVisibility(View.GONE);
				item2View.setVisibility(View.GONE);
				item3View.setVisibility(View.GONE);
				switchFragment(messageFragment);
			} else {
				showLoginRequiredDialogWithAction(this, "com.prilario.cepin.fragment.MessageFragment");
			}
			break;
		case R.string.slide_resume:
			helper.track(this, "slide_resume");
			if (isLogined) {
				actionBar.setVisibility(View.VISIBLE);
				setTitleText("我的简历");
				if (resumeFragment == null) {
					resumeFragment = new MyResumeListFragment();
					fragments.add(resumeFragment);
				}
				// item1 becomes an "add" button with its own listener; that listener stays until
				// the recommend branch or a back press replaces it.
				setItem1Icon(R.drawable.ic_add);
				item1View.setVisibility(View.VISIBLE);
				item2View.setVisibility(View.GONE);
				item3View.setVisibility(View.GONE);
				findViewById(R.id.actionbar_item1_view).setOnClickListener(
						new RecommendFieldClickListener(this));
				switchFragment(resumeFragment);
			} else {
				showLoginRequiredDialogWithAction(this, "com.prilario.cepin.fragment.MyResumeListFragment");
			}

			break;
		case R.string.slide_deliver:
			helper.track(this, "slide_deliver");
			if (isLogined) {
				actionBar.setVisibility(View.VISIBLE);
				setTitleText("投递记录");
				item1View.setVisibility(View.GONE);
				item2View.setVisibility(View.GONE);
				item3View.setVisibility(View.GONE);
				if (deliverFragment == null) {
					deliverFragment = new DeliverFragment();
					fragments.add(deliverFragment);
				}
				switchFragment(deliverFragment);
			} else {
				showLoginRequiredDialogWithAction(this, "com.prilario.cepin.fragment.DeliverFragment");
			}

			break;
		case R.string.slide_cepin_finished:
			helper.track(this, "slide_cepin_finished");
			if (isLogined) {
				actionBar.setVisibility(View.VISIBLE);
				item1View.setVisibility(View.GONE);
				item2View.setVisibility(View.GONE);
				item3View.setVisibility(View.GONE);
				setTitleText("我的测评");
				if (cepinFinishedFragment == null) {
					cepinFinishedFragment = new CepinFinishedFragment();
					fragments.add(cepinFinishedFragment);
				}
				switchFragment(cepinFinishedFragment);
			} else {
				showLoginRequiredDialogWithAction(this, "com.prilario.cepin.fragment.CepinFinishedFragment");
			}

			break;
		case R.string.slide_favorite:
			helper.track(this, "slide_favorite");
			if (isLogined) {
				actionBar.setVisibility(View.VISIBLE);
				setTitleText("我的收藏");
				// item1 becomes a "delete" button here, wired below to RecommendLoadClickListener.
				setItem1Icon(R.drawable.ic_delete);
				item1View.setVisibility(View.VISIBLE);
				item2View.setVisibility(View.GONE);
				item3View.setVisibility(View.GONE);
				if (collectFragment == null) {
					collectFragment = new CollectFragment();
					fragments.add(collectFragment);
				}
				findViewById(R.id.actionbar_item1_view).setOnClickListener(
						new RecommendLoadClickListener(this));
				switchFragment(collectFragment);
			} else {
				showLoginRequiredDialogWithAction(this, "com.prilario.cepin.fragment.CollectFragment");
			}

			break;
		default:
			break;
		}
		if (drawerLayout.isDrawerOpen(drawerView)) {
			drawerLayout.closeDrawer(drawerView);
		}
	}

	private void switchFragment(TFragment newTo) {
		// Runs queued commits first, so isAdded reflects earlier transactions; otherwise a
		// fragment whose add was still pending could look unadded and be added a second time.
		fragmentManager.executePendingTransactions();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// An already-added fragment is shown and told to refresh, while a new one is only added,
		// with no onRefresh call. If newTo is already current, it is hidden and shown again in one
		// transaction.
		if (newTo.isAdded()) {
			transaction.hide(currentFragment)
					.show(newTo)
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
					.commit();
			newTo.onRefresh();
		} else {
			transaction.hide(currentFragment)
					.add(R.id.content_frame, newTo)
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
					.commit();
		}
		// Updated only after the commit, so the next switch hides this fragment.
		currentFragment = newTo;
	}

	void showUserInfo(User user) {
		String name = user.getRealName();
		String avatarUrl = user.getPhotoUrl();

		// An empty or null name shows an edit prompt instead. The avatar loads asynchronously,
		// using the menu_avatar drawable as set by the display options.
		if (!TextUtils.isEmpty(name)) {
			userNameView.setText(name);
		} else {
			userNameView.setText("编辑姓名");
		}
		DisplayImageOptions options = CepinApplication.createDisplayOptions(R.drawable.menu_avatar);
		ImageLoader.getInstance().displayImage(avatarUrl, userAvatarView, options);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only after a successful return from the user-info screen opened in onClick.
		if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
			// 侧边刷新头像
			loadUserInfo();
		}
	}

	/**
	 * Sends a POST through RequestManager; the request object receives this activity and handles
	 * the user returned.
	 */
	final void loadUserInfo() {
		ResponseListener<ReturnData<User>> listener = new ResponseListener<ReturnData<User>>(
				ReturnData.class, User.class);
		RecommendUserInfoRequest request = new RecommendUserInfoRequest(this, null, Method.POST,
				listener);
		RequestManager.add(request, this);
	}

	/**
	 * Invoked from PollTask on the Timer's background thread, not on the main thread.
	 */
	final void loadRecordStatus() {
		ResponseListener<ReturnData<RecordStatus>> listener = new ResponseListener<ReturnData<RecordStatus>>(
				ReturnData.class, RecordStatus.class);
		RecordStatusRequest request = new RecordStatusRequest(this, null,
				Method.POST, listener);
		RequestManager.add(request, this);
	}

	private class PollTask extends TimerTask {

		@Override
		public void run() {
			loadRecordStatus();
		}

	}

	@Override
	public void onBackPressed() {
		// An open drawer absorbs the back press and only closes.
		if (drawerLayout.isDrawerOpen(drawerView)) {
			drawerLayout.closeDrawer(drawerView);
		} else {

			// The title text is what marks the recommendation page. There, the first press shows a
			// toast, sets exitPending and posts BlinkRunnable 2000 ms later; a second press while
			// pending finishes.
			if (TextUtils.equals(this.getTitleText(), "职位推荐")) {
				if (exitPending) {
					finish();
				} else {
					showToast(getString(R.string.exit));
					exitPending = true;
					Handler handler = new Handler();
					BlinkRunnable br = new BlinkRunnable(this);
					handler.postDelayed(br, 2000);
				}
			} else {
				// On any other page, the recommendation title, icons and action listeners are
				// restored before switching back. These listeners are different classes from the
				// ones the drawer's recommend branch installs.
				actionBar.setVisibility(View.VISIBLE);
				setTitleText("职位推荐");
				item1View.setOnClickListener(new SearchClickListener(this));
				item2View.setOnClickListener(new MessageClickListener(this));
				item3View.setOnClickListener(new RecommendRefreshListener(this));
				item1View.setVisibility(View.VISIBLE);
				item1Image.setVisibility(View.VISIBLE);
				item1Image.setImageResource(R.drawable.ic_search);
				item2View.setVisibility(View.VISIBLE);
				item2Image.setVisibility(View.VISIBLE);
				item2Image.setImageResource(R.drawable.ic_news);
				item3View.setVisibility(View.VISIBLE);
				item3Image.setVisibility(View.VISIBLE);
				item3Image.setImageResource(R.drawable.ic_more);
				switchFragment(recommendFragment);
			}
		}
	}

	@Override
	public void onViewClick(View v) {
		// Fragments call this through FragmentViewCallback; the null check skips the toggle when
		// drawerLayout has not been assigned yet.
		if (drawerLayout != null) {
			if (drawerLayout.isDrawerOpen(drawerView)) {
				drawerLayout.closeDrawer(drawerView);
			} else {
				drawerLayout.openDrawer(drawerView);
			}
		}
	}

	public CollectFragment collectFragment;
	public MyResumeListFragment resumeFragment;

	@Override
	protected void onStop() {
		// Ends the location updates started in onCreate before the base class stops.
		locationClient.stop();
		super.onStop();
	}

	private void writeOpenFlag(String str) {
		// Creates the file in the app's files directory if absent; an IOException is printed, and
		// the write below still attempts to open it.
		File flag_file = new File(this.getApplicationContext().getFilesDir() + "/open.txt");
		if (!flag_file.exists()) {
			try {
				flag_file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			// openFileOutput writes the same files-directory file and replaces its whole content
			// with str. Any failure is printed and ignored.
			FileOutputStream fos = openFileOutput("open.txt", Context.MODE_WORLD_READABLE);
			fos.write(str.getBytes());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	@Override
	protected void onDestroy() {
		// Marks the activity as closed, then releases the receiver registered in onCreate.
		writeOpenFlag("false");
		unregisterReceiver(resumeDefaultReceiver);
		super.onDestroy();
	}

}
