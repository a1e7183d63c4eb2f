package com.prilario.cepin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, as Android does it: starts an activity, runs the main looper in step with the
 * app's timers and network threads, starts each activity the app asks for, and shows what a
 * screen shows. Used by the tests and by {@link Start}.
 */
public final class AppHost {

	public static final String DATA_DIR = "/data/data/com.prilario.cepin";
	public static final String IMEI = "860000000000001";

	private AppHost() {
	}

	/** What a device gives an installed app: its data folder at /data/data/package, the granted permissions, an IMEI. */
	public static Application install() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(IMEI);
		// the device plays the app's sounds (res/raw): ten minutes each
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		Path appDir = app.getDatabasePath("base.db").getParentFile().getParentFile().toPath();
		Files.createDirectories(appDir.resolve("databases"));
		Path link = Path.of(DATA_DIR);
		Files.createDirectories(link.getParent());
		Files.deleteIfExists(link);
		Files.createSymbolicLink(link, appDir);
		return app;
	}

	private static final List<ActivityController<? extends Activity>> running = new ArrayList<>();

	public static Activity start(Class<? extends Activity> cls, Intent intent) {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		running.add(controller);
		return controller.get();
	}

	/** Closes the app as Android does: every activity it started is paused, stopped and destroyed. */
	public static void close() {
		for (int i = running.size() - 1; i >= 0; i--) {
			try {
				running.get(i).pause().stop().destroy();
			} catch (RuntimeException e) {
				// already finished and destroyed by the app
			}
		}
		running.clear();
	}

	/** Runs the looper for the given real time, keeping the app's clock in step with its timer threads. */
	public static void run(long millis) {
		// counted in steps, so that the loop ends whatever the app does to its clock
		for (long step = 0; step < Math.max(millis, 1); step += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			sleep(50);
		}
	}

	/** Runs the looper while the screen draws its frames (animations that step on draw, like a drawer's slide). */
	public static void frames(Activity activity, long millis) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		for (long step = 0; step < millis; step += 50) {
			activity.getWindow().getDecorView().draw(canvas);
			run(50);
		}
	}

	/** The next activity the app has asked for, or null if none came within the time given. */
	public static Intent nextStarted(long millis) {
		Application app = RuntimeEnvironment.getApplication();
		for (long step = 0;; step += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Intent intent = shadowOf(app).getNextStartedActivity();
			if (intent != null || step >= millis)
				return intent;
			sleep(50);
		}
	}

	/** Starts the activity that an intent of the app names, as Android would. */
	@SuppressWarnings("unchecked")
	public static Activity follow(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return start(cls, intent);
	}

	/** The texts a person sees on the screen, in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView) {
			CharSequence text = ((TextView) v).getText();
			if (text != null && text.toString().trim().length() > 0)
				out.add(text.toString().trim() + (v.getGlobalVisibleRect(new Rect()) ? "" : "  (off screen)"));
		}
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++)
				collect(group.getChildAt(i), out);
		}
	}

	/** Draws the window to a PNG (needs the native graphics mode). */
	public static void shot(Activity activity, File file) throws Exception {
		View v = activity.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		file.getParentFile().mkdirs();
		try (FileOutputStream o = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
