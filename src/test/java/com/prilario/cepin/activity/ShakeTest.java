/*
 * Tests shaking for a position by sending accelerometer events to a ShakeActivity against a stub
 * server. A weak move must send nothing. A strong one vibrates and sends one request per shake,
 * even when more events arrive while that request is running. Each found position uses up one of
 * the day's three chances, and its image opens a dialog that leads to the position's detail. A
 * stub city property makes the request carry the located city.
 */
package com.prilario.cepin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.prilario.cepin.AppHost;
import com.prilario.cepin.R;
import com.prilario.cepin.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;

/** Job 56: shake the phone for a position. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start().reset();
		AppHost.install();
		LoggedIn.baseDatabase();
		LoggedIn.as("student01", "abc123");
	}

	@After
	public void tearDown() {
		AppHost.close();
	}

	/**
	 * Sends one reading with the given x, no y and 9.8 on z, so x alone decides whether the move
	 * counts as strong.
	 */
	private static void shake(float x) {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { x, 0f, 9.8f }).build());
	}

	@Test
	public void aStrongMoveVibratesAndAsksForAPositionOnceAtATime() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer must be registered before the screen starts, so the screen finds one
		// to listen to.
		shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShakeActivity shake = (ShakeActivity) AppHost.start(ShakeActivity.class, new Intent());
		AppHost.run(1000);
		// A new day starts with three chances.
		assertEquals("3", ((TextView) shake.findViewById(R.id.tv_chance)).getText().toString());

		// A reading of 5 is too weak: no request goes out.
		shake(5f);
		AppHost.run(1500);
		assertEquals(0, server.requests("/Position/Rock").size());

		shake(25f);
		assertTrue(shadowOf((android.os.Vibrator) shake.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		// A second strong reading comes while the first shake is still in progress, so only one
		// request is sent.
		shake(25f);
		AppHost.run(1500);
		assertEquals(1, server.requests("/Position/Rock").size());
		// With no located city the request has no City parameter.
		assertEquals(null, server.last("/Position/Rock").params.get("City"));
		// The shaking flag is clear again once the request has finished.
		assertFalse(shake.shaking);
	}

	@Test
	public void shakesFindPositionsUntilTheDaysChancesAreUsed() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShakeActivity shake = (ShakeActivity) AppHost.start(ShakeActivity.class, new Intent());
		AppHost.run(1000);
		// Each successful shake uses one chance, so the count reads 2, 1 and 0, and the found
		// position's image shows each time.
		for (int left = 2; left >= 0; left--) {
			shake(25f);
			AppHost.run(2500);
			assertEquals(String.valueOf(left), ((TextView) shake.findViewById(R.id.tv_chance)).getText().toString());
			assertEquals(android.view.View.VISIBLE, shake.animalImage.getVisibility());
		}
		shake.animalImage.performClick();
		Intent result = AppHost.nextStarted(500);
		assertEquals(ShakeDialogActivity.class.getName(), result.getComponent().getClassName());
		com.prilario.cepin.model.ShakeInfo found = (com.prilario.cepin.model.ShakeInfo) result.getSerializableExtra("shake_info");
		// The dialog receives the same position the screen last found.
		assertEquals(shake.shakeInfo.getPositionId(), found.getPositionId());
		assertTrue(found.getPositionName().length() > 0);

		// With no chances left a fourth shake shows the no-chance image and sends no request, so
		// the count stays at three.
		shake(25f);
		AppHost.run(2500);
		assertEquals(android.view.View.VISIBLE, shake.findViewById(R.id.img_no_chance).getVisibility());
		assertEquals(3, server.requests("/Position/Rock").size());
	}

	@Test
	public void aShakeInTheLocatedCityOpensThePositionFoundThroughItsDialog() throws Exception {
		// Set before the screen starts, so the shake uses this city.
		System.setProperty("stub.location.city", "北京市");
		try {
			SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
			shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
			ShakeActivity shake = (ShakeActivity) AppHost.start(ShakeActivity.class, new Intent());
			AppHost.run(1000);
			shake(25f);
			AppHost.run(2500);
			// The city is sent without the final character of the located name, so 北京市 becomes 北京.
			assertEquals("北京", server.last("/Position/Rock").params.get("City"));
			String found = shake.shakeInfo.getPositionName();
			shake.animalImage.performClick();
			ShakeDialogActivity dialog = (ShakeDialogActivity) AppHost.follow(AppHost.nextStarted(500));
			assertTrue(AppHost.texts(dialog).contains(found));
			assertTrue(AppHost.texts(dialog).contains("地址：北京"));
			assertTrue(((android.widget.ImageView) dialog.findViewById(R.id.gifview)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
			dialog.findViewById(R.id.btn_detail).performClick();
			// Opening the detail closes the dialog and starts the detail screen for the same
			// position.
			assertTrue(dialog.isFinishing());
			PostDetailActivity detail = (PostDetailActivity) AppHost.follow(AppHost.nextStarted(500));
			AppHost.run(1000);
			assertEquals(shake.shakeInfo.getPositionId(), server.last("/Position/Detail").params.get("positionId"));
			assertTrue(AppHost.texts(detail).contains(found));
			assertTrue(AppHost.texts(detail).contains("启明教育集团"));
		} finally {
			// Cleared even when an assertion fails, so later tests run without a city.
			System.clearProperty("stub.location.city");
		}
	}
}
