/*
 * Mutable choice for the preference guide; label and value stay null until set, and checked starts
 * false.
 */
package com.prilario.cepin.model;

/**
 * One choice of the preference guide: the label shown, the value saved, and whether it is chosen.
 */
public class Option {
	private String label;
	private String value;
	private boolean checked;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * The object is changed in place, so every holder of it sees the new checked state.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
