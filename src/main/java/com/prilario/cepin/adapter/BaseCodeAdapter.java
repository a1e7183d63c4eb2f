/*
 * Backs a list of BaseCode rows, each showing the code's name and a tick when it is checked.
 * Callers fill the list with setList, setData or addItems, which notify the view, or with
 * addCodes, which does not. setSelectedPosition makes one row the only checked one. Two optional
 * listeners can be attached to each row's label, one tagged with the position and one with the
 * code.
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
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseCodeAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Owned by the adapter: addCodes copies elements in, so later changes to the caller's list are
	 * not seen here, while getCodes hands out this live list.
	 */
	private List<BaseCode> codes = new ArrayList<BaseCode>();

	public BaseCodeAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null list is ignored, and the view is not notified, so a shown list needs a refresh from
	 * the caller.
	 */
	public void addCodes(List<BaseCode> codes) {
		if (codes != null) {
			this.codes.addAll(codes);
		}
	}

	public List<BaseCode> getCodes() {
		return codes;
	}

	@Override
	public int getCount() {
		return codes.size();
	}

	@Override
	public Object getItem(int position) {
		return codes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are scaled once, when inflated; recycled rows keep that scaling and only have
			// their contents rebound.
			convertView = LayoutInflater.from(context).inflate(R.layout.filtrate_group_item, null);
			LayoutUtils.applyScaleToGroup((ViewGroup) convertView.findViewById(R.id.root));
		}
		TextView labelView = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.label);
		ImageView checkView = (ImageView) ViewHolderHelper.getCachedView(convertView, R.id.checkbox);
		BaseCode code = codes.get(position);
		labelView.setText(code.getCodeName());
		if (itemClickListener != null) {
			View row = ViewHolderHelper.getCachedView(convertView, R.id.label);
			row.setTag(Integer.valueOf(position));
			row.setOnClickListener(itemClickListener);
		}
		if (clickListener != null) {
			// The label carries its code for the listener.
			labelView.setTag(code);
			labelView.setOnClickListener(clickListener);
		}
		// Both branches set an image so a recycled row never keeps the tick of the code it showed
		// before.
		if (code.isChecked()) {
			checkView.setImageResource(R.drawable.ic_tick);
		} else {
			checkView.setImageResource(R.color.transparent);
		}
		return convertView;
	}

	private View.OnClickListener clickListener;

	/** A click on a row's label calls listener with that label, whose tag is the BaseCode. */
	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	public void setList(List<BaseCode> list) {
		// Clearing first means passing null leaves the list empty.
		this.codes.clear();
		addCodes(list);
		notifyDataSetChanged();
	}

	public void setData(List<BaseCode> list) {
		setList(list);
	}

	private View.OnClickListener itemClickListener;

	/** A click on a row's label calls listener with that label, whose tag is the row's position. */
	public void setOnItemClickListener(View.OnClickListener listener) {
		this.itemClickListener = listener;
	}

	public void addItems(List<BaseCode> list) {
		addCodes(list);
		notifyDataSetChanged();
	}

	/** Ticks the code at this position and unticks the others. */
	public void setSelectedPosition(int position) {
		for (int i = 0; i < codes.size(); i++) {
			codes.get(i).setChecked(i == position);
		}
		notifyDataSetChanged();
	}
}
