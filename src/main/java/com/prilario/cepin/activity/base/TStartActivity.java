/*
 * Splash screen. It waits at least SPLASH_DURATION_MS from onCreate, optionally loads an advert,
 * reports the device, and runs an init task on a new thread in onStart. It then routes to
 * instructions, the leader screen, login or recommendations. Every redirect helper measures time
 * since startTime and delays only the remainder, then finishes so the splash is not left in the
 * back stack. copyDatabase copies a bundled database and reports byte progress to copyHandler.
 * loginByPlatform replays the last stored login by platform type. onDestroy cancels pending
 * requests and both timers.
 */
package com.prilario.cepin.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.model.Advert;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.stat.EventTracker;
import com.prilario.cepin.util.ClickDelegate;
import com.prilario.cepin.util.LogUtil;
import com.prilario.cepin.util.PrefsUtil;
import com.prilario.cepin.util.ViewUtils;
import com.prilario.cepin.volley.TypedRequest;
import com.prilario.cepin.volley.VolleyHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Timer;

public class TStartActivity extends TBaseActivity {
	// 启动页停留时间
	private static final long SPLASH_DURATION_MS = 2000L;
	
	/**
	 * Progress messages use what=1 with arg1 holding the bytes copied so far. Completion uses
	 * what=0.
	 */
	private static final int MSG_COPY_PROGRESS = 1;
	EventTracker dbHelper;
	ImageView adImageView;
	RelativeLayout skipAdLayout;
	TextView skipDelayText;
	
	/**
	 * Volatile because initTask reads state on a background thread while this activity runs on the
	 * main thread.
	 */
	volatile boolean isFirstLaunch;
	
	/**
	 * startTime is set once in onCreate. elapsedTime is recomputed by each redirect helper.
	 */
	long startTime, elapsedTime;
	private long endTime;
	private Timer splashTimer;
	int countdownSeconds = 5;
	boolean needLoginCheck = false;
	private Timer countdownTimer;
	
