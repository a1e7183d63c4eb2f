/*
 * Handler for the collection fragment's action messages. When the message object's text equals the
 * delete label, it starts a batch delete of the currently checked posts.
 */
package com.prilario.cepin.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.prilario.cepin.model.Post;

import java.util.List;

class PostCollectHandler extends Handler {
	final FragmentPostCollect fragment;

	PostCollectHandler(FragmentPostCollect fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (TextUtils.equals("删除", msg.obj.toString())) { // 删除操作
			List<Post> checkedPosts = fragment.getCheckedPosts();
			// With nothing checked, no request is sent.
			if (!checkedPosts.isEmpty()) {
				fragment.deletePosts(checkedPosts);
			}
		}
	}
}
