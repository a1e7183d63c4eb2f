/*
 * Shake-for-a-job screen: an accelerometer listener, registered in onResume and removed in onPause
 * and onDestroy, is the input for each shake. On create it lays out the views, starts location to
 * learn the city, asks the server how many shakes remain and reads the sound and subscription
 * preferences. Helper classes built with this activity handle sensor, sound, animation and request
 * events, and its package-visible methods are the ones they can reach for feedback, the dropped
 * animal, the remaining count and the shake request. A shake request is sent only while shakeCount
 * is above zero, with the subscribed regions or else the located city. Tapping the dropped animal
 * opens ShakeDialogActivity with that animal's index and the last ShakeInfo.
 */
package com.prilario.cepin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.prilario.cepin.R;
import com.prilario.cepin.db.dao2.RegionDao;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ShakeCount;
import com.prilario.cepin.model.ShakeInfo;
import com.prilario.cepin.util.ImageUtils;
import com.prilario.cepin.util.SystemUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.RequestParams2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * 摇一摇
 */
public class ShakeActivity extends BaseActivity implements View.OnClickListener,
		BDLocationListener {

	private LocationClient locationClient;
	private SensorManager sensorManager = null;
	Vibrator vibrator = null;
	private CheckBox soundSwitch = null;
	SoundPool soundPool = null;
	private MediaPlayer bgMusic = null;
	private TextView chanceText = null;
	/**
	 * Id of the loaded shake sound, -1 until loadSound runs.
	 */
	int soundId = -1;
	boolean shaking = false;// 摇动开关
	/**
	 * Remaining shakes: requestShake refuses at zero or below, and the value is kept across
	 * recreation through the saved instance state.
	 */
	int shakeCount = 0;// 摇一摇次数
	private ImageView treeImage = null;
	ImageView animalImage = null;
	private Random random = new Random();
	/**
	 * True plays background music and the shake sound; the sound switch shows the opposite, with
	 * checked meaning muted.
	 */
	boolean soundOn = true;
	/**
	 * Index into animalImageIds of the last dropped animal, also sent to the dialog as animal_id
	 * to pick the matching large image.
	 */
	private int animalIndex = 0;
	ShakeInfo shakeInfo = null;
	/**
	 * City from the latest location fix; null until one arrives.
	 */
	private String city;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake_layout);
		super.setTitleVisibility(View.GONE);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		initViews();
		startLocation();
		fetchShakeCount();
		loadPreferences();
	}

	/**
	 * 加载配置
	 */
	private void loadPreferences() {
		// Sound defaults to on, and a stored off state checks the switch because a checked switch
		// means muted.
		soundOn = PrefsUtils.getBoolean(this, "isSing", true);
		if (!soundOn) {
			soundSwitch.setChecked(true);
		}
		String codes = PrefsUtils.getString(this, "post_region", "");
		String jobCodes = PrefsUtils.getString(this, "post_function",
				"");
		// A missing region or function subscription only shows a reminder toast; shaking still
		// works, using the located city for the region.
		if (TextUtils.isEmpty(codes) || TextUtils.isEmpty(jobCodes)) {
			ToastUtils.showRes(this, R.string.complete_subscribe);
		}
	}

	private void openResult(ShakeInfo shakeInfo) {
		// Without a result the animal is hidden, but the dialog still opens with a null
		// shake_info.
		if (shakeInfo == null) {
			animalImage.setVisibility(View.GONE);
		}
		Intent intent = new Intent(this, ShakeDialogActivity.class);
		intent.putExtra("animal_id", animalIndex);
		intent.putExtra("shake_info", shakeInfo);
		startActivity(intent);
	}

	/**
	 * 将编码换算为名称
	 * 
	 * @return 名称
	 */
	private String resolveRegionNames(String codes) {
		if (!TextUtils.isEmpty(codes)) {
			StringBuffer sb = new StringBuffer();
			String[] regionCodes = codes.split(",");
			for (int i = 0, len = regionCodes.length; i < len; i++) {
				// One "PathCode=?" term per code joined by " or ", e.g. codes "a,b" give
				// "PathCode=? or PathCode=?" with arguments a and b.
				sb.append("PathCode").append("=?");
				if (i != len - 1) {
					sb.append(" or ");
				}
			}
			RegionDao regionDao = new RegionDao(this);
			ArrayList<Region> regions = regionDao.findByPathCodes(
					sb.toString(), regionCodes, null, null);
			sb.setLength(0);
			// Matched regions become names each followed by a comma, such as "N1,N2,"; codes with
			// no match give an empty string, and empty input is returned as is.
			for (int i = 0; i < regions.size(); i++) {
				sb.append(regions.get(i).getRegionName()).append(",");
			}
			codes = sb.toString();
		}
		return codes;
	}

	/**
	 * 去掉城市名称末尾的“市”字
	 * 
	 * @return 城市名称
	 */
	private String extractCity(String address) {
		// Only a name ending in 市 is trimmed, by that last character, e.g. "X市" becomes "X"; any
		// other input, null included, yields an empty string.
		String city = "";
		if (!TextUtils.isEmpty(address) && address.endsWith("市")) {
			city = address.substring(0, address.lastIndexOf("市"));
		}
		return city;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_animal:
			openResult(shakeInfo);
			break;
		case R.id.sing_switch:
			CheckBox checkBox = (CheckBox) v;
			// Checked means sound off: checking stops music and sound, and unchecking starts the
			// music again.
			boolean isSoundOff = checkBox.isChecked();
			if (isSoundOff) {
				stopMusic();
			} else {
				playBgMusic();
			}
			break;
		}
	}

	/**
	 * 请求摇一摇次数
	 */
	private void fetchShakeCount() {
		// The count request carries the stored uuid, expects a ReturnData of ShakeCount and is
		// queued with this activity as its tag.
		String uuid = PrefsUtils.getString(this, "uuid", "");
		// 发送请求
		ResponseListener resultTypeSpec = new ResponseListener(ReturnData.class,
				ShakeCount.class);
		RequestManager.add(new ShakeCountRequest(this, this,
				0, resultTypeSpec, uuid), this);
	}

	/**
	 * 开启定位
	 */
	private void startLocation() {
		LocationClientOption option = new LocationClientOption();
		// High-accuracy mode with GCJ-02 coordinates, and address lookup is requested so a fix can
		// carry a city name.
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("gcj02");
		option.setIsNeedAddress(true);
		locationClient = new LocationClient(this);
		// 注册定位监听
		locationClient.registerLocationListener(this);
		locationClient.setLocOption(option);
		// Stopped again in onStop.
		locationClient.start();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		ImageView backgroud = (ImageView) findViewById(R.id.img_bg);
		// Background bitmap is scaled to the screen width.
		Bitmap bitmap = ImageUtils.scaleToWidth(ImageUtils.loadBitmap(this,
				R.drawable.yao_bg), SystemUtils.getDisplayMetrics(this).widthPixels);
		backgroud.setImageBitmap(bitmap);
		LayoutUtils.adaptLayout((ViewGroup)findViewById(R.id.ll_parent));
		TextView describeText = (TextView) findViewById(R.id.tv_describe);
		treeImage = (ImageView) findViewById(R.id.img_yao_tree);
		ImageView titleImage = (ImageView) findViewById(R.id.img_yao_title);
		animalImage = (ImageView) findViewById(R.id.img_animal);
		animalImage.setOnClickListener(this);

		// 设置动画
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_title);
		animation.setInterpolator(AnimationUtils.loadInterpolator(this,
				android.R.anim.overshoot_interpolator));
		animation.setAnimationListener(new TitleAnimationListener(this,
				this, describeText));
		titleImage.setAnimation(animation);
		animation.start();
		chanceText = (TextView) findViewById(R.id.tv_chance);
		soundSwitch = (CheckBox) findViewById(R.id.sing_switch);
		soundSwitch.setOnClickListener(this);
		soundSwitch.setOnCheckedChangeListener(new SingSwitchListener(this,this));
		// The screen starts with the tree animation stopped and no sound pool.
		stopShakeFeedback();
	}

	/**
	 * 延迟1秒执行
	 */
	final void scheduleAnimalHide() {
		// The Handler is made on the calling thread and runs AnimalHideTask one second later, so
		// this must be called from a thread with a Looper, such as the main thread.
		Handler handler = new Handler();
		handler.postDelayed(new AnimalHideTask(this), 1000L);
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		location.getAddrStr();
		// Only the city is kept; it feeds extractCity when no region subscription is stored.
		city = location.getCity();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (locationClient != null) {
			locationClient.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopMusic();
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);
		}
	}

	private SensorEventListener sensorListener = new ShakeSensorListener(this);

	@Override
	protected void onResume() {
		super.onResume();
		// 注册加速度传感器
		if (sensorManager != null) {
			Sensor sensor = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			// A device without an accelerometer gets no listener, so shaking does nothing there.
			if (sensor != null) {
				sensorManager.registerListener(sensorListener, sensor,
						SensorManager.SENSOR_DELAY_GAME);
			}
		}
		// soundOn may have just been restored from saved state before this runs.
		if (soundOn) {
			playBgMusic();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);
		}
		stopMusic();
	}

	private void playBgMusic() {
		try {
			// A new player is made on each call and released by stopMusic; failures from create
			// and start are only logged.
			bgMusic = MediaPlayer.create(this, R.raw.bg_music);
			bgMusic.setLooping(true);
			bgMusic.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	final void updateChance(int shakeCount) {
		// Negative counts display as 0.
		if (shakeCount < 0) {
			shakeCount = 0;
		}
		chanceText.setText(String.valueOf(shakeCount));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putBoolean("isOpenSing", soundOn);
			outState.putInt("shakeCount", shakeCount);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// Sound defaults to on when the key is absent.
			soundOn = savedInstanceState.getBoolean("isOpenSing",
					true);
			shakeCount = savedInstanceState.getInt("shakeCount");
		}
	}

	/**
	 * 加载提示音
	 */
	private void loadSound() {
		// One stream on the music stream; loading is asynchronous, so completion is reported to
		// SoundLoadListener.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
		soundId = soundPool.load(this, R.raw.yao, 1);
		soundPool
				.setOnLoadCompleteListener(new SoundLoadListener(this));
	}

	/**
	 * 释放声音资源
	 */
	private void releaseSound() {
		if (soundPool != null) {
			soundPool.release();
			// Nulled so a later release, from stopMusic after stopShakeFeedback, is skipped.
			soundPool = null;
		}
	}

	/**
	 * 释放音乐资源
	 */
	private void stopMusic() {
		releaseSound();
		if (bgMusic != null) {
			bgMusic.stop();
			bgMusic.release();
			bgMusic = null;
		}
	}

	final void startShakeFeedback() {
		if (treeImage != null) {
			// The tree's drawable must be an AnimationDrawable, or this cast fails.
			AnimationDrawable anim = (AnimationDrawable) treeImage
					.getDrawable();
			anim.start();
		}
		if (soundOn) {
			// A fresh sound pool is loaded for each shake and released by stopShakeFeedback or
			// stopMusic.
			loadSound();
		}
	}

	final void stopShakeFeedback() {
		if (treeImage != null) {
			AnimationDrawable anim = (AnimationDrawable) treeImage
					.getDrawable();
			anim.stop();
		}
		releaseSound();
	}

	final void shakeAnimal() {
		// Picks one of the five animals, and the same index selects that animal among the dialog's
		// large images.
		animalIndex = random.nextInt(animalImageIds.length);
		animalImage.setVisibility(View.VISIBLE);
		animalImage.setImageResource(animalImageIds[animalIndex]);
		// The animal drops from 500 scaled units above its place to its place over one second with
		// a bounce.
		int mHeadInHeight = LayoutUtils.scaleSize(this, 500);
		TranslateAnimation animation = new TranslateAnimation(0, 0,
				-mHeadInHeight, 0);
		animation.setDuration(1000);
		animation.setInterpolator(AnimationUtils.loadInterpolator(this,
				android.R.anim.bounce_interpolator));
		animation.setAnimationListener(new AnimalAnimationListener(this));
		animalImage.setAnimation(animation);
	}

	public void shakeBack(View view) {
		onBackPressed();
	}

	final void requestShake() {
		// With no shakes left only the no-chance image is shown and nothing is sent.
		if (shakeCount <= 0) {
			View noChanceBg = findViewById(R.id.img_no_chance);
			noChanceBg.setVisibility(View.VISIBLE);
			return;
		}

		String codes = PrefsUtils.getString(this, "post_region", "");
		String jobCodes = PrefsUtils.getString(this, "post_function",
				"");
		String region = "";
		// Subscribed region codes come first; without them the region comes from the located city,
		// empty if no fix has arrived yet.
		if (TextUtils.isEmpty(codes)) {
			region = extractCity(city);
		} else {
			region = resolveRegionNames(codes);
		}
		if (region == null) {
			region = "";
		}
		String uuid = PrefsUtils.getString(this, "uuid", "");
		// uuid, region names and function codes go into the shake request, which expects a
		// ReturnData of ShakeInfo.
		HashMap<String, String> params = RequestParams2.shakeParams(uuid, region, jobCodes);
		ResponseListener typeSpec = new ResponseListener(ReturnData.class,
				ShakeInfo.class);
		RequestManager.add(new ShakeRequest(this, this, 0, typeSpec,
				params), this);
	}

	/**
	 * Same order and length as ShakeDialogActivity.animalImageIds, because the animalIndex picked
	 * here indexes that array too.
	 */
	public static final int[] animalImageIds = { R.drawable.koala_small,
			R.drawable.monkey_samll, R.drawable.panda_small,
			R.drawable.bird_small, R.drawable.sciurini_small };

}
