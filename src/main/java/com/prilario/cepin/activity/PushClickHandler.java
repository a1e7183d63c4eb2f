/*
 * Routes a clicked push notification to a screen, chosen by the exact text of its custom field,
 * with parameters read from the message's extra map. For most actions, isAppOpened() picks the
 * path. When it is true, the target activity is started directly with FLAG_ACTIVITY_NEW_TASK and
 * intent extras. Otherwise the same values go into a Bundle for startLauncherActivity, usually
 * with an "activityName", "needLogined" or "fragmentName" entry naming the target for the start
 * screen. The checks are separate ifs, but each compares with a different string, so at most one
 * branch runs per message.
 */
package com.prilario.cepin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.prilario.cepin.activity.resume.ResumeListActivity;
import com.prilario.cepin.base.EmptyAty;
import com.prilario.cepin.base.TCepinListActivity;
import com.prilario.cepin.base.TCompanyDetailActivity;
import com.prilario.cepin.base.TDeliverActivity;
import com.prilario.cepin.base.TDetailsActivity;
import com.prilario.cepin.base.TMessageActivity;
import com.prilario.cepin.activity.base.TWebActivity;
import com.prilario.cepin.activity.base.SearchActivity;
import com.prilario.cepin.util.PrefsUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.update.UmengUpdateAgent;

/**
 * @description 客户端接收消息 处理类
 */
class PushClickHandler extends UmengNotificationClickHandler {

	/**
	 * Supplies the context for starting activities, plus isAppOpened, startLauncherActivity and
	 * bringAppToFront.
	 */
	final CepinApplication application;

	PushClickHandler(CepinApplication cepinApplication) {
		application = cepinApplication;
	}

