/*
 * Shows the options of one preference guide step, one favourite_option_item row per Option.
 * setOptions keeps the given list and refreshes. A row's label is marked selected when its Option
 * is checked, so the layout's selected look shows the choice.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.Option;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of one step of the preference guide; the chosen one is marked.
 */
public class OptionAdapter extends BaseAdapter {
	private Context context;
	private List<Option> options = new ArrayList<Option>();

	public OptionAdapter(Context context) {
		this.context = context;
	}

	public void setOptions(List<Option> options) {
		// The caller's list itself is kept, so flipping an Option's checked flag shows after the
		// next refresh.
		this.options = options;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.favourite_option_item, null);
		}
		Option option = options.get(position);
		TextView label = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_option);
		label.setText(option.getLabel());
		// Set to true or false on every bind, so a recycled row never keeps another option's mark.
		label.setSelected(option.isChecked());
		return convertView;
	}
}
