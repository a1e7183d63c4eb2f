/*
 * Lists School names as one text row per item, using region_item rows that are scaled and given a
 * minimum height when first inflated. Two optional click listeners can be attached to each row's
 * text: one receives the position as the view's tag, the other receives the School itself. setList
 * and addItems refresh the list; addSchools does not.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.db.model.School;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class SchoolAdapter extends BaseAdapter {

	private ArrayList<School> schools = new ArrayList<School>();
	private Context           context = null;

	public SchoolAdapter(Context paramContext) {
		this.context = paramContext;
	}

	public int getCount() {
		return this.schools.size();
	}

	public Object getItem(int position) {
		return this.schools.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.region_item, null);
			
			View root = convertView;

			LayoutUtils.applyScaleToGroup((ViewGroup) root);
			
			 // The px_158 dimension goes through LayoutUtils.toScreenPx before it sets the row's
			 // minimum height.
			 float size = this.context.getResources().getDimension(R.dimen.px_158);
			 root.setMinimumHeight(LayoutUtils.toScreenPx(this.context, size) );
		}
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.textview)).setText(this.schools.get(position)
				.getName());
		if (itemClickListener != null) {
			View row = ViewHolderHelper.getCachedView(convertView, R.id.textview);
			row.setTag(Integer.valueOf(position));
			row.setOnClickListener(itemClickListener);
		}
		// This runs after the position listener. If both listeners are set, this replaces that
		// listener and its tag, so only clickListener is called, with the School as the tag.
		if (clickListener != null) {
			// The row's text carries its school for the listener.
			View label = ViewHolderHelper.getCachedView(convertView, R.id.textview);
			label.setTag(this.schools.get(position));
			label.setOnClickListener(clickListener);
		}

		return convertView;
	}
	
	public void addSchools(List<School> list) {
		if (list != null)
			this.schools.addAll(list);
	}

	/**
	 * Returns the adapter's own list, so edits to it change what is shown after the next refresh.
	 */
	public ArrayList<School> getSchools() {
		return this.schools;
	}

	private View.OnClickListener clickListener;

	/** A click on a row's text calls listener with that text view, whose tag is the School. */
	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	public ArrayList<School> getList() {
		return getSchools();
	}

	/**
	 * Replaces all items; a null list leaves the adapter empty.
	 */
	public void setList(List<School> list) {
		this.schools.clear();
		addSchools(list);
		notifyDataSetChanged();
	}

	private View.OnClickListener itemClickListener;

	/** A click on a row's text calls listener with that text view, whose tag is the row's position. */
	public void setOnItemClickListener(View.OnClickListener listener) {
		this.itemClickListener = listener;
	}

	public void addItems(List<School> list) {
		addSchools(list);
		notifyDataSetChanged();
	}
}
