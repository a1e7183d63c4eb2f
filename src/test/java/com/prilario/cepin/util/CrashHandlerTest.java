/*
 * Checks that the app's crash handler is already the default one. After init, it must write the
 * throwable, cause included, to a log file on external storage and then pass the same throwable to
 * the handler that was default before init.
 */
package com.prilario.cepin.util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.prilario.cepin.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The application's crash handler writes the crash to the log folder on external storage, then hands it on. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	/**
	 * Captured when the test object is built, before the body swaps handlers, and restored
	 * afterwards so later tests keep it.
	 */
	private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(before);
	}

	@Test
	public void crashIsLoggedThenPassedOn() throws Exception {
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		final Throwable[] passedOn = new Throwable[1];
		// the platform's own handler, which the app's handler hands each crash on to
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn[0] = e);
		// init runs after the swap, so the lambda is what the app's handler hands crashes on to.
		CrashHandler.getInstance().init(AppHost.install());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		RuntimeException crash = new RuntimeException("boom", new IllegalStateException("because"));
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

		assertSame(crash, passedOn[0]);
		// Only the first file in the log folder is read.
		File[] logs = new File(Environment.getExternalStorageDirectory(), "examplecorp/jobapp/log").listFiles();
		String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
		assertTrue(log, log.contains("boom") && log.contains("because"));
	}
}
