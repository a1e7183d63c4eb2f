/*
 * Shows one career-guide question with a header and a paged list of its comments, and posts new
 * top-level comments. onCreate reads the question id and the comment count from the intent, then
 * builds the header holder and the list. It then starts the detail and comment requests, plus a
 * current-user request when a session exists, all without waiting on each other. Responses feed
 * bindHeader and appendComments, which add to the comments list shared with an adapter created on
 * first use. onActivityResult reloads the comments after request 17, or loads the user after the
 * login started with request 16.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.base.TLoginActivity;
import com.prilario.cepin.adapter.CareerQuestionAdapter;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.model.CareerGuideQuestionComment;
import com.prilario.cepin.model.CareerGuideQuestionCommentBin;
import com.prilario.cepin.model.CareerGuideQuestionDetailsBin;
import com.prilario.cepin.model.PublicComment;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.User;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.utils.PullToRefreshListViewHelper;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 就業指導-社群問答列表
 */
public class CareerQuestionDetailsActivity extends BaseActivity {

	/**
	 * Created in onCreate before initViews. Appended to by appendComments and cleared before a
	 * reload in onActivityResult.
	 */
	List<CareerGuideQuestionCommentBin> comments;

	/** 回复列表 */
	private ListView listView;

	/** 评论输入框 */
	EditText commentInput;

	/** 提交评论按钮 */
	private Button sendButton;

	/** 下拉刷新对象Helper */
	PullToRefreshListViewHelper refreshHelper;

	/** 回复总数 */
	private int commentCount;

	/** 评论的ID */
	String commentId = null;

	/** 问题列表的问题ID */
	String questionId;

	/** 是否是最后一页的开关 */
	boolean isLastPage = false;

	/** 页索引 */
	int pageIndex = 1;

	/** 页大小 */
	int pageSize = 10;

	/** 当前评论的内容 */
	String commentText = null;

	/** 當前用戶頭像 */
	private String commentPhoto = null;

	/** 当前用户名 */
	String unusedText = null;

	/** 当前选中的评论 */
	CareerGuideQuestionCommentBin selectedComment;
	/** 回复列表头部（包括问题和答案） */
	private HeaderViewHolder header;

	/** 回复列表对象 */
	private CareerQuestionAdapter commentAdapter;

	private class HeaderViewHolder {
		/**
		 * Field initializers run in declaration order, so rootView is inflated before the lookups.
		 * The instance block runs after them, so setupViews sees every view.
		 */
		View rootView = getLayoutInflater().inflate(R.layout.activity_career_question_detail_header, null);
		TextView titleView = (TextView) rootView.findViewById(R.id.header_title);
		TextView timeView = (TextView) rootView.findViewById(R.id.header_time);
		TextView nameView = (TextView) rootView.findViewById(R.id.header_name);
		TextView contentView = (TextView) rootView.findViewById(R.id.header_content);
		CircleImageView avatarView = (CircleImageView) rootView.findViewById(R.id.header_image);
		{
			LayoutUtils.setupViews((ViewGroup) rootView);
		}
	}

	private void initViews() {

		listView = (ListView) findViewById(R.id.listview);
		// The header is added before any adapter is set, which older ListView versions require.
		listView.addHeaderView(header.rootView);
		listView.setOnItemClickListener(itemClickListener);
		refreshHelper = new PullToRefreshListViewHelper(this, listView);
		refreshHelper.setRefreshCallback(refreshListener);
		listView.setAdapter(null);
		sendButton = (Button) findViewById(R.id.btn_send);
		commentInput = (EditText) findViewById(R.id.et_comment);

		listView.setOnItemClickListener(itemClickListener);
		sendButton.setOnClickListener(sendClickListener);
		commentInput.setOnKeyListener(new QuestionInputKeyListener(this));

	}

	private void postComment(String commentText, String questionId, String commentId, String userName) {
		ResponseListener typeSpec = new ResponseListener(ReturnData.class, PublicComment.class);
		// The request carries the text, the question id, the comment id and the user name;
		// sendComment passes empty strings for the last two.
		RequestManager.addRequest(new QuestionCommentPostRequest(this, this, 1, typeSpec, commentText, questionId, commentId, userName), this);
	}

	final void loadComments(final String questionId, final String commentId, final boolean isLastPage, final int pageIndex, final int pageSize) {
		ResponseListener typeSpec = new ResponseListener(ReturnData.class, CareerGuideQuestionComment.class);
		RequestManager.addRequest(new QuestionCommentsRequest(this, this, 0, typeSpec, questionId, commentId, isLastPage, pageIndex, pageSize), this);
	}

