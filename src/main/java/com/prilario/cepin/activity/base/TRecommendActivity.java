/*
 * Hosts the app's main screen: a side drawer of menu entries that swaps job-related fragments
 * inside one content frame, with the recommended-jobs fragment as the home page. onCreate wires
 * the drawer and fills the user header from stored profile data. It then routes any
 * push-notification or launch extras to another activity or fragment, and starts a version check,
 * a push-registration poll and periodic location updates. Every fragment change goes through
 * switchFragment, which hides the fragment in currentFragment and any other visible one in
 * fragmentList, then shows or adds the target; drawer clicks, push routing and the back key all
 * rely on that shared state. Login state is read from the "is_logined" preference at each decision
 * point. While a logged-in user is on the home fragment, a timer starts a background task every
 * five seconds until the activity is destroyed.
 */
package com.prilario.cepin.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.activity.resume.BaseInfoNotPerfectActivity;
import com.prilario.cepin.analytics.EventTracker;
import com.prilario.cepin.fragment.CollectFragment;
import com.prilario.cepin.fragment.DeliverFragment;
import com.prilario.cepin.fragment.FragmentAbout;
import com.prilario.cepin.fragment.FragmentRecommendWork;
import com.prilario.cepin.fragment.JobCepingFragment;
import com.prilario.cepin.fragment.MyMessageFragment;
import com.prilario.cepin.fragment.MyResumeListFragment;
import com.prilario.cepin.fragment.MyTestFragment;
import com.prilario.cepin.fragment.RecommendJobFragment;
import com.prilario.cepin.fragment.SearchFragment;
import com.prilario.cepin.fragment.TFragment;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.Succeed;
import com.prilario.cepin.model.User;
import com.prilario.cepin.model.VersionModel;
import com.prilario.cepin.store.UserInfo;
import com.prilario.cepin.store.UserInfoStore;
import com.prilario.cepin.util.PrefsUtil;
import com.prilario.cepin.util.ViewUtils;
import com.prilario.cepin.volley.TypedRequest;
import com.prilario.cepin.volley.VolleyHelper;
import com.prilario.cepin.widget.ActionBarIconDrawable;
import com.prilario.cepin.widget.CircleImageView;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the click, location and fragment callback interfaces itself, so this one instance is
 * registered as the header click listener and as the location listener in onCreate.
 */
public class TRecommendActivity extends TBaseActivity implements View.OnClickListener, BDLocationListener, RecommendJobFragment.RecommendJobListener, TFragment.FragmentCallback {
    /**
     * Fragment currently shown in content_frame. switchFragment hides it before showing the next
     * one and then replaces it; onResume and onBackPressed compare it with recommendJobFragment to
     * tell whether the home page is showing.
     */
    public Fragment currentFragment;
    public DrawerLayout drawerLayout;
    public View drawerView;
    public CollectFragment collectFragment;
    public MyResumeListFragment resumeListFragment;
    public FragmentRecommendWork recommendWorkFragment;
    /**
     * Set by the first back press on the home fragment; a second press while it is still true
     * finishes every activity.
     */
    boolean backPressedOnce = false;
    ActionBarIconDrawable actionBarIcon;
    MyTestFragment testFragment;
    boolean hasLoaded;
    MyMessageFragment messageFragment;
    RecommendJobFragment recommendJobFragment;
    private FragmentManager fragmentManager;
    private SearchFragment searchFragment;
    private JobCepingFragment cepinListFragment;
    private FragmentAbout aboutFragment;
    private DeliverFragment deliverFragment;
    /**
     * Task driven by the reload timer below; both are created together in onResume.
     */
    private TimerTask refreshTask;
    private TextView userNameView;
    private CircleImageView avatarView;
    private LocationClient locationClient;
    private boolean isLogined;
    /**
     * Created in onResume only while it is null and never set back to null, so at most one reload
     * timer exists per activity instance; onDestroy cancels it.
     */
    private Timer timer;
    /**
     * Push registration id read in onCreate; when it is empty a RegistrationPoller is started to
     * wait for it.
     */
    String registrationId;

    /**
     * Badge text views from the drawer layout, looked up once in onCreate.
     */
    TextView count8Text;
    TextView count5Text;
    private TextView count7Text;
    TextView count6Text;
    /**
     * Last drawer slide fraction reported by onDrawerSlide, from 0 when closed to 1 when fully
     * open.
     */
    float slideOffset;

