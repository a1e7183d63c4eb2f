// Stand-in for the Umeng update SDK (not served by Maven Central): reaches no update server.
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
