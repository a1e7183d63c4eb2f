/*
 * Three states with no attached values: chosen, not chosen, or invalid.
 */
package com.prilario.cepin.enums;

/**
 * 是否展开
 */
public enum ExpandableState {
	CHOICE, UNCHOICE, INVALID
}
