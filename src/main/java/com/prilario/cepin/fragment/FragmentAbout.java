/*
 * Runs a settings screen that inflates its layout and binds its rows to one shared click listener.
 * That listener switches on the clicked view's id to open the app store page, confirm and clear
 * local caches, open feedback, or log in or out. Login state is read from preferences on each
 * resume into isLogined, which decides what the exit button does. Logout clears the stored session
 * and preferences, revokes third-party authorization for the platform stored in preferences, and
 * then opens the recommend screen.
 */
package com.prilario.cepin.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.base.TLoginActivity;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.db.cache.dao.CacheDbHelper;
import com.prilario.cepin.db.cache.dao.ChatCacheTable;
import com.prilario.cepin.db.cache.dao.JobCacheTable;
import com.prilario.cepin.launcher.ActivityLauncher;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.util.DialogUtils;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.widget.TextViewIndicateLayout;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * The view fields below are only bound in onActivityCreated, so onResume and the click handlers
 * rely on that having run first.
 */
public class FragmentAbout extends TFragment implements DialogInterface.OnClickListener,
        AdapterView.OnItemClickListener {

    private TextViewIndicateLayout toRateItem;
    private TextViewIndicateLayout toVersionItem;
    private TextViewIndicateLayout toAgreementItem;
    private TextViewIndicateLayout toCleanItem;
    private TextViewIndicateLayout toShareItem;
    private TextViewIndicateLayout toUpdatePasswordItem;
    private TextViewIndicateLayout toFeedBackItem;
    private Button exitButton;
    /**
     * Stays null until onActivityCreated; logout checks it before revoking third-party
     * authorization.
     */
    private UMShareAPI shareApi = null;
    /**
     * Refreshed from the "is_logined" preference in every onResume, and chooses between the logout
     * dialog and the login screen when the exit button is tapped.
     */
    boolean isLogined;

    MobclickTracker helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and stored in the inherited rootView, which onActivityCreated
        // then searches for every row.
        rootView = inflater.inflate(R.layout.activity_about, null);
        TextView ab = (TextView) rootView.findViewById(R.id.actionbar_title);
        ab.setText("设置");
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initActionBar sets up leftButton, so it must run before the next line uses it.
        initActionBar(rootView, "设置", true, false, false, null, null, null);
        leftButton.setBackgroundResource(R.drawable.android_ic_menu);
        shareApi = UMShareAPI.get(getActivity());
        toRateItem = (TextViewIndicateLayout) rootView.findViewById(R.id.toRate);
        toRateItem.setOnClickListener(itemClickListener);
        toVersionItem = (TextViewIndicateLayout) rootView.findViewById(R.id.toVersion);
        // The version text is empty when the package lookup fails, because getVersionName then
        // returns an empty string.
        toVersionItem.setIndicateText("当前版本：" + getVersionName());
        toVersionItem.setOnClickListener(itemClickListener);
        toAgreementItem = (TextViewIndicateLayout) rootView.findViewById(R.id.toAgreement);
        toAgreementItem.setOnClickListener(itemClickListener);
        toCleanItem = (TextViewIndicateLayout) rootView.findViewById(R.id.toClean);
        toCleanItem.setOnClickListener(itemClickListener);
        toShareItem = (TextViewIndicateLayout) rootView.findViewById(R.id.toShare);
        toShareItem.setOnClickListener(itemClickListener);
        toFeedBackItem = (TextViewIndicateLayout) rootView.findViewById(R.id.toFeedBack);
        toFeedBackItem.setOnClickListener(itemClickListener);
        toUpdatePasswordItem = (TextViewIndicateLayout) rootView.findViewById(R.id.toUpdatePassword);
        toUpdatePasswordItem.setOnClickListener(itemClickListener);
        exitButton = (Button) rootView.findViewById(R.id.btn_exit);
        exitButton.setOnClickListener(itemClickListener);
        // Runs after every row is bound, so the style applies to the fully wired layout.
        LayoutUtils.applyStyle((ViewGroup) rootView.findViewById(R.id.root));
        helper = new MobclickTracker();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading on each resume means that coming back from the login screen picks up the new
        // state. The button text is only changed in the logged-out case; otherwise it keeps the
        // layout's text.
        isLogined = PrefsUtils.getBoolean(getActivity(), "is_logined", false);
        if (!isLogined) {
            exitButton.setText("去登录");
        }
    }

    @Override
    public void onPageReady() {

    }

    /**
     * Looks up this app's own PackageInfo with flags 0. If NameNotFoundException is thrown, it
     * returns the initial empty string.
     */
    private String getVersionName() {
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packInfo;
        String versionName = "";
        try {
            packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.toRate:
                    openAppMarket();
                    break;
                case R.id.toClean:
                    // The cache is cleared only by the dialog's first button; the second button
                    // gets secondaryClickListener.
                    showDialog("清空缓存", "你确定吗？清空缓存", new View.OnClickListener() {
                        public void onClick(View v) {
                            clearCache();
                        }
                    }, secondaryClickListener);
                    break;
                case R.id.toFeedBack:
                    openFeedback(view);
                    break;
                case R.id.btn_exit:
                    // Uses the value from the most recent onResume, or the one set by logout.
                    if (isLogined) {
                        showLogoutDialog();
                    } else {
                        startActivity(new Intent(getActivity(), TLoginActivity.class));
                    }
                    break;
            }

        }
    };

    /**
     * Passed to deleteOauth. Its callbacks take no action, so logout carries on without waiting
     * for the revocation result.
     */
    private UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    public void openFeedback(View view) {
        ActivityLauncher.startFeedback(getActivity());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The home item finishes the host activity and reports the event as handled; any other
        // item returns whatever the superclass returns.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    public void openAppMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.error(getClass().getName(), e.getMessage());
        }
    }

    View.OnClickListener secondaryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so its login and share flows receive their
        // callbacks.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The order matters. The userId and tokenId arguments are read before any preference is
     * removed, and getLoginPlatform reads "platform" before that key is removed further down.
     */
    final void logout() {
        super.updateUserSession("", PrefsUtils.getString(getActivity(), "userId", ""),
                PrefsUtils.getString(getActivity(), "tokenId", ""), true, true);
        PrefsUtils.remove(getActivity(), "is_logined");
        SessionManager userInfoStore = new SessionManager();
        userInfoStore.clear(getActivity());
        // Must run before the "platform" preference is removed below; otherwise the lookup would
        // fall back to QQ.
        SHARE_MEDIA platform = getLoginPlatform();
        if (shareApi != null) {
            shareApi.deleteOauth(getActivity(), platform, authListener);
        }
        PrefsUtils.remove(getActivity(), "user_password");
        PrefsUtils.remove(getActivity(), "uid");
        PrefsUtils.remove(getActivity(), "profile_image_url");
        PrefsUtils.remove(getActivity(), "screen_name");
        PrefsUtils.remove(getActivity(), "platform");
        exitButton.setText("去登录");
        // Starts the recommend screen first, then asks ActivityStack to finish all the activities
        // it tracks.
        startActivity(new Intent(getActivity(), TRecommendActivity.class));
        ActivityStack.finishAll();
    }

    /**
     * Compares the stored string with each enum constant's name(). For example, "SINA" gives SINA,
     * while an empty, null or unmatched value keeps the QQ default; TextUtils.equals accepts null.
     */
    private SHARE_MEDIA getLoginPlatform() {
        String loginType = PrefsUtils.getString(getActivity(), "platform", "");
        SHARE_MEDIA platForm = SHARE_MEDIA.QQ;
        if (TextUtils.equals(SHARE_MEDIA.QQ.name(), loginType)) {
            platForm = SHARE_MEDIA.QQ;
        } else if (TextUtils.equals(SHARE_MEDIA.SINA.name(), loginType)) {
            platForm = SHARE_MEDIA.SINA;
        } else if (TextUtils.equals(SHARE_MEDIA.WEIXIN.name(), loginType)) {
            platForm = SHARE_MEDIA.WEIXIN;
        }
        return platForm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    final void showLogoutDialog() {
        // Null is passed as the second button's listener, so only the first button triggers
        // logout.
        this.showDialog("退出", "是否退出登录？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        }, null);
    }

    public void showDialog(String title, CharSequence content, View.OnClickListener b1,
                           View.OnClickListener b2) {
        // Every dialog on this screen goes through here, with the host activity as context.
        DialogUtils.show(getActivity(), title, content, null, null, b1, b2, true);
    }

    /**
     * Runs on the click thread. It clears the chat and job cache tables, the cache database, and
     * Universal Image Loader's disk and memory caches, then broadcasts. It always returns true,
     * and the dialog callback ignores the result.
     */
    final boolean clearCache() {
        ChatCacheTable chatCacheTable = new ChatCacheTable(getActivity());
        chatCacheTable.clear();
        JobCacheTable jobCacheTable = new JobCacheTable(getActivity());
        jobCacheTable.clear();
        CacheDbHelper cacheDbHelper = new CacheDbHelper(getActivity());
        cacheDbHelper.clear();
        ImageLoader.getInstance().clearDiscCache();
        ImageLoader.getInstance().clearMemoryCache();
        // Sends an implicit broadcast with this action so that receivers registered for it
        // elsewhere can react to the cache being cleared.
        Intent intent = new Intent("com.tablebase.com_clear_cache");
        getActivity().sendBroadcast(intent);
        return true;
    }

}
