/*
 * Screen shown after an application is sent; it reads a postId and loads follow-up content for it.
 * onCreate sets the title, reads postId from the launching intent and then queues a
 * SpeedExamRequest. loadPostList, which queues a SimilarPositionRequest, is package-visible, so
 * other code in the package can start it. Clicking the cepin button opens TSpeedExamWebActivity at
 * cepinUrl, and picking a list item opens that position's details.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.PostAdapter;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.model.Succeed;
import com.prilario.cepin.sdk.StatisticsAgent;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

public class SendSucceedActivity extends TBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	String postId;
	String cepinUrl = "";
	View headerView;
	PostAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setTitleText("投递成功");
		// postId is read before any request is queued, so it is already set when the requests run.
		postId = getIntent().getStringExtra("postId");
		// 加载页面
		loadSucceedData();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_cepin) {
			// The statistics event is logged before the web screen starts.
			StatisticsAgent.onEvent(SendSucceedActivity.this, "send_succeed_cepin");
			Intent intent = new Intent(this, TSpeedExamWebActivity.class);
			intent.putExtra("title", "极速职业测评");
			intent.putExtra("url", cepinUrl);
			startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter item is cast to Post, and its position id, position type and customer id go
		// to TDetailsActivity under the keys postId, positionType and companyId.
		Post post = (Post) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, TDetailsActivity.class);
		intent.putExtra("postId", post.getPositionId());
		intent.putExtra("positionType", post.getPositionType());
		intent.putExtra("companyId", post.getCustomerId());
		startActivity(intent);
	}

	private void loadSucceedData() {
		// The listener is given the wrapper class and the element class, so the reply is parsed as
		// a ReturnData holding a Succeed.
		ResponseListener responseListener = new ResponseListener(ReturnData.class, Succeed.class);
		RequestManager.addRequest(new SpeedExamRequest(this, this, Request.Method.GET, responseListener), SendSucceedActivity.this);
	}

	final void loadPostList() {
		// ReturnDataList with Post means the reply is parsed as a list of Post items rather than
		// as a single object.
		ResponseListener responseListener = new ResponseListener(ReturnDataList.class, Post.class);
		RequestManager.addRequest(new SimilarPositionRequest(this, this, Request.Method.GET, responseListener), SendSucceedActivity.this);
	}
}
