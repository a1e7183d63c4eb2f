/*
 * The inflated layout's two buttons share click and long-click listeners that step the value,
 * StepRepeatRunnable keeps stepping every REPEAT_INTERVAL after a long press, and the input field
 * is committed when it loses focus. Every change passes through changeValue or setValue and ends
 * in updateInputText, so the field always shows value. Only changeValue notifies the listener. A
 * repeat chain runs until dispatchTouchEvent sees the finger lift.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prilario.cepin.R;

/**
 * Picks an int between a minimum and a maximum: an increment button, the value and a decrement
 * button. Stepping past either end wraps to the other; a long press keeps stepping until released.
 * Typed input is taken when the field loses focus.
 */
public class NumberPicker extends LinearLayout {

	// Pause between two steps while a button is held.
	private static final long REPEAT_INTERVAL = 300L;

	public interface OnValueChangeListener {
		void onValueChange(NumberPicker picker, int oldVal, int newVal);
	}

	final EditText inputText;

	/**
	 * The range starts as 0 to 0, so the value stays 0 until a range is set.
	 */
	private int minValue = 0;

	private int maxValue = 0;

	private int value = 0;

	private OnValueChangeListener onValueChangeListener;

	/**
	 * A single instance, so removeCallbacks can find and cancel any pending post of it.
	 */
	private final StepRepeatRunnable repeatStep = new StepRepeatRunnable(this);

	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker);
		// The layout can be swapped through an attribute; it must contain the np__increment,
		// np__decrement and np__numberpicker_input ids, or the lookups below return null.
		int layoutResId = a.getResourceId(R.styleable.NumberPicker_internalLayout,
				R.layout.number_picker_with_selector_wheel);
		a.recycle();
		LayoutInflater.from(context).inflate(layoutResId, this, true);

		View.OnClickListener clickListener = new StepClickListener(this);
		View.OnLongClickListener longClickListener = new StepLongClickListener(this);
		View increment = findViewById(R.id.np__increment);
		increment.setOnClickListener(clickListener);
		increment.setOnLongClickListener(longClickListener);
		View decrement = findViewById(R.id.np__decrement);
		decrement.setOnClickListener(clickListener);
		decrement.setOnLongClickListener(longClickListener);

		inputText = (EditText) findViewById(R.id.np__numberpicker_input);
		inputText.setOnFocusChangeListener(new InputFocusListener(this));
		updateInputText();
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
		// Raising the minimum above the maximum moves the maximum with it; setting min 5 while max
		// is 3 gives 5 to 5.
		if (maxValue < minValue) {
			maxValue = minValue;
		}
		// Re-clamps the current value into the new range without telling the listener.
		setValue(value);
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		if (minValue > maxValue) {
			minValue = maxValue;
		}
		setValue(value);
	}

	/**
	 * Clamped to the range. The listener is not told.
	 */
	public void setValue(int value) {
		// In a range of 1 to 10, setValue(15) stores 10 and setValue(-3) stores 1.
		this.value = Math.max(minValue, Math.min(value, maxValue));
		updateInputText();
	}

	public int getValue() {
		return value;
	}

	public void setOnValueChangedListener(OnValueChangeListener listener) {
		onValueChangeListener = listener;
	}

	void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when it is serving this picker's input field.
		if (imm != null && imm.isActive(inputText)) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}

	/**
	 * One up or down, wrapping around at the ends, and tells the listener.
	 */
	void stepValue(boolean increment) {
		int newValue;
		if (increment) {
			// Stepping wraps: in a range of 1 to 3, incrementing 3 gives 1 and decrementing 1
			// gives 3.
			newValue = value < maxValue ? value + 1 : minValue;
		} else {
			newValue = value > minValue ? value - 1 : maxValue;
		}
		changeValue(newValue);
	}

	void startRepeatedStep(boolean increment, long delayMillis) {
		// Cancels any pending step first, so only one repeat chain runs on the shared runnable
		// whose direction changes here.
		removeCallbacks(repeatStep);
		repeatStep.increment = increment;
		postDelayed(repeatStep, delayMillis);
	}

	/**
	 * Called by the repeat runnable: one step, then the next after the interval.
	 */
	void repeatStep(boolean increment) {
		stepValue(increment);
		// Re-posts itself each time; the chain ends only when startRepeatedStep or
		// dispatchTouchEvent removes the callback.
		postDelayed(repeatStep, REPEAT_INTERVAL);
	}

	/**
	 * Takes the typed value when it is a number; otherwise the shown value is restored.
	 */
	void commitInput() {
		try {
			// Trimmed text is parsed and then clamped: "42" in a range of 0 to 10 becomes 10.
			// Empty, non-numeric or out-of-int text throws NumberFormatException.
			changeValue(Math.max(minValue,
					Math.min(Integer.parseInt(inputText.getText().toString().trim()), maxValue)));
		} catch (NumberFormatException e) {
			updateInputText();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// This is checked before the event goes down to the buttons, so a lift anywhere over the
		// picker ends the repeat.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// Releasing the button ends a long-press repeat.
			removeCallbacks(repeatStep);
		}
		return super.dispatchTouchEvent(event);
	}

	private void changeValue(int newValue) {
		int oldValue = value;
		value = newValue;
		// The text is rewritten even when the value is unchanged, so a clamped entry shows its
		// clamped value.
		updateInputText();
		// The listener hears only real changes; stepping in a range of one value gives the same
		// value and no call.
		if (oldValue != newValue && onValueChangeListener != null) {
			onValueChangeListener.onValueChange(this, oldValue, newValue);
		}
	}

	private void updateInputText() {
		inputText.setText(String.valueOf(value));
	}
}
