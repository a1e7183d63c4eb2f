/*
 * Shows the signed-in session's message list in a pull-to-refresh list, fetching ten items per
 * page through a POST request built from the session. Pulling down calls onRefresh, which resets
 * to page 1 in REFRESH mode. Reaching the list end goes through the ListViewHelper, which has this
 * fragment as its load listener, to onToLoad, which moves to the next page in LOAD mode. Both end
 * in load(), whose callbacks read the shared mPageIndex and mOperate fields to decide whether to
 * replace the items and whether to roll the page back. An empty list shows an icon, a text and,
 * after request errors, a reload button; tapping an item opens its detail screen.
 */
package com.prilario.cepin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request.Method;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.SystemMessageAdapter;
import com.prilario.cepin.base.TMessageDetailActivity;
import com.prilario.cepin.enums.Operate;
import com.prilario.cepin.model.Message;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.CepinAuthRequestUrl;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.widget.ListViewHelper;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentSystemMessage extends TFragment implements PullToRefreshBase.OnRefreshListener<ListView>,
		AdapterView.OnItemClickListener, ListViewHelper.OnToLoadListener, PullToRefreshBase.OnLastItemVisibleListener {

	private PullToRefreshListView mListView = null;
	private SystemMessageAdapter mAdapter;
	private ListViewHelper mListViewHelper;

	/**
	 * 1-based number of the page last requested; onToLoad raises it and a failed LOAD lowers it
	 * again.
	 */
	private int mPageIndex = 1;

	/**
	 * Mode of the latest request, read by the callbacks in load() when the reply arrives rather
	 * than when it was sent; the first load from onActivityCreated runs with this default REFRESH.
	 */
	private Operate mOperate = Operate.REFRESH;

	/**
	 * False until the first request error that offers a reload button, so that first error shows
	 * only the empty view and each later one also shows a toast.
	 */
	private boolean showErrorToast = false;

	public View emptyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_pulltorefresh_listview, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		emptyView = getView().findViewById(R.id.empty_view);
		LayoutUtils.scaleContentView((ViewGroup) getView().findViewById(R.id.empty_view));
		mAdapter = new SystemMessageAdapter(getActivity());
		mListView = (PullToRefreshListView) getView().findViewById(R.id.pull_refresh_list);
		mListView.setPullToRefreshOverScrollEnabled(false);
		mListView.setOnRefreshListener(this);
		mListView.setOnLastItemVisibleListener(this);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mAdapter);
		mListView.setEmptyView(emptyView);
		mListViewHelper = new ListViewHelper(getActivity(), mListView.getRefreshableView());
		mListViewHelper.setOnToLoadListener(this);
		load(mPageIndex, 10);
	}

	/**
	 * Makes the empty view's reload button visible and sets it to fetch mPageIndex again, using
	 * whatever mOperate holds at the time of the tap.
	 */
	private void reloadData() {
		Button btnEmptyReload = (Button) getView().findViewById(R.id.btn_empty_reload);
		btnEmptyReload.setVisibility(View.VISIBLE);
		btnEmptyReload.setOnClickListener(new ThrottledClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				load(mPageIndex, 10);
			}
		}));
	}

	/**
	 * Within load(), request errors pass showReload as true and replies with a false status pass
	 * false, which hides the reload button.
	 */
	public void showEmpty(String text, int icon, boolean showReload) {
		setEmptyText(text);
		setEmptyIcon(icon);
		if (showReload) {
			reloadData();
			if (showErrorToast) {
				showToast("加载失败");
			}
			showErrorToast = true;
		} else {
			Button btnEmptyReload = (Button) getView().findViewById(R.id.btn_empty_reload);
			btnEmptyReload.setVisibility(View.GONE);
		}
	}

	public void hideEmpty() {
		setEmptyText("");
		setEmptyIcon(R.color.transparent);
	}

	public void setEmptyIcon(int src) {
		ImageView imageView = (ImageView) getView().findViewById(R.id.empty_icon);
		imageView.setImageResource(src);
	}

	public void setEmptyText(String text) {
		TextView textView = (TextView) getView().findViewById(R.id.empty_text);
		textView.setText(text);
	}

	@Override
	public void onToLoad() {
		// Advance before loading; if this request fails, the callbacks step the index back, e.g.
		// from 3 to 2.
		mPageIndex++;
		mOperate = Operate.LOAD;
		load(mPageIndex, 10);
	}

	@Override
	public void onLastItemVisible() {
		// Passes the list-end event to the helper, which was given this fragment as its
		// OnToLoadListener during setup.
		mListViewHelper.load();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
		// The adapter's items are Message objects, passed to TMessageDetailActivity as the
		// "message" extra.
		Message message = (Message) parent.getItemAtPosition(position);
		Intent intent = new Intent(getActivity(), TMessageDetailActivity.class);
		intent.putExtra("message", message);
		startActivity(intent);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		mPageIndex = 1;
		mOperate = Operate.REFRESH;
		load(mPageIndex, 10);
	}

	private void load(final int pageIndex, final int pageSize) {

		// The loading dialog appears only while the adapter is empty, so refreshes and page loads
		// over a filled list do not show it.
		if (mAdapter.getCount() == 0) {
			showLoading(getActivity(), "正在加载...");
		}

		ResponseListener parentType = new ResponseListener(ReturnDataList.class, Message.class);

		GsonRequest<ReturnDataList<Message>> request = new GsonRequest<ReturnDataList<Message>>(getActivity(),
				Method.POST, parentType) {

			@Override
			public String getUrl() {
				return CepinAuthRequestUrl.getMessageListUrl();
			}

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Parameters are built when Volley asks for them, from the session read at that
				// moment plus the page index and size as strings.
				SessionManager sessionManager = new SessionManager();
				UserInfo session = sessionManager.getSession(getActivity());
				CepinAuthRequestParams params = new CepinAuthRequestParams(session);
				HashMap<String, String> map = params.getMessageListParams(String.valueOf(pageIndex),
						String.valueOf(pageSize));
				buildUrl(getUrl(), map);
				return map;
			}

			@Override
			public void deliverError(VolleyError error) {

				dismissLoading(getActivity());

				// A failed refresh only stops the pull indicator. A failed page load rolls
				// mPageIndex back only if no newer page was asked for since: a failure for page 3
				// while the index is 3 returns it to 2.
				if (mOperate == Operate.REFRESH) {
					mListView.onRefreshComplete();
				} else {
					if (pageIndex == mPageIndex) {
						mPageIndex--;
					}
					if (mAdapter.getCount() > 0) {
						mListViewHelper.reset();
					}
				}

				// Maps the Volley error subclass to a string resource; any other error type gets
				// error_other.
				String text;
				if (error instanceof NetworkError) {
					text = getString(R.string.error_network);
				} else if (error instanceof ParseError) {
					text = getString(R.string.error_parse);
				} else if (error instanceof ServerError) {
					text = getString(R.string.error_server);
				} else if (error instanceof TimeoutError) {
					text = getString(R.string.error_timeout);
				} else {
					text = getString(R.string.error_other);
				}

				// With items on screen the error is a toast; with none it fills the empty view and
				// offers a reload.
				if (mAdapter.getCount() > 0) {
					showToast(text);
				} else {
					showEmpty(text, R.drawable.ic_error, true);
				}

			}

			@Override
			protected void onResponse(ReturnDataList<Message> response) {

				dismissLoading(getActivity());

				if (mOperate == Operate.REFRESH) {
					mListView.onRefreshComplete();
				} else {
					if (mAdapter.getCount() > 0) {
						mListViewHelper.reset();
					}
				}

				if (response.isStatus()) {
					List<Message> messages = response.getData();
					if (!messages.isEmpty()) {
						hideEmpty();
					}
					// A page of 10 or more items calls add() and a shorter one calls remove();
					// e.g. 7 items on page 2 means remove().
					if (messages.size() >= 10) {
						mListViewHelper.add();
					} else {
						mListViewHelper.remove();
					}

					// REFRESH clears the adapter before setDatas; LOAD calls setDatas on the
					// adapter without clearing it.
					if (mOperate == Operate.REFRESH) {
						mAdapter.clear();
						mAdapter.setDatas(messages);
						mAdapter.notifyDataSetChanged();
					} else {
						mAdapter.setDatas(messages);
						mAdapter.notifyDataSetChanged();
					}

				} else {
					// Same rollback as the error path, but never for REFRESH, which always
					// requests page 1.
					if (mOperate != Operate.REFRESH && pageIndex == mPageIndex) {
						mPageIndex--;
					}
					if (mAdapter.getCount() > 0) {
						showToast(response.getErrorMessage());
					} else {
						showEmpty(response.getErrorMessage(), R.drawable.ic_error, false);
					}
				}

			}
		};

		RequestManager.addRequest(request, this);

	}
}
