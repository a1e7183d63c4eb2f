// Stand-in for the Umeng update SDK (not served by Maven Central): reaches no update server.
package com.umeng.update;

public interface UmengDialogButtonListener {

	void onClick(int status);
}
