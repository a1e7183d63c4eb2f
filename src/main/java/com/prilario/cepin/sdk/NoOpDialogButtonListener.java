/*
 * Update-dialog button listener that returns for every button status, so no choice triggers any
 * action here.
 */
package com.prilario.cepin.sdk;

import com.umeng.update.UmengDialogButtonListener;

class NoOpDialogButtonListener implements UmengDialogButtonListener {
	/**
	 * 在对话框中不做任何操作
	 * 
	 * @param status
	 *            点击的按钮
	 * 
	 */
	@Override
	public void onClick(int status) {
		switch (status) {
		default:
			return;
		}
	}
}
