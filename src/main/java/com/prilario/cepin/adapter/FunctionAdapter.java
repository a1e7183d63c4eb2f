/*
 * Shows BaseCode entries as rows with a name label and a tick image that appears when the entry is
 * checked. Entries are only appended through addList, and getList hands out the backing list
 * itself, so callers can change checked states in place and then refresh the view.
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

public class FunctionAdapter extends BaseAdapter {

	private ArrayList<BaseCode> list = new ArrayList<BaseCode>();
	private Context mContext = null;

	public FunctionAdapter(Context context) {
		mContext = context;
	}

	public void addList(List<BaseCode> list) {

		// A null argument is ignored; duplicates are kept.
		if (list != null) {
			this.list.addAll(list);
		}
	}

	public List<BaseCode> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public BaseCode getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The position is returned as the id.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.filtrate_group_item, null);
			LayoutUtils.scaleContentView((ViewGroup) convertView.findViewById(R.id.root));
		}

		TextView label = ViewHolderHelper.getCachedView(convertView, R.id.label);
		ImageView cbox = ViewHolderHelper.getCachedView(convertView, R.id.checkbox);

		BaseCode bc = list.get(position);
		label.setText(bc.getCodeName());
		// Both branches set an image so a reused row never keeps the previous entry's tick; the
		// unchecked case shows a transparent color.
		if (bc.isChecked()) {
			cbox.setImageResource(R.drawable.ic_tick);
		} else {
			cbox.setImageResource(R.color.transparent);
		}

		return convertView;
	}
}
