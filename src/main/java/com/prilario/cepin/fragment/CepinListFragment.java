/*
 * Lists the available assessments in a list that cannot be pulled to refresh and routes each tap
 * by product. Exams whose productId is "2" open TSpeedExamWebActivity, but only after a login
 * check backed by preferences. All other exams open TExamWebActivity. Loading goes through
 * CepinExamListRequest with pageIndex and pageSize, and the request calls back into
 * updateEmptyState and resetEmptyState. The adapter reports share taps through onResult, which
 * opens the share panel. onActivityResult passes results on to the Umeng SSO handler so social
 * sign-in can finish.
 */
package com.prilario.cepin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.prilario.cepin.R;
import com.prilario.cepin.listener.ResultListener;
import com.prilario.cepin.adapter.ExamListAdapter;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.base.TExamWebActivity;
import com.prilario.cepin.base.TSpeedExamWebActivity;
import com.prilario.cepin.model.Exam;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.sdk.ShareHelper;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * CepinList fragment.
 * 
 */
public class CepinListFragment extends TFragment implements AdapterView.OnItemClickListener, ResultListener {

	public View emptyView;
	private PullToRefreshListView listView;
	ExamListAdapter adapter;

	int pageIndex = 1;
	int pageSize = 500;
	/**
	 * The Umeng share service for the "com.umeng.share" descriptor, kept so onActivityResult can
	 * find the SSO handler for a request code.
	 */
	private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	/**
	 * Lets the first failed load pass silently and makes every later failure also show a toast.
	 */
	private boolean loadFailed = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.activity_pulltorefresh_listview, null);
		return contentView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Records one "into_cepinlist" analytics event each time the fragment's activity is
		// created.
		new MobclickTracker().track(getActivity(), "into_cepinlist");
		emptyView = contentView.findViewById(R.id.empty_view);

		LayoutUtils.applyScaleToGroup((ViewGroup) contentView.findViewById(R.id.empty_view));

		adapter = new ExamListAdapter(getActivity());
		// Registers this fragment as the adapter's ResultListener, which is the path by which
		// onResult receives an Exam.
		adapter.setClickListener(this);
		listView = (PullToRefreshListView) contentView.findViewById(R.id.pull_refresh_list);
		listView.b(false);
		listView.a(PullToRefreshBase.Mode.DISABLED);
		listView.a(this);
		listView.a(adapter);
		listView.a(emptyView);

		// Loads the first page with pageIndex 1 and pageSize 500, so the whole list normally
		// arrives in one request.
		loadExams(pageIndex, pageSize);
	}

	private void showReloadButton() {
		final Button btn = (Button) contentView.findViewById(R.id.btn_empty_reload);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new ThrottledClickListener(new CepinListRefreshListener(this)));
	}

	/**
	 * Unlike the finished-exams fragment, this version always shows the reload button, so each
	 * call counts as a failed load.
	 */
	void updateEmptyState(String desc, int icon) {
		setEmptyText(desc);
		setEmptyIcon(icon);

		showReloadButton();
		if (loadFailed) {
			this.showToast("加载失败");
		}
		loadFailed = true;
	}

	final void resetEmptyState() {
		setEmptyText("");
		setEmptyIcon(R.color.transparent);
	}

	public void setEmptyIcon(int iconId) {
		ImageView emptyIcon = (ImageView) this.contentView.findViewById(R.id.empty_icon);
		emptyIcon.setImageResource(iconId);
	}

	public void setEmptyText(String desc) {
		TextView emptyText = (TextView) contentView.findViewById(R.id.empty_text);
		emptyText.setText(desc);
	}

	@Override
	public void onRefresh() {
	}

	/**
	 * 此处会根据不同状态进行跳转
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
		final Exam exam = (Exam) parent.getItemAtPosition(postion);
		if (TextUtils.equals(exam.getProductId(), "2")) {// 如果是速考测评且是已登录的状态，则进入考试页面，否则提醒用户至少先登录
			// Reads the "is_logined" flag and treats a missing value as not logged in.
			if (PrefsUtils.getBoolean2(getActivity(), "is_logined", false)) {
				Intent intent = new Intent(getActivity(), TSpeedExamWebActivity.class);
				intent.putExtra("title", exam.getTitle());
				intent.putExtra("url", exam.getExamUrl());
				intent.putExtra("isCepin", true);
				intent.putExtra("exam", exam);
				startActivity(intent);
			} else {
				// The positive button is handled by CepinExamClickListener, which is given this
				// exam. The negative button has no listener, so it only closes the dialog.
				showConfirmDialog("提示", "你还没有登录，请先登录才能使用此功能", "去登录", "暂不登录", new CepinExamClickListener(this, exam), null);
			}
		} else {
			// Products other than "2" open without any login check and carry the same extras as
			// the speed-exam branch.
			Intent intent = new Intent(getActivity(), TExamWebActivity.class);
			intent.putExtra("title", exam.getTitle());
			intent.putExtra("isCepin", true);
			intent.putExtra("url", exam.getExamUrl());
			intent.putExtra("exam", exam);
			startActivity(intent);
		}
	}

	/**
	 * 由于使用了社会化分享，授权登录时需要手动调用回调方法
	 */
	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent data) {
		super.onActivityResult(requestCode, responseCode, data);
		// Looks up the handler registered for this request code; a null result means the result is
		// not from an SSO sign-in and is ignored here.
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, responseCode, data);
		}
	}

	/**
	 * 加载测评列表
	 */
	void loadExams(int pageIndex, int pageSize) {
		showLoading(getActivity(), "正在加载...");
		ResponseListener responseListener = new ResponseListener(ReturnDataList.class, Exam.class);
		CepinExamListRequest request = new CepinExamListRequest(this, getActivity(), Method.GET, responseListener, pageIndex, pageSize);
		RequestManager.addRequest(request, this);
	}

	@Override
	public void onResult(Object result) {
		// The result is cast to Exam without a check, so callers must only pass an Exam.
		Exam exam = (Exam) result;
		String title = exam.getTitle();
		String content = exam.getIntroduction();
		String picUrl = exam.getImgFilePath();
		String url = exam.getExamUrl();
		ShareHelper helper = new ShareHelper(getActivity());
		// The title, introduction, image path and exam URL are set on the helper first, and
		// openShare then shows the share panel with that content.
		helper.share(title, content, picUrl, url);
		helper.openShare();
	}

}
