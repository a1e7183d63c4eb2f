// Stand-in for the Rong IM kit's chat action bar (not served by a registry): a back arrow and a title.
package io.rong.imkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ActionBar extends FrameLayout {
	private final TextView backView;
	private final TextView titleView;

	public ActionBar(Context context) {
		this(context, null);
	}

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		backView = new TextView(context);
		backView.setText("<");
		backView.setTextSize(20);
		backView.setPadding(24, 12, 24, 12);
		addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
		titleView = new TextView(context);
		titleView.setTextSize(18);
		addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public TextView getTitleTextView() {
		return titleView;
	}

	public void setOnBackClick(OnClickListener listener) {
		backView.setOnClickListener(listener);
	}
}
