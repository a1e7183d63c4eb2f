/*
 * Shows the signed-in user's resume list in a fragment and checks login on every resume. A
 * logged-out user gets the login-required dialog. Otherwise the single fragment created in
 * onCreate is placed into the content area, and the add icon gets ResumeListClickListener.
 */
package com.prilario.cepin.activity.resume;

import android.os.Bundle;

import com.prilario.cepin.R;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.fragment.MyResumeListFragment;
import com.prilario.cepin.util.PrefsUtils;

public class ResumeListActivity extends TBaseActivity {
	MyResumeListFragment listFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("我的简历");
		setItem1Icon(R.drawable.ic_add);
		listFragment = new MyResumeListFragment();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!PrefsUtils.getBoolean2(this, "is_logined", false)) {
			showLoginRequiredDialog(this);
		} else {
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, listFragment).commit();
			findViewById(R.id.actionbar_item1_view).setOnClickListener(new ResumeListClickListener(this));
		}
	}

}
