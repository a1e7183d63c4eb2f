/*
 * Confirms a successful application. onCreate reads postId and requests the success data, and
 * loadPostList requests recommended posts through a second typed request. Tapping btn_cepin opens
 * the speed-exam web page with the current url. Tapping a list item opens that post's detail
 * screen with its id, type and company id.
 */
package com.prilario.cepin.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.android.volley.Request;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.SucceedPostAdapter;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.model.Succeed;
import com.prilario.cepin.volley.TypedRequest;
import com.prilario.cepin.volley.VolleyHelper;

public class SendSucceedActivity extends TBaseActivity implements OnClickListener, OnItemClickListener {
	String postId;
	/**
	 * Starts empty; if nothing updates it, the exam page is opened with an empty url.
	 */
	String url = "";
	SucceedPostAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setActionbarTitle("投递成功");
		postId = getIntent().getStringExtra("postId");
		loadSucceed();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_cepin) {
			AnalyticsHelper.onEvent(this, "send_succeed_cepin");
			// 跳转到测评网页的Webview中
			Intent tempIntent3 = new Intent(SendSucceedActivity.this, TSpeedExamWebActivity.class);
			tempIntent3.putExtra("title", "极速职业测评");
			tempIntent3.putExtra("url", url);
			startActivity(tempIntent3);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes every adapter item is a Post.
		Post post = (Post) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, TPostDetailsActivity.class);
		intent.putExtra("postId", post.getPositionId());
		intent.putExtra("positionType", post.getPositionType());
		intent.putExtra("companyId", post.getCustomerId());
		startActivity(intent);
	}

	// 加载成功数据
	private void loadSucceed() {
		// Sent as GET, and the response is parsed as a ReturnData wrapping one Succeed.
		TypedRequest succeedRequest = new TypedRequest(ReturnData.class, Succeed.class);
		VolleyHelper.addRequest(new SucceedTask(this, this, Request.Method.GET, succeedRequest), this);

	}

	// 加载推荐职位信息
	final void loadPostList() {
		TypedRequest postListRequest = new TypedRequest(ReturnDataList.class, Post.class);
		VolleyHelper.addRequest(new PostListTask(this, this, Request.Method.GET, postListRequest), this);
	}

}
