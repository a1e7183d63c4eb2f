/*
 * Serves a two-level filter list of BaseCode groups, each with its own list of child codes. groups
 * and children are parallel lists: the child list at index i belongs to group i, so addGroups and
 * addChildren must be called with matching sizes and order. Group rows show an up or down arrow
 * for the expanded state, and child rows always show a next arrow.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class FiltrateExpandableAdapter extends BaseExpandableListAdapter {

	private List<BaseCode> groups = new ArrayList<BaseCode>();
	/**
	 * Indexed by group position; it must hold an entry for every group, or getChildrenCount throws
	 * for that group.
	 */
	private List<List<BaseCode>> children = new ArrayList<List<BaseCode>>();
	private Context context;

	public FiltrateExpandableAdapter(Context context) {
		this.context = context;
	}

	public void addGroups(List<BaseCode> groups) {
		if (groups != null) {
			this.groups.addAll(groups);
		}
	}

	/**
	 * Appends whole child lists; a null argument is ignored, and neither add method notifies the
	 * view.
	 */
	public void addChildren(List<List<BaseCode>> children) {
		if (children != null) {
			this.children.addAll(children);
		}
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child IDs are only the child index, so children at the same index in different groups
		// share an ID.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Groups reuse the same row layout as the other BaseCode lists; its checkbox view
			// holds the arrow here.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.filtrate_group_item, null);
			LayoutUtils.applyScaleToGroup((ViewGroup) convertView
					.findViewById(R.id.root));
		}
		TextView labelView = (TextView) ViewHolderHelper.getCachedView(
				convertView, R.id.label);
		ImageView checkView = (ImageView) ViewHolderHelper.getCachedView(
				convertView, R.id.checkbox);
		labelView.setText(groups.get(groupPosition).getCodeName());
		// The arrow follows isExpanded, which the list passes on each bind, so recycled rows get
		// the right icon.
		if (isExpanded) {
			checkView.setImageResource(R.drawable.ic_up);
		} else {
			checkView.setImageResource(R.drawable.ic_down);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.filtrate_child_item, null);
			LayoutUtils.applyScaleToGroup((ViewGroup) convertView
					.findViewById(R.id.root));
		}
		TextView labelView = (TextView) ViewHolderHelper.getCachedView(
				convertView, R.id.label);
		ImageView checkView = (ImageView) ViewHolderHelper.getCachedView(
				convertView, R.id.checkbox);
		checkView.setImageResource(R.drawable.ic_next);
		labelView.setText(children.get(groupPosition).get(childPosition).getCodeName());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
