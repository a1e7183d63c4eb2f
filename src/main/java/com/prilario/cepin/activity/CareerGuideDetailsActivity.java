/*
 * Shows one career-guide article with a paged comment list below it, and lets a signed-in user
 * post a top-level comment. The article summary arrives in the intent and supplies newsId and the
 * reply count for the title. onCreate then requests the full details, the first comment page and,
 * if the user is signed in, the user. HeaderViews builds the header, which is attached to the list
 * before the adapter is set. Tapping a comment opens CareerGuideCommentActivity for a result, and
 * the returned replies are merged into the adapter at that row's index; request code 16 marks
 * returns from the login screen.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.base.TLoginActivity;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.adapter.ArticleCommentAdapter;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ArticleComment;
import com.prilario.cepin.model.ArticleCommentBin;
import com.prilario.cepin.model.CareerGuideGeoBin;
import com.prilario.cepin.model.CareerGuideGeoDetailsBin;
import com.prilario.cepin.model.PublicComment;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.User;
import com.prilario.cepin.sdk.ShareHelper;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.utils.PullToRefreshListViewHelper;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

import java.util.ArrayList;

public class CareerGuideDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private HeaderViews headerHolder;
    ListView listView;
    EditText commentInput;
    private Button sendButton;

    ArticleCommentAdapter adapter;
    PullToRefreshListViewHelper refreshHelper;

    /**
     * Checked together with summary by the share action.
     */
    CareerGuideGeoDetailsBin details = null;

    String newsId;
    String selectedId;

    /**
     * Kept as a string because it goes straight into the title format; stays "0" when no summary
     * arrives.
     */
    private String replyCount = "0";


    /**
     * Starts at 1 for the request in onCreate; retryLoad advances it before each further request.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Latest text read from the input, set by both the Enter-key path and sendComment.
     */
    String commentText = null;

    private CareerGuideGeoBin summary = null;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_send:
                    sendComment();
                    break;
                case R.id.et_comment:
                    // Tapping the input scrolls the list to its end.
                    listView.setSelection(listView.getCount());
                default:
                    break;
            }
        }
    };

    private PullToRefreshListViewHelper.RefreshCallback refreshListener = new PullToRefreshListViewHelper.RefreshCallback() {

        @Override
        public void retryLoad() {
            // For example, after the initial page 1 the first load-more requests page 2;
            // lastModifyDate is always null here.
            pageIndex++;
            loadComments(newsId, null, false, pageIndex, pageSize);
        }
    };

    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Expects the bin placed under "intent_bin" by the list screen; without it newsId
            // stays null.
            summary = (CareerGuideGeoBin) intent.getSerializableExtra("intent_bin");
            if (summary != null) {
                newsId = summary.getNewsId();
                replyCount = String.valueOf(summary.getReplyCount());
            }
        } else {
            replyCount = String.valueOf(0);
        }
        // The title shows the answer count; for example, a summary with 5 replies formats "5" into
        // total_answer.
        super.setTitleText(getString(R.string.total_answer, replyCount));
    }

    void bindDetails(final CareerGuideGeoDetailsBin details) {
        headerHolder.titleView.setText(details.getTitle());
        // The raw date string is parsed and then reformatted for display.
        headerHolder.dateView.setText(DateUtils.formatDate(DateUtils.parseDate(details.getCreatedDate())));
        headerHolder.sourceView.setText(details.getSourceType());
        // The cover view is made visible only when an icon URL exists, but the loader is called
        // either way, with the default background as placeholder.
        if (!TextUtils.isEmpty(details.getCoverSourceIcon())) {
            headerHolder.coverImage.setVisibility(View.VISIBLE);
        }
        DisplayImageOptions options = CepinApplication.createDisplayOptions(R.drawable.tb_default_bg);
        ImageLoader.getInstance().displayImage(details.getCoverSourceIcon(), headerHolder.coverImage, options);

        headerHolder.webView.setVisibility(View.VISIBLE);
        headerHolder.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The article body is inserted as-is into a minimal page with a UTF-8 meta tag and a grey,
        // size-16 body style; SINGLE_COLUMN layout fits it to the screen width.
        StringBuffer result = new StringBuffer("<html><head>" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></head>" +
                "<body style=\"color:#666666;font-size:16;\" >");
        String content = details.getNewsContent();
        result.append(content);
        result.append("</body></html>");
        headerHolder.webView.loadDataWithBaseURL("http://null", result.toString(), "text/html", "utf-8", "http://null");
    }

    private void publishComment(String commentText, String newsId, String commentId, String replyToId, String answererUuid) {
        ResponseListener spec = new ResponseListener(ReturnData.class, PublicComment.class);
        RequestManager.addRequest(new PublishCommentRequest(this, this, 1, spec, commentText, newsId, commentId, replyToId, answererUuid), this);
    }

    /**
     * lastModifyDate and isFrom are passed through unchanged; the callers here always give null
     * and false.
     */
    void loadComments(String newsId, String lastModifyDate, boolean isFrom, int pageIndex, int pageSize) {
        ResponseListener spec = new ResponseListener(ReturnData.class, ArticleComment.class);
        RequestManager.addRequest(new LoadArticleCommentsRequest(this, this, 0, spec, newsId, lastModifyDate, isFrom, pageIndex, pageSize), this);
    }

    private void loadDetails(String newsId) {
        ResponseListener spec = new ResponseListener(ReturnData.class, CareerGuideGeoDetailsBin.class);
        RequestManager.addRequest(new LoadArticleDetailsRequest(this, this, 0, spec, newsId), this);
    }

    private void initViews() {
        adapter = new ArticleCommentAdapter(this);
        listView = (ListView) findViewById(R.id.listview);
        // The header must be added before setAdapter, which is why onCreate creates headerHolder
        // ahead of initViews. It also shifts every comment's list position up by one.
        listView.addHeaderView(headerHolder.headerView);
        // Paging uses a footer labelled look_more, whose retry goes to refreshListener.
        refreshHelper = new PullToRefreshListViewHelper(this, listView, getString(R.string.look_more), PullToRefreshListViewHelper.ListType.FOOTER);
        refreshHelper.setRefreshCallback(refreshListener);
        listView.setAdapter(adapter);
        sendButton = (Button) findViewById(R.id.btn_send);
        commentInput = (EditText) findViewById(R.id.et_comment);
        listView.setSelected(true);
        listView.setOnItemClickListener(this);
        commentInput.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
        commentInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent event) {
                // Enter or D-pad centre on key down sends only non-empty text, and the key is
                // consumed either way so no newline is inserted.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (i == KeyEvent.KEYCODE_DPAD_CENTER
                                || i == KeyEvent.KEYCODE_ENTER)) {
                    //回车触发请求数据 ---发送请求
                    commentText = commentInput.getText().toString();
                    if (!TextUtils.isEmpty(commentText)) {
                        sendComment();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * An empty comment id, reply-to id and uuid mark a top-level comment on the article; a guest
     * goes to login with request code 16 instead.
     */
    final void sendComment() {
        if (SessionManager.getInstance().isLoggedIn(this)) {
            commentText = commentInput.getText().toString();
            publishComment(commentText, newsId, "", "", "");
        } else {
            startActivityForResult(new Intent(this, TLoginActivity.class), 16);
        }
    }

    /**
     * Fetched at start for signed-in users and again after a successful login.
     */
    private void loadUser() {
        ResponseListener spec = new ResponseListener(ReturnData.class, User.class);
        RequestManager.addRequest(new LoadUserRequest(this, this, 1, spec), this);
    }


    @Override
    public void onRightIconClick() {
        // Sharing needs both the loaded details, for the title, and the intent summary, for the
        // intro and cover; otherwise a toast is shown.
        if (details == null || summary == null) {
            ToastUtils.show(this, R.string.content_is_null);
            return;
        }
        String summaryText = summary.getIntro();
        String title = details.getTitle();
        // The share link is built from newsId.
        String url = "http://www.careerguide.example/Article/ArticleInfo?newsId=" + newsId;
        String pictureUrl = summary.getCoverIcon();
        ShareHelper.share(this, summaryText, title, url, pictureUrl, new ShareHelper.ShareListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 16) {
                // A successful login reloads the user rather than resending the comment.
                loadUser();
            } else {
                // Any other code is the comment's index from onItemClick. The returned replies are
                // stored for that index, and a null or empty list leaves the row unchanged.
                ArrayList replies = (ArrayList) data.getSerializableExtra("comment");

                if (replies != null && !replies.isEmpty()) {
                    adapter.setReplies(requestCode, replies);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_career_guide_detail);

        loadIntentData();
        headerHolder = new HeaderViews();
        initViews();

        // The share icon appears only when an article id is known.
        if (!TextUtils.isEmpty(newsId)) {
            super.setRightIcon(R.drawable.tb_share_white);
        }
        loadDetails(newsId);

        loadComments(newsId, null, false, pageIndex, pageSize);
        if (SessionManager.getInstance().isLoggedIn(this)) {
            loadUser();
        }
        LayoutUtils.adjustLayout((ViewGroup) findViewById(R.id.ll_parent));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll((Object) this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ArticleCommentBin comment = (ArticleCommentBin) adapterView.getItemAtPosition(i);
        // A null item returns early.
        if (comment == null) {
            return;
        }
        Intent intent = new Intent(this, CareerGuideCommentActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("tempComment", comment);
        intent.putExtras(b);
        // The request code is the position minus the header row; for example, the first comment at
        // list position 1 uses code 0, which onActivityResult passes to the adapter as the index.
        startActivityForResult(intent, i - 1);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Holds the article header views, inflated once and added to the list as its first row.
     */
    private class HeaderViews {
        private View headerView;
        private TextView titleView;
        private TextView dateView;
        private TextView sourceView;
        private ImageView coverImage;
        private WebView webView;

        private HeaderViews() {
            // Inflated without a parent and then scaled by LayoutUtils.
            headerView = getLayoutInflater().inflate(R.layout.activity_career_guide_detail_header, null);
            LayoutUtils.adjustLayout((ViewGroup) headerView);
            titleView = (TextView) headerView.findViewById(R.id.header_title);
            dateView = (TextView) headerView.findViewById(R.id.header_date);
            sourceView = (TextView) headerView.findViewById(R.id.header_source);
            coverImage = (ImageView) headerView.findViewById(R.id.header_image);
            webView = (WebView) headerView.findViewById(R.id.header_webview);
        }
    }
}
