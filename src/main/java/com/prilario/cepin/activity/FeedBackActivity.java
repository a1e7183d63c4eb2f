/*
 * Builds the settings and feedback screen: it shows the app version and offers sharing, an update
 * check, a hotline call and feedback submission. onCreate reads versionName and binds the four
 * rows to onClick. submit validates the two text fields before queueing a request tagged with this
 * activity, and onDestroy cancels the requests tagged with it.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.sdk.ShareHelper;
import com.prilario.cepin.open.UmengUpdateServer;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.widget.TextViewIndicateLayout;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
	private TextViewIndicateLayout shareToFriendsLayout = null;
	private TextViewIndicateLayout checkVersionLayout = null;
	private TextViewIndicateLayout hotLineLayout = null;
	private TextViewIndicateLayout copyrightLayout = null;
	private EditText contentEdit = null;
	private EditText emailEdit = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.tb_feedback);
		super.setHeaderTitleRes(R.string.send_suggest);
		// Stays empty if the package lookup fails, so the version row then shows only its prefix.
		String version = "";
		try {
			version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		shareToFriendsLayout = (TextViewIndicateLayout)findViewById(R.id.shareToFriends);
		shareToFriendsLayout.setOnClickListener(this);
		checkVersionLayout = (TextViewIndicateLayout)findViewById(R.id.checkVersion);
		checkVersionLayout.setOnClickListener(this);
		checkVersionLayout.setContent("当前版本ver"+version);
		hotLineLayout = (TextViewIndicateLayout)findViewById(R.id.hotLine);
		hotLineLayout.setOnClickListener(this);
		copyrightLayout = (TextViewIndicateLayout)findViewById(R.id.copyright);
		copyrightLayout.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.edit_content);
		emailEdit = (EditText) findViewById(R.id.edit_email);
		LayoutUtils.adjustLayout((ViewGroup)findViewById(R.id.ll_parent));
	}
	/**
	 * Built at field initialisation with this activity and passed to ShareHelper on each share
	 * tap.
	 */
	private FrontiaSocialShareListener shareListener = new FeedBackShareListener(this);
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.shareToFriends) {
			ShareHelper.share(this, "我正在使用测聘求职助手：找实习、找工作、宣讲会，测聘APP一手为你搞定，你也来试试吧！", shareListener);
		} else if (v.getId() == R.id.checkVersion) {
			UmengUpdateServer.checkVersion(this);
		} else if (v.getId() == R.id.hotLine) {
			// Dials the number shown as the hotline row's content. ACTION_CALL places the call
			// directly and needs the CALL_PHONE permission.
			Uri uri = Uri.parse("tel:"+hotLineLayout.getContent());
			Intent intent = new Intent(Intent.ACTION_CALL, uri); 
			startActivity(intent);
		} else if (v.getId() == R.id.copyright) {
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addRequest(..., this) in submit, so the feedback request is cancelled
		// together with this activity.
		RequestManager.cancelAll(this);
	}
	/**
	 * Takes a View, so it is wired as a click handler. The checks run in order: empty content,
	 * empty contact, then the contact must be a mobile number or an email. For example, content
	 * "x" with contact "abc" reaches the final error toast, and no request is sent.
	 */
	public void submit(View view){
		String content = contentEdit.getText().toString().trim();
		String email = emailEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtils.show(this, "请输入您的宝贵意见");
		}else if (TextUtils.isEmpty(email)) {
			ToastUtils.show(this, "请输入您的手机或者邮箱");
		}else if (ValidateUtil.isMobile(email) || ValidateUtil.isEmail(email)) {
			ResponseListener responseType = new ResponseListener(ReturnData.class, String.class);
			// 1 = POST
			SubmitListener submitListener = new SubmitListener(this, this, 1, responseType, email, content);
			RequestManager.addRequest(submitListener, this);
		}else
		{
			ToastUtils.show(this, "手机或者邮箱输入有误");
		}
	}
}
