/*
 * Plays the shake sound as soon as SoundPool reports that it has finished loading.
 */
package com.prilario.cepin.activity;

import android.media.SoundPool;

/**
 * The shake sound is loaded: it plays once.
 */
class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
	final ShakeActivity activity;

	SoundLoadListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		// Status 0 means the load succeeded; the id check ignores any other sample loaded into the
		// same pool.
		if (status == 0 && sampleId == activity.soundId) {
			// Full volume on both sides, priority 1, no loop and normal playback rate.
			soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
		}
	}
}
