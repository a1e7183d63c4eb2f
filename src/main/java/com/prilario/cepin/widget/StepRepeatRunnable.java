/*
 * Forwards to picker.repeatStep with the direction that startRepeatedStep stores in increment
 * before posting.
 */
package com.prilario.cepin.widget;

/**
 * One step of a held NumberPicker button; the picker posts it again until the button is released.
 */
class StepRepeatRunnable implements Runnable {

	final NumberPicker picker;

	boolean increment;

	StepRepeatRunnable(NumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public void run() {
		picker.repeatStep(increment);
	}
}
