/*
 * Handles a click on the body of a resume row. It logs the click and reads the Resume that
 * ResumeListAdapter.getView put in the view's tag. It then opens ResumeDetailActivity with that
 * resume's name and id as extras, and finally hides the row's action menu.
 */
package com.prilario.cepin.adapter;

import android.content.Intent;
import android.view.View;

import com.prilario.cepin.activity.resume.ResumeDetailActivity;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.model.Resume;

class ResumeItemClickListener implements View.OnClickListener {
	final ResumeListAdapter adapter;
	private final View operaMenu;

	ResumeItemClickListener(ResumeListAdapter adapter, View operamenu) {
		this.adapter = adapter;
		this.operaMenu = operamenu;
	}

	public void onClick(View v) {
		new MobclickTracker().trackEvent(adapter.context, "resumelist_item_click");

		Resume resume = (Resume) v.getTag();
		Intent intent = new Intent(v.getContext(), ResumeDetailActivity.class);
		intent.putExtra("title", resume.getResumeName());
		intent.putExtra("resumeId", resume.getResumeId());
		v.getContext().startActivity(intent);
		// 记得隐藏菜单
		operaMenu.setVisibility(View.GONE);
	}
}
