/*
 * Shows and edits the signed-in user's profile: real name, nickname and avatar are editable, while
 * the mobile and email rows open binding screens. onCreate first fills the views from locally
 * stored values and then starts a network load; bindProfile overwrites the views with a loaded
 * User and keeps it in the user field. saveProfile compares the form against that field to skip an
 * unchanged submit. Picking an avatar writes a temp file whose path makes saving choose the
 * multipart upload instead of the plain submit. Requests queued with this activity are cancelled
 * in onDestroy.
 */
package com.prilario.cepin.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.android.volley.Request.Method;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.account.UserInfo;
import com.prilario.cepin.account.UserInfoStore;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.User;
import com.prilario.cepin.portrait.ImageBucketActivity;
import com.prilario.cepin.stat.EventTracker;
import com.prilario.cepin.util.BitmapSaver;
import com.prilario.cepin.util.ImagePathUtils;
import com.prilario.cepin.util.PrefsUtil;
import com.prilario.cepin.util.ViewUtils;
import com.prilario.cepin.volley.TypedRequest;
import com.prilario.cepin.volley.VolleyHelper;
import com.prilario.cepin.volley.api.ApiUrls;
import com.prilario.cepin.widget.CircleImageView;
import com.prilario.cepin.widget.EditTextResume;
import com.prilario.cepin.widget.ResumeIndicate;

/**
 * 个人信息
 */
public class TUserInfoActivity extends TBaseActivity implements OnClickListener {

	private CircleImageView portraitView = null;
	/**
	 * Null until an image is picked in onActivityResult; once non-empty, saveProfile always takes
	 * the upload branch, even when the names are unchanged.
	 */
	private String avatarPath = null;
	private EditTextResume realNameView = null;
	private EditTextResume nicknameView = null;
	private ResumeIndicate mobileView = null;
	private ResumeIndicate emailView = null;
	boolean hasChanges;

