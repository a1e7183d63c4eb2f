/*
 * Post detail screen that hosts FragmentPostDetail and adds a share action to the action bar.
 * Arguments come from the "PushMessageBundle" extra when it is present. Otherwise the postId and
 * companyId extras are repacked into a new Bundle with the same keys.
 */
package com.prilario.cepin.activity.base;

import com.prilario.cepin.base.TBaseActivity;
import android.os.Bundle;
import android.view.View;

import com.prilario.cepin.R;
import com.prilario.cepin.fragment.FragmentPostDetail;
import com.prilario.cepin.util.LayoutUtils;

public class TPostDetailsActivity extends TBaseActivity {

	private Bundle args;
	private String postId;
	private int index = 0;
	private String companyId;
	private FragmentPostDetail postDetailFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setActionbarTitle("职位详情");
		super.setActionbarItem1IconResource(R.drawable.ic_share);
		super.setActionbarIconSize(LayoutUtils.scaleSize(this, 70));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The null check means the fragment is created and added only on the first resume, not
		// each time the activity returns to the foreground.
		if (postDetailFragment == null) {
			postDetailFragment = new FragmentPostDetail();
			args = getIntent().getBundleExtra("PushMessageBundle");
			if (args != null) {
				postId = args.getString("postId");
				companyId = args.getString("companyId");
			} else {
				postId = getIntent().getStringExtra("postId");
				companyId = getIntent().getStringExtra("companyId");

				args = new Bundle();
				args.putString("postId", postId);
				args.putString("companyId", companyId);
			}
			postDetailFragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, postDetailFragment).commit();
		}
	}

	@Override
	public void onActionbarItem1Click(View v) {
		super.onActionbarItem1Click(v);
		// Relies on onResume having already created the fragment.
		postDetailFragment.share();
	}
}
