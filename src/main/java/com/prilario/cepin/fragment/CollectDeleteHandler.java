/*
 * Handles messages sent for FragmentCompanyCollect. When the message object's text equals the
 * delete label, the checked companies are gathered and deleted. Nothing happens when none are
 * checked.
 */
package com.prilario.cepin.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.prilario.cepin.model.Company;

import java.util.List;

/**
 * 多选删除接口
 */
class CollectDeleteHandler extends Handler {

    final FragmentCompanyCollect owner;

    CollectDeleteHandler(FragmentCompanyCollect owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be non-null, since toString is called on it before the comparison.
        if (TextUtils.equals("删除", msg.obj.toString())) {
            List<Company> companies = owner.getCheckedCompanies();
            if (!companies.isEmpty()) {
                owner.deleteCompanies(companies);
            }
        }
    }

}
