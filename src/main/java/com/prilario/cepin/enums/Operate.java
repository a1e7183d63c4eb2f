package com.prilario.cepin.enums;

/**
 * Tells a list load whether it starts over or appends more items.
 */
public enum Operate {
	/** 刷新 */
	REFRESH,
	/** 加载更多 */
	LOAD;
}
