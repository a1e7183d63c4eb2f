/*
 * Launches the app once under Robolectric to look at its screens, not to assert anything. It
 * starts the stub server and the app host, optionally seeds a saved login, then opens either the
 * launcher screen or a named activity with string extras. Each screen that the current one starts
 * is followed in turn, until none is started or the time budget runs out. The texts of every
 * screen are printed, and the last screen is drawn to a PNG under target.
 */
package com.prilario.cepin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the program as Android does (README, "Start"); not part of the test run.
 * mvn test -Dtest=Start [-Dlogin=account:password] [-Ddrawer=true] [-Dactivity=class -Dextras=k=v,k2=v2] [-Dseconds=30]
 * With -Dlogin the app starts with that login saved, as after an earlier login on this device (with -Dactivity it is
 * logged in already, as the skipped start screen would have done);
 * -Ddrawer=true swipes open the drawer of the last screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {

	@Test
	public void start() throws Exception {
		// Started before anything that sends a request, including LoggedIn.as below.
		StubServer.start();
		android.app.Application app = AppHost.install();
		String login = System.getProperty("login", "");
		if (!login.isEmpty()) {
			// The limit of 2 keeps any further colons in the password. The value needs at least
			// one colon, because parts[1] is read without a check.
			String[] parts = login.split(":", 2);
			PrefsUtils.putBoolean(app, "is_first_use", false);
			PrefsUtils.putString(app, "platform", LoginType.CEPIN.getType());
			PrefsUtils.putString(app, "user_account", parts[0]);
			PrefsUtils.putString(app, "user_password", parts[1]);
		}
		String name = System.getProperty("activity", "");
		Intent intent = new Intent(Intent.ACTION_MAIN);
		if (name.isEmpty()) {
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setClassName(app, "com.prilario.cepin.base.TStartActivity");
		} else {
			// what the skipped start screen leaves: the base database and, with -Dlogin, its login
			com.prilario.cepin.activity.LoggedIn.baseDatabase();
			if (!login.isEmpty()) {
				com.prilario.cepin.activity.LoggedIn.as(login.split(":", 2)[0], login.split(":", 2)[1]);
				PrefsUtils.putBoolean(app, "is_logined", true);
			}
			intent.setClassName(app, name);
			// Extras are split on commas and then at the first '=', so a value may contain '=' but
			// not a comma. Pairs without '=' are skipped, including the empty default. For example
			// a=1,b=x=y gives a as "1" and b as "x=y", and every value is a String.
			for (String pair : System.getProperty("extras", "").split(",")) {
				if (pair.contains("="))
					intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
			}
		}
		// One deadline covers following the whole chain; with the default of 30 seconds it is now
		// plus 30000 ms.
		long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 30);
		Activity screen = AppHost.follow(intent);
		show(screen);
		while (System.currentTimeMillis() < end) {
			// Waits at most 10 seconds for the next start, or less near the deadline. A null
			// result means nothing more was started, which ends the chain.
			Intent next = AppHost.nextStarted(Math.min(10000, end - System.currentTimeMillis()));
			if (next == null)
				break;
			screen = AppHost.follow(next);
			show(screen);
		}
		// Lets pending work settle before the drawer is opened and the final shot is taken.
		AppHost.run(1500);
		if (Boolean.getBoolean("drawer"))
			openDrawer(screen.getWindow().getDecorView());
		show(screen);
		File png = new File("target/start-" + screen.getClass().getSimpleName() + ".png");
		AppHost.shot(screen, png);
		System.out.println("PNG: " + png.getPath());
	}

	/** Opens the first drawer on the screen, as a swipe from the edge does. */
	private static boolean openDrawer(View v) {
		if (v instanceof DrawerLayout) {
			DrawerLayout drawer = (DrawerLayout) v;
			// The drawer is taken to be the layout's last child. Opening it without animation and
			// then running the loop gives a settled layout for the shot.
			drawer.openDrawer(drawer.getChildAt(drawer.getChildCount() - 1), false);
			AppHost.run(2000);
			return true;
		}
		// A depth-first walk: the first drawer found is opened and stops the search.
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (openDrawer(((ViewGroup) v).getChildAt(i)))
					return true;
		return false;
	}

	/**
	 * Prints the screen's class and each of its texts flattened to one line, so the console shows
	 * what every step displayed.
	 */
	private static void show(Activity screen) {
		System.out.println("== " + screen.getClass().getName());
		for (String text : AppHost.texts(screen))
			System.out.println("   " + text.replace('\n', ' '));
	}
}
