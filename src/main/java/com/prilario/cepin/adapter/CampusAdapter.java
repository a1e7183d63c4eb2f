/*
 * Adapter for campus fairs, each row filled from a Campus with fair name, school, address and
 * begin time. setData clears and then reuses addData, so both a refresh and a next page end in one
 * notifyDataSetChanged. A null list keeps the current rows, which after setData means none.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.Campus;

import java.util.ArrayList;
import java.util.List;

/**
 * Campus fairs: name, school and address, time.
 */
public class CampusAdapter extends BaseAdapter {
	private Context context;
	private List<Campus> items = new ArrayList<Campus>();

	public CampusAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<Campus> list) {
		items.clear();
		addData(list);
	}

	public void addData(List<Campus> list) {
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.focus_campus_item, null);
		}
		// Rows are reused through convertView, so all four fields are set on every bind to
		// overwrite the previous fair.
		Campus campus = items.get(position);
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_campus_name)).setText(campus.getFairName());
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_school)).setText(campus.getSchoolName());
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_position)).setText(campus.getAddress());
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_time)).setText(campus.getBeginTime());
		return convertView;
	}
}
