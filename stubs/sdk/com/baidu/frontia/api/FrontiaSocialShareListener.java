/*
 * Stand-in for the Baidu Frontia SDK (not served by a registry): the share listener that the old
 * screens implement. Only the members they override.
 */
package com.baidu.frontia.api;

public interface FrontiaSocialShareListener {
	void onSuccess();

	void onFailure(int errCode, String errMsg);

	void onCancel();
}
