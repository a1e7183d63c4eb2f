/*
 * Adds a clear button to a text field. init loads the icon and registers a text watcher and a
 * focus listener. updateClearIcon puts the icon in the right compound slot or removes it, and
 * onTouchEvent reads that slot to decide whether a tap empties the field.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.prilario.cepin.R;

/**
 * EditText that shows a clear icon at its right end while it has text and focus. While the icon
 * shows, a tap released near the right edge empties it.
 */
public class EditTextWithDel extends EditText {
	private Drawable clearIcon;
	private Context context;

	public EditTextWithDel(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	private void init() {
		setText("");
		clearIcon = context.getResources().getDrawable(
				R.drawable.editdel_delete);
		addTextChangedListener(new TextChangeWatcher(this));
		setOnFocusChangeListener(new FocusChangeListener(this));
		updateClearIcon();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Slot 2 of getCompoundDrawables is the right drawable, non-null only while
		// updateClearIcon has shown the icon. Only the release of a tap is checked.
		if (clearIcon != null && getCompoundDrawables()[2] != null
				&& event.getAction() == MotionEvent.ACTION_UP) {
			int x = (int) event.getRawX();
			int y = (int) event.getRawY();
			Rect rect = new Rect();
			getGlobalVisibleRect(rect);
			// The hit area is the rightmost 50 pixels of the visible bounds at full height, in
			// screen coordinates to match getRawX and getRawY.
			rect.left = rect.right - 50;
			if (rect.contains(x, y)) {
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	final void updateClearIcon() {
		if (length() < 1 || !hasFocus()) {
			setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
		}
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// A null text is stored as empty, so length() in updateClearIcon sees 0.
		super.setText(text == null ? "" : text, type);
	}

}