	@Override
	public void dealWithCustomAction(Context context, UMessage msg) {
		if (TextUtils.equals(msg.custom, "打开专题")) {
			PrefsUtils.getBoolean2(application.getApplicationContext(), "is_logined", false);
			// A key absent from extra gives null, which is forwarded as it is.
			String url = msg.extra.get("url");
			String title = msg.extra.get("title");
			boolean isConnectLink = false;
			// Only the exact string "true" sets the flag. An absent or any other value leaves it
			// false.
			if (TextUtils.equals(msg.extra.get("isConnectLink"), "true")) {
				isConnectLink = true;
			} else {
				isConnectLink = false;
			}
			// 前往 测速专题
			if (null != url && (url.contains("http://m.exam-hub.example/#/examcenter/desc?id=2") || url.contains("http://m.exam-portal.example/#/examcenter/desc?id=2"))) {
				if (application.isAppOpened()) {
					Intent intent = new Intent(application.getApplicationContext(), EmptyAty.class);
					intent.putExtra("url", url);
					intent.putExtra("title", title);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("tag", "3");
					application.startActivity(intent);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("url", url);
					bundle.putString("title", title);
					bundle.putBoolean("isConnectLink", isConnectLink);
					// In this launcher path the target is named through "needLogined" rather than
					// "activityName".
					bundle.putString("needLogined","ToCepinSpeed");
					application.startLauncherActivity(bundle);
				}

			} else {

				if (application.isAppOpened()) {
					Intent intent = new Intent(application.getApplicationContext(), TWebActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("url", url);
					intent.putExtra("title", title);
					intent.putExtra("isConnectLink", isConnectLink);
					application.startActivity(intent);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("url", url);
					bundle.putString("title", title);
					bundle.putBoolean("isConnectLink", isConnectLink);
					bundle.putString("activityName", "com.prilario.cepin.activity.base.TWebActivity");
					application.startLauncherActivity(bundle);
				}
			}
		}
		// Opens the resume list. Neither path carries any parameters.
		if (TextUtils.equals(msg.custom, "我的简历")) {
			if (application.isAppOpened()) {
				Intent intent = new Intent(application.getApplicationContext(), ResumeListActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				application.startActivity(intent);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("activityName", "com.prilario.cepin.activity.resume.ResumeListActivity");
				application.startLauncherActivity(bundle);
			}
		}
		if (TextUtils.equals(msg.custom, "职位列表")) {
			if (application.isAppOpened()) {
				Intent intent = new Intent(application.getApplicationContext(), EmptyAty.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The direct path uses EmptyAty with "isRecomment" set to true. The launcher path
				// passes an empty bundle, so the start screen gets a "PushMessageBundle" with no
				// keys.
				intent.putExtra("isRecomment", true);
				application.startActivity(intent);
			} else {
				Bundle bundle = new Bundle();
				application.startLauncherActivity(bundle);
			}
		}

		if (TextUtils.equals(msg.custom, "测一测")) {
			if (application.isAppOpened()) {
				Intent intent = new Intent(application.getApplicationContext(), TCepinListActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				application.startActivity(intent);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("activityName", "com.prilario.cepin.base.TCepinListActivity");
				application.startLauncherActivity(bundle);
			}
		}
		if (TextUtils.equals(msg.custom, "登录页")) {
			if (application.isAppOpened()) {
				Intent intent = new Intent(application.getApplicationContext(), EmptyAty.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Tag "1" selects login here and tag "2" selects register below. The launcher
				// bundles instead name TLoginActivity or TRegisterActivity under "needLogined".
				intent.putExtra("tag", "1");
				application.startActivity(intent);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("needLogined", "TLoginActivity");
				application.startLauncherActivity(bundle);
			}
		}
		if (TextUtils.equals(msg.custom, "注册页")) {
			if (application.isAppOpened()) {
				Intent intent = new Intent(application.getApplicationContext(), EmptyAty.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("tag", "2");
				application.startActivity(intent);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("needLogined", "TRegisterActivity");
				application.startLauncherActivity(bundle);
			}
		}
		if (TextUtils.equals(msg.custom, "职位详情")) {
			// All three ids are forwarded under the same keys in both paths and may be null.
			String postId = msg.extra.get("postId");
			String positionType = msg.extra.get("positionType");
			String companyId = msg.extra.get("companyId");
			if (application.isAppOpened()) {
				Intent intent = new Intent(application.getApplicationContext(), TDetailsActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("postId", postId);
				intent.putExtra("positionType", positionType);
				intent.putExtra("companyId", companyId);
				application.startActivity(intent);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("postId", postId);
				bundle.putString("positionType", positionType);
				bundle.putString("companyId", companyId);
				bundle.putString("activityName", "com.prilario.cepin.base.TDetailsActivity");
				application.startLauncherActivity(bundle);
			}
		}
		if (TextUtils.equals(msg.custom, "企业详情")) {
			String companyId = msg.extra.get("companyId");
			if (application.isAppOpened()) {
				Intent intent = new Intent(application.getApplicationContext(), TCompanyDetailActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("companyId", companyId);
				application.startActivity(intent);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("companyId", companyId);
				bundle.putString("activityName", "com.prilario.cepin.base.TCompanyDetailActivity");
				application.startLauncherActivity(bundle);
			}
		}
		if (TextUtils.equals(msg.custom, "搜索筛选")) {
			// "搜索筛选"
			// 响应 行业职能 关键字
			String workKey = msg.extra.get("wordView");
			String functionKey = msg.extra.get("functionView");
			String salaryKey = msg.extra.get("salaryView");
			String gzxzKey = msg.extra.get("gzxzView");
			String gznxKey = msg.extra.get("gznxView");
			String regionKey = msg.extra.get("regionView");
			String zplxKey = msg.extra.get("zplxView");
			if (application.isAppOpened()) {
				// 正在运行
				Intent intent = new Intent(application.getApplicationContext(), SearchActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				// Unlike the other direct paths, here the extras are wrapped in a Bundle under
				// "PushMessageBundle", the same key that startLauncherActivity uses.
				Bundle bundle = new Bundle();
				bundle.putString("workkey", workKey);
				bundle.putString("functionKey", functionKey);
				bundle.putString("salaryKey", salaryKey);
				bundle.putString("gzxzKey", gzxzKey);
				bundle.putString("gznxKey", gznxKey);
				bundle.putString("regionKey", regionKey);
				bundle.putString("zplxKey", zplxKey);
				intent.putExtra("PushMessageBundle", bundle);
				application.startActivity(intent);
				
				
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("workkey", workKey);
				bundle.putString("functionKey", functionKey);
				bundle.putString("salaryKey", salaryKey);
				bundle.putString("gzxzKey", gzxzKey);
				bundle.putString("gznxKey", gznxKey);
				bundle.putString("regionKey", regionKey);
				bundle.putString("zplxKey", zplxKey);
				bundle.putString("activityName", "com.prilario.cepin.activity.base.SearchActivity");
				application.startLauncherActivity(bundle);
			}
		}
		if (TextUtils.equals(msg.custom, "更新应用")) {
			// "更新应用"
			UmengUpdateAgent.setDeltaUpdate(false);
			UmengUpdateAgent.setUpdateCheckConfig(false);
			UmengUpdateAgent.forceUpdate(application.getApplicationContext());
		}
		if (TextUtils.equals(msg.custom, "打开应用")) {
			if (application.isAppOpened()) // 应用已经打开
			{
				// bringAppToFront does nothing when no running task belongs to the app. The other
				// path passes null, so the launch carries no bundle.
				application.bringAppToFront();
			} else {
				application.startLauncherActivity(null);
			}
		}
		if (TextUtils.equals(msg.custom, "OpenApplyList")) {
			if (application.isAppOpened()) // 应用已经打开
			{
				Intent intent = new Intent(application.getApplicationContext(), TDeliverActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				application.startActivity(intent);
			} else {
				Bundle bundle = new Bundle();
				// This launcher path names a fragment class instead of an activity.
				bundle.putString("fragmentName", "com.prilario.cepin.fragment.DeliverFragment");
				application.startLauncherActivity(bundle);
			}
		}
		if (TextUtils.equals(msg.custom, "OpenSingleMessage")) {
			if (application.isAppOpened()) // 应用已经打开
			{
				Intent intent = new Intent(application.getApplicationContext(), TMessageActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The extra "MessageId" is forwarded under the key "MsgId" in both paths.
				intent.putExtra("MsgId", msg.extra.get("MessageId"));
				application.startActivity(intent);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("MsgId", msg.extra.get("MessageId"));
				bundle.putString("activityName", "com.prilario.cepin.base.TMessageActivity");
				application.startLauncherActivity(bundle);
			}
		}
	}
}
