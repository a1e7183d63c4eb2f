/*
 * Lists the children of one node, each with a pick state. states runs parallel to expandables:
 * setExpandables rebuilds it as all UNCHOICE, and setChosen marks the entries whose uniqueness
 * sign matches a chosen one. setMaxReached and setOthersInvalid grey out the rest, and every
 * setter refreshes the list. getView reads both lists at the same position, so they must keep the
 * same size.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.enums.ExpandableState;
import com.prilario.cepin.inteface.Expandable;

import java.util.ArrayList;

/**
 * The children of one Expandable, each chosen, not chosen or invalid (no more may be chosen). A
 * child with children of its own shows an arrow instead of a state.
 */
public class ExpandableAdapter extends BaseAdapter {
	private Context context;
	private String sign;
	private ArrayList<Expandable> expandables = new ArrayList<Expandable>();
	/**
	 * One state per entry in expandables, at the same index.
	 */
	private ArrayList<ExpandableState> states = new ArrayList<ExpandableState>();
	private boolean hasChoiceAll = false;

	public ExpandableAdapter(Context context) {
		this.context = context;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setHasChoiceAll(boolean hasChoiceAll) {
		this.hasChoiceAll = hasChoiceAll;
	}

	public void setExpandables(ArrayList<Expandable> list) {
		// The caller's list itself is kept, not copied. If its size changes, setExpandables must
		// be called again so that states matches.
		expandables = list == null ? new ArrayList<Expandable>() : list;
		states = new ArrayList<ExpandableState>();
		for (int i = 0; i < expandables.size(); i++) {
			states.add(ExpandableState.UNCHOICE);
		}
		notifyDataSetChanged();
	}

	public ArrayList<Expandable> getExpandables() {
		return expandables;
	}

	public Expandable getExpandable(int position) {
		return expandables.get(position);
	}

	/** Marks the children whose sign is among the chosen ones. */
	public void setChosen(ArrayList<Expandable> chosen) {
		for (int i = 0; i < expandables.size(); i++) {
			// Each entry starts again from UNCHOICE, so an earlier INVALID is cleared too.
			// Example: children A, B, C with chosen [B] give UNCHOICE, CHOICE, UNCHOICE.
			// TextUtils.equals treats two null signs as equal.
			states.set(i, ExpandableState.UNCHOICE);
			for (Expandable e : chosen) {
				if (TextUtils.equals(e.getUniquenessSign(), expandables.get(i).getUniquenessSign())) {
					states.set(i, ExpandableState.CHOICE);
				}
			}
		}
		notifyDataSetChanged();
	}

	/** Not chosen children become invalid while the maximum is reached, and valid again after. */
	public void setMaxReached(boolean reached) {
		for (int i = 0; i < states.size(); i++) {
			// CHOICE entries stay as they are; only the others move between INVALID and UNCHOICE.
			if (states.get(i) != ExpandableState.CHOICE) {
				states.set(i, reached ? ExpandableState.INVALID : ExpandableState.UNCHOICE);
			}
		}
		notifyDataSetChanged();
	}

	public ExpandableState getState(int position) {
		return states.get(position);
	}

	public void setState(int position, ExpandableState state) {
		states.set(position, state);
		notifyDataSetChanged();
	}

	/** Makes every child but the one at position invalid (or valid again). */
	public void setOthersInvalid(boolean invalid, int position) {
		for (int i = 0; i < states.size(); i++) {
			if (i != position) {
				// Unlike setMaxReached, this also overwrites the CHOICE entries of the others. The
				// entry at position keeps its state.
				states.set(i, invalid ? ExpandableState.INVALID : ExpandableState.UNCHOICE);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return expandables.size();
	}

	@Override
	public Object getItem(int position) {
		return expandables.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.expandable_item, null);
		}
		Expandable expandable = expandables.get(position);
		TextView name = ViewHolderHelper.getCachedView(convertView, R.id.tv_name);
		TextView state = ViewHolderHelper.getCachedView(convertView, R.id.tv_state);
		name.setText(expandable.getParentName());
		// A child with children of its own always shows the arrow, even when its state is CHOICE.
		if (expandable.hasNext()) {
			state.setText(">");
		} else if (states.get(position) == ExpandableState.CHOICE) {
			state.setText("✓");
		} else {
			state.setText("");
		}
		// Only INVALID disables the name; CHOICE and UNCHOICE both leave it enabled.
		name.setEnabled(states.get(position) != ExpandableState.INVALID);
		return convertView;
	}
}
