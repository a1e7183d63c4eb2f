/*
 * One adapter with two modes, chosen by the constructor. With icon and text resource arrays it is
 * a fixed grid of sections whose count is the number of icons, and setShowNew toggles each
 * section's "new" mark. With the context-only constructor it lists articles filled through setData
 * and addData. Every method checks iconRes to pick the mode, so articles given to a grid adapter
 * are stored but never shown.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.CareerGuideGeoBin;

import java.util.ArrayList;
import java.util.List;

/**
 * Either the grid of career guide sections (icon, name, a "new" mark) or the list of a section's
 * articles.
 */
public class CareerGuideAdapter extends BaseAdapter {
	private Context context;
	private int[] iconRes;
	private int[] textRes;
	private boolean[] showNew;
	private List<CareerGuideGeoBin> articles = new ArrayList<CareerGuideGeoBin>();

	public CareerGuideAdapter(Context context) {
		this.context = context;
	}

	public CareerGuideAdapter(Context context, int[] iconRes, int[] textRes) {
		this.context = context;
		this.iconRes = iconRes;
		this.textRes = textRes;
		// The marks start all false, with one slot per icon; textRes is read at the same position,
		// so it must be at least as long as iconRes.
		this.showNew = new boolean[iconRes.length];
	}

	/**
	 * Does not notify, so the mark appears on the next redraw; a position outside the icon array
	 * throws.
	 */
	public void setShowNew(int position, boolean show) {
		showNew[position] = show;
	}

	public void setData(List<CareerGuideGeoBin> list) {
		articles.clear();
		addData(list);
	}

	public void addData(List<CareerGuideGeoBin> list) {
		if (list != null) {
			articles.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return iconRes != null ? iconRes.length : articles.size();
	}

	@Override
	public Object getItem(int position) {
		// Grid cells have no data object, so null is returned for them.
		return iconRes != null ? null : articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (iconRes != null) {
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.career_guide_grid_item, null);
			}
			ImageView icon = ViewHolderHelper.getCachedView(convertView, R.id.iv_icon);
			TextView text = ViewHolderHelper.getCachedView(convertView, R.id.tv_desc);
			View newMark = ViewHolderHelper.getCachedView(convertView, R.id.iv_new);
			icon.setImageResource(iconRes[position]);
			text.setText(textRes[position]);
			newMark.setVisibility(showNew[position] ? View.VISIBLE : View.GONE);
			return convertView;
		}
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.career_guide_list_item, null);
		}
		// Unlike the comment adapters, the count comes from getReplyCount rather than the size of
		// a reply list.
		CareerGuideGeoBin bin = articles.get(position);
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_title)).setText(bin.getTitle());
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_intro)).setText(bin.getIntro());
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_count)).setText(context.getString(R.string.total_answer, String.valueOf(bin.getReplyCount())));
		return convertView;
	}
}
