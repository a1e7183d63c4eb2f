/*
 * On a row's check-button click, hands the company bound to that row to the adapter's
 * DataListener, read at click time, so one must be set first.
 */
package com.prilario.cepin.adapter;

import android.view.View;

import com.prilario.cepin.model.Company;

class CompanyCheckClickListener implements View.OnClickListener {
    final CompanyCollectAdapter adapter;
    private final Company company;

    CompanyCheckClickListener(CompanyCollectAdapter adapter, Company company) {
        this.adapter = adapter;
        this.company = company;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onData(company);
    }
}