	/**
	 * Last profile passed to bindProfile; null until then, and while null saveProfile always
	 * submits.
	 */
	private User user;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_user_info);
		super.setActionbarTitle("个人信息");
		super.setActionbarItem1IconResource(R.drawable.ic_save);

		EventTracker mEventTracker = new EventTracker();
		mEventTracker.onEvent(this, "into_userinfo_activity");
		mEventTracker.onEvent(this, "profile_information_launch");
		portraitView = (CircleImageView) findViewById(R.id.img_person);
		portraitView.setOnClickListener(this);

		realNameView = (EditTextResume) findViewById(R.id.tv_realname);
		InputFilter[] realnameSizeFilter = new InputFilter[1];
		// Caps both typed and pasted input at 16 characters, so a submitted real name or nickname
		// never exceeds 16.
		realnameSizeFilter[0] = new LengthFilter(16);
		realNameView.getEditText().setFilters(realnameSizeFilter);

		nicknameView = (EditTextResume) findViewById(R.id.tv_nickname);
		InputFilter[] nicknameSizeFilter = new InputFilter[1];
		nicknameSizeFilter[0] = new LengthFilter(16);
		nicknameView.getEditText().setFilters(nicknameSizeFilter);

		mobileView = (ResumeIndicate) findViewById(R.id.tv_mobile);
		mobileView.setOnClickListener(this);

		emailView = (ResumeIndicate) findViewById(R.id.tv_email);
		emailView.setOnClickListener(this);
		// Cached values go first so the form is not blank while the request runs; the loaded
		// profile replaces them.
		showCachedProfile(); // 显示旧数据
		loadProfile();

		ViewUtils.initChildViews((ViewGroup) findViewById(R.id.root));

	}

	@Override
	public void onActionbarItem1Click(View v) {
		saveProfile();
	}

	private void showCachedProfile() {
		UserInfoStore store = new UserInfoStore();
		UserInfo ui = store.load(TUserInfoActivity.this);

		String avatarUrl = ui.getPhotoUrl();
		String nickname = ui.getNickname();
		String realname = ui.getRealName();

		if (!TextUtils.isEmpty(nickname)) {
			nicknameView.getEditText().setText(nickname);
		}
		if (!TextUtils.isEmpty(realname)) {
			realNameView.getEditText().setText(realname);
		}

		// Email and mobile come from preferences rather than UserInfoStore; bindProfile refreshes
		// the stored mobile but not the email.
		String bindEmail = PrefsUtil.getString(this, "hasbingEmail", "");
		if (!TextUtils.isEmpty(bindEmail)) {
			emailView.getValueView().setText(bindEmail);
		}

		String mobile = PrefsUtil.getString(this, "mobile", "");
		if (!TextUtils.isEmpty(mobile)) {
			mobileView.getValueView().setText(mobile);
		}

		DisplayImageOptions options = CepinApplication
				.getDisplayOptions(R.drawable.portrait_edit);
		// The same display options, built from the portrait_edit drawable, are used here and in
		// both branches of bindProfile.
		ImageLoader.getInstance().displayImage(avatarUrl, portraitView, options);
	}

	@SuppressWarnings("unchecked")
	private void loadProfile() {
		showLoadingDialog(TUserInfoActivity.this, "正在加载...");
		// The response is decoded as ReturnData wrapping a User, and this activity is passed to
		// addRequest, the same object that onDestroy hands to cancelAll.
		TypedRequest request = new TypedRequest(ReturnData.class, User.class);
		UserInfoLoadRequest uelRequest = new UserInfoLoadRequest(
				TUserInfoActivity.this, this, Method.POST, request);
		VolleyHelper.addRequest(uelRequest, this);
	}

	/**
	 * 绑定个人信息到UI
	 * 
	 * @param data
	 */
	private void bindProfile(ReturnData<User> data) {
		// Assigned even when the payload is null, so a load without data leaves user null and
		// every later save submits.
		user = data.getData();
		if (user != null) {
			String nickname = user.getUserName();
			String mobile = user.getMobile();
			String email = user.getEmail();
			String realname = user.getRealName();
			// Empty or null fields clear the view, so stale cached text is not left behind.
			nicknameView.getEditText().setText(
					TextUtils.isEmpty(nickname) ? "" : nickname);
			mobileView.getValueView().setText(TextUtils.isEmpty(mobile) ? "" : mobile);
			// Only a non-empty mobile is persisted, so an empty response keeps the previously
			// stored number.
			if (!TextUtils.isEmpty(mobile)) {
				PrefsUtil.putString(this, "mobile", mobile);
			}
			emailView.getValueView().setText(TextUtils.isEmpty(email) ? "" : email);
			realNameView.getEditText().setText(
					TextUtils.isEmpty(realname) ? "" : realname);
			if (!TextUtils.isEmpty(user.getPhotoUrl())) {

				String avatarUrl = user.getPhotoUrl();
				DisplayImageOptions options = CepinApplication
						.getDisplayOptions(R.drawable.portrait_edit);
				ImageLoader.getInstance().displayImage(avatarUrl, portraitView,
						options);
			} else {
				// With no server photo URL, the avatar falls back to the locally stored URL.
				UserInfoStore store = new UserInfoStore();
				UserInfo ui = store.load(TUserInfoActivity.this);

				String avatarUrl = ui.getPhotoUrl();
				DisplayImageOptions options = CepinApplication
						.getDisplayOptions(R.drawable.portrait_edit);
				ImageLoader.getInstance().displayImage(avatarUrl, portraitView,
						options);
			}

		}
	}

	/**
	 * 保存数据
	 */
	public void saveProfile() {

		String name = nicknameView.getEditText().getText().toString();
		String rname = realNameView.getEditText().getText().toString();
		// 简单验证，此处可以根据需求自定义验证
		if (TextUtils.isEmpty(rname)) {
			showTipDialog("请输入真实姓名");
		} else if (TextUtils.isEmpty(name)) {
			showTipDialog("请输入昵称");
		} else if (!TextUtils.isEmpty(avatarPath)) {
			uploadAvatarAndProfile(rname, name, avatarPath);
		} else {
			// Exact string comparison: a server nickname "abc" against a field holding "abc "
			// counts as a change and is submitted.
			if (user != null && name.equals(user.getUserName())
					&& rname.equals(user.getRealName())) {
				finish();
			} else {
				submitProfile(rname, name);
			}
		}
	}

	/**
	 * 提交数据到后台
	 * 
	 * @param realname
	 *            真实姓名
	 * @param nickname
	 *            昵称
	 */
	@SuppressWarnings("unchecked")
	private void submitProfile(String realname, String nickname) {
		showLoadingDialog(TUserInfoActivity.this, "正在提交...");
		// The submit response is decoded as ReturnData wrapping a String.
		TypedRequest request = new TypedRequest(ReturnData.class, String.class);
		ProfileSubmitRequest psrequest = new ProfileSubmitRequest(
				TUserInfoActivity.this, this, Method.POST, request, realname,
				nickname);
		VolleyHelper.addRequest(psrequest, this);

	}

	/**
	 * 上传图像和更新信息
	 * 
	 * @param realname
	 *            真实姓名
	 * @param nickname
	 *            昵称
	 * @param filepath
	 *            文件路径
	 */
	private void uploadAvatarAndProfile(String realname, String nickname,
			String filepath) {
		String url = ApiUrls.getUploadPhotoUrl();
		AvatarUploadRequest aurequest = new AvatarUploadRequest(
				TUserInfoActivity.this, Method.POST, url, null, null, filepath,
				realname, nickname);
		// Goes to the multipart queue, which onDestroy cancels separately from the ordinary one.
		VolleyHelper.addMultipartRequest(aurequest, TUserInfoActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_person:
			AnalyticsHelper.onEvent(this, "upload_img_head");
			Intent intent = new Intent(TUserInfoActivity.this,
					ImageBucketActivity.class);
			// Request codes 10000, 10001 and 10002 are matched in onActivityResult; 10002 has no
			// case there, so the email row is not updated from its result.
			startActivityForResult(intent, 10000);
			break;
		case R.id.tv_mobile:
			AnalyticsHelper.onEvent(this, "bind_mobile");
			Intent mIntent = new Intent(TUserInfoActivity.this,
					TBindMobileActivity.class);
			startActivityForResult(mIntent, 10001);
			break;
		case R.id.tv_email:
			AnalyticsHelper.onEvent(this, "bind_email");
			Intent mIntent2 = new Intent(TUserInfoActivity.this,
					TBindEmailActivity.class);

			startActivityForResult(mIntent2, 10002);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 10000:
				if (data != null) {
					// Reads the Bitmap stored under the "data" extra.
					Bitmap mBitmap = data.getExtras().getParcelable("data");
					portraitView.setImageBitmap(mBitmap);
					avatarPath = ImagePathUtils.getImageDir(TUserInfoActivity.this);
					// The path is the image directory plus "temp.jpg", so every pick overwrites
					// the same file, saved at quality 100.
					avatarPath += "temp.jpg";
					BitmapSaver.save(avatarPath, mBitmap, 100);
				}
				break;
			case 10001:
				// The new number arrives as the "mobile" extra.
				String number = data.getStringExtra("mobile");
				mobileView.getValueView().setText(number);

				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both queues are cleared so no pending response updates this destroyed activity.
		VolleyHelper.cancelAll((Object) this);
		VolleyHelper.cancelMultipartRequests(this);
	}
}
