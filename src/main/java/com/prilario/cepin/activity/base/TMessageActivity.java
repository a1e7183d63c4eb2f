/*
 * Messages screen that hosts MyMessageFragment with an isFragment argument of true and the action
 * bar hidden. When the intent carries a MsgId, a LoadMessageRequest for it is queued during
 * onCreate. Each time the screen resumes, it closes unless the is_logined preference is true;
 * otherwise it asks the fragment to show its back button.
 */
package com.prilario.cepin.activity.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prilario.cepin.R;
import com.prilario.cepin.fragment.MyMessageFragment;
import com.prilario.cepin.model.Message;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.PrefsUtil;
import com.prilario.cepin.volley.TypedRequest;
import com.prilario.cepin.volley.VolleyHelper;

public class TMessageActivity extends TBaseActivity {
    MyMessageFragment messageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setActionbarTitle("消息");
        actionbarLayout.setVisibility(View.GONE);
        messageFragment = new MyMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFragment", true);
        messageFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, messageFragment).commit();
        // Runs after the fragment transaction is committed; an absent or empty MsgId queues
        // nothing.
        loadMessageFromIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!PrefsUtil.getBoolean(this,
"is_logined",
                false)) {
            finish();
        } else {
            messageFragment.showBackButton();
        }
    }

	/**
	 * 从Intent获取MsgId，加载对应的消息
	 */
	private void loadMessageFromIntent() {
		String id = getIntent().getStringExtra("MsgId");
		if (!TextUtils.isEmpty(id)) {
			requestMessage(id);
		}

    }

    /**
     * 加载数据
     */
    private void requestMessage(String id) {
        TypedRequest req = new TypedRequest(ReturnData.class, Message.class);
        // Passes null where other screens pass the activity a second time, while the activity is
        // still the addRequest argument.
        VolleyHelper.addRequest(new LoadMessageRequest(this,
                null, 1, req, id), this);
    }

}
