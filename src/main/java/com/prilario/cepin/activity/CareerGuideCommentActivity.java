/*
 * Shows one comment with its replies and lets a signed-in user reply either to the comment or to
 * one reply within it. The intent extras choose how the screen starts. A full comment bin is bound
 * to the header, and its embedded replies go straight into the list. A reply bin only supplies ids
 * and triggers a reply-detail request. Tapping a row stores the reply target in replyToId and
 * selectedReply, the send button passes that target to publishComment, and clearing the input
 * drops it. onCreate fills commentId and newsId before any request is sent, and paging, taps and
 * sending all read them.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.adapter.ReplyAdapter;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ArticleCommentBin;
import com.prilario.cepin.model.ArticleCommentReply;
import com.prilario.cepin.model.ArticleCommentReplyBin;
import com.prilario.cepin.model.MyArticleCommentReply;
import com.prilario.cepin.model.MyReplyCareerGuideArticleCommentBin;
import com.prilario.cepin.model.PublicComment;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.utils.PullToRefreshListViewHelper;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CareerGuideCommentActivity extends BaseActivity {
	private TextView answerView;
	private TextView usernameView;
	private TextView timeView;
	private ListView listView;
	private CircleImageView avatarView;
	private Button sendButton;

	private ReplyAdapter replyAdapter;
	PullToRefreshListViewHelper refreshHelper;

	EditText commentInput;

	/**
	 * Set from the "tempBin" extra; onCreate uses it only when no comment bin was supplied.
	 */
	private MyArticleCommentReply parentReply = null;
	ArticleCommentBin comment;
	List<ArticleCommentReplyBin> replyList;

	/**
	 * Handed back to the caller under the "comment" extra when the user backs out.
	 */
	ArrayList<ArticleCommentReplyBin> resultReplies = null;
	ArticleCommentReplyBin selectedReply = null;

	/**
	 * From the "intent_load" extra; when true and a comment is present, onCreate also fetches the
	 * comment's replies from the server instead of relying only on the embedded ones.
	 */
	private boolean intentLoad = false;
	String commentId;
	String lastCommentId = null;

	/**
	 * Starts at 0 and is incremented before each comments request, so the first request asks for
	 * page 1.
	 */
	int pageIndex = 0;
	int pageSize = 10;

	String newsId = null;
	/**
	 * Answerer being replied to; null means the message goes to the comment itself.
	 */
	String replyToId = null;

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_send:
					// A guest is sent to the login screen with request code 16 instead of posting.
					if (SessionManager.getInstance().isLoggedIn(CareerGuideCommentActivity.this)) {
						if (TextUtils.isEmpty(commentInput.getText().toString())) {
							ToastUtils.show(CareerGuideCommentActivity.this, R.string.write_your_comment);
							return;
						} else {
							String commentText = commentInput.getText().toString();
							// The receiver name and uuid come from the displayed comment, or are
							// empty strings when the screen was opened from a reply bin.
							publishComment(newsId, commentId, replyToId, commentText, comment != null ? comment.getUserName() : "", comment != null ? comment.getUuid() : "");
						}
					} else {
						startActivityForResult(new Intent(CareerGuideCommentActivity.this, TLoginActivity.class), 16);
					}

					break;
				default:
					break;
			}
		}
	};

	private PullToRefreshListViewHelper.RefreshCallback refreshListener = new PullToRefreshListViewHelper.RefreshCallback() {

		@Override
		public void retryLoad() {
			// The page advances before the branch below; for example, after the initial load of
			// page 1 the next retry asks for page 2.
			pageIndex++;
			// Paged comment loading is used whenever a comment bin is present or intent loading is
			// off; only the reply-bin entry falls back to the reply-detail request.
			if (!intentLoad || comment != null) {
				loadComments(commentId, lastCommentId, false, pageIndex, pageSize);
			} else {
				loadReplies(commentId, lastCommentId);
			}
		}
	};

	@Override
	public void onBackPressed() {
		// The result must be set before super.onBackPressed finishes the activity, or the caller
		// would not receive it.
		if (replyList != null) {
			Intent intent = new Intent();
			intent.putExtra("comment", resultReplies);
			setResult(RESULT_OK, intent);
		}
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_career_guide_comment);
		// Created before loadExtras and bindComment because bindComment appends to it.
		replyList = new ArrayList<ArticleCommentReplyBin>();
		loadExtras();
		// Views must exist before bindComment below writes into them.
		initViews();
		if (comment != null) {
			commentId = comment.getCommentId();
			newsId = comment.getNewsId();
			bindComment();
			if (intentLoad) {
				// Moves pageIndex from 0 to 1, so the first retryLoad continues from page 2.
				pageIndex++;
				loadComments(commentId, null, false, pageIndex, pageSize);
			}
		} else if (parentReply != null) {
			// In reply-bin mode the parent id stands in for commentId, and the first detail
			// request passes a null last id.
			commentId = parentReply.getParentId();
			newsId = parentReply.getNewsId();
			loadReplies(commentId, null);
		}
		LayoutUtils.adjustLayout((ViewGroup) findViewById(R.id.ll_parent));
	}

	/**
	 * Requires the starting intent to carry extras. Either serializable may be absent, and
	 * onCreate picks the mode from whichever one is non-null.
	 */
	private void loadExtras() {
		Bundle b = getIntent().getExtras();
		comment = (ArticleCommentBin) b.getSerializable("tempComment");
		parentReply = (MyArticleCommentReply) b.getSerializable("tempBin");
		intentLoad = b.getBoolean("intent_load");
	}

	private void bindComment() {
		usernameView.setText(comment.getUserName());
		timeView.setText(comment.getCreatedDate());
		// A deleted comment keeps its author and date, but its text is replaced by a fixed notice.
		if (comment.isDeleted()) {
			answerView.setText(R.string.reply_is_del);
		} else {
			answerView.setText(comment.getContent());
		}
		// The default avatar is set first so a comment without a photo URL still shows a picture;
		// the loader then uses the same drawable as its placeholder.
		avatarView.setImageDrawable(getResources().getDrawable(R.drawable.tb_default_avatar));
		if (!TextUtils.isEmpty(comment.getPhotoUrl())) {
			avatarView.setImageResource(R.drawable.tb_default_avatar);
			DisplayImageOptions options = CepinApplication.createDisplayOptions(R.drawable.tb_default_avatar);
			ImageLoader.getInstance().displayImage(comment.getPhotoUrl(), avatarView, options);
		}

		//对评论加载更多回复
		if (!comment.isIsLastComment() && !comment.getCommentReply().isEmpty()) {
			// Load-more appears only when the comment is not marked as the last one and some
			// replies were already embedded; an empty embedded list hides it.
			refreshHelper.showLoadMore();
		}
		appendReplies(comment.getCommentReply());
	}

	/**
	 * Fills the same header views as bindComment from a reply-detail bin, without the avatar or
	 * the deleted-comment check.
	 */
	void showReply(MyReplyCareerGuideArticleCommentBin reply) {
		usernameView.setText(reply.getUserName());
		timeView.setText(reply.getCreatedDate());
		answerView.setText(reply.getContent());
	}


	private void initViews() {
		answerView = (TextView) findViewById(R.id.comment_answer);
		timeView = (TextView) findViewById(R.id.comment_time);
		usernameView = (TextView) findViewById(R.id.comment_username);
		listView = (ListView) findViewById(R.id.comment_listview);
		// The helper's retry callback drives paging through refreshListener.
		refreshHelper = new PullToRefreshListViewHelper(CareerGuideCommentActivity.this, listView, null, null);
		refreshHelper.setRefreshCallback(refreshListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				view.setBackgroundColor(CareerGuideCommentActivity.this.getResources().getColor(R.color.list_item_click));

				// A null item is ignored after the row highlight.
				ArticleCommentReplyBin reply = (ArticleCommentReplyBin) adapterView.getItemAtPosition(i);
				if (reply != null) {
					if (SessionManager.getInstance().isLoggedIn(CareerGuideCommentActivity.this)) {
						// Remembers whom to reply to; the hint names the answerer, and the soft
						// keyboard opens on the input.
						replyToId = reply.getAnswererId();
						selectedReply = reply;
						commentInput.setHint("回复 " + reply.getAnswererName() + ":" + "(点击百溪添加)");
						LayoutUtils.showSoftInput(commentInput);
					} else {
						startActivityForResult(new Intent(CareerGuideCommentActivity.this, TLoginActivity.class), 16);
					}
				}
			}
		});


		avatarView = (CircleImageView) findViewById(R.id.comment_avatar);
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(clickListener);

		commentInput = (EditText) findViewById(R.id.et_comment);
		commentInput.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int i, KeyEvent keyEvent) {
				// Consumes Enter on key down so the input never receives a newline; sending
				// happens only through the button.
				if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
					return true;
				}
				return false;
			}
		});
		commentInput.addTextChangedListener(new CommentTextWatcher());
	}


	private class CommentTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Blanking the input, including whitespace-only text, cancels a pending reply target,
			// so the next send goes to the comment itself.
			if (commentInput.getText().toString().trim().length() <= 0) {
				replyToId = null;
				selectedReply = null;
			}
		}
	}

	private void appendReplies(List<ArticleCommentReplyBin> bins) {
		// The bins are appended in order after the existing rows.
		for (ArticleCommentReplyBin replyBin : bins) {
			replyList.add(replyBin);
		}
		refreshAdapter();
	}

	/**
	 * Creates the adapter on the first call; later calls only notify it that replyList changed.
	 */
	final void refreshAdapter() {
		if (replyAdapter == null) {
			replyAdapter = new ReplyAdapter(this, replyList);
			listView.setAdapter(replyAdapter);
		} else {
			replyAdapter.notifyDataSetChanged();
		}
	}

	final void publishComment(String newsId, String commentId, String replyToId, String content, String receiverName, String receiverUuid) {
		ResponseListener spec = new ResponseListener(ReturnData.class, PublicComment.class);
		RequestManager.addRequest(new PublishReplyRequest(this, this, 1, spec, newsId, commentId, replyToId, content, receiverName, receiverUuid), this);
	}

	final void loadComments(String commentId, String lastId, boolean isFrom, int pageIndex, int pageSize) {
		ResponseListener spec = new ResponseListener(ReturnData.class, ArticleCommentReply.class);
		RequestManager.addRequest(new LoadRepliesRequest(this, this, 0, spec, commentId, lastId, isFrom, pageIndex, pageSize), this);
	}

	private void loadReplies(String commentId, String lastCommentId) {
		ResponseListener spec = new ResponseListener(ReturnData.class, MyReplyCareerGuideArticleCommentBin.class);
		RequestManager.addRequest(new LoadReplyDetailRequest(this, this, 0, spec, lastCommentId), this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests keyed by this activity, the same object that every addRequest call here
		// passes as its last argument.
		RequestManager.cancelAll((Object) this);
	}


}
