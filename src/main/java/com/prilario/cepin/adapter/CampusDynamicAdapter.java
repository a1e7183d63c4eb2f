/*
 * Adapter for campus fair news using the same row layout as the fair list, but with other fields
 * in the middle slots: address goes to tv_school and publish date to tv_position. setData clears,
 * addData appends, and both notify. A tap on a whole row is passed to the
 * DuplicateItemClickListener together with the row's CampusItem.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.inteface.DuplicateItemClickListener;
import com.prilario.cepin.model.CampusItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Campus fair news: name, address, time. A tap on a row goes to the listener with its item.
 */
public class CampusDynamicAdapter extends BaseAdapter {
	private Context context;
	private List<CampusItem> items = new ArrayList<CampusItem>();
	private DuplicateItemClickListener<CampusItem> itemClickListener;

	public CampusDynamicAdapter(Context context) {
		this.context = context;
	}

	public void setItemClickListener(DuplicateItemClickListener<CampusItem> listener) {
		this.itemClickListener = listener;
	}

	public void setData(List<CampusItem> list) {
		items.clear();
		addData(list);
	}

	public void addData(List<CampusItem> list) {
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
		final CampusItem item = items.get(position);
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_campus_name)).setText(item.getFairName());
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_school)).setText(item.getAddress());
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_position)).setText(item.getPublishDate());
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_time)).setText(item.getBeginTime());
		// A new click listener is set on every bind, so a recycled row always reports the item now
		// shown in it, not the one it was created for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener may be set after the rows are drawn or not at all; taps are dropped
				// while it is null.
				if (itemClickListener != null) {
					itemClickListener.onItemClick(v, item);
				}
			}
		});
		return convertView;
	}
}