    /**
     * Every fragment instance created for content_frame so far. switchFragment walks this list to
     * hide any other visible fragment, so each newly created fragment is added here before its
     * first switch.
     */
    private ArrayList<TFragment> fragmentList = new ArrayList<TFragment>();

    /**
     * Registered in registerHomeReceiver for two broadcast actions and unregistered in onDestroy.
     */
    private BroadcastReceiver homeReceiver = new HomeReceiver(this);

    Handler uiHandler = new UiHandler();

    /**
     * Order matters here: isLogined, fragmentManager and currentFragment must all be set before
     * the push handlers run, because handlePushTarget gates several fragments on isLogined and
     * calls switchFragment, which hides currentFragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_findjob);
        // The base class's action bar layout is hidden; this screen uses its own actionbar_icon
        // view, which is animated by the drawer listener.
        actionbarLayout.setVisibility(View.GONE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        PushAgent.getInstance(this).enable();
        fragmentManager = getSupportFragmentManager();
        // On a fresh start the home fragment is created and placed under the tag recommend_job.
        // After recreation the framework has already restored the fragments, so only the tag
        // lookup is done and currentFragment is whatever now sits in content_frame. Every other
        // fragment field starts null in both cases and is recreated on demand.
        if (savedInstanceState == null) {
            // 首页
            recommendJobFragment = new RecommendJobFragment();
            fragmentList.add(recommendJobFragment);
            currentFragment = recommendJobFragment;
            // The fragment is replaced rather than added, so anything already in content_frame is
            // removed. Later switchFragment transactions are queued after this commit and run in
            // order.
            fragmentManager.beginTransaction()
                    .replace(R.id.content_frame, recommendJobFragment, "recommend_job")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        } else {
            currentFragment = fragmentManager.findFragmentById(R.id.content_frame);
            recommendJobFragment = (RecommendJobFragment) fragmentManager.findFragmentByTag("recommend_job");
            if (recommendJobFragment != null) {
                fragmentList.add(recommendJobFragment);
            }
        }
        drawerView = findViewById(R.id.drawer_view);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerListener(drawerListener);
        Resources res = getResources();
        // The icon's progress tracks the drawer slide fraction, so it animates as the drawer opens
        // and closes.
        actionBarIcon = new ActionBarIconDrawable(res);
        actionBarIcon.setColor(res.getColor(R.color.white));
        ((ImageView) findViewById(R.id.actionbar_icon)).setImageDrawable(actionBarIcon);
        findViewById(R.id.user_info).setOnClickListener(this);
        userNameView = (TextView) findViewById(R.id.user_name);
        avatarView = (CircleImageView) findViewById(R.id.user_avatar);
        // Must be read before the push handlers below, which use it to decide whether login-only
        // fragments may open.
        isLogined = PrefsUtil.get(this, "is_logined", false);
        UserInfoStore store = new UserInfoStore();
        UserInfo userInfo = store.load(this);
        String avatarUrl = userInfo.getAvatarUrl();
        String nickname = userInfo.getNickname();
        String mobile = userInfo.getMobile();
        // The header text falls back from nickname to mobile number to the login prompt. onClick
        // compares the header text with that same prompt to choose between the profile screen and
        // the login screen. For example, an empty nickname with a stored mobile shows the number,
        // so a click opens the profile.
        if (!TextUtils.isEmpty(nickname)) {
            userNameView.setText(nickname);
        } else if (TextUtils.isEmpty(mobile)) {
            userNameView.setText("请登录");
        } else {
            userNameView.setText(mobile);
        }
        DisplayImageOptions options = CepinApplication.getDisplayOptions(R.drawable.portrait);
        ImageLoader.getInstance().displayImage(avatarUrl, avatarView,
                options);
        count8Text = (TextView) findViewById(R.id.img8Count);
        count5Text = (TextView) findViewById(R.id.img5Count);
        count7Text = (TextView) findViewById(R.id.img7Count);
        count6Text = (TextView) findViewById(R.id.img6Count);
        ViewUtils.adjustViewTree((ViewGroup) findViewById(R.id.drawer_view));
        // When several kinds of extras are present, the resulting activities are started in this
        // order: push target, push login, launch tag.
        handlePushTarget();
        handlePushLogin();
        handleLaunchTag();
        registerHomeReceiver();
        checkVersion();
        registrationId = UmengRegistrar.getRegistrationId(this);
        // The registration id can still be empty here. A separate local Timer then polls, first
        // after 10 ms and then every 2000 ms. It is handed to the poller rather than stored in the
        // timer field, so its lifetime is up to the poller and not onDestroy.
        if (TextUtils.isEmpty(registrationId)) {
            Timer timer = new Timer();
            TimerTask task = new RegistrationPoller(TRecommendActivity.this, timer);
            timer.schedule(task, 10, 2000);
        }
        // High-accuracy fixes in gcj02 coordinates with address data, requested every 60000 ms
        // (1000 * 60). Address data is needed because onReceiveLocation stores the city name.
        // Updates stop in onStop.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setScanSpan(1000 * 60);
        option.setIsNeedAddress(true);
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(this);
        locationClient.setLocOption(option);
        locationClient.start();

        // The stored "platform" value picks at most one analytics event; an empty or unmatched
        // value tracks nothing.
        String platform = PrefsUtil.get(this, "platform", "");
        if (TextUtils.equals(SHARE_MEDIA.WEIXIN.name(), platform)) {
            AnalyticsHelper.track(this, "succeed_by_weixin");
        } else if (TextUtils.equals(SHARE_MEDIA.QQ.name(), platform)) {
            AnalyticsHelper.track(this, "succeed_by_qq");
        } else if (TextUtils.equals(SHARE_MEDIA.SINA.name(), platform)) {
            AnalyticsHelper.track(this, "succeed_by_sina");
        }
        PrefsUtil.put(this, "is_do_something", true);
        // 事件统计
        EventTracker eventTracker = new EventTracker();
        eventTracker.track(this, "into_recommendactivity");
        eventTracker.track(this, "start_slide");
        eventTracker.track(this, "position_list_open");
    }

    /**
     * 版本检测接口
     */
    private void checkVersion() {
        // The response is parsed as ReturnData wrapping VersionModel. The listener receives this
        // activity in two roles, the constant 0 and the request itself, and is queued through
        // VolleyHelper, which handles the response.
        TypedRequest request = new TypedRequest(ReturnData.class, VersionModel.class);
        VersionListener listener = new VersionListener(this, this, 0, request);
        VolleyHelper.add(listener, this);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * Returns the installed package's versionName. Any lookup exception is printed and a fixed
     * message string is returned instead of propagating.
     */
    public String getVersionName() {

        try {

            return getPackageManager().getPackageInfo(
                    this.getPackageName(), 0).versionName;

        } catch (Exception e) {

            e.printStackTrace();

            return "获取不到版本号";

        }
    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo is CONNECTED and of WIFI or
     * MOBILE type. A null manager, a null array, or connected networks of other types only all
     * give false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        if (netInfo[i].getType() == ConnectivityManager.TYPE_WIFI) {//判断是否为WIFI
                            return true;
                        } else if (netInfo[i].getType() == ConnectivityManager.TYPE_MOBILE) { //判断是否为GPRS
                            return true;
                        }
                    }
                }
            }
        }
        return connected;
    }

    /**
     * Reads the launch intent's "tag" extra and opens one screen per known value. 3 opens the
     * base-info editor with a new resume of type 1, 4 opens the web exam page, 5 opens the user
     * profile and 6 opens the about screen. An empty or unknown tag does nothing. The checks are
     * separate ifs, but a tag can match only one of them.
     */
    private void handleLaunchTag(){
        Intent launchIntent = getIntent();
        String tag = launchIntent.getStringExtra("tag");
        if(!TextUtils.isEmpty(tag)){
            if(tag.equals("3")){
                Intent intent = new Intent(this, BaseInfoNotPerfectActivity.class);
                Resume resume = new Resume();
                resume.setResumeType(1);
                resume.setResumeName("我的简历");
                intent.putExtra("resume",resume);
                intent.putExtra("tag_actionbar_different", "2");
                startActivity(intent);
            }
            if(tag.equals("4")){
                // url and title are copied only when non-empty, so the target sees missing extras
                // rather than empty strings; isCepin is always set to true.
                String url = getIntent().getStringExtra("url");
                String title = getIntent().getStringExtra("title");
                Intent intent = new Intent(this, TSpeedExamWebActivity.class);
                if (!TextUtils.isEmpty(title)) {
                    intent.putExtra("title", title);
                }

                if (!TextUtils.isEmpty(url)) {
                    intent.putExtra("url", url);
                }
                intent.putExtra("isCepin",true);
                startActivity(intent);

            }
            if(tag.equals("5")){
                startActivity(new Intent(this,TUserInfoActivity.class));
            }
            if(tag.equals("6")){
                startActivity(new Intent(this,TAboutActivity.class));
            }

        }
    }

    /**
     * 注册广播接收器
     */
    private void registerHomeReceiver() {
        // Both actions are delivered to homeReceiver until onDestroy unregisters it.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("com.prilario.setResumeDefault");
        iFilter.addAction("com.prilario.cepin.home_reflushAction");
        registerReceiver(homeReceiver, iFilter);
    }

    /**
     * Runs on the Timer's own thread and only calls runInBackground. Each tick therefore starts a
     * fresh thread, even if the one from the previous tick is still running.
     */
    private class ReloadTask extends TimerTask {
        @Override
        public void run() {
            runInBackground();
        }
    }

    /**
     * Checks the stored login with the server on every resume. The reload timer starts only when
     * the user is logged in, the home fragment is showing and no timer exists yet: first tick
     * after 200 ms, then every 5000 ms. When logged out on the home fragment, tab 0 of that
     * fragment is selected instead. Moving to another fragment does not stop a running timer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkLoginStatus();
        if(PrefsUtil.get(this, "is_logined", false)){
            if (recommendJobFragment == currentFragment && timer == null) {
                timer = new Timer();
                refreshTask = new ReloadTask();
                timer.schedule(refreshTask, 200, 5 * 1000);
            }
        }else {
            if(recommendJobFragment== currentFragment){
                recommendJobFragment.selectTab(0);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 普通布局的侧滑状态改变监听
     */
    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerStateChanged(int arg0) {
        }

        @Override
        public void onDrawerSlide(View arg0, float arg1) {
            slideOffset = arg1;
            actionBarIcon.setProgress(arg1);
        }

        @Override
        public void onDrawerOpened(View arg0) {
        }

        @Override
        public void onDrawerClosed(View arg0) {
        }
    };

    /**
     * Created on the main thread, so its messages are handled there; handleMessage only delegates
     * to Handler.
     */
    private class UiHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Called on each fix while the client is started and overwrites the "city" preference with the
     * latest city name.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        PrefsUtil.put(this, "city", location.getCity());
    }

    /**
     * Rereads the login flag on every click, because the user may have logged in or out elsewhere
     * since onCreate. Each drawer entry logs an analytics event, creates its fragment once, adds
     * it to fragmentList and switches to it. Login-only entries instead show a login dialog that
     * names a target fragment. The drawer is closed afterwards whatever was clicked.
     */
    @Override
    public void onClick(View view) {
        isLogined = PrefsUtil.get(TRecommendActivity.this, "is_logined", false);
        switch (view.getId()) {
            case R.id.user_info:

                // In either login state the header text decides. Any text other than the login
                // prompt opens the profile. The prompt opens the login screen with a
                // PushMessageBundle whose activityName is TUserInfoActivity, the same key that
                // handlePushTarget reads.
                if(isLogined){
                    // 登录了。
                    if(!userNameView.getText().toString().trim().equals("请登录")){
                        startActivity(new Intent(this,TUserInfoActivity.class));
                    }else {
                        AnalyticsHelper.track(this, "slid_login");
                        // 统计未登录时候的个人信息的点击人数
                        AnalyticsHelper.track(this, "please_login_click");
                        Intent intent = new Intent(this, TLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("activityName", "com.prilario.cepin.activity.base.TUserInfoActivity");
                        intent.putExtra("PushMessageBundle", bundle);
                        startActivity(intent);
                    }

                }else {
                    // 未登录
                    if(!userNameView.getText().toString().trim().equals("请登录")){
                        startActivity(new Intent(this,TUserInfoActivity.class));
                    }else {
                        // 未登录
                        AnalyticsHelper.track(this, "slid_login");
                        // 统计未登录时候的个人信息的点击人数
                        AnalyticsHelper.track(this, "please_login_click");
                        Intent intent = new Intent(this, TLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("activityName", "com.prilario.cepin.activity.base.TUserInfoActivity");
                        intent.putExtra("PushMessageBundle", bundle);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.slide_recommend:
                AnalyticsHelper.track(this, "slide_recommend");
                switchFragment(recommendJobFragment);
                break;
            case R.id.slide_search:
                AnalyticsHelper.track(this, "search");
                if (searchFragment == null) {
                    searchFragment = new SearchFragment();
                    fragmentList.add(searchFragment);
                }
                switchFragment(searchFragment);
                break;
            case R.id.slide_cepin_list:
                AnalyticsHelper.track(this, "slide_cepin_list");
                if(cepinListFragment == null){
                    cepinListFragment = new JobCepingFragment();
                    fragmentList.add(cepinListFragment);
                }
                switchFragment(cepinListFragment);
                break;
            case R.id.slide_resume:
                AnalyticsHelper.track(this, "slide_resume");
                if(isLogined) {
                    if (resumeListFragment == null) {
                        resumeListFragment = new MyResumeListFragment();
                        fragmentList.add(resumeListFragment);
                    }
                    switchFragment(resumeListFragment);
                } else {
                    showLoginRequiredDialogForTarget(this,"com.prilario.cepin.fragment.MyResumeListFragment");
                }
                break;
            case R.id.slide_recommend_work:
                AnalyticsHelper.track(this, "recommend_work");
                if(isLogined) {
                    if (recommendWorkFragment == null) {
                        recommendWorkFragment = new FragmentRecommendWork();
                        fragmentList.add(recommendWorkFragment);
                    }
                    switchFragment(recommendWorkFragment);
                }else {
                    showLoginRequiredDialogForTarget(this,"com.prilario.cepin.fragment.FragmentRecommendWork");
                }
                break;
            case R.id.slide_cepin_finished:
                AnalyticsHelper.track(this, "slide_cepin_finished");
                if (isLogined) {
                    if (testFragment == null) {
                        testFragment = new MyTestFragment();
                        fragmentList.add(testFragment);
                    }
                    switchFragment(testFragment);
                } else {
                    // The target name passed here matches the fragmentName key handled in
                    // handlePushTarget, not the MyTestFragment class that is created.
                    showLoginRequiredDialogForTarget(this, "com.prilario.cepin.fragment.CepinFinishedFragment");
                }
                break;
            case R.id.slide_deliver:
                AnalyticsHelper.track(this, "slide_deliver");
                if (isLogined) {
                    if (deliverFragment == null) {
                        deliverFragment = new DeliverFragment();
                        fragmentList.add(deliverFragment);
                    }
                    switchFragment(deliverFragment);
                } else {
                    showLoginRequiredDialogForTarget(this, "com.prilario.cepin.fragment.DeliverFragment");
                }
                break;
            case R.id.slide_favorite:
                AnalyticsHelper.track(this, "slide_favorite");
                if (isLogined) {
                    if (collectFragment == null) {
                        collectFragment = new CollectFragment();
                        fragmentList.add(collectFragment);
                    }
                    switchFragment(collectFragment);
                } else {
                    showLoginRequiredDialogForTarget(this, "com.prilario.cepin.fragment.CollectFragment");
                }
                break;
            case R.id.slide_news:
                AnalyticsHelper.track(this, "news");
                if (isLogined) {
                    if (messageFragment == null) {
                        messageFragment = new MyMessageFragment();
                        fragmentList.add(messageFragment);
                    }
                    switchFragment(messageFragment);
                } else {
                    // As with the finished-tests entry, the name is the push key MessageFragment
                    // rather than the MyMessageFragment class.
                    showLoginRequiredDialogForTarget(this, "com.prilario.cepin.fragment.MessageFragment");
                }
                break;
            case R.id.slide_setting:
                AnalyticsHelper.track(this, "set_up");
                if(aboutFragment==null){
                    aboutFragment = new FragmentAbout();
                    fragmentList.add(aboutFragment);
                }
                switchFragment(aboutFragment);
                break;
            default:
                break;
        }

        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        }
    }

    /**
     * Builds one transaction. It hides the current fragment, then shows the target and calls its
     * refresh() if it was already added, or adds it to content_frame if not. It then hides any
     * other visible fragment in fragmentList. Fragments are hidden, never removed, so their views
     * and state survive switches. Example: going from home to search the first time hides home and
     * adds search; going back hides search, shows home and refreshes it.
     */
    private void switchFragment(TFragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (fragment.isAdded()) {
            fragmentTransaction.hide(currentFragment).show(fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // refresh() runs immediately, before the committed transaction has been executed.
            fragment.refresh();
        } else {
            fragmentTransaction.hide(currentFragment).add(R.id.content_frame, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }

        // Hides any other listed fragment that is still visible, so only the target remains
        // visible even when currentFragment was not the one on screen.
        for(Fragment f : fragmentList){
            if(fragment != f && f.isAdded() && f.isVisible()){
                fragmentTransaction.hide(f);
            }
        }
        fragmentTransaction.commit();
        // Updated right after commit, although the transaction itself runs later on the main
        // thread.
        currentFragment = fragment;
    }

    /**
     * 当用户已登录时，显示用户信息
     */
    private void showUser(User user) {
        String name = user.getRealName();
        String avatarUrl = user.getPhotoUrl();
        if (!TextUtils.isEmpty(name)) {
            userNameView.setText(name);
        } else {
            userNameView.setText("请输入姓名");
        }
        DisplayImageOptions options = CepinApplication.getDisplayOptions(R.drawable.portrait);
        ImageLoader.getInstance()
                .displayImage(avatarUrl, avatarView, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10000 with RESULT_OK triggers a user reload; other results just reach
        // the base class.
        if (RESULT_OK == resultCode && 10000 == requestCode) {
            reloadUser();
        }
    }

    /**
     * 重新加载用户信息
     */
    final void reloadUser() {
        TypedRequest request = new TypedRequest(ReturnData.class, User.class);
        UserListener listener = new UserListener(this, null, 1, request);
        VolleyHelper.add(listener, this);
    }

    /**
     * 开子线程
     */
    final void runInBackground() {
        new Thread(new BackgroundTask(TRecommendActivity.this)).start();
    }

    /**
     * Closes the drawer if it is open and opens it otherwise; does nothing while drawerLayout is
     * still null.
     */
    @Override
    public void toggleDrawer(View view) {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(drawerView)) {
                drawerLayout.closeDrawer(drawerView);
            } else {
                drawerLayout.openDrawer(drawerView);
            }
        }
    }

    /**
     * The back key first closes an open drawer. On any non-home fragment it returns to the home
     * fragment. Only on the home fragment does it show the exit prompt, and a second press while
     * backPressedOnce is still true leaves the app.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        } else {
            if ((currentFragment == recommendJobFragment)) {
                // 判断用户多次点击返回后跳出提示 和 退出程序
                if (backPressedOnce) {
                    // 点击的次数，大于一次
                    ActivityStack.finishAll();
                    finish();
                } else {
                    showToast(getString(R.string.exit));
                    backPressedOnce = true;
                    // 2s后 本次返回点击无效
                    Handler handler = new Handler();
                    // The Handler is created on the main thread, where back presses arrive, so the
                    // runnable runs there 2000 ms later with this activity.
                    handler.postDelayed(new ExitResetRunnable(this), 2000);
                }
            } else {
                switchFragment(recommendJobFragment);
            }
        }
    }

    @Override
    protected void onStop() {
        // Stops periodic location requests while the activity is not visible.
        locationClient.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the exception is caught and printed rather than breaking teardown.
            unregisterReceiver(homeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the reload timer held in the field is cancelled here.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 点通知打开APP，如果是登录页就弹出登陆页面
     */
    private void handlePushLogin() {
        Bundle bundle = getIntent().getBundleExtra("PushMessageBundle");
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("needLogined"))) {
            String targetActivity = bundle.getString("needLogined");
            if (TextUtils.equals(targetActivity, "TLoginActivity")) {
                boolean isLogin = PrefsUtil.get(this, "is_logined", false);
                if (isLogin) {
                    showTipDialog("您已登录");
                } else {
                    Intent intent = new Intent(this, TLoginActivity.class);
                    startActivity(intent);
                }
            }
            if (TextUtils.equals(targetActivity, "TRegisterActivity")) {
                boolean isLogin = PrefsUtil.get(this, "is_logined", false);
                if (isLogin) {
                    showTipDialog("您已是注册用户");
                } else {
                    Intent intent = new Intent(this, TRegisterActivity.class);
                    startActivity(intent);
                }
            }

            if(TextUtils.equals(targetActivity,"ToCepinSpeed")){
                String title = bundle.getString("title");
                String url = bundle.getString("url");
                //判断是否登录
                boolean isLogin = PrefsUtil.get(this,"is_logined",false);
                if(!isLogin){
                    //没有登录去登陆界面
                    Intent intent = new Intent(getApplicationContext(),TLoginActivity.class);
                   intent.putExtra("toSpeedCepin","toSpeedCepin");
                    intent.putExtra("title",title);
                    intent.putExtra("url",url);
                    startActivity(intent);
                }else {
                   //登陆了直接跳转到在线测评
                    Intent intent = new Intent(this, TSpeedExamWebActivity.class);
                    if (!TextUtils.isEmpty(title)) {
                        intent.putExtra("title", title);
                    }

                    if (!TextUtils.isEmpty(url)) {
                        intent.putExtra("url", url);
                    }
                    intent.putExtra("isCepin",true);
                    startActivity(intent);
                }

            }
        }

    }

    /**
     * 点通知打开APP，跳页
     */
    private void handlePushTarget() {
        Bundle bundle = getIntent().getBundleExtra("PushMessageBundle");
        if (bundle != null) {
            // targetActivity
            if (!TextUtils.isEmpty(bundle.getString("activityName"))) {
                String targetActivity = bundle.getString("activityName");

                try {
                    // 获取Activity类
                    Intent intent = new Intent(this, Class.forName(targetActivity));
                    if (TextUtils.equals(targetActivity, "com.prilario.cepin.activity.base.TWebActivity")) {
                        // 通知传入URL链接和标题
                        intent.putExtra("url", bundle.getString("url"));
                        intent.putExtra("title", bundle.getString("title"));
                        intent.putExtra("isConnectLink", bundle.getBoolean("isConnectLink"));
                    } else if (TextUtils.equals(targetActivity, "com.prilario.cepin.activity.base.TMessageActivity")) {// targetActivity
                        // 是消息中心
                        // 传入messageId
                        intent.putExtra("MsgId", bundle.getString("MsgId"));
                    } else if (TextUtils.equals(targetActivity, "com.prilario.cepin.activity.base.SearchActivity")) {
                        // 搜索
                        intent.putExtra("PushMessageBundle", getIntent().getBundleExtra("PushMessageBundle"));
                    } else if (TextUtils.equals(targetActivity, "com.prilario.cepin.activity.base.TCepinListActivity")) {
                        // 推送类型为测评时
                    } else if (TextUtils.equals(targetActivity, "com.prilario.cepin.activity.base.TPostDetailsActivity")) {
                        // 职位详情页面
                        intent.putExtra("PushMessageBundle", getIntent().getBundleExtra("PushMessageBundle"));
                    } else if (TextUtils.equals(targetActivity, "com.prilario.cepin.activity.base.TCompanyDetailActivity")) {
                        //目标界面为企业详情
                        intent.putExtra("PushMessageBundle", getIntent().getBundleExtra("PushMessageBundle"));
                    }

                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // targetFragment
            if (!TextUtils.isEmpty(bundle.getString("fragmentName"))) {
                // Names are compared with full class name strings. Several differ from the class
                // actually created: CepinListFragment opens JobCepingFragment, MessageFragment
                // opens MyMessageFragment and CepinFinishedFragment opens MyTestFragment. The
                // sender must therefore use these exact strings.
                String targetFragment = bundle.getString("fragmentName");
                if (TextUtils.equals(targetFragment, "com.prilario.cepin.fragment.SearchFragment")) {
                    if (searchFragment == null) {
                        searchFragment = new SearchFragment();
                        fragmentList.add(searchFragment);
                    }
                    switchFragment(searchFragment);
                }
                if (TextUtils.equals(targetFragment, "com.prilario.cepin.fragment.RecommendJobFragment")) {
                    AnalyticsHelper.track(this, "slide_recommend");
                    switchFragment(recommendJobFragment);
                }
                if (TextUtils.equals(targetFragment, "com.prilario.cepin.fragment.CepinListFragment")) {
                    if (cepinListFragment == null) {
                        cepinListFragment = new JobCepingFragment();
                        fragmentList.add(cepinListFragment);
                    }
                    switchFragment(cepinListFragment);
                }
                if (TextUtils.equals(targetFragment, "com.prilario.cepin.fragment.MessageFragment")) {
                    // isLogined here is the value read from preferences in onCreate just before
                    // this method runs.
                    if (isLogined) {
                        if (messageFragment == null) {
                            messageFragment = new MyMessageFragment();
                            fragmentList.add(messageFragment);
                        }
                        switchFragment(messageFragment);
                    } else {
                        showLoginRequiredDialogForTarget(this, "com.prilario.cepin.fragment.MessageFragment");
                    }
                }
                if(TextUtils.equals(targetFragment, "com.prilario.cepin.fragment.MyResumeListFragment")) {
                    if(isLogined) {
                        if (resumeListFragment == null) {
                            resumeListFragment = new MyResumeListFragment();
                            fragmentList.add(resumeListFragment);
                        }
                        switchFragment(resumeListFragment);
                    } else {
                        showLoginRequiredDialogForTarget(this,"com.prilario.cepin.fragment.MyResumeListFragment");
                    }
                }
                if(TextUtils.equals(targetFragment,"com.prilario.cepin.fragment.FragmentRecommendWork")){
                    if(isLogined) {
                        if (recommendWorkFragment == null) {
                            recommendWorkFragment = new FragmentRecommendWork();
                            fragmentList.add(recommendWorkFragment);
                        }
                        switchFragment(recommendWorkFragment);
                    }else {
                        showLoginRequiredDialogForTarget(this,"com.prilario.cepin.fragment.FragmentRecommendWork");
                    }
                }
                if (TextUtils.equals(targetFragment, "com.prilario.cepin.fragment.DeliverFragment")) {
                    if (isLogined) {
                        if (deliverFragment == null) {
                            deliverFragment = new DeliverFragment();
                            fragmentList.add(deliverFragment);
                        }
                        switchFragment(deliverFragment);
                    } else {
                        showLoginRequiredDialogForTarget(this, "com.prilario.cepin.fragment.DeliverFragment");
                    }
                }
                if (TextUtils.equals(targetFragment, "com.prilario.cepin.fragment.CepinFinishedFragment")) {
                    if (isLogined) {
                        if (testFragment == null) {
                            testFragment = new MyTestFragment();
                            fragmentList.add(testFragment);
                        }
                        switchFragment(testFragment);
                    } else {
                        showLoginRequiredDialogForTarget(this, "com.prilario.cepin.fragment.CepinFinishedFragment");
                    }
                }
                if (TextUtils.equals(targetFragment, "com.prilario.cepin.fragment.CollectFragment")) {
                    if (isLogined) {
                        if (collectFragment == null) {
                            collectFragment = new CollectFragment();
                            fragmentList.add(collectFragment);
                        }
                        switchFragment(collectFragment);
                    }else {
                        showLoginRequiredDialogForTarget(this,"com.prilario.cepin.fragment.CollectFragment");
                    }
                }
                // 跳转点通知的的时候到关于页面
                if(TextUtils.equals(targetFragment,"com.prilario.cepin.fragment.FragmentAbout")){
                    if (aboutFragment == null) {
                        aboutFragment = new FragmentAbout();
                        fragmentList.add(aboutFragment);
                    }
                    switchFragment(aboutFragment);
                }

            }

        }
    }

    /**
     * 检查是否登录和登录信息，验证登录状态
     */
    private void checkLoginStatus() {
        if (!TextUtils.isEmpty(PrefsUtil.get(this, "tokenId", "")) && !TextUtils.isEmpty(PrefsUtil.get(this, "userId", ""))) {
            UserInfo userInfo = new UserInfoStore().load(this);
            TypedRequest request = new TypedRequest(ReturnData.class, Succeed.class);
            LoginStatusListener listener = new LoginStatusListener(this, this, 0, request, userInfo);
            VolleyHelper.add(listener, this);
        }
    }

    /**
     * Fragment events are accepted and ignored.
     */
    @Override
    public void onFragmentEvent(String e) {

    }
}
