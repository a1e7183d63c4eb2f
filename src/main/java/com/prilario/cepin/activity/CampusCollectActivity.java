/*
 * Shows the campus talks the user has collected, as a list screen built on BaseListActivity.
 * getUrl and createRequest give the base class the address and a spec that parses a ReturnDataList
 * of CampusItem; loadList then posts any non-null list it is given through
 * CampusCollectPostRequest. Rows are filled by bindView, and getDetailIntent opens
 * CampusDetailActivity with the "campus" and "campus.title" extras. Both of them read the adapter,
 * which is created in onCreate.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.ItemListAdapter;
import com.prilario.cepin.adapter.ViewHolderHelper;
import com.prilario.cepin.model.CampusItem;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;

import java.util.ArrayList;

public class CampusCollectActivity extends BaseListActivity<CampusItem> implements ItemListAdapter.ItemListListener {
	
	/**
	 * Stays null until onCreate runs, so bindView and getDetailIntent must not be reached before
	 * then.
	 */
	ItemListAdapter<CampusItem> adapter = null;
	
	@Override
	public String getUrl() {
		return ApiUrls.getCollectedCampusUrl();
	}

	@Override
	public ResponseListener createRequest() {
		return new ResponseListener(ReturnDataList.class, CampusItem.class);
	}

	@Override
	public void loadList(ArrayList<CampusItem> paltform) {
		// A null list sends nothing; otherwise the list goes out with a spec that expects a
		// ReturnData holding a String.
		if (paltform != null) {
			ResponseListener spec = new ResponseListener(ReturnData.class, String.class);
			RequestManager.add(new CampusCollectPostRequest(this, this, 1, spec, paltform), this);
		}
	}
	
	@Override
	public Intent getDetailIntent(int position) {
		// Returns null when the adapter has no item at that position, so callers must handle a
		// null intent.
		CampusItem campus = adapter.getItem(position);
		Intent intent = null;
		if (campus != null) {
			intent = new Intent(this, CampusDetailActivity.class);
			// These extra keys must match the ones CampusDetailActivity.onCreate reads.
			intent.putExtra("campus", campus.getFairId());
			intent.putExtra("campus.title", campus.getFairName());
		}
		return intent;
	}

	@Override
	public void bindView(View view, int position) {
		TextView nameView = (TextView) ViewHolderHelper.find(view, R.id.tv_campus_name);
		TextView schoolView = (TextView) ViewHolderHelper.find(view, R.id.tv_school);//学校
		TextView positionView = (TextView) ViewHolderHelper.find(view, R.id.tv_position);//职位
		TextView timeView = (TextView) ViewHolderHelper.find(view, R.id.tv_time);
		
		CampusItem item = adapter.getItem(position);
		if (item != null) {
			nameView.setText(item.getFairName());
			// The school view is filled from the item's address.
			schoolView.setText(item.getAddress());
			timeView.setText(item.getBeginTime());
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Rows use the focus_campus_item layout, and this activity is registered as the adapter's
		// ItemListListener.
		adapter = new ItemListAdapter<CampusItem>(this, R.layout.focus_campus_item);
		adapter.setItemListListener(this);
		setListAdapter(adapter);
		LayoutUtils.adaptViews((ViewGroup)findViewById(R.id.rl_title));
	}

}
