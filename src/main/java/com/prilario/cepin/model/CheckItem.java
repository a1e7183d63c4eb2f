/*
 * Holds one selectable entry: a code, a key, a checked flag and a hasNext flag. Both flags start
 * false and both strings start null until set.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class CheckItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
    private String key;
    private boolean isChecked;
    private boolean hasNext;
    
	public String getCode() {
		return code;
	}
	public String getKey() {
		return key;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public boolean isHasNext() {
		return hasNext;
	}
	/**
	 * The parameter shadows the field, so the assignment has to go through this.
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}
	public void setKey(String key) {
		this.key = key;
	}
}
