/*
 * Splash screen that keeps the user for at least two seconds while a bundled database is copied
 * into app storage on a worker thread, then routes to the login, recommend, instruction or
 * detail-leader screen. onCreate records startTime, and every wait-then-go method measures against
 * it, so navigation is either posted later or run at once. Copy progress flows to messageHandler
 * as messages. Two Timers drive the delayed start task and the one-second ad countdown; onDestroy
 * cancels both along with this activity's requests. Automatic login picks its credentials from the
 * stored platform preference.
 */
package com.prilario.cepin.base;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.model.Advert;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Timer;

public class TStartActivity extends TBaseActivity {

    /**
     * Minimum time in milliseconds the splash stays up, counted from startTime.
     */
    private static final long SPLASH_DELAY = 2000L;
    /**
     * Message code for a progress update during the database copy; a what of 0 marks the end of
     * the copy.
     */
    private static final int FLAG_ONE = 1;

    /**
     * Set once in onCreate; every elapsed calculation subtracts it from the current time.
     */
    long startTime;
    private long endTime;
    long elapsed;

    /**
     * Volatile so a write on one thread is seen by the others; onCreate sets it to true before the
     * worker thread and timers start.
     */
    volatile boolean ready;

    ImageView splashImage;
    RelativeLayout skipAdLayout;
    TextView skipDelayText;
    Button loginButton;
    private Timer countdownTimer;
    private Timer splashTimer;
    /**
     * Seconds left on the ad skip countdown, starting at 5.
     */
    int countdown = 5;

    boolean adShown = false;

    /**
     * Receives messages from copyDatabase, which runs off the main thread; progress messages carry
     * the running byte count in arg1.
     */
    private Handler messageHandler = new StartActivityHandler(this);

    /**
     * Started on a fresh Thread in onCreate so the database copy does not block the UI thread.
     */
    Runnable dbCopyTask = new StartInitTask(this);
    private View.OnClickListener skipClickListener = new StartButtonClickListener(this);

