/*
 * Click handler that reloads the company into the detail fragment, using the company id and user
 * token read from the fragment at click time rather than when the listener is created.
 */
package com.prilario.cepin.fragment;

import android.view.View;

class DetailCollectClickListener implements View.OnClickListener {
	final FragmentCompanyDetail detailFragment;

	DetailCollectClickListener(FragmentCompanyDetail detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public void onClick(View v) {
		detailFragment.loadCompany(detailFragment.companyId,
				detailFragment.userToken);
	}
}
