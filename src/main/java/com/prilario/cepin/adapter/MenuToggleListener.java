/*
 * Opens or closes the action menu of one resume row when its arrow area is clicked. It keeps
 * ResumeListAdapter.selectedPosition in step so that only one row's menu stays open.
 */
package com.prilario.cepin.adapter;

import android.view.View;
import android.widget.ImageView;

import com.prilario.cepin.R;
import com.prilario.cepin.util.ImageUtils;

class MenuToggleListener implements View.OnClickListener {
	final ResumeListAdapter adapter;
	private final View operaMenu;
	private final ImageView arrowIcon;

	MenuToggleListener(ResumeListAdapter adapter, View operamenu, ImageView hintIcon) {
		this.adapter = adapter;
		this.operaMenu = operamenu;
		this.arrowIcon = hintIcon;
	}

	public void onClick(View v) {
		if (operaMenu.getVisibility() == View.GONE) {
			// The tag is the Integer position set by ResumeListAdapter.getView. Notifying
			// afterwards redraws every row, so any other open menu collapses.
			adapter.selectedPosition = ((Integer) v.getTag());
			arrowIcon.setImageBitmap(ImageUtils.decodeResource(adapter.context, R.drawable.ic_up));
			operaMenu.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
		} else {
			adapter.selectedPosition = -1;
			arrowIcon.setImageBitmap(ImageUtils.decodeResource(adapter.context, R.drawable.ic_down));
			operaMenu.setVisibility(View.GONE);
		}
	}
}
