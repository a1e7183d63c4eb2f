/*
 * Hosts a one-to-one RongIM chat with the user named in the launching intent. onCreate points the
 * intent data at the private conversation and titles the action bar with the partner's name. For a
 * logged-in user it either records the post the chat started from or asks the server for it, then
 * shows a banner linking to that post, and tells RongIM how to show both participants' names and
 * avatars. Leaving the screen broadcasts that the partner's dynamic was looked at.
 */
package com.prilario.cepin.rong;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.PostDetailActivity;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.TBConstant;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;

import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongIM.GetUserInfoProvider;
import io.rong.imkit.view.ActionBar;
import io.rong.imlib.RongIMClient.UserInfo;

public class RongActivity extends FragmentActivity {
    /**
     * The partner's identity is copied from the UserId, UserName and UserAvatar intent extras in
     * onCreate; the avatar provider and the back broadcast read it later.
     */
    String UserId = "";
    String UserName = "";
    String UserAvatar = "";
    View postView;
    TextView tvPostName;
    /**
     * The post the chat is tied to. It is set only from a non-empty PostId extra or a successful
     * loadData reply and stays null otherwise, and doPostDetail passes it on as it is.
     */
    String postId;
    private ActionBar mActionBar;

    public void doPostDetail(View view) {
        // Opens the post detail screen for the current postId, using the same key as
        // TBConstant.EXTRA_POST_ID.
        Intent intent = new Intent(this, PostDetailActivity.class);
        intent.putExtra("post_id", postId);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Finishes with RESULT_OK, then broadcasts ACTION_DYNAMIC_LOOK with UserId as the unique
        // sign. RongAuth saves the chat Dynamic for this partner under that same id, so the two
        // can be matched.
        setResult(Activity.RESULT_OK);
        finish();
        Intent intent = new Intent(TBConstant.ACTION_DYNAMIC_LOOK);
        intent.putExtra(TBConstant.EXTRA_DYNAMIC_UNIQUE_SIGN, UserId);
        sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserId = getIntent().getStringExtra("UserId");
        UserName = getIntent().getStringExtra("UserName");
        UserAvatar = getIntent().getStringExtra("UserAvatar");
        String postName = getIntent().getStringExtra("PostName");
        // This local postId shadows the field; the field is assigned only inside the logged-in
        // branch below.
        String postId = getIntent().getStringExtra("PostId");
        String company_id = getIntent().getStringExtra("CompanyId");
        final String company_name = getIntent().getStringExtra("CompanyName");

        // 聊天页面
        Uri.Builder uri = Uri.parse("rong://com.prilario.cepin").buildUpon();
        // 会话类型为单聊
        uri.appendPath("conversation").appendPath("private").appendQueryParameter("targetId", UserId);
        uri.build();

        // 需要代码设置Intent 的 data
        getIntent().setData(uri.build());

        setContentView(R.layout.activity_chat);
        postView = findViewById(R.id.post_view);

        mActionBar = (ActionBar) findViewById(R.id.rc_actionbar);
        mActionBar.getTitleTextView().setText(UserName);
        mActionBar.setOnBackClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Without a session nothing below runs: no post banner, no avatar provider and no layout
        // adjustment.
        if (SessionManager.getInstance().isLoggedIn(this)) {
            final com.prilario.cepin.session.UserInfo session = SessionManager.getInstance().getSession(this);

            // A PostId extra means the chat was started from a post, so the banner is shown at
            // once and the link is saved to the server. Otherwise the server is asked which post
            // this pair's chat belongs to.
            if (!TextUtils.isEmpty(postId)) {
                this.postId = postId;
                postView.setVisibility(View.VISIBLE);
                tvPostName = (TextView) findViewById(R.id.tv_post_name);
                tvPostName.setText("对话发起自  " + company_name + "(" + postName + ") 岗位");
                saveData(session.getUserId(), UserId, postId, postName, company_id, company_name);
            } else {
                loadData(session.getUserId(), UserId);
            }

            /**
             * 设置会话页面头像的获取监听。
             */
            RongIM.setGetUserInfoProvider(new GetUserInfoProvider() {
                @Override
                public UserInfo getUserInfo(String userId) {
                    // Ids are compared after hyphens are stripped from the session id, so session
                    // id "ab-12" matches RongIM id "ab12". The partner is matched on UserId as
                    // given, and any other id yields null.
                    if (userId.equals(session.getUserId().replace("-", ""))) {
                        return new UserInfo(session.getUserId().replace("-", ""), session.getUserName(), session.getPhotoUrl());
                    } else if (userId.equals(UserId))
                        return new UserInfo(UserId, UserName, UserAvatar);
                    return null;
                }
            }, false);

            LayoutUtils.adjustLayout((ViewGroup) findViewById(R.id.post_view));
        }
    }

    /**
     * 加载会话关联的岗位
     */
    private void loadData(String sendUserId, String targetUserId) {
        ResponseListener spec = new ResponseListener(ReturnData.class, RongPost.class);
        GsonRequest<ReturnData<RongPost>> request = new GsonRequest<ReturnData<RongPost>>(null, Request.Method.POST, spec) {

            @Override
            protected void onResponse(ReturnData<RongPost> response) {
                // The banner appears only when the reply is non-null with a true status; otherwise
                // it is left as it was and postId stays unset.
                if (response != null) {
                    if (response.isStatus()) {
                        RongPost rongPost = response.getData();
                        postId = rongPost.getPositionId();
                        postView.setVisibility(View.VISIBLE);
                        tvPostName = (TextView) findViewById(R.id.tv_post_name);
                        tvPostName.setText("对话发起自  " + rongPost.getCompanyName() + "(" + rongPost.getPositionName() + ") 岗位");

                    }
                }
            }

            @Override
            public String getUrl() {
                // Both user ids and the session's auth data go into the URL through buildUrl
                // rather than into a request body.
                String url = ApiUrls.getChatPositionUrl();
                com.prilario.cepin.session.UserInfo session = SessionManager.getInstance().getSession(RongActivity.this);
                return buildUrl(url, new CepinAuthRequestParams(session).chatPositionParams(sendUserId, targetUserId));
            }

        };
        RequestManager.addRequest(request, this);

    }

    /**
     * 保存会话与岗位的关联
     */
    private void saveData(String sendUserId, String targetUserId, String postId, String postName, String companyId, String companyName) {
        ResponseListener spec = new ResponseListener(ReturnData.class, String.class);
        GsonRequest<ReturnData<String>> request = new GsonRequest<ReturnData<String>>(null, Request.Method.POST, spec) {

            @Override
            protected void onResponse(ReturnData<String> response) {
                if (response != null) {
                    if (response.isStatus()) {

                    }
                }
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                com.prilario.cepin.session.UserInfo session = SessionManager.getInstance().getSession(RongActivity.this);
                return new CepinAuthRequestParams(session).saveChatPositionParams(sendUserId, targetUserId, postId, postName, companyId, companyName);
            }

            @Override
            public String getUrl() {
                String url = ApiUrls.getSaveChatPositionUrl();
                return url;
            }

        };
        RequestManager.addRequest(request, this);
    }

}
