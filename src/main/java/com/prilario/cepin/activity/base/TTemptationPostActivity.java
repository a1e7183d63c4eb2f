/*
 * Lists posts for the "temptation" string passed in the intent, which also becomes the title. It
 * reuses the paging and list behaviour of TPostActivity and swaps in its own request.
 */
package com.prilario.cepin.activity.base;

import android.os.Bundle;
import android.widget.AdapterView;

import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.TypedRequest;
import com.prilario.cepin.volley.VolleyHelper;
import com.prilario.cepin.widget.ListLoadHelper;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;

public class TTemptationPostActivity extends TPostActivity implements AdapterView.OnItemClickListener,
		ListLoadHelper.LoadMoreListener, PullToRefreshBase.a {
	String temptation;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		temptation = getIntent().getStringExtra("temptation");
		super.setActionbarTitle(temptation);
		loadPosts(pageSize, pageIndex);
	}

	@Override
	public void loadPosts(int pageSize, int pageIndex) {
		// The loading dialog appears only while the list is empty, so later pages load without
		// blocking the screen.
		if(postAdapter.getCount() == 0)showLoadingDialog(this, "正在加载...");
		TypedRequest request = new TypedRequest(ReturnDataList.class, Post.class);
		VolleyHelper.addRequest(new TemptationPostRequest(this, this, 1, request, pageSize, pageIndex), this);
	}
	
}
