/*
 * Collects a phone number and a 6-digit verification code, keeps the code and bind buttons enabled
 * only when their inputs allow it, and after a successful login saves the session and sends the
 * user to the next screen. Both buttons share one BindClickListener. Network work is queued
 * through RequestManager with this activity as the tag, so onDestroy can cancel whatever is still
 * pending. The navigation extras read in onCreate decide where handleLoginResult goes, and
 * pressing back logs the user out before leaving.
 */
package com.prilario.cepin.activity.base;

import com.prilario.cepin.base.DetailLeaderActivity;
import com.prilario.cepin.base.TLoginActivity;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.base.TBaseActivity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.widget.EditTextResumeLeft;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 绑定手机页面
 * 
 */
public class TRegisterBindForEmailActivity extends TBaseActivity implements TextWatcher
{
	EditTextResumeLeft accountEdit;

	EditTextResumeLeft codeEdit;

	Button codeButton;

	private Button bindButton;


	Timer timer;

	TimerTask timerTask;

	public static final int TOTAL_SECONDS = 60;

	/**
	 * afterTextChanged re-enables codeButton only while countdown still equals TOTAL_SECONDS, so
	 * editing the account at any other value leaves the button disabled.
	 */
	public int countdown = TOTAL_SECONDS;

	AtomicBoolean codeSending = new AtomicBoolean();


