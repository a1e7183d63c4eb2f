/*
 * Retries loading exams when clicked, reusing the fragment's current pageIndex and pageSize so the
 * same page is requested again.
 */
package com.prilario.cepin.fragment;

import android.view.View;

/**
 * 加载失败时重试
 */
class CepinListRefreshListener implements View.OnClickListener {

    final CepinListFragment owner;

    CepinListRefreshListener(CepinListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loadExams(owner.pageIndex, owner.pageSize);
    }

}
