/*
 * Base for resume section list screens. onCreate inflates the swipe-list layout, registers this
 * activity as the list's menu creator and listener, and attaches the adapter from createAdapter()
 * plus a shared empty view. onResume calls loadData() every time the screen returns to the
 * foreground, so subclasses reload after add or edit screens close. Subclasses call showEmptyState
 * or resetEmptyView to set the empty view's text, icon and reload button.
 */
package com.prilario.cepin.activity.resume;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.widget.SwipeMenuListView.MenuCreator;
import com.prilario.cepin.widget.SwipeMenuListView.SwipeMenu;
import com.prilario.cepin.widget.SwipeMenuListView.SwipeMenuItem;
import com.prilario.cepin.widget.SwipeMenuListView.SwipeMenuListView;

public abstract class AbstractListActivity extends TBaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, SwipeMenuListView.OnMenuItemClickListener, MenuCreator {

	public View emptyView;
	public SwipeMenuListView listView;
	/**
	 * Set on the first failed load and never cleared here, so the failure toast is skipped only
	 * the first time.
	 */
	public boolean hasLoadFailed = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_resume_swiplist);
		super.setItem1Icon(R.drawable.ic_add);
		emptyView = findViewById(R.id.empty_view);
		// Scales the empty view's children separately because the list's empty view is not under
		// the other scaled content.
		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.empty_view));
		listView = (SwipeMenuListView) findViewById(R.id.swipeview);
        
        // set creator
        listView.setMenuCreator(this);

        // step 2. listener item click event
        listView.setOnMenuItemClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		listView.setAdapter(createAdapter());
		// The list shows emptyView by itself whenever the adapter reports zero rows.
		listView.setEmptyView(emptyView);
	}
	
	private void showReloadButton() {
		Button btnReload = (Button) findViewById(R.id.btn_empty_reload);
		btnReload.setVisibility(View.VISIBLE);
		btnReload.setOnClickListener(new ThrottledClickListener(new ListRefreshClickListener(this)));
	}
	
	/**
	 * A failed state shows the reload button. A non-failed state hides it, so it does not stay
	 * visible after a later load succeeds.
	 */
	public void showEmptyState(String text, int iconId, boolean isFailedState) {
		setEmptyText(text);
    	setEmptyIcon(iconId);
    	
    	if (isFailedState) {
    		showReloadButton();
    		// The check comes before the flag is set. The first failure shows only the empty view;
    		// the second and later failures also show a toast.
    		if (hasLoadFailed) {
				showToast("加载失败");
			}
    		hasLoadFailed = true;
    	} else {
    		Button btnReload = (Button) findViewById(R.id.btn_empty_reload);
        	btnReload.setVisibility(View.GONE);
    	}
	}
	
	public void resetEmptyView() {
		setEmptyText("");
		// Uses a transparent color as the image, which blanks the icon without hiding the
		// ImageView.
		setEmptyIcon(R.color.transparent);
	}
	
	public void setEmptyIcon(int resId) {
		ImageView emptyIcon = (ImageView) findViewById(R.id.empty_icon);
		emptyIcon.setImageResource(resId);
	}
	
	public void setEmptyText(String text) {
		TextView emptyTextView = (TextView) findViewById(R.id.empty_text);
	    emptyTextView.setText(text);
	}
	
	public String getResumeId() {
		return getIntent().getStringExtra("resumeId");
	}
	
	/**
	 * Uses the same key and the same default of 1 as AbstractEditActivity, so list and edit
	 * screens agree when no type is passed.
	 */
	public int getResumeType() {
		return getIntent().getIntExtra("resumeType", 1);
	}

	@Override
	protected void onResume() {
		super.onResume();

		loadData();
	}
	
	public abstract void loadData();
	
	@Override
	public void onItem1Click(View view) {
		onAddClick();
	}
	
	public abstract void onAddClick();

	@Override
	public void createMenu(SwipeMenu menu) {
		// The 72px dimension and the 255 width are both converted with LayoutUtils.toScreenPx, so
		// the delete button scales with the screen like the rest of the layout.
		int px_72 = LayoutUtils.toScreenPx(this, getResources().getDimension(R.dimen.px_72));

		SwipeMenuItem deleteItem = new SwipeMenuItem(this);

		deleteItem.setBackground(R.color.c_fb6e52);

		deleteItem.setWidth(LayoutUtils.toScreenPx(this, 255));
		
		deleteItem.setTitleColor(getResources().getColor(R.color.white));

		deleteItem.setTitle(R.string.del);
		
		deleteItem.setTitleSize(50);
		
		deleteItem.setIcon(R.drawable.ic_delete, px_72, px_72);
		
		menu.addMenuItem(deleteItem);
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// The row is looked up through createAdapter(), so a subclass's createAdapter must return
		// an adapter that holds the rows currently shown. A null item skips the delete.
		Object item = createAdapter().getItem(position);
		if (item != null) {
			deleteItem(item);
		}
		return false;
	}

	public abstract void deleteItem(Object obj);
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		@SuppressWarnings("unused")
		Object item = parent.getItemAtPosition(position);
		// Returning true consumes the long press, so onItemClick does not also fire for that row.
		return true;
	}
	
	public abstract BaseAdapter createAdapter();
}
