/*
 * Shows company job dynamics: each row names a company and its date and holds one text row per new
 * position. setData replaces the rows and addData appends to them; both refresh. getView rebuilds
 * the position rows on every bind. It wires taps on the company name and on each position to the
 * one OnItemViewClickListener.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.inteface.OnItemViewClickListener;
import com.prilario.cepin.model.CompanyDynamic;
import com.prilario.cepin.model.Post;

import java.util.ArrayList;
import java.util.List;

/**
 * Job dynamics: a company with the date and its new positions. A tap on the company or on a
 * position goes to the listener with that object.
 */
public class DynamicAdapter extends BaseAdapter {
	private Context context;
	private List<CompanyDynamic> items = new ArrayList<CompanyDynamic>();
	private OnItemViewClickListener listener;

	public DynamicAdapter(Context context) {
		this.context = context;
	}

	public void setOnItemViewClickListener(OnItemViewClickListener listener) {
		this.listener = listener;
	}

	public void setData(List<CompanyDynamic> list) {
		items.clear();
		addData(list);
	}

	/**
	 * Appends to what is already shown, such as a further page. A null list adds nothing but still
	 * refreshes.
	 */
	public void addData(List<CompanyDynamic> list) {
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

	/**
	 * The listener field is read when the tap happens, not when the row is bound, so a listener
	 * set after binding still gets taps. With none set, a tap does nothing.
	 */
	private void bindClick(View view, final Object obj) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemViewClick(v, obj);
				}
			}
		});
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.dynamic_item, null);
		}
		CompanyDynamic item = items.get(position);
		TextView company = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_company);
		company.setText(item.getCompanyName());
		bindClick(company, item);
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_time)).setText(item.getCreateDate());
		LinearLayout posts = (LinearLayout) ViewHolderHelper.getCachedView(convertView, R.id.ll_posts);
		// A recycled row still holds the previous item's position views, so they are cleared
		// before this item's are added. A null position list leaves the row with none.
		posts.removeAllViews();
		if (item.getPositionList() != null) {
			for (Post post : item.getPositionList()) {
				TextView postView = (TextView) View.inflate(context, R.layout.dynamic_post_item, null);
				postView.setText(post.getPositionName());
				// The listener gets the Post here but the CompanyDynamic for a tap on the company
				// name, so it must tell them apart by type.
				bindClick(postView, post);
				posts.addView(postView);
			}
		}
		return convertView;
	}
}
