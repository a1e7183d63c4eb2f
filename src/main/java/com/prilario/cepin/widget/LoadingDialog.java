/*
 * A Dialog on the given context; it adds nothing of its own.
 */
package com.prilario.cepin.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
	}
}
