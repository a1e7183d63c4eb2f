/*
 * Shows the user's subscriptions as two tabs, work and campus, switched by two buttons, and offers
 * a delete dialog whose message depends on the active tab. onCreate builds a FragmentSwitcher with
 * the work fragment at index 0 and the campus fragment at index 1. onClick keeps currentTab equal
 * to the index it passes to showTab, so showDeleteDialog picks the matching message. The right
 * title-bar icon opens that dialog, and both of its listeners are built with this activity.
 * Pressing back resets SubscribeManager's shared state before the activity leaves.
 */
package com.prilario.cepin.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.prilario.cepin.R;
import com.prilario.cepin.dialog.AlertDialogBuilder;
import com.prilario.cepin.fragment.CampusSubscribeFragment;
import com.prilario.cepin.fragment.FragmentSwitcher;
import com.prilario.cepin.fragment.WorkSubscribeFragment;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.utils.SubscribeManager;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

/**订阅*/
public class SubscribeActivity extends BaseActivity implements View.OnClickListener {
	private FragmentSwitcher tabSwitcher = null;
	
	private Button workButton;
	private Button campusButton;
	String uuid;
	/**
	 * Index of the visible tab, 0 for work and 1 for campus; it must match the index given to
	 * tabSwitcher.showTab or the dialog names the wrong list.
	 */
	int currentTab = 0;	
	
	private void showDeleteDialog() {
		int resId = R.string.del_work_subscribe; 
		// Any value other than 0 is treated as the campus tab.
		if (currentTab != 0) {
			resId = R.string.del_campus_subscrebe;
		}
		
		new AlertDialogBuilder(this).setMessage(resId)
		.setNegativeButton(new DeleteCancelListener(this), R.string.btn_cancel)
		.setPositiveButton(new DeleteConfirmListener(this), R.string.btn_sure).show();
	}

	/**
	 * The pressed button gets the white background and the other becomes transparent; with only
	 * two tabs, one call leaves exactly one highlighted.
	 */
	private void selectTab(View selectedView, View normalView) {
		selectedView.setBackgroundResource(R.drawable.btn_subscrebe_white);
		normalView.setBackgroundResource(android.R.color.transparent);
	}

	final void requestWorkSubscribe() {
		// The type spec pairs ReturnData with String, the same spec used for the campus request
		// below.
		ResponseListener resultTypeSpec = new ResponseListener(ReturnData.class, String.class);
		RequestManager.addRequest(new WorkSubscribeCallback(this, this, 1, resultTypeSpec, this), this);
	}

	final void requestCampusSubscribe() {
		ResponseListener resultTypeSpec = new ResponseListener(ReturnData.class, String.class);
		RequestManager.addRequest(new CampusSubscribeCallback(this, this, 1, resultTypeSpec, this), this);
	}

	@Override 
	public void onRightAction() {
		showDeleteDialog();
	}
	
	@Override
	public void onBackPressed() {
		// Reset runs before super.onBackPressed so the shared manager is cleared while this screen
		// is still the current one.
		SubscribeManager.getInstance().reset();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_work_subscribe:
			currentTab = 0;
			tabSwitcher.showTab(0);
			selectTab(v, campusButton);
			break;
		case R.id.btn_campus:
			currentTab = 1;
			tabSwitcher.showTab(1);
			selectTab(v, workButton);
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentLayout(R.layout.subscribe_switch_item);
		super.setRightIcon(R.drawable.tb_del_icon);
		uuid = PrefsUtils.getString(this, "uuid", "");		
		LayoutUtils.applyStyle((ViewGroup)findViewById(R.id.ll_parent));
		workButton = (Button) this.findViewById(R.id.btn_work_subscribe);
		workButton.setOnClickListener(this);
		campusButton = (Button) this.findViewById(R.id.btn_campus);
		campusButton.setOnClickListener(this);
		tabSwitcher = new FragmentSwitcher(this, getSupportFragmentManager(), R.id.fl_content);
		// Tabs are added in this order, so "work" becomes index 0 and "campus" index 1, the values
		// onClick stores in currentTab.
		tabSwitcher.addTab(tabSwitcher.createTab("work"), new WorkSubscribeFragment(), null);
		tabSwitcher.addTab(tabSwitcher.createTab("campus"), new CampusSubscribeFragment(), null);
		// Starts on the work tab, matching currentTab's initial value of 0.
		tabSwitcher.showTab(0);
	}

}