	/**
	 * Navigation extras captured in onCreate; handleLoginResult checks them in a fixed order, and
	 * the first one that is set wins.
	 */
	private boolean fromThirdPage;
	  private UMShareAPI shareApi = null;
	  /**
	   * Receives the empty message 0 that CountdownTask sends on every timer tick.
	   */
	  public Handler handler = new CountdownHandler(this);
	private boolean fromCepin;
	private String fragmentName;
	private String toBaseInfo;
	private String toSpeedCepin;
	private String toAboutActivity;
	private String title;
	private String url;
	private String bindAndLogin;
	/**
	 * Value of the "back" extra; when it equals "back", onBackPressed opens TLoginActivity instead
	 * of just finishing.
	 */
	private String backTarget;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_register_for_email);
		getIntent().getStringExtra("bind");

		super.setActionbarTitle("绑定手机");
		backTarget=getIntent().getStringExtra("back");
		shareApi = UMShareAPI.get(this);
		new MobclickTracker();
		bindButton = (Button) findViewById(R.id.register_btn_bind);
		bindButton.setOnClickListener(clickListener);

		codeButton = (Button) findViewById(R.id.register_btn_code);
		// The code button wraps the same shared listener in ThrottledClickListener, while the bind
		// button uses it directly.
		codeButton.setOnClickListener(new ThrottledClickListener(clickListener));

		accountEdit = (EditTextResumeLeft) findViewById(R.id.register_et_account);
		// The account input is numeric and capped at 11 characters; the code input below is
		// numeric and capped at 6.
		accountEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		accountEdit.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });

		codeEdit = (EditTextResumeLeft) findViewById(R.id.register_et_code);
		codeEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		codeEdit.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });

		// Both fields report to this activity's afterTextChanged, which re-reads both fields on
		// every edit, so the button states never depend on which field changed.
		codeEdit.getEditText().addTextChangedListener(this);
		accountEdit.getEditText().addTextChangedListener(this);
		fromThirdPage = getIntent().getBooleanExtra("isThirdPage", false);
		fromCepin = this.getIntent().getBooleanExtra("isCepin", false);
		fragmentName = this.getIntent().getStringExtra("fragment");
		toBaseInfo = this.getIntent().getStringExtra("toBaseInfo");
		toSpeedCepin = this.getIntent().getStringExtra("toSpeedCepin");
		toAboutActivity = this.getIntent().getStringExtra("toAboutActivity");
		title = this.getIntent().getStringExtra("title");
		url = this.getIntent().getStringExtra("url");

		bindAndLogin = this.getIntent().getStringExtra("bindAndLogin");

		LayoutUtils.setupRootView((ViewGroup) findViewById(R.id.root));
	}

	/**
	 * Runs on the Timer's background thread, so instead of touching views it only sends message 0
	 * to handler.
	 */
	class CountdownTask extends TimerTask
	{

		@Override
		public void run()
		{
			handler.sendEmptyMessage(0);
		}
	}


	private void setButtonState(Button button, boolean enable, int textColor, int background)
	{
		button.setBackgroundResource(background);
		button.setEnabled(enable);
	}

	/**
	 * Reads the UMENG_CHANNEL entry from the app's manifest meta-data; GET_META_DATA is needed for
	 * metaData to be filled in.
	 */
	private String getUmengChannel()
	{
		ApplicationInfo appInfo = null;
		try
		{
			appInfo = this.getPackageManager().getApplicationInfo(
					this.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		String channelValue = appInfo.metaData.getString("UMENG_CHANNEL");
		return channelValue;
	}




	/**
	 * Checks the account, shows a cancelable loading dialog and queues a LoginCallback with the
	 * account, the typed code and the password saved under user_password. An empty account, or one
	 * that is neither a mobile number nor an email address, stops here with a tip dialog and sends
	 * no request.
	 */
	final void login()
	{
		String account = accountEdit.getEditText().getText().toString().trim();

		String code = codeEdit.getEditText().getText().toString().trim();

		String password=	PrefsUtils.getString(this, "user_password", "");

		if (TextUtils.isEmpty(account))
		{
			showTipDialog("请输入帐号");
			return;
		} else if (ValidateUtil.isMobile(account) || ValidateUtil.isEmail(account))
		{
		} else
		{
			showTipDialog("账号输入错误");
			return;
		}



		showCancelableLoadingDialog(this, "正在登陆...");

		ResponseListener<ReturnData<LoginBin>> request;
		
		request = new ResponseListener<ReturnData<LoginBin>>(ReturnData.class,LoginBin.class);
		
		
		// Uses request code 1 and this activity as the tag, so cancelAll in onDestroy drops the
		// request if the screen closes first.
		RequestManager.addRequest(new LoginCallback(this, this, 1,
				request, account, code, password), this);
	}

	/**
	 * Saves the login and then routes away. If loginBean is null, the serialized loginBean extra
	 * is used. If that is also null, no session is saved, but the preference writes and the
	 * navigation still run, and every resume-count check takes its no-resume branch.
	 */
	void handleLoginResult(LoginBin loginBean,String username,String password,String img_url,String platform)
	{
		if(loginBean == null)
		{
			loginBean = (LoginBin) getIntent().getSerializableExtra("loginBean");
		}

		if (loginBean != null)
		{
			sessionToken =loginBean.getUserId();
			String userId=sessionToken;
			String account=loginBean.getUserName();
			String realName=loginBean.getRealName();
			String tokenId=loginBean.getTokenId();
			int expiresIn=loginBean.getExpiresIn();
			String photoUrl=loginBean.getPhotoUrl();
			String personalitySignature=loginBean.getPersonalitySignature();
			String lastActiveTime=loginBean.getLastActiveTime();
			loginBean.getMoblie();
			String email=loginBean.getEmail();
			// hasbingEmail is always rewritten, to the email or to an empty string, so a value
			// from an earlier account does not stay behind.
			if (!TextUtils.isEmpty(email)) {
				PrefsUtils.putString(TRegisterBindForEmailActivity.this, "hasbingEmail", email);

			}else {
				PrefsUtils.putString(TRegisterBindForEmailActivity.this, "hasbingEmail", "");
			}

			UserInfo userInfo=new UserInfo();
			userInfo.setUserId(userId);
			userInfo.setUserName(account);
			userInfo.setRealName(realName);
			userInfo.setTokenId(tokenId);
			userInfo.setExpiresIn(expiresIn);
	userInfo.setLastActiveTime(lastActiveTime);
			// The server's photo URL is used when present; the caller's img_url is used only when
			// the server sends none.
			if (TextUtils.isEmpty(photoUrl))
			{	userInfo.setPhotoUrl(img_url);
			}else {
				userInfo.setPhotoUrl(photoUrl);
			}
			userInfo.setPersonalitySignature(personalitySignature);
			userInfo.setHasEmailVerify(loginBean.isIsHasEmailVerify());
			new SessionManager().save(this, userInfo);
		} 
		 
		MobclickTracker et = new MobclickTracker();
		et.onEvent(this, "login_succeed");
		
		if (!TextUtils.isEmpty(platform)) {
			PrefsUtils.putString(this, "platform", platform);
		}
		// The email preference takes username when it contains "@" and is cleared otherwise, so a
		// phone login erases a stored email.
		if (username.contains("@"))
		{
			PrefsUtils.putString(this, "email", username);
		} else
		{
			PrefsUtils.putString(this, "email", "");
		}
		if (!TextUtils.isEmpty(username))
		{
			PrefsUtils.putString(this, "user_account", username);
			PrefsUtils.putString(this, "user_password", password);
		}
		PrefsUtils.putBoolean(this, "is_logined", true);

	
		// Routing order: a pending PushMessageBundle first, then fromThirdPage, fragmentName,
		// toBaseInfo, toSpeedCepin, toAboutActivity, bindAndLogin, page_from, and finally the
		// resume-count default. Only the first match runs, and most branches call
		// ActivityStack.finishAll so the new screen starts with an empty stack.
		if (this.getIntent().hasExtra("PushMessageBundle"))
		{
			Intent intent = new Intent(this,TRecommendActivity.class);
			intent.putExtra("PushMessageBundle",this.getIntent().getBundleExtra("PushMessageBundle"));
			startActivity(intent);
			ActivityStack.finishAll();
		} else if (fromThirdPage)
		{
			this.finish();
		} else if (!TextUtils.isEmpty(fragmentName))
		{
			// fragmentName is wrapped in a new PushMessageBundle, so TRecommendActivity receives
			// it through the same extra as a push message.
			Intent intent = new Intent(this, TRecommendActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("fragmentName", fragmentName);
			intent.putExtra("PushMessageBundle", bundle);
			startActivity(intent);
			ActivityStack.finishAll();
		} else if (!TextUtils.isEmpty(toBaseInfo))
		{
			Intent intent = new Intent(this, TRecommendActivity.class);
			intent.putExtra("tag", "3");
			startActivity(intent);
			ActivityStack.finishAll();
		} else if (!TextUtils.isEmpty(toSpeedCepin))
		{
			Intent intent = new Intent(this, TRecommendActivity.class);
			intent.putExtra("tag", "4");
			intent.putExtra("title", title);
			intent.putExtra("url", url);
			startActivity(intent);
			ActivityStack.finishAll();

		} else if (!TextUtils.isEmpty(toAboutActivity))
		{
			Intent intent = new Intent(this, TRecommendActivity.class);
			intent.putExtra("tag", "6");
			startActivity(intent);
			ActivityStack.finishAll();
		}else if (!TextUtils.isEmpty(bindAndLogin))
		{
			Intent intent = new Intent(this, TRecommendActivity.class);
			startActivity(intent);
			ActivityStack.finishAll();
		}
		else if(getIntent().hasExtra("page_from")){
			if("home".equals(getIntent().getStringExtra("page_from"))){
				// With at least one resume, the resume is fetched instead of navigating. With
				// none, DetailLeaderActivity receives all of this screen's extras, and only this
				// activity finishes.
				if (loginBean != null && loginBean.getResumeCount() > 0)
				{
					requestResume();
				} else
				{

					Intent intent = new Intent(TRegisterBindForEmailActivity.this, DetailLeaderActivity.class);
					intent.putExtras(getIntent().getExtras());
					startActivity(intent);
					TRegisterBindForEmailActivity.this.finish();

				}
			}else if("PostDetail".equals(getIntent().getStringExtra("page_from"))){
				if (loginBean != null && loginBean.getResumeCount() > 0)
				{
					Intent intent = new Intent(this, TRecommendActivity.class);
					Bundle bundle = new Bundle();
					// The target activity is named as a string inside PushMessageBundle, together
					// with postId, for TRecommendActivity to open.
					bundle.putString("activityName", "com.prilario.cepin.activity.base.TPostDetailsActivity");
					bundle.putString("postId", getIntent().getStringExtra("postId"));
					intent.putExtra("PushMessageBundle", bundle);
					startActivity(intent);
					ActivityStack.finishAll();
				} else
				{
					Intent intent = new Intent(this, DetailLeaderActivity.class);
					intent.putExtras(getIntent().getExtras());
					startActivity(intent);
					finish();
				}
			}else if("home_register".equals(getIntent().getStringExtra("page_from"))){
				if (loginBean != null && loginBean.getResumeCount() > 0)
				{
					Intent intent = new Intent(this, DetailLeaderActivity.class);
					startActivity(intent);
					ActivityStack.finishAll();
				} else {
					Intent intent = new Intent(this, DetailLeaderActivity.class);
					intent.putExtras(getIntent().getExtras());
					startActivity(intent);
					finish();
				}

			}
		}
		else
		{
			// Default case: a user with resumes goes to TRecommendActivity, anyone else to
			// DetailLeaderActivity, and both paths clear the activity stack.
			if (loginBean != null && loginBean.getResumeCount() > 0)
			{
				Intent intent = new Intent(this, TRecommendActivity.class);
				startActivity(intent);
				ActivityStack.finishAll();
			} else
			{
				Intent intent = new Intent(this, DetailLeaderActivity.class);
				startActivity(intent);
				ActivityStack.finishAll();
			}
		}
	}

	/**
	 * Queues a ResumeCallback with request code 0, tagged with this activity like the other
	 * requests.
	 */
	void requestResume()	{
		ResponseListener<ReturnData<Resume>> request;

		request = new ResponseListener<ReturnData<Resume>>(
				ReturnData.class, Resume.class);
		
		RequestManager.addRequest(
				new ResumeCallback(this, this, 0, request), this);
	}

	protected void saveAccountType()
	{
		String account = accountEdit.getEditText().getText().toString();
		if (account.endsWith("com") || account.endsWith("cn"))
		{
			PrefsUtils.putString(this, "email", account);
		} else
		{
			PrefsUtils.putString(this, "mobile", account);
		}
	}

	/**
	 * Queues a VerifyCodeCallback for the given account with request code 1; the response is
	 * parsed as ReturnData of String.
	 */
	final void requestVerifyCode(String account)
	{
		ResponseListener<ReturnData<String>> request;
		
		request = new ResponseListener<ReturnData<String>>(
				ReturnData.class, String.class);

		RequestManager.addRequest(new VerifyCodeCallback(this, this, 1,
				request, account), this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		RequestManager.cancelAll(this);
	}

	
	/**
	 * A field initializer, so it exists before onCreate attaches it to both buttons.
	 */
	private View.OnClickListener clickListener = new BindClickListener(this);


	/**
	 * Recomputes both buttons from the trimmed texts, so input made only of spaces counts as
	 * empty. For example, account "138" with an empty code enables codeButton (when countdown
	 * equals TOTAL_SECONDS) but keeps bindButton disabled. Clearing the account disables
	 * codeButton whatever the countdown is.
	 */
	@Override
	public void afterTextChanged(Editable arg0)
	{
		String account = accountEdit.getEditText().getText().toString().trim();
		String code = codeEdit.getEditText().getText().toString().trim();

		if (!TextUtils.isEmpty(account))
		{
			if (!codeButton.isEnabled() && countdown == TOTAL_SECONDS)
			{
				setButtonState(
						codeButton,
						true,
						getResources().getColor(R.color.white),R.drawable.btn_green_selector_new);
			}
		} else
		{
			setButtonState(
					codeButton,
					false,
					getResources().getColor(
							R.color.c_404040),R.drawable.btn_gray_selector_new);
		}

		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(code))
		{
			setButtonState(
					bindButton,
					false,
					getResources().getColor(
							R.color.c_e1782e),R.drawable.btn_gray_normal_new);
		} else
		{
			if (!bindButton.isEnabled())
			{
				setButtonState(
						bindButton,
						true,
						getResources().getColor(
								R.color.white),R.drawable.btn_common_selector_new);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3)
	{
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
	{
	}

	@Override
	public void onBackPressed()
	{
		// Back always logs out first, even if no login finished on this screen.
		logout();
		
		if (backTarget != null && TextUtils.equals("back", backTarget) )
		{
			Intent intent = new Intent(this, TLoginActivity.class);

			startActivity(intent);
			ActivityStack.finishAll();
		} else
		{
			finish();
		}
	}
	/**
	 * Calls requestData with the stored userId and tokenId, clears the saved session, revokes the
	 * third-party authorization and removes the cached login preferences.
	 */
	private void logout()
	{
		requestData(
				"",
				PrefsUtils.getString(TRegisterBindForEmailActivity.this, "userId", ""),
				PrefsUtils.getString(TRegisterBindForEmailActivity.this, "tokenId", ""),
				true, true);

		SessionManager store = new SessionManager();
		store.clear(this);
		// getPlatform reads the platform preference, so it must run before that key is removed
		// below.
		SHARE_MEDIA platform = getPlatform();
		shareApi.deleteOauth(this, platform, authListener);
		PrefsUtils.remove(this, "user_password");
		PrefsUtils.remove(this, "uid");
		PrefsUtils.remove(this, "profile_image_url");
		PrefsUtils.remove(this, "screen_name");
		PrefsUtils.remove(this, "platform");
		PrefsUtils.remove(this, "is_logined");
	}

	private UMAuthListener authListener = new ShareAuthListener(this);

	/**
	 * Maps the stored platform preference to QQ, SINA or WEIXIN by enum name; any other or missing
	 * value gives null.
	 */
	SHARE_MEDIA getPlatform() {
		String platformStr = PrefsUtils.getString(TRegisterBindForEmailActivity.this, "platform", "");
		if (TextUtils.equals(SHARE_MEDIA.QQ.name(), platformStr)) {
			return SHARE_MEDIA.QQ;
		} else if (TextUtils.equals(SHARE_MEDIA.SINA.name(), platformStr)) {
			return SHARE_MEDIA.SINA;
		} else if (TextUtils.equals(SHARE_MEDIA.WEIXIN.name(), platformStr)) {
			return SHARE_MEDIA.WEIXIN;
		} else {
			return null;
		}
	}

}
