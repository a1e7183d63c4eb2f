/*
 * Shows the user's followed companies through BaseListActivity, supplying the list URL, the result
 * type, the row binding and the row tap target. onCreate builds one ItemListAdapter and hands it
 * to the base class. onBindItem and getItemIntent both read rows from that adapter by position.
 * postItems sends a list of companies in a single request.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.ItemListAdapter;
import com.prilario.cepin.adapter.ViewHolderHelper;
import com.prilario.cepin.model.CompanyFoucs;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;

import java.util.ArrayList;

/**
 * 企业收藏夹
 * 
 * 
 */
public class CompanyCollectActivity extends BaseListActivity<CompanyFoucs> implements ItemListAdapter.ItemListListener {
	/**
	 * Shared by onBindItem and getItemIntent, and created in onCreate after the base class has set
	 * up.
	 */
	ItemListAdapter<CompanyFoucs> adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new ItemListAdapter<CompanyFoucs>(this, R.layout.focus_enterprise_item);
		adapter.setItemListListener(this);
		setListAdapter(adapter);
		LayoutUtils.setupViews((ViewGroup)findViewById(R.id.rl_title));
	}

	@Override
	public void onBindItem(View v, int position) {

		// ViewHolderHelper.find looks up each child view within the recycled row view.
		TextView mName = (TextView) ViewHolderHelper.find(v, R.id.tv_name);
		TextView mSize = (TextView) ViewHolderHelper.find(v, R.id.tv_size);
		TextView mType = (TextView) ViewHolderHelper.find(v, R.id.tv_type);
		TextView mBusiness = (TextView) ViewHolderHelper.find(v, R.id.tv_business);
		ImageView imgLogo = (ImageView) ViewHolderHelper.find(v, R.id.img_logo);

		CompanyFoucs item = adapter.getItem(position);
		// A missing item leaves the row showing whatever it held before.
		if (item != null) {
			mName.setText(item.getCompanyName());
			mSize.setText(item.getCompanySize());
			mType.setText(item.getCompanyNature());
			mBusiness.setText(item.getIndustryName());
			String photo = item.getCompanyLogo();
			// The logo loads with the loader's default options, without a placeholder.
			ImageLoader.getInstance().displayImage(photo, imgLogo);
		}
	}

	@Override
	public Intent getItemIntent(int position) {
		CompanyFoucs item = adapter.getItem(position);
		if (item != null) {
			Intent intent = new Intent(this, CompanyDetailActivity.class);
			// The customer id is passed under company_id for the detail screen.
			intent.putExtra("company_id", item.getCustomerId());
			return intent;
		}
		// Returns null when no item exists at the position.
		return null;
	}

	@Override
	public ResponseListener getResultTypeSpec() {
		// The list response is read as a ReturnDataList of CompanyFoucs.
		return new ResponseListener(ReturnDataList.class, CompanyFoucs.class);
	}

	@Override
	public String getListUrl() {
		return ApiUrls.getCompanyFocusListUrl();
	}

	@Override
	public void postItems(ArrayList<CompanyFoucs> ids) {

		// A null list sends nothing. Otherwise all the items go in one request whose result is
		// read as a String.
		if (ids != null) {
			ResponseListener typeSpec = new ResponseListener(ReturnData.class, String.class);
			RequestManager.addRequest(new CompanyCollectRequest(this, this, 1, typeSpec, ids), this);
		}

	}

}
