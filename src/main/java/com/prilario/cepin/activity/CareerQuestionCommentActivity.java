/*
 * Shows one comment on a career-guide question above its list of replies, and lets the user reply
 * to it. onCreate reads the intent extras and takes one of two paths. If a full comment object was
 * passed, it binds that comment and its embedded replies, and can request the next page. Otherwise
 * it takes the ask and parent ids from a reply record and requests the comment detail. Every
 * request is queued in RequestManager tagged with this activity, and onDestroy cancels them all.
 * Replies build up in the shared replies list, which refreshAdapter wraps in a single adapter
 * created on first use.
 */
package com.prilario.cepin.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.CommentReplyAdapter;
import com.prilario.cepin.model.CareerGuideQuestionCommentBin;
import com.prilario.cepin.model.CareerGuideQuestionCommentReply;
import com.prilario.cepin.model.CareerGuideQuestionCommentReplyBin;
import com.prilario.cepin.model.MyCommentCommentReply;
import com.prilario.cepin.model.MyReplyCareerGuideQuestionCommentBin;
import com.prilario.cepin.model.PublicComment;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.utils.PullToRefreshListViewHelper;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 就业指导-问题对应的详情
 * 
 */
public class CareerQuestionCommentActivity extends BaseActivity {

	/** 列表回复相应头部的视图（包括问题和答案） */
	private TextView answerView;
	private TextView timeView;
	private TextView usernameView;

	/** 问题回复列表 */
	private ListView listView;

	/** 当前评论对象 */
	CareerGuideQuestionCommentBin tempComment;

	/** 就业指导-文章回复实体类 */
	private MyCommentCommentReply tempBin = null;

	/** 当前要回复的对象(null:普通评论; 有值:回复评论者) */
	CareerGuideQuestionCommentReplyBin replyTarget;

	/** 回复列表数据 */
	List<CareerGuideQuestionCommentReplyBin> replies;

	/** 就业指导-评论回复 */
	private CommentReplyAdapter repliesAdapter;

	/** 当前评论的回复列表刷新器 */
	PullToRefreshListViewHelper refreshHelper;

	/** 当前评论ID */
	String commentId;

	/** 当前回复ID（根据回复来请求单条回复） */
	String replyToId = null;

	/** 回复的分页索引 */
	int pageIndex = 0;

	/** 回复的分页条数 */
	int pageSize = 10;

	/** 当前页面初始化时，是否要加载回复列表 */
	private boolean loadOnStart = false;

	/** 创业指导问题所对应的ID **/
	String askId = null;

	/** 评论的内容 **/
	String replyContent = null;

	/** 回复头部头像视图 */
	private CircleImageView avatarView;

	/** 评论输入框 */
	EditText commentInput;

	/** 提交评论按钮 */
	private Button sendButton;

	/**
	 * 从Intent中读取传递过来的数据
	 */
	private void readIntentExtras() {
		// 提交的数据
		Bundle bundle = getIntent().getExtras();
		// Both objects are optional. onCreate checks tempComment first, so tempBin is used only
		// when no comment object was passed.
		tempComment = (CareerGuideQuestionCommentBin) bundle.getSerializable("tempComment");
		tempBin = (MyCommentCommentReply) bundle.getSerializable("tempBin");
		// Bundle.getBoolean returns false when the key is absent, so by default the reply list is
		// not loaded on start.
		loadOnStart = bundle.getBoolean("intent_load");
	}

	/**
	 * 绑定回复列表的头部数据
	 * 
	 * @param bin
	 */
	void showReplyHeader(MyReplyCareerGuideQuestionCommentBin bin) {
		// Only the three text views are filled here; the avatar is left as it is.
		usernameView.setText(bin.getUserName());
		timeView.setText(bin.getCreatedDate());
		answerView.setText(bin.getContent());
	}

	/**
	 * 加载回复头部的评论详情
	 * 
	 * @param commentId
	 * @param askId
	 */
	private void loadCommentDetail(final String commentId, final String askId) {
		// Pairs the ReturnData wrapper with the payload class expected inside it, so the response
		// is read as a MyReplyCareerGuideQuestionCommentBin.
		ResponseListener typeSpec = new ResponseListener(ReturnData.class, MyReplyCareerGuideQuestionCommentBin.class);
		// Tagging the request with this activity lets RequestManager.cancelAll in onDestroy drop
		// it if the screen closes first.
		RequestManager.addRequest(new CommentDetailRequest(this, this, 0, typeSpec, commentId, askId), this);
	}

	/**
	 * 提交对问题的回复
	 * 
	 * @param askId
	 * @param replyContent
	 * @param commentId
	 *            回复评论作者, 若是普通评论, 则该ID为null即可
	 * @param replyId
	 *            回复回复者,若是普通评论, 则该ID为null即可
	 * @param replyName
	 */
	void postComment(String askId, String replyContent, String commentId, String replyId, String replyName) {
		ResponseListener typeSpec = new ResponseListener(ReturnData.class, PublicComment.class);
		RequestManager.addRequest(new CommentPostRequest(this, this, 1, typeSpec, askId, replyContent, commentId, replyId, replyName), this);
	}

