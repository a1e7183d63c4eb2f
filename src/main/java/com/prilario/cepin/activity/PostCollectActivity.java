/*
 * Shows the user's collected job posts using the list machinery of BaseListActivity. The base
 * class loads pages from getListUrl and parses them with the spec from createRequest. It then
 * calls bindItemView per row and opens the Intent from createItemIntent when a row is tapped.
 * collectSelected posts the posts picked in the adapter back to the server.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.ItemListAdapter;
import com.prilario.cepin.adapter.ViewHolderHelper;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;

import java.util.ArrayList;

/**
 * 我的收藏页面
 * 
 */
public class PostCollectActivity extends BaseListActivity<Post> implements ItemListAdapter.ItemListListener {
	// 收藏列表
	ItemListAdapter<Post> adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is passed to the base class as its list adapter, and it also reports
		// selections back through collectSelected.
		adapter = new ItemListAdapter<Post>(this, R.layout.tb_post_collect_item);
		adapter.setItemListListener(this);
		bindAdapter(adapter);
		LayoutUtils.scaleViewGroup((ViewGroup) findViewById(R.id.rl_title));
	}

	@Override
	public void bindItemView(View itemView, int position) {
		TextView tvPostName = (TextView) ViewHolderHelper.find(itemView, R.id.tv_post_name);
		TextView tvPayment = (TextView) ViewHolderHelper.find(itemView, R.id.tv_payment);
		TextView tvPostion = (TextView) ViewHolderHelper.find(itemView, R.id.tv_position);
		TextView tvCompany = (TextView) ViewHolderHelper.find(itemView, R.id.tv_company);
		TextView tvTime = (TextView) ViewHolderHelper.find(itemView, R.id.tv_time);
		ImageView imgLogo = (ImageView) ViewHolderHelper.find(itemView, R.id.img_logo);

		// Rows are read from the adapter's item list by position, so the position must be within
		// that list.
		Post post = (Post) adapter.getItems().get(position);

		if (post != null) {
			tvPostName.setText(post.getPositionName());
			tvTime.setText(DateUtils.formatDate(post.getCollectDate()));
			// Posts with no position nature show a fixed placeholder label instead of an empty
			// field.
			if(TextUtils.isEmpty(post.getPositionNature())){
				tvPayment.setText("面议");
			}else{
				tvPayment.setText(post.getPositionNature());
			}
			tvPostion.setText(post.getCity());
			tvCompany.setText(post.getCompanyName());
			ImageLoader.getInstance().displayImage(post.getLogo(), imgLogo);
		}
	}

	@Override
	public void collectSelected(ArrayList<Post> collects) {
		// A null selection sends nothing; an empty list is still submitted.
		if (collects != null) {
			LogUtils.log(this.getClass().getName(), "选中的职位:" + collects);
			// 提交选中的职位
			ResponseListener typeSpec = new ResponseListener(ReturnData.class, String.class);
			CollectSubmitRequest collectRequest = new CollectSubmitRequest(this, this, Request.Method.POST, typeSpec, collects);

			// 添加到请求队列
			RequestManager.addRequest(collectRequest, this);
		}
	}

	@Override
	public ResponseListener createRequest() {
		// The collection list response is parsed as a ReturnDataList of Post objects.
		return new ResponseListener(ReturnDataList.class, Post.class);
	}

	@Override
	public String getListUrl() {
		return ApiUrls.getPostCollectListUrl();
	}

	@Override
	public Intent createItemIntent(int position) {
		Post post = adapter.getItem(position);

		if (post != null) {
			// 职位详情页
			Intent intent = new Intent(PostCollectActivity.this, PostDetailActivity.class);
			intent.putExtra("post_id", post.getPositionId());
			return intent;
		}
		// Returning null means no post was found at that position and no detail screen is opened.
		return null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending list or collect requests tagged with this activity so none complete after
		// it is destroyed.
		RequestManager.cancelAll(this);
	}
}
