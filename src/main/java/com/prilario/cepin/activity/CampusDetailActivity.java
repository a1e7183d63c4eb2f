/*
 * Shows one campus talk, loaded by CampusDetailRequest as soon as the screen is created, and lets
 * the user follow or unfollow it or share it. The talk id and title come from the "campus" and
 * "campus.title" intent extras. Following needs a session: without one the login screen opens
 * under request code 16, and a RESULT_OK answer repeats the follow tap. Back passes the current
 * collected flag to the caller, and onDestroy cancels every request tagged with this activity.
 */
package com.prilario.cepin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.base.TLoginActivity;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.Campus;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.sdk.ShareHelper;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;

import java.util.HashMap;

public class CampusDetailActivity extends BaseActivity {
	
	TextView timeView;
	TextView schoolView;
	TextView positionView;
	TextView contentView = null;
	/**
	 * onCreate may replace this with a null extra; focusCampus uses TextUtils.isEmpty, so both
	 * null and empty make it do nothing.
	 */
	String campusId = "";
	private Button collectButton = null;
	/**
	 * Decides whether focusCampus calls the cancel URL or the follow URL, and is returned as
	 * "isCollect" on back.
	 */
	boolean collected = false;
	/**
	 * share works only once this is non-null; until then it shows a failure toast.
	 */
	Campus campus = null;
	private String title = null;
	FrameLayout contentLayout = null;

	private void initViews() {
		contentLayout = (FrameLayout) findViewById(R.id.fl_content);
		contentLayout.setVisibility(View.GONE);
		timeView = (TextView) findViewById(R.id.tv_campus_time);//宣讲会时间 tv_campus_time
		schoolView = (TextView) findViewById(R.id.tv_campus_school);//宣讲会学校tv_campus_school
		positionView = (TextView) findViewById(R.id.tv_campus_position);//宣讲会职位tv_campus_position
		contentView = (TextView) findViewById(R.id.tv_content);
		
		collectButton = (Button) findViewById(R.id.btn_collect);
	}
	
	private void loadCampus() {
		ResponseListener spec = new ResponseListener(ReturnData.class, Campus.class);
		RequestManager.add(new CampusDetailRequest(this, this, 0, spec), this);
	}
	
	private void requestFocus(String url, HashMap<String, String> parmas, final boolean collect) {
		ResponseListener spec = new ResponseListener(ReturnData.class, String.class);
		// The collect flag travels with the request, so the two directions share one request type.
		RequestManager.add(new CampusFocusRequest(this, this, 1, spec, url, parmas, collect), this);
	}
	
	void updateCollectButton(boolean collected) {
		// True shows the cancel text in dark grey on the grey background; false shows the follow
		// text in white on the orange selector.
		if (collected) {
			collectButton.setText(R.string.cancel_collect);
			collectButton.setTextColor(getResources().getColor(R.color.c_444444));
			collectButton.setBackgroundResource(R.drawable.tb_btn_gray_click);
		} else {
			collectButton.setText(R.string.focus_campus);
			collectButton.setTextColor(getResources().getColor(R.color.white));
			collectButton.setBackgroundResource(R.drawable.btn_float_orange_selector);
		}
	}

	/**
	 * The view argument is never read, which lets onActivityResult call this with null.
	 */
	public void focusCampus(View view) {
		if (!TextUtils.isEmpty(campusId)) {
			if (SessionManager.getInstance().isLoggedIn(this)) {
				UserInfo session = SessionManager.getInstance().getSession(this);
				CepinAuthRequestParams params = new CepinAuthRequestParams(session);
				HashMap<String, String> parmas = params.buildCampusParams(campusId);
				if (collected) {
					requestFocus(ApiUrls.getCancelFocusCampusUrl(), parmas, false);
				} else {
					requestFocus(ApiUrls.getFocusCampusUrl(), parmas, true);
				}
			} else {
				// 16 is the request code that onActivityResult checks before retrying.
				startActivityForResult(new Intent(CampusDetailActivity.this, TLoginActivity.class), 16);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 16) {
				// After a successful login the follow tap runs again; a cancelled login does
				// nothing.
				focusCampus(null);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("isCollect", collected);
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives it.
		setResult(RESULT_OK, intent);
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_campus_detail);
		super.setRightIcon(R.drawable.tb_share_white);
		Intent intent = getIntent();
		if (intent != null) {
			campusId = intent.getStringExtra("campus");
			title = intent.getStringExtra("campus.title");
		}
		// Falls back to the generic campus title when no title extra was given.
		if (TextUtils.isEmpty(title)) {
			title = getString(R.string.campus);
		}
		super.setTitleText(title);//设置宣讲会的title
		initViews();
		LayoutUtils.adaptViews((ViewGroup)findViewById(R.id.ll_parent));
		// The views are looked up before the load starts.
		loadCampus();
	}
	
	@Override
	public void share() {
		if (this.campus != null) {
			// Each line is added only if its field is non-empty, and later lines begin with a
			// newline. With no time and a school of "A", the text starts "\n" followed by the
			// school line.
			StringBuffer content = new StringBuffer();
			if (!TextUtils.isEmpty(campus.getBeginTime())) {
				content.append("举办时间:" + campus.getBeginTime());
			}
			if (!TextUtils.isEmpty(campus.getSchoolName())) {
				content.append("\n举办学校:" + campus.getSchoolName());
			}
			if (!TextUtils.isEmpty(campus.getAddress())) {
				content.append("\n举办地点:" + campus.getAddress());
			}
			// The link is built from the talk's fair id.
			String url = "http://m.jobsite.example/#/campus/detail?id=" + campus.getFairId();
			ShareHelper.share(this, content.toString(), this.title, url, "", new CampusShareCallback(this));
		} else {
			ToastUtils.show(this, "分享失败，请重新加载宣讲会详情");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending requests tagged with this activity.
		RequestManager.cancelAll(this);
	}

}
