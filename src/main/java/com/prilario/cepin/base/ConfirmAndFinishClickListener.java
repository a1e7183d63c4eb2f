/*
 * Click handler for TRebackMobileActivity that returns RESULT_OK to the screen that started it and
 * closes the screen.
 */
package com.prilario.cepin.base;

import android.app.Activity;
import android.view.View;

class ConfirmAndFinishClickListener implements View.OnClickListener {
	final TRebackMobileActivity activity;

	ConfirmAndFinishClickListener(TRebackMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 成功,终止掉当前界面
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
