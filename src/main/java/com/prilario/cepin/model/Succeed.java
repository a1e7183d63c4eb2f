/*
 * Holds one flag reporting whether an operation finished; it stays false until setIsFinshed
 * changes it.
 */
package com.prilario.cepin.model;

public class Succeed {

	private boolean IsFinshed = false;

	/**
	 * 推送是否成功
	 * 
	 * @return
	 */
	public boolean isIsFinshed() {
		return IsFinshed;
	}

	/**
	 * 设置推送是否成功
	 * 
	 * @param isFinshed
	 */
	public void setIsFinshed(boolean isFinshed) {
		this.IsFinshed = isFinshed;
	}

}
