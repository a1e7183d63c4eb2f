/*
 * A generic list adapter whose rows all use one layout and are filled by an ItemListListener. In
 * edit mode, rows can be marked by position with toggleMarked; getMarkedItems turns the marks back
 * into items, and marked rows get the list_item_click background. Changing the items or the edit
 * mode clears the marks, since they are positions into the current list.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prilario.cepin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one item layout; the listener binds each row. In edit mode rows can be marked, and the
 * marked rows are shown in the pressed colour.
 */
public class ItemListAdapter<T> extends BaseAdapter {

	/**
	 * All three hooks are called for every row, in this order, and have empty default bodies, so a
	 * listener implements whichever it needs.
	 */
	public interface ItemListListener {
		public default void bindItemView(View view, int position) {
		}

		public default void bindView(View view, int position) {
		}

		public default void onBindItem(View view, int position) {
		}
	}

	private Context context;
	private int itemLayoutId;
	private ItemListListener listener;
	private List<T> items = new ArrayList<T>();
	/**
	 * Positions into items, kept in the order they were marked.
	 */
	private ArrayList<Integer> marked = new ArrayList<Integer>();
	private boolean editMode = false;

	public ItemListAdapter(Context context, int itemLayoutId) {
		this.context = context;
		this.itemLayoutId = itemLayoutId;
	}

	public void setItemListListener(ItemListListener listener) {
		this.listener = listener;
	}

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		this.items = items == null ? new ArrayList<T>() : items;
		marked.clear();
		notifyDataSetChanged();
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		marked.clear();
		notifyDataSetChanged();
	}

	public boolean isEditMode() {
		return editMode;
	}

	public void toggleMarked(int position) {
		if (marked.contains(position)) {
			// Integer.valueOf makes remove take the value, not the index. With marks [5, 2],
			// toggling 5 leaves [2], whereas remove(5) on the int would remove by index.
			marked.remove(Integer.valueOf(position));
		} else {
			marked.add(position);
		}
		notifyDataSetChanged();
	}

	public ArrayList<T> getMarkedItems() {
		ArrayList<T> result = new ArrayList<T>();
		for (Integer position : marked) {
			result.add(items.get(position));
		}
		return result;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		// Positions out of range return null instead of throwing.
		return position >= 0 && position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, itemLayoutId, null);
		}
		// Set on every bind so that a recycled row drops an old highlight. Outside edit mode, no
		// row is highlighted.
		convertView.setBackgroundResource(editMode && marked.contains(position) ? R.color.list_item_click : android.R.color.transparent);
		if (listener != null) {
			listener.bindItemView(convertView, position);
			listener.bindView(convertView, position);
			listener.onBindItem(convertView, position);
		}
		return convertView;
	}
}
