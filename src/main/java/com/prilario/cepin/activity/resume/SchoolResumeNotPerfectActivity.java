/*
 * Extends the resume detail screen with a send button and a timer that fires repeatedly. After 200
 * ms and then every second, the timer posts an empty message to a PerfectHandler. onDestroy
 * cancels the timer and drops any pending messages so none are handled after the screen is gone.
 * The send button returns the resume id and name with RESULT_OK.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.sdk.StatisticsAgent;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.prilario.cepin.R;

import java.util.Timer;
import java.util.TimerTask;

public class SchoolResumeNotPerfectActivity extends SchoolResumeDetailActivity implements
		View.OnClickListener {
	
	Button sendButton;

	private Timer timer;
	private TimerTask timerTask;
	private Handler messageHandler = new PerfectHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sendButton = (Button) this.findViewById(R.id.btn_send_resume);
		sendButton.setOnClickListener(this);
		timer = new Timer();
		timerTask = new HandlerTimerTask();
		timer.schedule(timerTask, 200, 1000);
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		// A null token removes every queued message and callback, including ticks posted just
		// before the timer was cancelled.
		messageHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_send_resume) {
			StatisticsAgent.onEvent(this, "perfect_and_send_resume");
			Intent returnIntent = new Intent();
			returnIntent.putExtra("resumeId", resume.getResumeId());
			returnIntent.putExtra("resumeName", resume.getResumeName());
			setResult(Activity.RESULT_OK, returnIntent);
			finish();
		}

	}

	private class HandlerTimerTask extends TimerTask {

		@Override
		public void run() {
			// run executes on the Timer's own thread, so each tick only posts a message and leaves
			// the work to messageHandler.
			messageHandler.obtainMessage().sendToTarget();
		}
	}
	
	final boolean showReloadButton() {
		// A null resume counts as incomplete and yields false.
		return resume != null ? resume.isIsCompleteResume() : false;
	}

}
