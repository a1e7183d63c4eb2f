/*
 * Lists stored messages, one row per Dynamic with its title, message and creation date. setData
 * replaces the rows and refreshes the list. getView fills a row from the item at that position,
 * and inflates company_msg_item only when no recycled row is given.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.Dynamic;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages kept on the device: title, text, time.
 */
public class CompanyMsgAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The adapter's own list, never the caller's; setData copies into it.
	 */
	private List<Dynamic> items = new ArrayList<Dynamic>();

	public CompanyMsgAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<Dynamic> list) {
		// Copying rather than keeping the argument means later changes to the caller's list are
		// not shown until setData is called again. A null list just empties the rows.
		items.clear();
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
			convertView = View.inflate(context, R.layout.company_msg_item, null);
		}
		Dynamic item = items.get(position);
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_title)).setText(item.getTitle());
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_content)).setText(item.getMessage());
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_time)).setText(item.getCreateDate());
		return convertView;
	}
}
