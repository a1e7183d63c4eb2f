/*
 * Extends the resume detail screen with a send button and a periodic refresh tick. A Timer posts
 * an empty message to ResumeNotPerfectHandler on each tick. Pressing send returns the resume's id
 * and name to the caller with RESULT_OK and closes the screen.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.prilario.cepin.R;
import com.prilario.cepin.sdk.StatisticsAgent;

import java.util.Timer;
import java.util.TimerTask;

public class ResumeNotPerfectActivity extends ResumeDetailActivity implements OnClickListener {
	private Handler refreshHandler = new ResumeNotPerfectHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sendButton = (Button) findViewById(R.id.btn_send_resume);
		sendButton.setOnClickListener(this);
		// The first tick comes after 200 ms and then every 1000 ms, running on the Timer's own
		// background thread rather than the UI thread.
		refreshTimer = new Timer();
		refreshTask = new RefreshTask();
		// start the timer schedule
		refreshTimer.schedule(refreshTask, 200, 1000);
	}

	@Override
	protected void onDestroy() {
		// The Timer is cancelled before pending messages are cleared, so no later tick refills the
		// queue after the clear.
		refreshTimer.cancel();
		refreshHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	Button sendButton;

	@Override
	public void onClick(View v) {
		// The parent's click handling runs first; only the send button is handled here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_send_resume:
			StatisticsAgent.trackEvent(this, "perfect_and_send_resume");
			Intent intent = new Intent();
			intent.putExtra("resumeId", resume.getResumeId());
			intent.putExtra("resumeName", resume.getResumeName());
			this.setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

	private Timer refreshTimer;
	private TimerTask refreshTask;

	private class RefreshTask extends TimerTask {

		@Override
		public void run() {
			// notify the handler on each tick
			refreshHandler.obtainMessage().sendToTarget();
		}
	}

	/**
	 * 简历是否已完整
	 */
	final boolean showReloadButton() {
		// False when no resume is loaded; otherwise the resume's completeness flag.
		return resume != null ? resume.isIsCompleteResume() : false;
	}

}