	UMShareAPI shareApi = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A launcher intent arriving while this activity is not the root of its task means the app
		// is already running, so this copy finishes and the existing task stays in front.
		if (!isTaskRoot()) {
			Intent intent = getIntent();
			String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
				finish();
				return;
			}
		}
		
		// 设置布局
		super.setContentView(R.layout.adview);
		super.hideActionbar();
		isFirstLaunch = true;
		dbHelper = new EventTracker();

		adImageView = (ImageView) findViewById(R.id.imageview);
		skipAdLayout = (RelativeLayout) findViewById(R.id.fly_skip_ad);
		skipDelayText = (TextView) findViewById(R.id.tv_skip_delay);
		skipAdLayout.setClickable(true);
		
		// 记录初始页开始时间，以便计算停留时间
		startTime = System.currentTimeMillis();
		// 获取广告信息
		if (!PrefsUtil.getBoolean(this, "is_first_use", true)) {
			// The advert is skipped on first use because "is_first_use" defaults to true.
			loadAdvert("1");
		}
		
		shareApi = UMShareAPI.get(this);
		// 默认跳过按钮不显示
		skipAdLayout.setVisibility(View.GONE);
		skipAdLayout.setOnClickListener(new ClickDelegate(skipClickListener));
		// Called right after startTime is set, so elapsed time is near zero and the delay is close
		// to the full 2000 ms.
		startSplashTimer();
		ViewUtils.setupRootView((ViewGroup) findViewById(R.id.root));
		reportDevice(getDeviceId(), Build.MODEL);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so returning to this activity starts the init task again on a new
		// thread.
		new Thread(initTask).start();
	}

	/**
	 * Example: 300 ms after onCreate the task is scheduled for 1700 ms. After 2500 ms the delay is
	 * 0 and it runs immediately. An existing Timer is reused.
	 */
	private void startSplashTimer() {
		// 记录停留时间
		endTime = System.currentTimeMillis();
		elapsedTime = endTime - startTime;

		if (splashTimer == null) {
			splashTimer = new Timer();
		}

		long delay = 0;
		if (elapsedTime < SPLASH_DURATION_MS) {
			delay = SPLASH_DURATION_MS - elapsedTime;
		}
		splashTimer.schedule(new SplashTimerTask(this), delay);
	}

	/**
	 * Nulling the field matters because a cancelled Timer cannot schedule again; startSplashTimer
	 * will then create a new one.
	 */
	final void cancelSplashTimer() {
		if (splashTimer != null) {
			splashTimer.cancel();
			splashTimer = null;
		}
	}

	/**
	 * Returns an empty string when no telephony service is available.
	 */
	public String getDeviceId() {
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			return tm.getDeviceId();
		}
		return "";
	}

	final boolean hasPlatform() {
		// Any non-empty stored platform counts. getLoginPlatform instead falls back to CEPIN when
		// none is stored.
		String previousLoginPlatform = PrefsUtil.getString(this, "platform", "");
		if (!TextUtils.isEmpty(previousLoginPlatform)) {
			return true;
		} else {
			return false;
		}
	}

	final void goToInstruction() {
		Intent intent = new Intent();
		intent.setClass(this, InstructionActivity.class);
		startActivity(intent);
		finish();
	}

	final void goToRecommend() {
		Intent intent = new Intent(this, TRecommendActivity.class);
		// Passes a push payload from the launching intent on to the recommendation screen.
		if(this.getIntent().getBundleExtra("PushMessageBundle") != null){
			intent.putExtra("PushMessageBundle", this.getIntent().getBundleExtra("PushMessageBundle"));
		}
		startActivity(intent);
		finish();

	}
	
	final void goToDetailLeader() {
		startActivity(new Intent(this,DetailLeaderActivity.class));
		finish();
	}
	
	final void goToLogin() {
		Intent intent = new Intent(this, TLoginActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Uses the same remaining-time rule as goToInstructionAfterDelay. new Handler() binds to the
	 * calling thread's Looper, so this must be called on a thread that has one, such as the main
	 * thread.
	 */
	private void goToLeaderAfterDelay(){
		// 记录停留时间
		endTime = System.currentTimeMillis();
		elapsedTime = endTime - startTime;

		if (elapsedTime < SPLASH_DURATION_MS) {
			new Handler().postDelayed(new LeaderRedirectRunnable(this), SPLASH_DURATION_MS - elapsedTime);
		} else {
			goToDetailLeader();
		}
	}
	
	final void loginAndGoRecommend() {
		// 记录停留时间
		endTime = System.currentTimeMillis();
		elapsedTime = endTime - startTime;

		// The logged-in flag is stored before any delay, so it is already saved even while the
		// redirect is still pending.
		PrefsUtil.putBoolean(this, "is_logined", true);

		if (elapsedTime < SPLASH_DURATION_MS) {
			new Handler().postDelayed(new RecommendRedirectRunnable(this), SPLASH_DURATION_MS - elapsedTime);
		} else {
			goToRecommend();
		}

	}

	final void goToInstructionAfterDelay() {

		// 记录停留时间
		endTime = System.currentTimeMillis();
		elapsedTime = endTime - startTime;

		// 如果不足指定时长，则异步延时跳转。
		// 否则，直接跳转。
		if (elapsedTime < SPLASH_DURATION_MS) {
			new Handler().postDelayed(new InstructionRedirectRunnable(this), SPLASH_DURATION_MS - elapsedTime);
		} else {
			goToInstruction();
		}
	}
	
	private String getLoginPlatform() {
		return PrefsUtil.getString(this, "platform", LoginType.CEPIN.getType());
	}
	
	private Handler copyHandler = new DatabaseCopyHandler(this);
	
	/**
	 * 拷贝数据库到/data/data/databases目录。<br>
	 * 
	 * <br>
	 * 为了实现跨版本升级，每次升级后，升级程序均需要判断一下是否需要拷贝基础库。<br>
	 * 
	 */
	final void copyDatabase() throws Exception {
		// Fixed path to this package's databases directory. mkdir creates only the last level.
		String databasePath = "/data/data/com.prilario.cepin/databases/";
		File databaseDir = new File(databasePath);
		if (!databaseDir.exists()) {
			databaseDir.mkdir();
		}

		// 检查基础库版本，如果基础库有升级且旧的基础库已删除，则不能跳过，此时复制。
		boolean copySucceeded = PrefsUtil.getBoolean(this, "v16_copysucceed", false);
		File destFile = new File(databasePath + "base.db");
		// Copying is skipped only when a previous copy succeeded, the file exists and the stored
		// database_version is exactly "2". Any other case deletes the file and copies it again.
		// This method writes neither preference.
		boolean isUpgrade = copySucceeded && destFile.exists() && TextUtils.equals(PrefsUtil.getString(this, "database_version", ""), "2");
		if (!isUpgrade) {

			if (destFile.exists()) {
				destFile.delete();
			}
			InputStream is = this.getResources().openRawResource(R.raw.base);
			FileOutputStream fos = new FileOutputStream(destFile);

			byte[] buffer = new byte[1024];
			int count = 0;
			int size = 0;

			// read returns -1 at end of stream, which ends the loop.
			while ((count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
				// Running total. Reads of 1024, 1024 and 300 bytes send arg1 values 1024, 2048 and
				// 2348.
				size += count;

				// 发送更新进度
				Message msg = new Message();
				msg.what = MSG_COPY_PROGRESS;
				msg.arg1 = size;
				copyHandler.sendMessage(msg);
			}

			fos.flush();
			fos.close();
			is.close();

			// 表明已经复制完成
			Message msg = new Message();
			msg.what = 0;
			msg.arg1 = 0;
			copyHandler.sendMessage(msg);
		}
	}



	final void loginByPlatform() {
		// Set before branching, so the flag is stored even when CEPIN_FAST goes straight to
		// recommendations without a request.
		PrefsUtil.putBoolean(this, "is_do_something", true);
		String loginPlatform = getLoginPlatform();

		// CEPIN replays the stored account and password. WEIXIN uses the stored unionid. Every
		// other platform uses the stored uid.
		if (TextUtils.equals(loginPlatform, LoginType.CEPIN.getType())) {
			String userAccount = PrefsUtil.getString(this, "user_account", "");
			String userPassword = PrefsUtil.getString(this, "user_password", "");

			loginWithAccount(userAccount, userPassword);
		} else if(TextUtils.equals(loginPlatform, SHARE_MEDIA.WEIXIN.name())){
			String authId = PrefsUtil.getString(this, "unionid", "");
			LogUtil.debug("DEBUG", "unionid = "+authId);
			String screenName = PrefsUtil.getString(this, "screen_name", "");
			LogUtil.debug("DEBUG", "screenName = "+screenName);
			String avatar = PrefsUtil.getString(this, "profile_image_url", "");
			LogUtil.debug("DEBUG", "avatar = "+avatar);
			loginWithThirdParty(authId, screenName, loginPlatform, avatar);
		} else if(TextUtils.equals(loginPlatform, LoginType.CEPIN_FAST.getType())){
			goToRecommend();
		} 
		else {
			String authId = PrefsUtil.getString(this, "uid", "");
			String screenName = PrefsUtil.getString(this, "screen_name", "");
			String avatar = PrefsUtil.getString(this, "profile_image_url", "");

			loginWithThirdParty(authId, screenName, loginPlatform, avatar);
		}

	}
	
	private void loginWithAccount(String userAccount, String userPassword) {
		TypedRequest request = new TypedRequest(ReturnData.class, LoginBin.class);
		VolleyHelper.addRequest(new AccountLoginRequest(this, null, 1, request, userAccount, userPassword), this);
	}
	
	
	/**
	 * An empty or unrecognised platform falls back to QQ.
	 */
	final SHARE_MEDIA getSharePlatform() {
		String platform = PrefsUtil.getString(this, "platform", "");
		if (TextUtils.equals(SHARE_MEDIA.QQ.name(), platform)) {
			return SHARE_MEDIA.QQ;
		} else if (TextUtils.equals(SHARE_MEDIA.SINA.name(), platform)) {
			return SHARE_MEDIA.SINA;
		} else if (TextUtils.equals(SHARE_MEDIA.WEIXIN.name(), platform)) {
			return SHARE_MEDIA.WEIXIN;
		} else {
			return SHARE_MEDIA.QQ;
		}
	}
	
	private void loginWithThirdParty(String authUid, String screenName, String platform, String avatar) {
		TypedRequest request = new TypedRequest(ReturnData.class, LoginBin.class);
		VolleyHelper.addRequest(new ThirdPartyLoginRequest(this, null, 1, request, authUid, screenName, platform, avatar), this);
	}
	
	final String getUmengChannel(){
		ApplicationInfo appInfo = null;
		try {
			// Reads the UMENG_CHANNEL value from the application's manifest meta-data.
			appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appInfo.metaData.getString("UMENG_CHANNEL");
	}
	
	private void reportDevice(String deviceId, String deviceType){
		// Sends nothing once the activity is finishing, so no request is tied to a screen that is
		// closing.
		if(isFinishing()){
			return;
		}
		TypedRequest request = new TypedRequest(ReturnData.class, String.class);
		VolleyHelper.addRequest(new DeviceReportRequest(this, null, 1, request, deviceId, deviceType), this);
	}
	
	//加载startpage广告
	private void loadAdvert(String type) {
		TypedRequest request = new TypedRequest(ReturnDataList.class, Advert.class);
		VolleyHelper.addRequest(new AdvertRequest(this, null, 0, request, type), this);
	}
	
	private View.OnClickListener skipClickListener = new SkipAdClickListener(this);
	
	Handler timerHandler = new StartTimerHandler(this);

	final void cancelCountdown() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}
	
	/**
	 * Runs CountdownTask immediately and then every 1000 ms. Calling this again while a Timer
	 * exists adds a second task to the same Timer.
	 */
	final void startCountdown() {
		if (countdownTimer == null) {
			countdownTimer = new Timer();
		}

		CountdownTask countdownTask = new CountdownTask(this);
		countdownTimer.schedule(countdownTask, 0L, 1000L);
	}
	
	Runnable initTask = new StartInitRunnable(this);
	
	UMAuthListener authListener = new StartAuthListener(this);

	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels Volley requests tagged with this activity, and both timers, so their callbacks
        // do not reach a destroyed activity.
        VolleyHelper.cancelRequests(this);
        cancelCountdown();
		cancelSplashTimer();
    }
}
