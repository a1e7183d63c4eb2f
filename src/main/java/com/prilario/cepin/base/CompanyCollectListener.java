/*
 * Handles a tap by reloading the company detail for the activity's current companyId and the
 * signed-in user's id, which is read from the session at click time.
 */
package com.prilario.cepin.base;

import android.view.View;

import com.prilario.cepin.session.SessionManager;

class CompanyCollectListener implements View.OnClickListener {
    final TCompanyDetailActivity activity;

    CompanyCollectListener(TCompanyDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        SessionManager manager = new SessionManager();
        activity.loadCompany(activity.companyId, manager.getUserInfo(activity).getUserId());
    }
}
