/*
 * Shows a guide screen where the user picks a student or a working-person resume. The choice opens
 * BaseInfoNotPerfectActivity with a new Resume of the matching type. On creation it also starts a
 * background thread that posts the stored mobile number to a remote web service and saves the
 * tag-stripped reply under "phone_position". The "page_from" extra steers both exits. On Back it
 * decides whether to restart TRecommendActivity and clear the activity stack. On a choice, all
 * incoming extras are forwarded to the next screen.
 */
package com.prilario.cepin.activity.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.activity.resume.BaseInfoNotPerfectActivity;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.stat.EventTracker;
import com.prilario.cepin.util.PrefsUtil;
import com.prilario.cepin.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

@SuppressLint("NewApi")
public class DetailLeaderActivity extends TBaseActivity implements OnClickListener {

	private ImageView workerButton, studentButton;
	private String mobile;
	private Thread lookupThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_detail_lead);
		hideActionbar();
		workerButton = (ImageView) findViewById(R.id.worker);
		studentButton = (ImageView) findViewById(R.id.student);
		studentButton.setOnClickListener(this);
		workerButton.setOnClickListener(this);
		ViewUtils.applyStyle((ViewGroup) findViewById(R.id.detail_leader));
		EventTracker mEventTracker = new EventTracker();
		mEventTracker.onEvent(this, "into_detail_lead"); // 事件统计
		mEventTracker.onEvent(this, "resume_guide_launch"); // 事件统计
		// Started last, after the views and listeners are ready, so a slow network call cannot
		// delay the screen.
		startMobileLookup();
	}

	// 监听手机返回键，回退到推荐的Fragment界面
	@Override
	public void onBackPressed() {
		// The default back handling runs first. Without a matching page_from value, that default
		// is all that happens.
		super.onBackPressed();
		if (this.getIntent() != null && this.getIntent().hasExtra("page_from")) {
			if ("PostDetail".equals(this.getIntent().getStringExtra("page_from"))) {
				Intent intent = new Intent(this, TRecommendActivity.class);
				// 发送 bundle 信息
				Bundle bundle = new Bundle();
				// Packs the post detail activity's class name and the incoming postId into
				// PushMessageBundle for TRecommendActivity.
				bundle.putString("activityName", "com.prilario.cepin.activity.base.TPostDetailsActivity");
				bundle.putString("postId", getIntent().getStringExtra("postId"));
				intent.putExtra("PushMessageBundle", bundle);
				startActivity(intent);
				// The activity stack is cleared only after the new activity has been started; this
				// activity is then finished as well.
				ActivityStack.finishAll();
				finish();
			} else if ("home_register".equals(this.getIntent().getStringExtra("page_from"))) {
				Intent intent = new Intent(this, TRecommendActivity.class);
				startActivity(intent);
				ActivityStack.finishAll();
				finish();
			}
		}

	}

	// 异步查找手机号码所在地的运营商
	private void startMobileLookup() {
		// Becomes an empty string when no mobile is stored; the lookup still runs with that value.
		this.mobile = PrefsUtil.getString(this, "mobile", "");
		// The mobile field is assigned before the thread starts, so the task reads the value just
		// stored.
		lookupThread = new Thread(new MobileLookupTask());
		lookupThread.start();
	}

	@Override
	public void onClick(View v) {
		// The two branches differ only in resume type (2 for student, 1 for work), resume name,
		// the tracked events and the tag_no_null extra that only the work branch adds.
		Resume resume = new Resume();
		if (v.getId() == R.id.student) {
			resume.setResumeType(2);
			resume.setResumeName("学生简历");
			EventTracker mEventTracker = new EventTracker();
			mEventTracker.onEvent(this, "new_graduates"); // 事件统计
			mEventTracker.onEvent(this, "guide_i_graduate"); // 事件统计
			// The mobile comes from this activity's launching Intent, not from the preference read
			// by startMobileLookup.
			resume.setMobile(this.getIntent().getStringExtra("mobile"));
			Intent intent = new Intent(this, BaseInfoNotPerfectActivity.class);
			intent.putExtra("resume", resume);
			// 标记从学生增加进入简历制作。
			intent.putExtra("tag_actionbar_different", "2");
			// The incoming extras are forwarded after the resume and tag extras, so an incoming
			// extra with the same key replaces them. showCreateBtn is set afterwards and so always
			// ends up false.
			if (this.getIntent() != null && this.getIntent().hasExtra("page_from")) {
				intent.putExtras(this.getIntent().getExtras());
			}
			intent.putExtra("showCreateBtn", false);
			startActivity(intent);
			finish();
		} else {// 点击跳转到职场简历
			resume.setResumeType(1);
			resume.setResumeName("我的简历");
			EventTracker mEventTracker = new EventTracker();
			mEventTracker.onEvent(this, "work_man"); // 事件统计
			mEventTracker.onEvent(this, "guide_i_work"); // 事件统计
			resume.setMobile(this.getIntent().getStringExtra("mobile"));
			Intent intent = new Intent(this, BaseInfoNotPerfectActivity.class);
			intent.putExtra("resume", resume);
			intent.putExtra("tag_actionbar_different", "2");
			// 是否跳转完整信息。
			intent.putExtra("tag_no_null", "no_null");
			if (this.getIntent() != null && this.getIntent().hasExtra("page_from")) {
				intent.putExtras(this.getIntent().getExtras());
			}
			intent.putExtra("showCreateBtn", false);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Run by the thread from startMobileLookup, so the blocking HTTP call stays off the UI thread.
	 */
	class MobileLookupTask implements Runnable {

		@Override
		public void run() {
			queryMobileCode(DetailLeaderActivity.this.mobile);
		}

		/**
		 * Posts the form fields mobileCode and an empty userId, UTF-8 encoded. Only an HTTP 200
		 * reply is stored. Any exception is printed and dropped, which leaves phone_position
		 * unchanged.
		 */
		private void queryMobileCode(String mobileCode) {
			HttpClient client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost("http://webservice.webxml.com.cn/WebServices/MobileCodeWS.asmx/getMobileCodeInfo");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("mobileCode", mobileCode));
			params.add(new BasicNameValuePair("userId", ""));

			try {
				httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
				HttpResponse response = client.execute(httpPost);
				if (response.getStatusLine().getStatusCode() == 200) {
					String position = EntityUtils.toString(response.getEntity());
					// The reply is XML; stripping the tags keeps only the text, e.g.
					// <string>abc</string> becomes abc.
					String phonePosition = stripTags(position).toString();
					// Written from the background thread, using the activity as the context.
					PrefsUtil.putString(DetailLeaderActivity.this, "phone_position", phonePosition);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// 去除xml格式的字符串
		private String stripTags(String content) {
			if (content == null) {
				return "";
			} else {
				// The pattern removes every opening or closing tag, from < to the next >, and then
				// trims the surrounding whitespace.
				return content.replaceAll("</?[^>]+>", "").trim();
			}
		}
	}

}
