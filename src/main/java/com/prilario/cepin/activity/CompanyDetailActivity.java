/*
 * Shows one company's profile. On create it requests the company detail, sending the user id only
 * when logged in, and the response listener fills the header, description, requirement grid, post
 * and campus lists and environment button. The loaded CompanyDetail is kept in a field that the
 * click handlers, sharing and back navigation read, so most actions depend on that response having
 * arrived. Collect and uncollect go through a second request, and its success updates the
 * collected flag and icon. Login results (code 16) reload the detail, and post-detail results
 * (code 17) update that post's flags in the list.
 */
package com.prilario.cepin.activity;

import com.prilario.cepin.base.TLoginActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.CampusAdapter;
import com.prilario.cepin.adapter.PostAdapter;
import com.prilario.cepin.adapter.NameValueAdapter;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.Campus;
import com.prilario.cepin.model.CompanyDetail;
import com.prilario.cepin.model.CompanyEnvironment;
import com.prilario.cepin.model.NameValue;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.sdk.ShareHelper;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.RequestParams2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompanyDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, FrontiaSocialShareListener {

    private TextView nameView;
    private TextView introView;
    private TextView descView;
    private TextView addressView;
    private TextView specialTextView;
    private Button moreButton;
    private View postAllButton;
    private View campusAllButton;
    private View collectLayout;
    private View shareLayout;
    private View contentLayout;
    private View environmentButton;
    private View specialView;

    ImageView collectIcon = null;

    /**
     * Mirrors the server's collection state: set from the detail response, changed only by a
     * successful collect request, and handed back to the caller on back press.
     */
    boolean collected = false;

    private ListView postList;
    private ListView campusList;
    private PostAdapter postAdapter;

    private GridView requireGrid;

    private ImageView logoView;

    private String companyId;

    /**
     * Stays null until the detail request succeeds; onClick, shareDetail and onBackPressed read
     * it.
     */
    CompanyDetail companyDetail;

    /**
     * Environments from the last detail response, kept as an ArrayList so the list can be put into
     * the image browser intent as an extra.
     */
    ArrayList<CompanyEnvironment> environments = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.tb_company_detail);
        super.setTitleText(R.string.enterprise_detail);
        super.addBottomBar(R.layout.include_collect_share);

        logoView = (ImageView) findViewById(R.id.company_logo);
        nameView = (TextView) findViewById(R.id.company_name);
        introView = (TextView) findViewById(R.id.company_introduction);
        descView = (TextView) findViewById(R.id.company_description);

        postList = (ListView) findViewById(R.id.post_list);
        postList.setOnItemClickListener(this);
        campusList = (ListView) findViewById(R.id.campus_list);
        campusList.setOnItemClickListener(this);

        postAdapter = new PostAdapter(this);
        postAdapter.setType(1);
        requireGrid = (GridView) findViewById(R.id.gv_company_require);

        moreButton = (Button) findViewById(R.id.btn_more);
        moreButton.setOnClickListener(this);
        postAllButton = findViewById(R.id.btn_post_all);
        postAllButton.setOnClickListener(this);
        campusAllButton = findViewById(R.id.btn_campus_all);
        campusAllButton.setOnClickListener(this);
        environmentButton = findViewById(R.id.btn_environment);
        environmentButton.setOnClickListener(this);
        specialView = findViewById(R.id.bottom_view);
        specialView.setOnClickListener(this);
        specialTextView = (TextView) findViewById(R.id.tv_special_recruitment);
        collectLayout = findViewById(R.id.collect_layout);
        collectLayout.setOnClickListener(this);
        shareLayout = findViewById(R.id.share_layout);
        shareLayout.setOnClickListener(this);
        collectIcon = (ImageView) findViewById(R.id.ib_collect);
        addressView = (TextView) findViewById(R.id.tv_addresss);
        contentLayout = findViewById(R.id.fl_content);
        // Content stays hidden until bindDetail makes it visible, so nothing shows before a
        // response arrives.
        contentLayout.setVisibility(View.GONE);

        LayoutUtils.adjustStatusBar((ViewGroup) findViewById(R.id.ll_parent));

        companyId = getIntent().getStringExtra("company_id");
        // Logged-out users request the detail with a null user id.
        if (SessionManager.getInstance().isLogin(CompanyDetailActivity.this)) {
            UserInfo session = SessionManager.getInstance().getSession(CompanyDetailActivity.this);
            loadDetail(companyId, session.getUserId());
        } else {
            loadDetail(companyId, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_more:
                // Expand/collapse toggle that compares the shown text length with the plain-text
                // length of the full description. Example: with 250 plain characters the view
                // starts truncated, the lengths differ, so the click shows all 250; the next click
                // finds 250 equal to 250 and cuts back to the first 100 plain characters.
                String desc = Html.fromHtml(companyDetail.getDescription()).toString();
                if (descView.getText().toString().length() == desc.length()) {
                    descView.setText(Html.fromHtml(desc.substring(0, Math.min(100, desc.length()))));
                    moreButton.setText("点击查更多");
                } else {
                    descView.setText(Html.fromHtml(desc));
                    moreButton.setText("点击收起");
                }
                break;
            case R.id.collect_layout:
                // Collecting needs a session. Without one, the login screen opens with request
                // code 16, and its OK result reloads the detail with the user id so the collection
                // state is current.
                if (SessionManager.getInstance().isLogin(CompanyDetailActivity.this)) {
                    if (companyDetail != null) {
                        // Requests the opposite of the current state; collected only changes once
                        // that request succeeds.
                        if (collected) {
                            setCollected(companyDetail.getCustomerId(), false);
                        } else {
                            setCollected(companyDetail.getCustomerId(), true);
                        }
                    }
                } else {
                    Intent intentLogin = new Intent(CompanyDetailActivity.this, TLoginActivity.class);
                    startActivityForResult(intentLogin, 16);
                }
                break;
            case R.id.share_layout:
                shareDetail();
                break;
            case R.id.btn_post_all:
                Intent detailIntent = new Intent(CompanyDetailActivity.this, CompanyPostActivity.class);
                // The list screens get the detail's customer id, not the intent's companyId.
                detailIntent.putExtra("company_id", companyDetail.getCustomerId());
                startActivity(detailIntent);
                break;
            case R.id.btn_campus_all:
                Intent detailIntent1 = new Intent(CompanyDetailActivity.this, CompanyCampusActivity.class);
                detailIntent1.putExtra("company_id", companyDetail.getCustomerId());
                startActivity(detailIntent1);
                break;
            case R.id.ti_enterprise_detail:

                Intent detailIntent2 = new Intent(CompanyDetailActivity.this, CompanyDetailActivity.class);
                startActivity(detailIntent2);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.btn_environment:
                Intent browseIntent = new Intent(this, ImageBrowseActivity.class);
                browseIntent.putExtra("company_environment", environments);
                startActivity(browseIntent);
                break;
            case R.id.bottom_view:
                Intent specialIntent = new Intent(this, CompanySpecialActivity.class);
                // The special page receives only a title and the detail's special recruitment URL,
                // and CompanySpecialActivity handles the login before loading it.
                specialIntent.putExtra("title", companyDetail.getCompanyName() + "招聘专场");
                String username = PrefsUtils.getString(this, "info_loginemail", "");
                String password = PrefsUtils.getString(this, "info_loginpassword", "");
                specialIntent.putExtra("url", companyDetail.getSpecialRecruitmentUrl());
                startActivity(specialIntent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the image browser only when the last detail response carried at least one environment.
     */
    public void lookEnvironment(View view) {
        if (environments != null && !environments.isEmpty()) {
            Intent browseIntent = new Intent(CompanyDetailActivity.this, ImageBrowseActivity.class);
            browseIntent.putExtra("company_environment", environments);
            startActivity(browseIntent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 16 comes from the login screen started by the collect button; the detail is
            // requested again, now with the user id if login succeeded.
            if (requestCode == 16) {
                if (SessionManager.getInstance().isLogin(CompanyDetailActivity.this)) {
                    UserInfo session = SessionManager.getInstance().getSession(CompanyDetailActivity.this);
                    loadDetail(companyId, session.getUserId());
                } else {
                    loadDetail(companyId, null);
                }
            }
            // Code 17 comes from a post detail started in onItemClick. Its result carries the post
            // id and the post's latest collected and delivered flags, which are written as 1 or 0
            // into every matching row before the list is redrawn.
            if (requestCode == 17) {
                String postId = data.getStringExtra("postId");
                boolean isCollect = data.getBooleanExtra("isCollect", false);
                boolean isDeliver = data.getBooleanExtra("isDeliver", false);
                LogUtils.debug(getClass().getName(), "postId =====" + postId);
                LogUtils.debug(getClass().getName(), "isCollect =====" + isCollect);
                LogUtils.debug(getClass().getName(), "isDeliver =====" + isDeliver);

                List<Post> posts = postAdapter.getData();
                for (Post post : posts) {
                    if (TextUtils.equals(post.getPositionId(), postId)) {
                        post.setIsCollection(isCollect ? 1 : 0);
                        post.setIsDeliveried(isDeliver ? 1 : 0);
                    }
                }
                postAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Gives the caller the final collected state for this company; the result is
        // RESULT_CANCELED when the detail never loaded, so the caller has no state to apply.
        intent.putExtra("isCollect", collected);
        intent.putExtra("customerId", companyId);
        setResult(companyDetail == null ? RESULT_CANCELED : RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests were added with this activity as their tag, so cancelling them here stops
        // responses from binding into destroyed views.
        RequestManager.cancelAll(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The post and campus lists share this listener, so the clicked item's type picks the
        // target screen.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Post) {
            Post post = (Post) item;
            Intent intent = new Intent(CompanyDetailActivity.this,
                    PostDetailActivity.class);
            intent.putExtra("post_id",
                    post.getPositionId());
            // Started for result with code 17 so that changes made on the post page come back to
            // onActivityResult.
            startActivityForResult(intent, 17);
            overridePendingTransition(R.anim.right_in,
                    R.anim.left_out);
        } else if (item instanceof Campus) {
            Campus campus = (Campus) item;
            Intent intent = new Intent(CompanyDetailActivity.this, CampusDetailActivity.class);
            intent.putExtra("campus", campus.getFairId());
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    private void shareDetail() {
        // Sharing needs the loaded detail for the introduction, name and logo, while the link is
        // built from the intent's company id.
        if (companyDetail != null) {
            String title = companyDetail.getCompanyName() + "招聘";
            String url = "http://m.jobportal.example/#/company?id=" + companyId;
            ShareHelper.share(this, companyDetail.getIntroduction(), title, url, companyDetail.getLogo(), new ShareListener(this));
        } else {
            ToastUtils.show(this, "分享失败，请重新加载企业详情");
        }
    }

    /**
     * Share outcome callbacks; each one only shows a toast.
     */
    @Override
    public void onSuccess() {
        ToastUtils.show(this, "分享成功");
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        ToastUtils.show(this, "分享失败");
    }

    @Override
    public void onCancel() {
        ToastUtils.show(this, "取消分享");
    }

    private void loadDetail(String companyId, String userId) {
        // The type spec names the envelope and payload classes the response is parsed into.
        ResponseListener typeSpec = new ResponseListener(ReturnData.class, CompanyDetail.class);
        // companyId and userId become the listener's value[0] and value[1], which getParams reads.
        RequestManager.add(new DetailResponseListener(this, 1,
                typeSpec, companyId, userId), this);
    }

    /**
     * 请求收藏
     */
    private void setCollected(String customerId, boolean collection) {
        // The flag and customer id become value[0] and value[1]; the flag picks the collect or
        // cancel URL and is read again on success.
        ResponseListener typeSpec = new ResponseListener(ReturnData.class, String.class);
        RequestManager.add(new CollectResponseListener(this, 1,
                typeSpec, collection, customerId), this);
    }

    private void bindDetail(CompanyDetail detail) {
        // The logo loads through the shared image loader, with options built around the default
        // logo drawable.
        DisplayImageOptions options = CepinApplication.getDisplayOptions(R.drawable.tb_default_logo);
        ImageLoader.getInstance().displayImage(detail.getLogo(), logoView, options);
        contentLayout.setVisibility(View.VISIBLE);
        nameView.setText(detail.getCompanyName());
        introView.setText(detail.getIntroduction());
        collected = detail.isCollection();
        if (collected == true) {
            collectIcon.setBackgroundResource(R.drawable.tb_position_collected);
        } else {
            collectIcon.setBackgroundResource(R.drawable.tb_position_uncollect);
        }

        String description = detail.getDescription();
        // Descriptions longer than 100 raw characters show their first 100; shorter ones show in
        // full and the more button is hidden because there is nothing to expand.
        if (description.length() > 100) {
            descView.setText(Html.fromHtml(description.substring(0, 100)));
        } else {
            descView.setText(Html.fromHtml(description));
            moreButton.setVisibility(View.GONE);
        }

        // The special recruitment banner appears only for a non-empty URL that does not start with
        // the fixed www prefix tested here; otherwise it keeps its layout visibility.
        if (!TextUtils.isEmpty(detail.getSpecialRecruitmentUrl())
                && !detail.getSpecialRecruitmentUrl().startsWith("http://www.")) {
            specialView.setVisibility(View.VISIBLE);
            specialTextView.setText(detail.getCompanyName() + "招聘专场");
        }
        bindRequirements(detail);
    }

    private void bindRequirements(CompanyDetail detail) {
        // Rows follow the order of the company_requires array: 0 is size, 1 nature, 2 listed
        // status and 3 industry; any further names get a null entry.
        String[] requireNames = getResources().getStringArray(R.array.company_requires);
        ArrayList<NameValue> nameValues = new ArrayList<NameValue>();
        for (int i = 0; i < requireNames.length; i++) {
            NameValue nameValue = null;
            if (i == 0) {
                nameValue = new NameValue(requireNames[i], detail.getCompanySize());
            } else if (i == 1) {
                nameValue = new NameValue(requireNames[i], detail.getCompanyNature());
            } else if (i == 2) {
                nameValue = new NameValue(requireNames[i], detail.getIsListedCompany());
            } else if (i == 3) {
                nameValue = new NameValue(requireNames[i], detail.getIndustry());
            }
            nameValues.add(nameValue);
        }

        addressView.setText(detail.getAddress());
        NameValueAdapter requireAdapter = new NameValueAdapter(this, nameValues);
        requireGrid.setAdapter(requireAdapter);
        LayoutUtils.setListHeight(requireGrid, 40, 2);
    }

    /*
     * 填充在职岗位
     */
    private void bindPosts(CompanyDetail companyDetail) {
        // The all-posts button and list are filled only when the detail has at least one post. The
        // field adapter is reused so that onActivityResult can update its rows.
        List<Post> posts = companyDetail.getAppPositionInfoList();
        if (!posts.isEmpty()) {
            postAllButton.setVisibility(View.VISIBLE);
            postAdapter.setData(posts);
            postList.setAdapter(postAdapter);
            LayoutUtils.setListHeight(postList, 2, 1);
        }
    }

    /*
     * 填充宣讲会
     */
    private void bindCampuses(CompanyDetail companyDetail) {
        // The campus section is filled only when there is at least one campus fair, using a fresh
        // adapter each time.
        List<Campus> campuses = companyDetail.getAppCampusFairList();
        if (!campuses.isEmpty()) {
            campusAllButton.setVisibility(View.VISIBLE);
            CampusAdapter campusAdapter = new CampusAdapter(this);
            campusAdapter.setData(campuses);
            campusList.setAdapter(campusAdapter);
            LayoutUtils.setListHeight(campusList, 2, 1);
        }
    }

    /*
     * 填充企业环境
     */
    private void bindEnvironments(CompanyDetail companyDetail) {
        // The cast expects the detail's list to be an ArrayList; the button appears only when that
        // list has items.
        environments = (ArrayList<CompanyEnvironment>) companyDetail.getAppEnvironmentList();
        if (environments != null && !environments.isEmpty()) {
            environmentButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the company detail, with value holding the company id and the user id (possibly
     * null) passed by loadDetail.
     */
    public class DetailResponseListener extends PagedResponseListener<CompanyDetail> {

        protected DetailResponseListener(Context context, int method,
                                         ResponseListener resultTypeSpec, Object... paramObjects) {
            super(context, method, resultTypeSpec, paramObjects);
        }

        @Override
        public String getUrl() {
            return ApiUrls2.getCompanyDetailUrl();
        }

        @Override
        protected Map<String, String> getParams() {
            return RequestParams2.buildCustomerParams((String) value[0], (String) value[1]);
        }

        @Override
        public void onSuccess(ReturnData<CompanyDetail> result) {
            // The payload is stored in the activity field before binding; a null payload leaves
            // the content hidden and companyDetail null.
            companyDetail = result.getReturndata();
            if (null != companyDetail) {
                bindDetail(companyDetail);
                bindPosts(companyDetail);
                bindCampuses(companyDetail);
                bindEnvironments(companyDetail);
            }
        }

    }

    /**
     * Sends a collect or cancel-collect request for one customer id, with parameters built from
     * the current session.
     */
    private class CollectResponseListener extends PagedResponseListener<String> {

        protected CollectResponseListener(Context context, int method,
                                          ResponseListener resultTypeSpec, Object... paramObjects) {
            super(context, method, resultTypeSpec, paramObjects);
        }

        @Override
        public String getUrl() {
            // value[0] is the requested state: true uses the collect URL and false the cancel URL.
            return (Boolean) value[0] ? ApiUrls.getCollectUrl() : ApiUrls.getCancelCollectUrl();
        }

        @Override
        protected Map<String, String> getParams() {
            // The session is read when the request is built; setCollected is only reached while
            // logged in.
            return new CepinAuthRequestParams(SessionManager.getInstance().getSession(CompanyDetailActivity.this)).getCompanyCollectParams((String) value[1]);
        }

        @Override
        public void onSuccess(ReturnData<String> result) {
            // The new state is taken from the request, not from the response body; the icon is
            // updated to match and the server's message is shown.
            boolean collection = (Boolean) this.value[0];
            collected = collection;
            if (collected == true) {
                collectIcon.setBackgroundResource(R.drawable.tb_position_collected);
            } else {
                collectIcon.setBackgroundResource(R.drawable.tb_position_uncollect);
            }
            ToastUtils.show(CompanyDetailActivity.this, result.getReturnmessage());
        }
    }

}
