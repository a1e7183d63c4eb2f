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
import com.prilario.cepin.activity.base.TRecommendActivity;
import com.prilario.cepin.analytics.EventTracker;
import com.prilario.cepin.db.dao.cache.CacheDbHelper;
import com.prilario.cepin.db.dao.cache.ChatCacheTable;
import com.prilario.cepin.db.dao.cache.JobCacheTable;
import com.prilario.cepin.launcher.ActivityLauncher;
import com.prilario.cepin.store.UserInfoStore;
import com.prilario.cepin.util.DialogUtil;
import com.prilario.cepin.util.LogUtil;
import com.prilario.cepin.util.PrefsUtil;
import com.prilario.cepin.util.ViewUtils;
import com.prilario.cepin.widget.TextViewIndicate;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class FragmentAbout extends TFragment implements DialogInterface.OnClickListener,
        AdapterView.OnItemClickListener {

    private TextViewIndicate toRateItem;
    private TextViewIndicate toVersionItem;
    private TextViewIndicate toAgreementItem;
    private TextViewIndicate toCleanItem;
    private TextViewIndicate toShareItem;
    private TextViewIndicate toUpdatePasswordItem;
    private TextViewIndicate toFeedBackItem;
    private Button exitButton;
    private UMShareAPI shareApi = null;
    boolean isLogined;

    EventTracker helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_about, null);
        TextView ab = (TextView) rootView.findViewById(R.id.actionbar_title);
        ab.setText("设置");
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initActionBar(rootView, "设置", true, false, false, null, null, null);
        leftButton.setBackgroundResource(R.drawable.android_ic_menu);
        shareApi = UMShareAPI.get(getActivity());
        toRateItem = (TextViewIndicate) rootView.findViewById(R.id.toRate);
        toRateItem.setOnClickListener(itemClickListener);
        toVersionItem = (TextViewIndicate) rootView.findViewById(R.id.toVersion);
        toVersionItem.setIndicateText("当前版本：" + getVersionName());
        toVersionItem.setOnClickListener(itemClickListener);
        toAgreementItem = (TextViewIndicate) rootView.findViewById(R.id.toAgreement);
        toAgreementItem.setOnClickListener(itemClickListener);
        toCleanItem = (TextViewIndicate) rootView.findViewById(R.id.toClean);
        toCleanItem.setOnClickListener(itemClickListener);
        toShareItem = (TextViewIndicate) rootView.findViewById(R.id.toShare);
        toShareItem.setOnClickListener(itemClickListener);
        toFeedBackItem = (TextViewIndicate) rootView.findViewById(R.id.toFeedBack);
        toFeedBackItem.setOnClickListener(itemClickListener);
        toUpdatePasswordItem = (TextViewIndicate) rootView.findViewById(R.id.toUpdatePassword);
        toUpdatePasswordItem.setOnClickListener(itemClickListener);
        exitButton = (Button) rootView.findViewById(R.id.btn_exit);
        exitButton.setOnClickListener(itemClickListener);
        ViewUtils.applyStyle((ViewGroup) rootView.findViewById(R.id.root));
        helper = new EventTracker();
    }

    @Override
    public void onResume() {
        super.onResume();
        isLogined = PrefsUtil.getBoolean(getActivity(), "is_logined", false);
        if (!isLogined) {
            exitButton.setText("去登录");
        }
    }

    @Override
    public void onPageReady() {

    }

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
                    showDialog("清空缓存", "你确定吗？清空缓存", secondaryClickListener, new View.OnClickListener() {
                        public void onClick(View v) {
                            clearCache();
                        }
                    });
                    break;
                case R.id.toFeedBack:
                    openFeedback(view);
                    break;
                case R.id.btn_exit:
                    if (isLogined) {
                        showLogoutDialog();
                    }
                    break;
            }

        }
    };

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
            LogUtil.error(getClass().getName(), e.getMessage());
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
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    final void logout() {
        PrefsUtil.remove(getActivity(), "is_logined");
        UserInfoStore userInfoStore = new UserInfoStore();
        userInfoStore.clear(getActivity());
        SHARE_MEDIA platform = getLoginPlatform();
        if (shareApi != null) {
            shareApi.deleteOauth(getActivity(), platform, authListener);
        }
        PrefsUtil.remove(getActivity(), "user_password");
        PrefsUtil.remove(getActivity(), "uid");
        PrefsUtil.remove(getActivity(), "profile_image_url");
        PrefsUtil.remove(getActivity(), "screen_name");
        PrefsUtil.remove(getActivity(), "platform");
        exitButton.setText("去登录");
        super.updateUserSession("", PrefsUtil.getString(getActivity(), "userId", ""),
                PrefsUtil.getString(getActivity(), "tokenId", ""), true, true);
        startActivity(new Intent(getActivity(), TRecommendActivity.class));
        ActivityStack.finishAll();
    }

    private SHARE_MEDIA getLoginPlatform() {
        String loginType = PrefsUtil.getString(getActivity(), "platform", "");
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
        this.showDialog("退出", "是否退出登录？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        }, null);
    }

    public void showDialog(String title, CharSequence content, View.OnClickListener b1,
                           View.OnClickListener b2) {
        DialogUtil.show(getActivity(), title, content, null, null, b1, b2, true);
    }

    final boolean clearCache() {
        ChatCacheTable chatCacheTable = new ChatCacheTable(getActivity());
        chatCacheTable.clear();
        JobCacheTable jobCacheTable = new JobCacheTable(getActivity());
        jobCacheTable.clear();
        CacheDbHelper cacheDbHelper = new CacheDbHelper(getActivity());
        cacheDbHelper.clear();
        ImageLoader.getInstance().clearDiscCache();
        ImageLoader.getInstance().clearMemoryCache();
        Intent intent = new Intent("com.tablebase.com_clear_cache");
        getActivity().sendBroadcast(intent);
        return true;
    }

}
