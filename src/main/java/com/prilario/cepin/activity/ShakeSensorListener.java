/*
 * Accelerometer listener for ShakeActivity. The activity's shaking flag lets only one shake run at
 * a time: it is set here and cleared by ShakeRequest on failure.
 */
package com.prilario.cepin.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * A strong move of the phone is a shake: it vibrates, the tree shakes, and a second later the
 * position is asked for. Further moves wait until that shake is over.
 */
class ShakeSensorListener implements SensorEventListener {
	/** m/s² on one axis; the phone at rest reads about 9.8 on one of them. */
	private static final float THRESHOLD = 15f;
	final ShakeActivity activity;

	ShakeSensorListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] values = event.values;
		if (activity.shaking) {
			return;
		}
		// Any single axis over 15 counts. A reading of (3, 16, 4) starts a shake, while (12, 12,
		// 12) does not.
		if (Math.abs(values[0]) > THRESHOLD || Math.abs(values[1]) > THRESHOLD || Math.abs(values[2]) > THRESHOLD) {
			activity.shaking = true;
			if (activity.vibrator != null) {
				activity.vibrator.vibrate(500);
			}
			activity.startShakeFeedback();
			activity.scheduleAnimalHide();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
