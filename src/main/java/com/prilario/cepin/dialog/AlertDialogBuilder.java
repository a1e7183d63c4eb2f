/*
 * Wraps AlertDialog.Builder so callers can set the message and buttons with chained calls; show()
 * then builds and displays the dialog. Each button adapts a View.OnClickListener to the dialog's
 * own click interface.
 */
package com.prilario.cepin.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A confirm dialog whose buttons take View.OnClickListeners (the listener first, then the button
 * text). Either button closes the dialog after its listener ran.
 */
public class AlertDialogBuilder {
	private AlertDialog.Builder builder;

	public AlertDialogBuilder(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public AlertDialogBuilder setMessage(int resId) {
		builder.setMessage(resId);
		return this;
	}

	public AlertDialogBuilder setNegativeButton(final View.OnClickListener listener, int textRes) {
		builder.setNegativeButton(textRes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The listener is called with null rather than a view, so it must not use its View
				// argument.
				listener.onClick(null);
			}
		});
		return this;
	}

	public AlertDialogBuilder setPositiveButton(final View.OnClickListener listener, int textRes) {
		builder.setPositiveButton(textRes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onClick(null);
			}
		});
		return this;
	}

	/**
	 * Creates and shows the dialog from everything set so far, and returns it so the caller can
	 * dismiss it.
	 */
	public AlertDialog show() {
		return builder.show();
	}
}
