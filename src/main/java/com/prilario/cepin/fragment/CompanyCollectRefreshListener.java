/*
 * Retries loading when clicked, requesting the fragment's current page with its current pageSize.
 */
package com.prilario.cepin.fragment;

import android.view.View;

/**
 * 加载失败时重试
 */
class CompanyCollectRefreshListener implements View.OnClickListener {

    final FragmentCompanyCollect owner;

    CompanyCollectRefreshListener(FragmentCompanyCollect owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loadPage(owner.page, owner.pageSize);
    }

}
