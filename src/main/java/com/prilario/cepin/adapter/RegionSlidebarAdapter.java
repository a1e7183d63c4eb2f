/*
 * Shows Region entries as labelled rows with a tick image on those whose checked flag is set.
 * setData replaces the whole list and refreshes the view, while addList only appends and leaves
 * refreshing to the caller. getList exposes the live list, so callers can change entries in place.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class RegionSlidebarAdapter extends BaseAdapter {
	private ArrayList<Region> list = new ArrayList<Region>();
	private Context mContext = null;

	public RegionSlidebarAdapter(Context context) {
		mContext = context;
	}

	public void addList(List<Region> regions) {
		if (regions != null) {
			list.addAll(regions);
		}
	}

	public List<Region> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Region getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.filtrate_group_item, null);
			LayoutUtils.scaleContentView((ViewGroup) convertView
					.findViewById(R.id.root));
		}
		TextView label = ViewHolderHelper.getCachedView(convertView, R.id.label);
		ImageView cbox = ViewHolderHelper.getCachedView(convertView, R.id.checkbox);
		Region rg = list.get(position);
		label.setText(rg.getRegionName());
		// Both branches set an image, so a recycled row never keeps a tick from the region it
		// showed before.
		if(rg.isChecked()){
			cbox.setImageResource(R.drawable.ic_tick);
		}else {
			cbox.setImageResource(R.color.transparent);
		}
		return convertView;
	}
	
	public void setData(List<Region> addlist){
		// A null list leaves the current rows untouched; otherwise the old rows are dropped, the
		// new ones added and the view redrawn.
		if(addlist!=null){
			list.clear();
			list.addAll(0, addlist);
			notifyDataSetChanged();
		}
	}
}
