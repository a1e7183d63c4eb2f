/*
 * Lists one company's positions with the paging support inherited from TPostActivity. onCreate
 * reads the company id from the intent and requests the first page using the inherited pageIndex
 * and pageSize.
 */
package com.prilario.cepin.base;

import android.os.Bundle;
import android.widget.AdapterView;

import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.LoadMoreFooter;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;

public class TCompanyPostActivity extends TPostActivity implements AdapterView.OnItemClickListener, LoadMoreFooter.LoadMoreListener, PullToRefreshBase.a {

	String companyId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		super.setTitleText("该公司其他职位");
		
		companyId = getIntent().getStringExtra("companyId");
		
		this.loadPage(pageIndex, pageSize);
	}
	
	@Override
	public void loadPage(int pageIndex, int pageSize) {
		// The blocking loading indicator appears only while the list is empty, so later pages load
		// without covering rows already shown.
		if (adapter.getCount() == 0) {
			showLoading(this, "正在加载...");
		}
		
		// 加载公司其他职位
		ResponseListener listener = new ResponseListener(ReturnDataList.class, Post.class);
		// Each page is parsed as a ReturnDataList of Post and tagged with this activity.
		RequestManager.addRequest(new CompanyPostRequest(this, this, 1, listener, pageIndex, pageSize), this);
	}

}