	/**
	 * 加载当前评论的回复
	 * 
	 * @param commentId
	 * @param replyId
	 * @param isLastPage
	 * @param pageIndex
	 * @param pageSize
	 */
	void loadCommentReplies(final String commentId, final String replyId, final boolean isLastPage, final int pageIndex, final int pageSize) {

		ResponseListener typeSpec = new ResponseListener(ReturnData.class, CareerGuideQuestionCommentReply.class);
		// The paging arguments are passed as given; the caller advances pageIndex before calling.
		RequestManager.addRequest(new CommentRepliesRequest(this, this, 0, typeSpec, commentId, replyId, isLastPage, pageIndex, pageSize), this);
	}

	/**
	 * 加载数据到控件
	 * 
	 * @param data
	 */
	void appendReplies(List<CareerGuideQuestionCommentReplyBin> data) {

		// Items are appended in order with no de-duplication, so the same page loaded twice shows
		// its rows twice.
		for (CareerGuideQuestionCommentReplyBin m : data) {
			replies.add(m);
		}
		refreshAdapter();
	}

	private void initViews() {
		answerView = (TextView) super.findViewById(R.id.comment_answer);
		timeView = (TextView) super.findViewById(R.id.comment_time);
		usernameView = (TextView) super.findViewById(R.id.comment_username);

		listView = (ListView) super.findViewById(R.id.comment_listview);
		// The helper wraps the plain ListView and reports pull-up loading to
		// CommentRefreshListener through the callback set on the next line.
		refreshHelper = new PullToRefreshListViewHelper(CareerQuestionCommentActivity.this, listView, null, null);
		refreshHelper.setRefreshCallback(refreshListener);
		listView.setOnItemClickListener(new CommentReplyItemClickListener(this));

		avatarView = (CircleImageView) findViewById(R.id.comment_avatar);
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(sendClickListener);
		commentInput = (EditText) findViewById(R.id.et_comment);
		// The key listener handles key presses in the input, and the text watcher resets the reply
		// state when the input is cleared.
		commentInput.setOnKeyListener(new CommentInputKeyListener(this));
		commentInput.addTextChangedListener(new CommentTextWatcher());

	}

	private void bindComment() {
		usernameView.setText(tempComment.getUserName());
		timeView.setText(tempComment.getCreatedDate());
		// A deleted comment keeps its name and time, but its text is replaced by the reply_is_del
		// string.
		if (tempComment.isDeleted())
			answerView.setText(R.string.reply_is_del);
		else
			answerView.setText(tempComment.getContent());

		// The default avatar is set first, so it stays visible when there is no photo URL or the
		// image load fails.
		avatarView.setImageDrawable(getResources().getDrawable(R.drawable.tb_default_avatar));

		if (!TextUtils.isEmpty(tempComment.getPhotoUrl())) {
			avatarView.setImageResource(R.drawable.tb_default_avatar);
			DisplayImageOptions options = CepinApplication.createDisplayOptions(R.drawable.tb_default_avatar);
			ImageLoader.getInstance().displayImage(tempComment.getPhotoUrl(), avatarView, options);
		}
		/* 启用, 等待其他数据的加载. 否则, 一开始就是底部状态. */
		if (!tempComment.getIsLastComment()) {
			// Load-more is enabled only when the comment is not marked last and already has at
			// least one reply. For example, isLastComment false with zero replies leaves load-more
			// off.
			if (!tempComment.getCommentReply().isEmpty())
				refreshHelper.enableLoadMore();
		}

		// This runs even when the list is empty, which still creates the adapter and attaches it
		// to the list.
		appendReplies(tempComment.getCommentReply());
	}

	/**
	 * Field initializers run when the activity is constructed, before onCreate, so both listeners
	 * already exist when initViews registers them.
	 */
	private View.OnClickListener sendClickListener = new CommentSendClickListener(this);

	private PullToRefreshListViewHelper.RefreshCallback refreshListener = new CommentRefreshListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_career_guide_comment);
		// The list must exist before initViews and bindComment, because bindComment appends to it.
		replies = new ArrayList<CareerGuideQuestionCommentReplyBin>();
		readIntentExtras();
		initViews();
		if (tempComment != null) {
			commentId = tempComment.getCommentId();
			askId = tempComment.getAskId();
			bindComment();
			if (loadOnStart) {
				// pageIndex starts at 0, so the first request asks for page 1.
				pageIndex++;
				loadCommentReplies(commentId, null, false, pageIndex, pageSize);
			}
		} else if (tempBin != null) {
			// With only a reply record, the parent id becomes the comment id and the header is
			// filled from the detail request.
			askId = tempBin.getAskId();
			commentId = tempBin.getParentId();
			loadCommentDetail(commentId, askId);
		}
		LayoutUtils.setupViews((ViewGroup) findViewById(R.id.ll_parent));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 停止volley队列中当前activity的请求
		RequestManager.cancelAll(this);
	}

	private class CommentTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			// A blank input (after trim) clears both the pending content and the reply target, so
			// the next send is a plain comment.
			if (commentInput.getText().toString().trim().length() <= 0) {
				replyContent = null;
				replyTarget = null;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

	}

	final void refreshAdapter() {
		// The adapter keeps a reference to replies, so later appends need only
		// notifyDataSetChanged.
		if (repliesAdapter == null) {
			repliesAdapter = new CommentReplyAdapter(CareerQuestionCommentActivity.this, replies);
			listView.setAdapter(repliesAdapter);
		} else {
			repliesAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed finishes the activity, so a caller that
		// started it for a result receives RESULT_OK.
		setResult(RESULT_OK);
		super.onBackPressed();
	}

}