    Handler updateHandler = new AdCountdownHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_start);
        super.hideActionbar();
        ready = true;

        splashImage = (ImageView) findViewById(R.id.imageview);
        skipAdLayout = (RelativeLayout) findViewById(R.id.fly_skip_ad);
        loginButton = (Button) findViewById(R.id.bt_activity_login);
        skipDelayText = (TextView) findViewById(R.id.tv_skip_delay);

        skipAdLayout.setClickable(true);

        startTime = System.currentTimeMillis();

        // The advert is fetched only after the first launch; a missing is_first_use key counts as
        // a first launch, so a fresh install skips it.
        boolean isFirstShow = PrefsUtils.getBoolean2(this, "is_first_use", true);
        if (!isFirstShow) {
            loadAdvert("1");
        }

        new Thread(dbCopyTask).start();

        // The skip area starts hidden; it is clickable from the start but cannot be tapped until
        // something makes it visible.
        skipAdLayout.setVisibility(View.GONE);
        // Wrapping in ThrottledClickListener keeps rapid repeated taps from reaching the skip
        // handler.
        skipAdLayout.setOnClickListener(new ThrottledClickListener(skipClickListener));

        scheduleSplash();

        LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));

        // getImei returns an empty string when there is no telephony service, so the report is
        // still sent.
        reportDevice(getImei(), android.os.Build.MODEL);
    }

    /**
     * 启动满2000ms后执行一次启动任务
     */
    private void scheduleSplash() {
        endTime = System.currentTimeMillis();
        elapsed = endTime - startTime;
        // A cancelled Timer cannot take new tasks, so after cancelSplash clears the field a new
        // timer is created here.
        if (splashTimer == null) {
            splashTimer = new Timer();
        }
        // Waits only for the rest of the two seconds: an elapsed time of 300 ms gives a delay of
        // 1700 ms, and 2500 ms gives 0, so the task runs at once.
        long delay = (elapsed < 2000L) ? (2000L - elapsed) : 0;
        splashTimer.schedule(new DelayedStartTask(this), delay);
    }

    /**
     * 取消启动计时
     */
    final void cancelSplash() {
        if (splashTimer != null) {
            splashTimer.cancel();
            // Cleared so that scheduleSplash builds a fresh timer instead of scheduling on a
            // cancelled one, which would throw IllegalStateException.
            splashTimer = null;
        }
    }

    /**
     * Returns an empty string instead of null when the telephony service is unavailable.
     */
    public String getImei() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            return tm.getDeviceId();
        } else {
            return "";
        }
    }

    final boolean hasPlatform() {
        String platform = PrefsUtils.getString2(this, "platform", "");
        // A missing key and an empty stored string both count as no platform.
        return !TextUtils.isEmpty(platform);
    }

    final void goToInstruction() {
        Intent intent = new Intent();
        intent.setClass(this, InstructionActivity.class);
        startActivity(intent);
        finish();
    }

    final void goToRecommend() {
        Intent intent = new Intent(this, TRecommendActivity.class);
        // Forwards any push message bundle from the launching intent to the next screen; finish
        // removes the splash from the back stack.
        if (getIntent().getBundleExtra("PushMessageBundle") != null) {
            intent.putExtra("PushMessageBundle", getIntent().getBundleExtra("PushMessageBundle"));
        }
        startActivity(intent);
        finish();
    }

    final void goToDetailLeader() {
        Intent intent1 = new Intent(this, DetailLeaderActivity.class);
        startActivity(intent1);
        finish();
    }

    final void goToLogin() {
        Intent intent2 = new Intent(this, TLoginActivity.class);
        startActivity(intent2);
        finish();
    }

    /**
     * The three wait-then-go methods share one timing rule: with 800 ms already elapsed, the move
     * is posted 1200 ms later, and past 2000 ms it happens at once. new Handler() binds to the
     * calling thread's Looper, so these methods need a thread that has one.
     */
    final void waitThenGoToDetailLeader() {
        endTime = System.currentTimeMillis();
        elapsed = endTime - startTime;
        if (elapsed < SPLASH_DELAY) {
            new Handler().postDelayed(new StartViewRunnable(this), SPLASH_DELAY - elapsed);
        } else {
            goToDetailLeader();
        }
    }

    final void waitThenGoToRecommend() {
        endTime = System.currentTimeMillis();
        elapsed = endTime - startTime;

        // The logged-in flag is written before the wait, so it is stored whether navigation is
        // posted or immediate.
        PrefsUtils.putBoolean(this, "is_logined", true);
        if (elapsed < SPLASH_DELAY) {
            new Handler().postDelayed(new OpenMainRunnable(this), SPLASH_DELAY - elapsed);
        } else {
            goToRecommend();
        }
    }

    final void waitThenGoToInstruction() {
        endTime = System.currentTimeMillis();
        elapsed = endTime - startTime;
        if (elapsed < SPLASH_DELAY) {
            new Handler().postDelayed(new OpenDrawerRunnable(this), SPLASH_DELAY - elapsed);
        } else {
            goToInstruction();
        }
    }

    private String getLoginType() {
        // Falls back to the CEPIN type when no platform is stored, so autoLogin then takes the
        // account-and-password path.
        return PrefsUtils.getString2(this, "platform", LoginType.CEPIN.getType());
    }

    /**
     * Runs on the worker thread; any I/O exception propagates to the caller.
     */
    final void copyDatabase() throws Exception {
        File dataDir = new File("/data/data/com.prilario.cepin/databases/");
        // mkdir creates only the last directory level, so its parent must already exist.
        if (!dataDir.exists()) {
            dataDir.mkdir();
        }

        boolean hasCopied = PrefsUtils.getBoolean2(this, "v16_copysucceed", false);
        File file = new File("/data/data/com.prilario.cepin/databases/" + "base.db");

        // The copy is skipped only when all three hold: the copy flag is true, base.db exists, and
        // the stored database version equals "2". If any one fails, the old file is deleted and
        // copied again.
        if (hasCopied && file.exists()
                && TextUtils.equals(PrefsUtils.getString2(this, "database_version", ""), "2")) {
            return;
        }
        if (file.exists()) {
            file.delete();
        }
        InputStream openRawResource = getResources().openRawResource(R.raw.base);
        FileOutputStream out = new FileOutputStream(file);
        // Copies in 1024-byte chunks and reports the running total after each one: with full
        // reads, a 3000-byte resource sends progress 1024, 2048 and 3000.
        byte[] buf = new byte[1024];
        int counter = 0;
        int read;
        while ((read = openRawResource.read(buf)) > 0) {
            out.write(buf, 0, read);
            counter = counter + read;
            Message message = new Message();
            message.what = FLAG_ONE;
            message.arg1 = counter;
            messageHandler.sendMessage(message);
        }
        out.flush();
        out.close();
        openRawResource.close();
        // After the streams are closed, a final message with what 0 and arg1 0 signals completion.
        Message message = new Message();
        message.what = 0;
        message.arg1 = 0;
        messageHandler.sendMessage(message);
    }

    /**
     * 自动登录
     */
    final void autoLogin() {
        // is_do_something is set before any login request goes out.
        PrefsUtils.putBoolean(this, "is_do_something", true);

        String loginType = getLoginType();

        // CEPIN uses the saved account and password, WEIXIN uses the unionid, and every other
        // platform uses the uid; both third-party paths also send the saved screen name and avatar
        // URL.
        if (TextUtils.equals(loginType, LoginType.CEPIN.getType())) {

            String account = PrefsUtils.getString2(TStartActivity.this, "user_account", "");
            String password = PrefsUtils.getString2(TStartActivity.this, "user_password", "");
            loginCepin(account, password);

        } else if (TextUtils.equals(loginType, SHARE_MEDIA.WEIXIN.name())) {

            String unionid = PrefsUtils.getString2(TStartActivity.this, "unionid", "");
            LogUtils.debug("DEBUG", "unionid = " + unionid);
            String name = PrefsUtils.getString2(TStartActivity.this, "screen_name", "");
            LogUtils.debug("DEBUG", "screenName = " + name);
            String icon = PrefsUtils.getString2(TStartActivity.this, "profile_image_url", "");
            LogUtils.debug("DEBUG", "avatar = " + icon);
            loginThirdParty(unionid, name, loginType, icon);

        } else {

            String uid = PrefsUtils.getString2(TStartActivity.this, "uid", "");
            String name = PrefsUtils.getString2(TStartActivity.this, "screen_name", "");
            String icon = PrefsUtils.getString2(TStartActivity.this, "profile_image_url", "");
            loginThirdParty(uid, name, loginType, icon);

        }
    }

    private void loginCepin(String account, String password) {
        // Both login paths parse the reply as ReturnData carrying a LoginBin and tag the request
        // with this activity, so onDestroy can cancel it.
        ResponseListener listener = new ResponseListener(ReturnData.class, LoginBin.class);
        LoginRequest request = new LoginRequest(this, null, 1, listener, account, password);
        RequestManager.addRequest(request, this);
    }

    private void loginThirdParty(String id, String name, String type, String icon) {
        ResponseListener listener = new ResponseListener(ReturnData.class, LoginBin.class);
        PlatformLoginRequest request = new PlatformLoginRequest(this, null, 1, listener, id, name, type, icon);
        RequestManager.addRequest(request, this);
    }

    /**
     * Reads the UMENG_CHANNEL entry from the application's manifest meta-data.
     */
    final String getChannel() {
        ApplicationInfo info = null;
        try {
            info = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.metaData.getString("UMENG_CHANNEL");
    }

    /**
     * 上报设备信息
     */
    private void reportDevice(String imei, String model) {
        // No report is sent once the activity is finishing.
        if (!isFinishing()) {
            ResponseListener listener = new ResponseListener(ReturnData.class, String.class);
            SilentRequest request = new SilentRequest(this, null, 1, listener, imei, model);
            RequestManager.addRequest(request, this);
        }
    }

    /**
     * 广告图地址获取
     */
    private void loadAdvert(String userId) {
        // The reply is parsed as a list of Advert objects; onCreate passes the fixed id "1".
        ResponseListener listener = new ResponseListener(ReturnDataList.class, Advert.class);
        AdvertRequest request = new AdvertRequest(this, null, 0, listener, userId);
        RequestManager.addRequest(request, this);
    }

    final void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    final void startCountdown() {
        // Reuses the current timer, or builds a new one after cancelCountdown has cleared it.
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        StartCountdownTask task = new StartCountdownTask(this);
        // Runs the countdown task at once and then every 1000 ms until cancelCountdown stops the
        // timer.
        countdownTimer.schedule(task, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity and stops both timers, so no scheduled task
        // runs after destroy.
        RequestManager.cancelAll(this);
        cancelCountdown();
        cancelSplash();
    }

}
