/*
 * Builds side-menu rows from Slidbar entries, each with an icon resource, a title string resource
 * and a count. addSlidbars appends without notifying the view; getSlidbars and getList return the
 * same live list.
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
import com.prilario.cepin.model.Slidbar;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class SlidMenuAdapter extends BaseAdapter {

	private Context context = null;
	private List<Slidbar> slidbars = new ArrayList<Slidbar>();

	public SlidMenuAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return slidbars.size();
	}

	@Override
	public Object getItem(int position) {
		return slidbars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the entry's string resource ID, not the text.
	 */
	public int getStrId2(int position) {
		return slidbars.get(position).getStrId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.slidmenu_item, null);
			LayoutUtils.applyScaleToGroup((ViewGroup) convertView
					.findViewById(R.id.root));
		}
		ImageView iconView = (ImageView) ViewHolderHelper.getCachedView(
				convertView, R.id.menu_icon);
		TextView titleView = (TextView) ViewHolderHelper.getCachedView(
				convertView, R.id.menu_title);
		TextView numView = (TextView) ViewHolderHelper.getCachedView(
				convertView, R.id.menu_num);
		Slidbar slidbar = slidbars.get(position);
		// A count of 0 shows empty text instead of "0"; any other count, negatives included, is
		// shown as a number.
		if (slidbar.getNum() != 0) {
			numView.setText(String.valueOf(slidbar.getNum()));

		} else {
			numView.setText("");
		}
		// Icon and title are raw resource IDs, so each entry must hold valid ones.
		iconView.setImageResource(slidbar.getIconId());
		// The title is looked up from its resource ID on each bind, so it follows the current
		// resources.
		titleView.setText(context.getResources().getString(slidbar.getStrId()));
		return convertView;
	}

	public List<Slidbar> getSlidbars() {
		return slidbars;
	}

	public void addSlidbars(List<Slidbar> slidbars) {
		if (slidbars != null) {
			this.slidbars.addAll(slidbars);
		}
	}

	public List<Slidbar> getList() {
		return slidbars;
	}
}
