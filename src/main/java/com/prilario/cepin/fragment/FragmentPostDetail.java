/*
 * Shows one job position, lets the user favourite it, share it and deliver a resume to it.
 * onActivityCreated binds the views, reads postId and positionType from the arguments and starts
 * PostDetailRequest; bindPostDetail fills the views from a PostDetail. Delivery runs send button,
 * onClick, loadResumeList (PostResumeRequest), showResumeChoice, ResumeChooseCallback, then
 * deliverResume (DeliverResumeRequest); an incomplete resume detours through an editor started for
 * result 10000 and returns through onActivityResult. The requesting flag is shared by both network
 * steps so only one runs at a time, and every request uses this fragment as its tag so
 * onDestroyView can cancel them. Favourite state in collected is pushed to the host
 * TDetailsActivity when there is one.
 */
package com.prilario.cepin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.prilario.cepin.R;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.base.TDetailsActivity;
import com.prilario.cepin.model.PostDetail;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.sdk.ShareHelper;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.DialogUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.RequestParams;
import com.prilario.cepin.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FragmentPostDetail extends TFragment implements OnClickListener {

    private TextView positionNameView;
    private TextView descView;
    private TextView paymentView;
    private TextView dutyView;
    private TextView companyView;
    /**
     * Stays null when the host is not a TDetailsActivity, which is why every use checks it first.
     */
    TDetailsActivity activity;

    private FlowLayout featureLayout = null;
    private Button sendButton = null;
    String postId;
    /**
     * Mirrors the server's isCollection flag; toggleCollection reads it to choose between the
     * collect and cancel endpoints.
     */
    boolean collected = false;
    PostDetail postDetail = null;
    /**
     * Set by the first load failure so later failures also raise a toast.
     */
    private boolean errorShown = false;
    View contentView;
    /**
     * Guard shared by loadResumeList and deliverResume; it is set before a request is queued and
     * cleared by the request's callbacks, as DeliverResumeRequest does in both paths.
     */
    AtomicBoolean requesting = new AtomicBoolean();
    /**
     * Cached copy of the is_logined preference; it decides whether taps send requests or show the
     * login prompt.
     */
    private boolean logined;
    /**
     * Handed to the host activity in onAttach.
     */
    private Handler handler = new PostDetailHandler(this);
    private OnClickListener resumeActionListener = new PostDetailResumeClickListener(this);
    /**
     * 2 selects the campus-resume prompt in showResumeChoice; any other value selects the general
     * one.
     */
    int recruitType;
    private int positionType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickTracker tracker = new MobclickTracker();
        tracker.onEvent(getActivity(),"into_postdetail");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contentView = getView().findViewById(R.id.content);
        contentView.setVisibility(View.GONE);
        positionNameView = (TextView) getView().findViewById(R.id.tv_post_name);
        // The 816 design-size width is scaled to the screen so long position names stay within the
        // header.
        int screenPx = LayoutUtils.toScreenPx(getActivity(), 816.0F);
        positionNameView.setMaxWidth(screenPx);
        descView = (TextView) getView().findViewById(R.id.tv_post_desc);
        paymentView = (TextView) getView().findViewById(R.id.tv_post_payment);
        sendButton = (Button) getView().findViewById(R.id.btn_send_resume);
        // Wrapped in ThrottledClickListener, which receives this fragment as its target, so
        // onClick below handles the tap.
        sendButton.setOnClickListener(new ThrottledClickListener(this));
        companyView = (TextView) getView().findViewById(R.id.tv_company);
        dutyView = (TextView) getView().findViewById(R.id.tv_post_duty);
        featureLayout = (FlowLayout) getView().findViewById(R.id.fl_post_feature);

        float spacing = getResources().getDimension(R.dimen.px_25);
        int px = LayoutUtils.toScreenPx(getActivity(), spacing);
        float rowSpacing = getResources().getDimension(R.dimen.px_30);
        int rowPx = LayoutUtils.toScreenPx(getActivity(),rowSpacing);
        featureLayout.setHorizontalSpacing(px );
        featureLayout.setVerticalSpacing(rowPx);
        logined = PrefsUtils.getBoolean(getActivity(), "is_logined", false);
        postId = getArguments().getString("postId");
        // Defaults to 2 when no argument was passed, which yields recruitType 1.
        positionType =getArguments().getInt("positionType",2);
        // positions of type 1 can only be applied to with a campus recruitment resume
        if(positionType==1){
            recruitType=2;
        }else{
            recruitType=1;

        }
        emptyView = getView().findViewById(R.id.empty_view);
        ViewGroup root = (ViewGroup) getView().findViewById(R.id.root);
        LayoutUtils.applyScaleToGroup(root);
        // The content view was hidden above; the load is started only after all views and postId
        // are ready.
        loadPostDetail(postId);
    }

    public View emptyView;

    @Override
    public void onResume() {
        MobclickTracker tracker = new MobclickTracker();
        tracker.onEvent(getActivity(),"job_detail_to_company_detail");
        // Read again on every resume, so a login completed on another screen changes send and
        // favourite taps without reloading the fragment.
        logined = PrefsUtils.getBoolean(getActivity(), "is_logined", false);
        super.onResume();
    }

    private void showReloadButton() {
        Button button = (Button) getView().findViewById(R.id.btn_empty_reload);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new ThrottledClickListener(new PostDetailRefreshClickListener(this)));
    }

    /**
     * On first failure only the empty-state text, icon and reload button change; from the second
     * failure on a toast is shown as well.
     */
    void showLoadError(String msg, int icon) {
        setEmptyText(msg);
        setEmptyIcon(icon);
        showReloadButton();
        if (errorShown) {
            showToast("加载失败");
        }
        errorShown = true;
    }

    private void hideEmptyState() {
        setEmptyText("");
        // A transparent colour resource serves as the icon to blank it out.
        setEmptyIcon(R.color.transparent);
    }

    private void setEmptyIcon(int icon) {

        ImageView iconView = (ImageView) getView().findViewById(R.id.empty_icon);
        iconView.setImageResource(icon);

    }

    private void setEmptyText(String msg) {

        TextView textView = (TextView) getView().findViewById(R.id.empty_text);
        textView.setText(msg);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host of another type throws ClassCastException here, which is caught, leaving activity
        // null and no handler registered.
        try {
            this.activity = (TDetailsActivity)activity;
            this.activity.setPostHandler(handler);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reload() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A host that is not a TDetailsActivity (TPostDetailsActivity) has no favourite control.
        if (isVisibleToUser && this.activity != null) {
            this.activity.setFavorite(collected);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_post_detail, container, false);
    }

    /**
     * Both branches post the same way and differ only in URL and parameters; collected is not
     * changed here.
     */
    public void toggleCollection(String id) {

        if (collected) {
            String url = ApiUrls.cancelPositionCollectUrl();
            SessionManager sessionManager = new SessionManager();
            UserInfo userInfo = sessionManager.getUserInfo(getActivity());
            Map<String, String> requestParams = new RequestParams(userInfo).cancelCollectPositionParams(id);
            postRequest(url, requestParams);
        } else {
            String url = ApiUrls.collectPositionUrl();
            SessionManager sessionManager = new SessionManager();
            UserInfo userInfo = sessionManager.getUserInfo(getActivity());
            Map<String, String> requestParams = new RequestParams(userInfo).collectPositionParams(id);
            postRequest(url, requestParams);
        }

    }

    /**
     * A GET for this post's detail, with the blocking loading dialog shown.
     */
    void loadPostDetail(String postId) {
        showLoading(getActivity(), "正在加载...");
        ResponseListener responseListener = new ResponseListener(ReturnData.class, PostDetail.class);
        RequestManager.addRequest(new PostDetailRequest(this, getActivity(), Request.Method.GET, responseListener, postId), this);
    }

    void bindPostDetail(PostDetail data) {
        // The server sends 1 for true; any other value counts as false.
        collected = data.getIsCollection() == 1;
        delivered = data.getIsDeliveried() == 1;
        // Only the visible page updates the shared favourite control, so a hidden page does not
        // overwrite it.
        if (getUserVisibleHint() && activity != null) {
            activity.setFavorite(collected);
        }
        updateDeliverButton(delivered);
        String positionName = data.getPositionName().trim();
        positionNameView.setText(positionName);
        // Summary line of non-empty fields in fixed order, joined with " | "; for example city
        // "A", empty nature and education "B" give "A | B".
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(data.getCity())) {
            sb.append(data.getCity());
        }
        if (!TextUtils.isEmpty(data.getPositionNature())) {

            if (sb.length() > 0) {

                sb.append(" | ");

            }
            sb.append(data.getPositionNature());
        }
        if (!TextUtils.isEmpty(data.getEducationLevel())) {
            if (sb.length() > 0) {
                sb.append(" | ");
            }
            sb.append(data.getEducationLevel());
        }
        if (!TextUtils.isEmpty(data.getAge())) {
            if (sb.length() > 0) {
                sb.append(" | ");
            }
            // Age gets a years suffix and head count a persons suffix before joining; the publish
            // date is formatted by DateUtils.
            sb.append(data.getAge() + "岁");
        }
        if (!TextUtils.isEmpty(data.getWorkYear())) {
            if (sb.length() > 0) {
                sb.append(" | ");
            }
            sb.append(data.getWorkYear());
        }
        if (!TextUtils.isEmpty(data.getPersonNumber())) {
            if (sb.length() > 0) {
                sb.append(" | ");
            }
            sb.append(data.getPersonNumber() + "人");
        }
        if (!TextUtils.isEmpty(data.getPublishDate())) {
            if (sb.length() > 0) {
                sb.append(" | ");
            }
            String publishDate = DateUtils.formatDate(data.getPublishDate());
            sb.append(publishDate);
        }
        descView.setText(sb.toString());
        companyView.setText(data.getCompanyName());
        String jobDescription = data.getHtmlJobDescription();
        if (!TextUtils.isEmpty(jobDescription)) {
            
            // Each newline-separated line becomes its own paragraph, e.g. "a\nb" turns into
            // "<p>a</p><p>b</p>", so line breaks survive Html.fromHtml.
            String[] paragraphs = jobDescription.split("\n");
            String html="";
            for(String paragraph:paragraphs){
            html+= "<p>"+paragraph+"</p>";
            }
            Spanned span = Html.fromHtml(html);
            dutyView.setText(span);
        }
        paymentView.setText(data.getSalary());
        ArrayList<String> tags = data.getTags();
        // At most the first five tags are considered, and addTagView drops empty ones, so fewer
        // may show; with no tags the layout is hidden.
        if (tags != null && !tags.isEmpty()) {
            for (int i = 0; i < tags.size(); i++) {
                if (i < 5) {
                    addTagView(tags.get(i), i);
                }

            }
        } else {
            featureLayout.setVisibility(View.GONE);
        }
    }

    void updateDeliverButton(boolean delivered) {

        // The grey delivered style needs both flags; a logged-out user always sees the active send
        // style even for a delivered post.
        if (delivered && logined) {
            sendButton.setTextColor(getResources().getColor(R.color.c_404040));
            sendButton.setBackgroundResource(R.drawable.btn_gray_selector);
            sendButton.setText(R.string.delivered);
            sendButton.setVisibility(View.VISIBLE);
        } else {

            sendButton.setText(R.string.send_resume);
            sendButton.setTextColor(getResources().getColor(R.color.white));
            sendButton.setBackgroundResource(R.drawable.btn_send_selector);
            sendButton.setVisibility(View.VISIBLE);
        }
    }

    private void addTagView(String tag, int i) {

        if (!TextUtils.isEmpty(tag)) {
            TextView textView = new TextView(getActivity());
            textView.setGravity(Gravity.CENTER);
            // Text size and height are scaled from design values 40 and 68, while the 20px side
            // padding is applied unscaled.
            LayoutUtils.setScaledTextSizePx(textView, 40.0F);
            textView.setTextColor(getResources().getColor(R.color.white));
            int paddingLeftRight = 20;

            int screenPx = LayoutUtils.toScreenPx(getActivity(), 68.0F);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, (screenPx));
            textView.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
            textView.setLayoutParams(params);
            textView.setText(tag);
            textView.setBackgroundResource(R.color.c_5bc3bc);
            featureLayout.addView(textView);
        }
    }

    boolean delivered = false;

    /**
     * Does nothing once delivered, or while another request holds the requesting flag.
     */
    public void loadResumeList() {

        if (delivered) {
            return;
        }
        if (!requesting.get()) {
            requesting.set(true);
            // This loading dialog can be cancelled, unlike the one used while delivering.
            showCancelableLoading(getActivity(), "正在加载...");
            ResponseListener responseListener = new ResponseListener(ReturnDataList.class, Resume.class);
            RequestManager.addRequest(new PostResumeRequest(this, getActivity(), Request.Method.GET, responseListener), this);

        }
    }

    void showResumeChoice(final List<Resume> datas) {

        // A non-empty list opens the chooser; null or empty gives a create-resume prompt whose
        // text and cancel action depend on recruitType, while both share the same confirm
        // listener.
        if (datas != null && !datas.isEmpty()) {
            MobclickTracker tracker = new MobclickTracker();
            DialogUtils.showResumeListDialog(getActivity(),datas,new ResumeChooseCallback(this,tracker));
        } else {
            if (recruitType == 2) {
                showDialog("提示", "你还没有校园招聘简历，不符合校招职位投递条件，是否创建校招简历?", resumeActionListener, new SchoolCancelClickListener(this));
            } else {
                showDialog("提示", "你还没有简历可投递，马上创建简历获得好工作?", resumeActionListener, new SocialCancelClickListener(this));
            }

        }

    }

    @Override
    public void onClick(View v) {

        // Only the send button is handled; other ids fall through unchanged.
        switch (v.getId()) {
            case R.id.btn_send_resume:
                MobclickTracker tracker = new MobclickTracker();
                tracker.onEvent(getActivity(),"job_details_send_resume");
                if (logined) {
                    loadResumeList();
                } else {
                    showLoginPrompt(getActivity());
                }
                break;

            default:
                break;
        }
    }

    public final void share() {

        // Works only after postDetail has been set; until then a toast asks for a reload.
        if (postDetail != null) {
            // Built from whichever of salary, city and company name are non-empty, e.g. salary
            // "5k" and city "X" give "薪水:5k\t城市:X".
            StringBuffer content = new StringBuffer();

            String salary = postDetail.getSalary();

            if (!TextUtils.isEmpty(salary)) {
                content.append("薪水:" + salary);
            }
            String city = postDetail.getCity();
            if (!TextUtils.isEmpty(city)) {
                content.append("\t城市:" + city);
            }
            String companyName = postDetail.getCompanyName();

            if (!TextUtils.isEmpty(companyName)) {
                content.append(" 公司名称:" + companyName);
            }

            String positionName = postDetail.getPositionName();
            String description = content.toString();

            String shareUrl = "http://m.jobsite.example/#/positions?id=" + postId;

            ShareHelper helper = new ShareHelper(getActivity());
            helper.share(positionName, description, "", shareUrl);
            helper.openShare();

        } else {
            showToast("分享失败，请重新加载职位详情");
        }

    }

    /**
     * Guarded by the same requesting flag as loadResumeList, so a second tap during delivery is
     * ignored.
     */
    void deliverResume(String resumeId, String resumeName, String positionId) {

        if (!requesting.get()) {
            requesting.set(true);
            showLoading(getActivity(), "正在投递...");
            ResponseListener responseListener = new ResponseListener(ReturnData.class, String.class);
            RequestManager.addRequest(new DeliverResumeRequest(this, getActivity(), Request.Method.GET, responseListener, positionId, resumeId, resumeName), this);
        }

    }

    public void postRequest(String url, Map<String, String> params) {

        // Favouriting needs a login, so logged-out users get the prompt and nothing is sent.
        if (!logined) {
            showLoginPrompt(getActivity());
        } else {
            ResponseListener responseListener = new ResponseListener(ReturnData.class, String.class);
            RequestManager.addRequest(new PostCollectToggleRequest(this, getActivity(), Request.Method.POST, responseListener, url, params), this);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code used by ResumeChooseCallback and ResumeCompleteClickListener
        // when they open the resume editor; an OK result carries the edited resume, which is then
        // delivered to this post.
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            String resumeId = data.getStringExtra("resumeId");
            String resumeName = data.getStringExtra("resumeName");
            deliverResume(resumeId, resumeName, postId);
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Cancels requests queued with this fragment as their tag.
        RequestManager.cancelAll(this);
    }

}
