/*
 * Lists a company's stored messages for the current user, read from the local database using the
 * company id from the intent, and titles the screen with the company name when one is given.
 * Leaving the screen broadcasts the company id under a custom action and clears a fixed-id
 * notification before the normal back handling.
 */
package com.prilario.cepin.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.CompanyMsgAdapter;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.db.dao.impl.DynamicDao;
import com.prilario.cepin.model.Dynamic;
import com.prilario.cepin.util.LayoutUtils;

import java.util.List;

/**
 * (个体+企业)“消息”
 * 
 */
public class CompanyMsgActivity extends BaseActivity {
    private String companyId;
    private String companyName;

    private CompanyMsgAdapter dynamicAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_company_msg);

        // The extras use the keys CompanyId and CompanyName, unlike the company_id key used by the
        // other company screens.
        companyId = getIntent().getStringExtra("CompanyId");
        companyName = getIntent().getStringExtra("CompanyName");
        if (!TextUtils.isEmpty(companyName))
            super.setTitleText(companyName);

        // Records are read synchronously from the database during onCreate, before the list is
        // attached.
        List<Dynamic> dynamics = loadDynamics(companyId);
        dynamicAdapter = new CompanyMsgAdapter(this);
        dynamicAdapter.setData(dynamics);
        ListView vListView = (ListView) findViewById(R.id.listview);
        vListView.setAdapter(dynamicAdapter);

        LayoutUtils.adjustStatusBar((ViewGroup) findViewById(R.id.rl_title));

    }

    @Override
    public void onBackPressed(){
        Intent intent = new Intent("intent.dynamic.look");
        intent.putExtra("dynamic.unique.sign", companyId);
        sendBroadcast(intent);

        NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // Clears the notification posted under this fixed id whenever the screen is left with
        // back.
        manager.cancel(65537);
        super.onBackPressed();
    }

    private List<Dynamic> loadDynamics(String companyId) {
        DynamicDao dynamicDao = new DynamicDao(CompanyMsgActivity.this);
        // Logged-out users query with an empty user id.
        String userId = SessionManager.getInstance().isLogin(this)
                ? SessionManager.getInstance().getSession(this).getUserId() : "";
        List<Dynamic> dynamics = dynamicDao.getDynamics(companyId, userId);
        return dynamics;
    }
}