	/**
	 * 加载当前问题的详情
	 * 
	 * @param id
	 */
	private void loadDetails(final String id) {
		ResponseListener typeSpec = new ResponseListener(ReturnData.class, CareerGuideQuestionDetailsBin.class);
		RequestManager.addRequest(new QuestionDetailsRequest(this, this, 0, typeSpec, id), this);
	}

	protected void appendComments(CareerGuideQuestionComment data) {
		// Comments are appended in arrival order with no de-duplication.
		for (CareerGuideQuestionCommentBin m : data.getComment()) {
			comments.add(m);
		}
		refreshAdapter();
	}

	protected void bindHeader(CareerGuideQuestionDetailsBin data) {
		header.nameView.setText(data.getUserName());
		header.titleView.setText(data.getTitle());
		// The raw date string is parsed and then reformatted through DateUtils before display.
		header.timeView.setText(DateUtils.format(DateUtils.parse(data.getCreatedDate())));
		// The default avatar is shown first. The photo URL comes from the intent extra, not from
		// the detail data.
		header.avatarView.setImageDrawable(getResources().getDrawable(R.drawable.tb_default_avatar));
		if (!TextUtils.isEmpty(commentPhoto)) {
			DisplayImageOptions options = CepinApplication.createDisplayOptions(R.drawable.tb_default_avatar);
			ImageLoader.getInstance().displayImage(commentPhoto, header.avatarView, options);
		} 
		// The content view is made visible even when the ask content is empty; Html.fromHtml
		// renders any HTML markup in it.
		header.contentView.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(data.getAskContent())) {
			header.contentView.setText(Html.fromHtml(data.getAskContent()));
		} 
	}

	final void sendComment() {
		// Without a session it opens the login screen with request code 16. After RESULT_OK,
		// onActivityResult loads the current user, and the user must press send again.
		if (SessionManager.getInstance().isLoggedIn(this)) {
			commentText = commentInput.getText().toString();
			// Empty comment id and user name make this a top-level comment on the question.
			postComment(commentText, questionId, "", "");
		} else {
			startActivityForResult(new Intent(this, TLoginActivity.class), 16);
		}
	}

	private void readIntentExtras() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			questionId = getIntent().getExtras().getString("intent_id");
			// The count arrives as a string. Integer.parseInt throws NumberFormatException if it
			// is missing or not numeric.
			commentCount = Integer.parseInt(getIntent().getExtras().getString("intent_count"));
			commentId = getIntent().getExtras().getString("comment_id");
			commentPhoto = getIntent().getExtras().getString("comment_photo");
		} else {
			commentCount = 0;
		}
		// Runs on both branches. For example, a count of "5" fills total_answer with "5", and with
		// no extras it shows 0.
		super.setHeaderTitle(getString(R.string.total_answer, String.valueOf(commentCount)));
	}

	/**
	 * 读取当前默认的用户信息
	 */
	private void loadCurrentUser() {
		ResponseListener typeSpec = new ResponseListener(ReturnData.class, User.class);
		RequestManager.addRequest(new CurrentUserRequest(this, this, 1, typeSpec), this);
	}

	final void refreshAdapter() {
		if (commentAdapter == null) {
			commentAdapter = new CareerQuestionAdapter(CareerQuestionDetailsActivity.this, comments);
			listView.setAdapter(commentAdapter);
		} else {
			commentAdapter.notifyDataSetChanged();
		}

	}

	private AdapterView.OnItemClickListener itemClickListener = new QuestionCommentItemClickListener(this);

	private View.OnClickListener sendClickListener = new QuestionSendClickListener(this);

	private PullToRefreshListViewHelper.RefreshCallback refreshListener = new QuestionRefreshListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 17) {
				// Clearing first stops the reload from appending the same comments twice; the view
				// updates only when the response arrives.
				comments.clear();
				loadComments(questionId, commentId, isLastPage, pageIndex, pageSize);
			}
			if (requestCode == 16) {
				loadCurrentUser();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_career_question_detail);
		readIntentExtras();
		comments = new ArrayList<CareerGuideQuestionCommentBin>();
		// The header must exist before initViews, because initViews adds header.rootView to the
		// list.
		header = new HeaderViewHolder();
		initViews();
		// 就业指导-问题详细信息
		loadDetails(questionId);
		// Both requests start at once and their responses can arrive in either order.
		loadComments(questionId, commentId, isLastPage, pageIndex, pageSize);
		if (SessionManager.getInstance().isLoggedIn(this)) {
			loadCurrentUser();
		}
		LayoutUtils.setupViews((ViewGroup) findViewById(R.id.ll_parent));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RequestManager.cancelAll(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
