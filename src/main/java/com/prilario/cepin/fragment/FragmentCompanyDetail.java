/*
 * Shows one company's profile: logo, name, industry, nature and size, a foldable description,
 * address and its other job posts. onActivityCreated reads the "companyId" argument and the
 * session user id, then loadCompany queues a CompanyDetailRequest; bindCompany and bindPosts fill
 * the views from a Company, and collectCompany sends a CompanyCollectToggleRequest once the user
 * is logged in. When hosted by TDetailsActivity it registers a CompanyDetailHandler there and
 * keeps the host's favorite state in step with the collected flag. Clicks open
 * TCompanyPostActivity, TMapActivity or another TDetailsActivity, or expand and fold the
 * description.
 */
package com.prilario.cepin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.adapter.PostAdapter;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.base.TCompanyPostActivity;
import com.prilario.cepin.base.TDetailsActivity;
import com.prilario.cepin.base.TMapActivity;
import com.prilario.cepin.model.Company;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.sdk.ShareHelper;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilario.cepin.widget.ListViewInScrollView;

import java.util.List;

public class FragmentCompanyDetail extends TFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Content area, hidden in onActivityCreated as soon as it is found.
     */
    View contentView2;
    private CircleImageView logoView;
    private TextView nameView;
    private TextView industryView;
    private TextView infoView;
    private TextView descriptionView;
    private TextView addressView;
    private Button moreButton;// 点击查看更多
    private ListViewInScrollView postList;// 该公司其他招聘信息
    private PostAdapter postAdapter;
    String companyId;
    /**
     * Read by onClick and shareCompany; bindCompany works from its parameter and does not assign
     * this field, so it must be set before the location or more buttons are tapped.
     */
    Company company;
    private View allPostsButton;
    private View locationView;
    private MobclickTracker tracker;
    /**
     * Assigned only when the hosting activity is a TDetailsActivity; otherwise it stays null.
     */
    TDetailsActivity host;

    String userToken;
    View emptyView;
    /**
     * Collection state of the last bound company, pushed to the host by setUserVisibleHint and
     * bindCompany.
     */
    boolean collected = false;
    private Handler handler = new CompanyDetailHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pushing here covers data that arrived while the page was hidden; bindCompany covers the
        // other order, when the page is already visible as data arrives.
        if (isVisibleToUser && host != null) {
            host.setFavorite(collected);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_company_detail, container,
                false);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This tracker is kept for onClick's location and description events; the other handlers
        // create their own.
        tracker = new MobclickTracker();
        tracker.onEvent(getActivity(), "into_companydetail");

        // The fragment must be created with an arguments bundle holding "companyId", the company
        // loaded below.
        companyId = getArguments().getString("companyId");
        contentView2 = getView().findViewById(R.id.content);
        contentView2.setVisibility(View.GONE);
        logoView = (CircleImageView) getView().findViewById(R.id.company_logo);

        nameView = (TextView) getView().findViewById(R.id.company_name);
        industryView = (TextView) getView().findViewById(R.id.company_industry);
        infoView = (TextView) getView().findViewById(R.id.company_desc);
        descriptionView = (TextView) getView().findViewById(
                R.id.company_description);
        addressView = (TextView) getView().findViewById(R.id.tv_addresss);
        postList = (ListViewInScrollView) getView().findViewById(
                R.id.post_list);
        postList.setOnItemClickListener(this);
        postAdapter = new PostAdapter(getActivity());
        moreButton = (Button) getView().findViewById(R.id.btn_more);
        moreButton.setOnClickListener(this);
        allPostsButton = getView().findViewById(R.id.btn_post_all);
        allPostsButton.setOnClickListener(this);
        locationView = getView().findViewById(R.id.btn_location);
        locationView.setOnClickListener(this);
        emptyView = getView().findViewById(R.id.empty_view);

        LayoutUtils.applyScaleToGroup((ViewGroup) getView().findViewById(R.id.root));
        SessionManager sessionManager = new SessionManager();
        UserInfo user = sessionManager.getUserInfo(getActivity());
        // The session user id serves as the token for both loading and collecting.
        userToken = user.getUserId();
        loadCompany(companyId, userToken);
    }

    @Override
    public void onResume() {
        // The event is logged on every resume, the first included, before super.onResume() runs.
        MobclickTracker tracker = new MobclickTracker();
        tracker.onEvent(getActivity(), "company_detail_to_job_detail");

        super.onResume();

        postAdapter.notifyDataSetChanged();
    }

    private void showReloadButton() {
        final Button reloadButton = (Button) getView().findViewById(R.id.btn_empty_reload);
        reloadButton.setVisibility(View.VISIBLE);
        reloadButton.setOnClickListener(new ThrottledClickListener(new DetailCollectClickListener(this)));
    }

    private boolean errorShown = false;

    /**
     * The reload button is always shown, wired through a throttle to DetailCollectClickListener;
     * the first call only sets errorShown, later calls also toast.
     */
    void showEmptyState(String emptyText, int resId) {
        setEmptyText(emptyText);
        setEmptyIcon(resId);
        showReloadButton();
        if (errorShown) {
            showToast("加载失败");
        }
        errorShown = true;
    }

    private void clearEmptyState() {
        setEmptyText("");
        setEmptyIcon(R.color.transparent);
    }

    private void setEmptyIcon(int resId) {
        ((ImageView) getView().findViewById(R.id.empty_icon))
                .setImageResource(resId);
    }

    private void setEmptyText(String text) {
        ((TextView) getView().findViewById(R.id.empty_text))
                .setText(text);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Only a TDetailsActivity host receives the handler and is kept as host.
            if (activity instanceof TDetailsActivity) {

                host = (TDetailsActivity) activity;
                host.setCompanyHandler(handler);
            }

        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Object object = parent.getItemAtPosition(position);
        // Rows that are not a Post are ignored; the post screen gets this screen's companyId
        // rather than one from the post.
        if (object instanceof Post) {
            MobclickTracker tracker = new MobclickTracker();
            tracker.onEvent(getActivity(), "company_detail_other_post");

            Post post = (Post) object;
            Intent postIntent = new Intent(getActivity(), TDetailsActivity.class);
            postIntent.putExtra("postId", post.getPositionId());
            postIntent.putExtra("positionType", post.getPositionType());
            postIntent.putExtra("companyId", companyId);
            startActivity(postIntent);
        }

    }

    @Override
    public void onClick(View v) {

        // The id checks are separate ifs, but a view has one id, so one branch runs per click.
        if (v.getId() == R.id.btn_post_all) {
            MobclickTracker tracker = new MobclickTracker();
            tracker.onEvent(getActivity(), "company_detail_post_all");

            Intent postIntent = new Intent(getActivity(),
                    TCompanyPostActivity.class);
            postIntent.putExtra("companyId", companyId);
            startActivity(postIntent);

        }

        if (v.getId() == R.id.btn_location) {
            tracker.onEvent(getActivity(), "company_detail_location");
            // An empty address starts nothing.
            if (!TextUtils.isEmpty(company.getAddress())) {
                Intent mapIntent = new Intent(getActivity(), TMapActivity.class);
                mapIntent.putExtra("address", company.getAddress());
                startActivity(mapIntent);
            }

        }

        if (v.getId() == R.id.btn_more) {
            // The description is rebuilt on every tap: each newline-separated line is wrapped in a
            // paragraph tag before Html.fromHtml renders it.
            String descriptionStr = company.getDescription();
            String description = "";
            if (!TextUtils.isEmpty(descriptionStr)) {
                String[] descriptions = descriptionStr.split("\n");
                for (String item : descriptions) {
                    description += "<p>" + item + "</p>";
                }
            }
            // The button label holds the state: any label other than "点击收起" means folded, so the
            // tap shows the full text; that label means expanded, so the tap folds back.
            if (!TextUtils.equals(moreButton.getText(), "点击收起")) {
                tracker.onEvent(getActivity(), "company_detail_view_more");
                descriptionView.setText(Html.fromHtml(description));
                moreButton.setText("点击收起");
            } else {
                tracker.onEvent(getActivity(), "company_detail_click_on_the_fold");
                // Folding keeps the first 100 rendered characters, the same cut bindCompany makes;
                // bindCompany hides this button when the rendered text has 100 characters or
                // fewer.
                descriptionView.setText(Html.fromHtml(description).subSequence(
                        0, 100));
                moreButton.setText("点击查看更多");
            }
        }

    }

    void loadCompany(String companyId, String userToken) {

        // The indicator is shown for every load, whatever is already on screen.
        showLoading(getActivity(), "正在加载...");

        ResponseListener listener = new ResponseListener(
                ReturnData.class, Company.class);
        // 0 is Volley's GET method code.
        GsonRequest<ReturnData<Company>> request = new CompanyDetailRequest(
                this, getActivity(), 0, listener,
                companyId, userToken);
        RequestManager.addRequest(request, this);
    }

    void bindCompany(Company company) {
        collected = company.isCollection();
        // Pushed at once only while this page is visible; otherwise setUserVisibleHint pushes it
        // later.
        if (getUserVisibleHint()) {
            host.setFavorite(collected);
        }
        DisplayImageOptions options = CepinApplication
                .createDisplayOptions(R.drawable.tb_default_logo);
        ImageLoader.getInstance().displayImage(company.getLogo(), logoView, options);
        nameView.setText(company.getCompanyName());
        industryView.setText(company.getIndustry());
        // Example: nature "Private" and size "500" give "Private | 500"; with only the size the
        // line is "500", and with neither it is empty.
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(company.getCompanyNature())) {
            stringBuffer.append(company.getCompanyNature());
        }
        if (!TextUtils.isEmpty(company.getCompanySize())) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append(" | ");
            }
            stringBuffer.append(company.getCompanySize());
        }
        infoView.setText(stringBuffer.toString());
        String descriptionStr = company.getDescription();
        if (!TextUtils.isEmpty(descriptionStr)) {
            // Example: "A\nB" becomes "<p>A</p><p>B</p>" before rendering.
            String[] descriptions = descriptionStr.split("\n");
            String description = "";
            for (String item : descriptions) {
                description += "<p>" + item + "</p>";
            }
            Spanned t = Html.fromHtml(description);
            // Length is measured on the rendered plain text: 150 characters show the first 100 as
            // plain text and keep the more button, while 80 show the full styled text and hide it.
            if (t.toString().length() > 100) {
                descriptionView.setText(t.toString()
                        .subSequence(0, 100));
            } else {
                descriptionView.setText(t);
                moreButton.setVisibility(View.GONE);
            }

        }

        // An empty address hides the whole location button instead of showing blank text.
        if (TextUtils.isEmpty(company.getAddress())) {
            locationView.setVisibility(View.GONE);
        } else {
            addressView.setText(company.getAddress());
        }

    }

    void bindPosts(Company company) {
        List<Post> posts = company.getAppPositionInfoList();
        // The all-posts button and the list adapter are only set up when the company has posts.
        if (!posts.isEmpty()) {
            allPostsButton.setVisibility(View.VISIBLE);
            postAdapter.addPosts(posts);
            postList.setAdapter(postAdapter);
        }

    }

    final void shareCompany() {
        // Does nothing until the company field is set.
        if (company != null) {

            String customerId = company.getCustomerId();
            // The title is the company name plus a fixed suffix, and the link is a fixed
            // company-page address with the customer id appended.
            String shareTitle = company.getCompanyName() + "招聘";
            String shareText = company.getIntroduction();
            String shareurl = "http://m.jobsite.example/#/company?id=" + customerId;
            ShareHelper share = new ShareHelper(this.getActivity());
            share.share(shareTitle, shareText, null, shareurl);
            share.openShare();
        }
    }

    void collectCompany(String userToken, boolean isCollected) {

        // The stored "is_logined" flag decides between sending the request and prompting a login;
        // without it nothing is sent.
        if (PrefsUtils.getBoolean2(getActivity(), "is_logined", false)) {
            showLoading(getActivity(), "正在收藏...");
            ResponseListener listener = new ResponseListener(
                    ReturnData.class, String.class);
            // 1 is Volley's POST code; the collected flag and the user token go with the request.
            GsonRequest<ReturnData<String>> request = new CompanyCollectToggleRequest(
                    this, getActivity(), 1, listener,
                    isCollected, userToken);
            RequestManager.addRequest(request, this);

        } else {
            showLoginPrompt(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes the same fragment object that loadCompany and collectCompany give to addRequest.
        RequestManager.cancelAll(this);

    }

    @Override
    public void a() {

    }

}
