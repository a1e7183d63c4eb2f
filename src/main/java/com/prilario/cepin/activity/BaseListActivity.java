/*
 * Each hook (the url, the response listener, the detail intent and the handler for chosen items)
 * is reached through a chain of aliases. The last link of each chain returns null or does nothing,
 * so a subclass may override any one link. Loading always goes through refresh, which queues a
 * ListPageRequest for page 0 tagged with this activity, and onDestroy cancels whatever is still
 * pending. An adapter must be set through setListAdapter or setItemAdapter after onCreate, because
 * both use listView.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.ItemListAdapter;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

import java.util.ArrayList;

/**
 * A list of the user's items loaded from one url (the screen names it, and the type of the list
 * response). A tap opens the item's detail screen. The right icon starts choosing items; a second
 * tap hands the chosen ones to the screen (to cancel them) and ends choosing. The screen names
 * each hook in one of several ways; the unnamed ones are null.
 */
public class BaseListActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Found in onCreate and null before it.
	 */
	ListView listView;
	TextView emptyView;
	/**
	 * Null until a screen sets an adapter; onRightIconClick checks for that before toggling.
	 */
	ItemListAdapter<T> listAdapter;

	public String getUrl() {
		return getListUrl();
	}

	public String getListUrl() {
		return getRequestUrl();
	}

	public String getRequestUrl() {
		return null;
	}

	/**
	 * Returns what getResultTypeSpec gives, which is null unless a screen overrides a link; every
	 * ListPageRequest is given this value.
	 */
	public ResponseListener createRequest() {
		return getResultTypeSpec();
	}

	public ResponseListener getResultTypeSpec() {
		return null;
	}

	public Intent getDetailIntent(int position) {
		return createItemIntent(position);
	}

	public Intent createItemIntent(int position) {
		return getItemIntent(position);
	}

	public Intent getItemIntent(int position) {
		return null;
	}

	/** Hands on the chosen items. */
	public void loadList(ArrayList<T> items) {
		collectSelected(items);
	}

	public void collectSelected(ArrayList<T> items) {
		onDataLoaded(items);
	}

	public void onDataLoaded(ArrayList<T> items) {
		postItems(items);
	}

	/**
	 * The end of the chain for chosen items; if a screen overrides no link, the chosen items are
	 * dropped here.
	 */
	public void postItems(ArrayList<T> items) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_list);
		// The icon is shown before any adapter exists, so a tap before an adapter is set is
		// ignored by the null check in onRightIconClick.
		setRightIcon(R.drawable.tb_del_icon);
		listView = (ListView) findViewById(R.id.listview);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		// The empty view shows whenever the list has no rows, including before the first page
		// arrives.
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(this);
	}

	public void setListAdapter(ItemListAdapter<T> adapter) {
		listAdapter = adapter;
		listView.setAdapter(adapter);
		// Setting the adapter this way also loads the first page at once; setItemAdapter leaves
		// loading to loadData.
		refresh();
	}

	public void bindAdapter(ItemListAdapter<T> adapter) {
		setListAdapter(adapter);
	}

	/** Sets the adapter without loading; loadData loads. */
	public void setItemAdapter(ItemListAdapter<T> adapter) {
		listAdapter = adapter;
		listView.setAdapter(adapter);
	}

	public void loadData() {
		refresh();
	}

	/** Loads the first page of the list again. */
	public void refresh() {
		// Always page 0. The request is tagged with this activity, so the cancelAll in onDestroy
		// removes it if it is still pending.
		RequestManager.addRequest(new ListPageRequest<T>(this, this, 0, createRequest()), this);
	}

	final void showItems(ArrayList<T> items) {
		listAdapter.setItems(items);
		// The empty text is set only after a load, so until then the empty view keeps whatever
		// text the layout gives it.
		emptyView.setText(R.string.no_search_data);
	}

	@Override
	public void onRightIconClick() {
		if (listAdapter == null) {
			return;
		}
		if (listAdapter.isEditMode()) {
			// The marks are read before edit mode is left. If nothing was marked, choosing simply
			// ends and no call is made.
			ArrayList<T> marked = listAdapter.getMarkedItems();
			listAdapter.setEditMode(false);
			if (!marked.isEmpty()) {
				loadList(marked);
			}
		} else {
			listAdapter.setEditMode(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listAdapter.isEditMode()) {
			// In edit mode a tap only toggles the row's mark, and no detail screen is opened.
			listAdapter.toggleMarked(position);
			return;
		}
		Intent intent = getDetailIntent(position);
		// A null intent, which is what a screen that overrides no link gets, makes the tap do
		// nothing.
		if (intent != null) {
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// List requests tagged with this screen are dropped, so no answer reaches this screen's
		// views after it is gone.
		RequestManager.cancelAll(this);
	}
}
