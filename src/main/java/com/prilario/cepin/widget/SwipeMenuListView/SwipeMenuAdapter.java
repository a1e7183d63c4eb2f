/*
 * Wraps each row of the given adapter in a SwipeMenuLayout and passes every other call straight to
 * the wrapped adapter. Because observers, counts, ids and view types all come from the wrapped
 * adapter, the list recycles rows by the wrapped adapter's types, and its data-change
 * notifications reach the list unchanged. Menus come from the list's menuCreator.
 */
package com.prilario.cepin.widget.SwipeMenuListView;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps each row of the given adapter in a SwipeMenuLayout with a menu from the list's creator.
 * Everything else is the wrapped adapter's.
 */
class SwipeMenuAdapter implements WrapperListAdapter {

	private final ListAdapter adapter;
	private final SwipeMenuListView listView;

	SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
		this.adapter = adapter;
		this.listView = listView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SwipeMenuLayout row;
		if (convertView instanceof SwipeMenuLayout) {
			row = (SwipeMenuLayout) convertView;
			// The wrapped adapter receives its own earlier view as convertView, so it can recycle
			// it inside the reused row.
			row.setContentView(adapter.getView(position, row.getContentView(), parent));
			// A recycled row starts closed.
			row.setOffset(0);
		} else {
			SwipeMenu menu = new SwipeMenu(parent.getContext());
			// With no creator the menu stays empty, its width is 0, and the row has nothing to
			// reveal.
			if (listView.menuCreator != null) {
				// The creator is called only when a row is first built, so a recycled row keeps
				// the menu it was built with.
				listView.menuCreator.createMenu(menu);
			}
			row = new SwipeMenuLayout(parent.getContext(), menu, listView);
			row.setContentView(adapter.getView(position, null, parent));
		}
		// Set on every call, so a recycled row carries the position of the item it now shows.
		row.position = position;
		return row;
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}
}
