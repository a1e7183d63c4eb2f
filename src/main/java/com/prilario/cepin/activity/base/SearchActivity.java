/*
 * Hosts SearchFragment with no action bar. A non-empty "city" extra is passed to the fragment
 * together with search=true, and isFragment=true is always set. Every onResume calls the
 * fragment's switchToBack.
 */
package com.prilario.cepin.activity.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.prilario.cepin.R;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.fragment.SearchFragment;

public class SearchActivity extends TBaseActivity {
	SearchFragment searchFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.hideActionbar();
		searchFragment = new SearchFragment();
		String city = getIntent().getStringExtra("city");
		Bundle bundle = new Bundle();
		if (!TextUtils.isEmpty(city)) {
			bundle.putString("city", city);
			bundle.putBoolean("search", true);
		}
		bundle.putBoolean("isFragment",true);
		searchFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, searchFragment).commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one right after onCreate.
		searchFragment.switchToBack();
	}

}
