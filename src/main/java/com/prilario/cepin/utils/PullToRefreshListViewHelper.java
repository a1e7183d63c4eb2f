/*
 * Manages a load-more row for a ListView: one inflated view holding a progress bar and a text,
 * added to the list as a footer or, when chosen, a header. showFooter attaches the row once and
 * sets it idle; startLoading switches it to the loading text and calls the registered
 * RefreshCallback and LoadCallback; resetFooter returns it to idle. detachFooter removes the row.
 * The attached and loading flags are shared by these steps, so showFooter must come before
 * startLoading, which does nothing while detached. The other public methods are aliases that call
 * these.
 */
package com.prilario.cepin.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LayoutUtils;

public class PullToRefreshListViewHelper {

	/**
	 * 列表数据更多的回调方法
	 */
	public interface LoadCallback {
		public void onLoad(PullToRefreshListViewHelper helper);
	}

	/**
	 * 刷新列表数据的方法
	 * 
	 */
	public interface RefreshCallback {
		/** A click on the footer: by default the retry of the next page. */
		public default void execute() {
			retryLoad();
		}

		/**
		 * startLoading calls execute, which ends here and then in onLoadMore, so overriding
		 * onLoadMore alone is enough to be told of each page load.
		 */
		public default void retryLoad() {
			onLoadMore();
		}

		public default void onLoadMore() {
		}

		public default void refresh() {
		}

		public default void onRefreshRequest() {
		}

		public default void onRefreshDone() {
		}
	}

	/**
	 * 加载更多的列表
	 * 
	 */
	public PullToRefreshListViewHelper(Context context, ListView listView) {
		// Java runs the clickListener field initializer before this constructor body, so the
		// footer gets a non-null listener. This form always uses FOOTER and the default text.
		footerView = View.inflate(context, R.layout.item_list_load, null);
		footerView.setOnClickListener(clickListener);
		progressBar = (ProgressBar) footerView
				.findViewById(R.id.item_list_load_progress);
		loadText = (TextView) footerView.findViewById(R.id.item_list_load_text);
		this.listView = listView;
	}

	/**
	 * 默认可以设置添加在列表的顶部还是底部
	 */
	public PullToRefreshListViewHelper(Context context, ListView listView,
			String textStr, ListType listType) {
		footerView = View.inflate(context, R.layout.item_list_load2, null);
		footerView.setOnClickListener(clickListener);
		LayoutUtils.adjustLayout((ViewGroup) footerView);
		progressBar = (ProgressBar) footerView
				.findViewById(R.id.item_list_load_progress);
		loadText = (TextView) footerView.findViewById(R.id.item_list_load_text);
		this.listView = listView;
		// A null text or type keeps the defaults, the moreText value and FOOTER.
		if (textStr != null) {
			moreText = textStr;
		}
		if (listType != null) {
			this.listType = listType;
		}
	}

	/**
	 * 获取当前位置
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * 设置当前位置
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * 设置监听器
	 */
	public void setClickListener(View.OnClickListener listener) {
		// Replaces the listener set in the constructor, so footer clicks no longer reach the
		// default one.
		footerView.setOnClickListener(listener);
	}

	/**
	 * 设置刷新
	 */
	public void setLoadAction(RefreshCallback action) {
		loadAction = action;
	}

	/**
	 * 设置回调，回调接口
	 */
	public void setLoadCallback(LoadCallback callback) {
		loadCallback = callback;
	}

	/**
	 * 设置footer view
	 */
	public void showFooter() {

		// The attached flag keeps the same view from being added twice; later calls only reset the
		// row to idle.
		if (!attached) {
			if (listType == ListType.FOOTER) {
				listView.addFooterView(footerView);
			} else if (listType == ListType.HEADER) {
				listView.addHeaderView(footerView);
			}

			attached = true;
		}

		progressBar.setVisibility(View.GONE);
		loadText.setText(moreText);
		loading = false;
	}

	// 重置加载状态
	public void resetFooter() {
		progressBar.setVisibility(View.GONE);
		loadText.setText(moreText);
		loading = false;
	}

	public void startLoading() {
		// Ignored while detached or while a load is under way, so repeated calls start one load at
		// a time until resetFooter, showFooter or detachFooter clears the flag.
		if (!attached || loading) {
			return;
		}

		progressBar.setVisibility(View.VISIBLE);
		loadText.setText(R.string.load_data);
		// Both callbacks run when both are set. With neither set, the loading flag stays false and
		// the next call repeats these steps.
		if (loadAction != null) {
			loadAction.execute();
			loading = true;
		}
		if (loadCallback != null) {
			loadCallback.onLoad(this);
			loading = true;
		}
	}

	/**
	 * 移除footer
	 */
	public void detachFooter() {
		if (attached) {
			if (listType == ListType.FOOTER) {
				listView.removeFooterView(footerView);
			} else if (listType == ListType.HEADER) {
				listView.removeHeaderView(footerView);
			}
			attached = false;
			loading = false;
		}
	}

	/**
	 * 列表存在类型
	 */
	public enum ListType {
		HEADER, FOOTER;
		private ListType() {
		}
	}

	/**
	 * ListView对象
	 */
	private ListView listView;
	private View footerView;
	private ProgressBar progressBar;
	/**
	 * 加载的状态文本
	 */
	private TextView loadText;
	private RefreshCallback loadAction;
	private LoadCallback loadCallback;
	/**
	 * 是否附加
	 */
	private boolean attached = false;
	/**
	 * 是否正在加载
	 */
	private boolean loading = false;

	private String moreText = "更多";
	/**
	 * 列表在ListView中的类型，默认类型为FOOTER;
	 */
	private ListType listType = ListType.FOOTER;

	private int position = -1;

	/**
	 * 点击加载更多时的监听器
	 */
	private View.OnClickListener clickListener = new LoadMoreClickListener(this);

	public void setRefreshCallback(RefreshCallback callback) {
		setLoadAction(callback);
	}

	public void showLoadMore() {
		showFooter();
	}

	public void enableLoadMore() {
		showFooter();
	}

	public void loadMore() {
		startLoading();
	}

	/** Resets the footer and asks the screen to refresh its list. */
	public void reload() {
		if (attached) {
			resetFooter();
		}
		if (loadAction != null) {
			loadAction.refresh();
		}
	}

	/** Shows the footer as loading. */
	public void startRefresh() {
		if (attached) {
			progressBar.setVisibility(View.VISIBLE);
			loadText.setText(R.string.load_data);
			loading = true;
		}
	}

	public void setCallback(RefreshCallback callback) {
		setLoadAction(callback);
	}

	/** The end of the list is reached: loads the next page, as loadMore. */
	public void onLoadFinished() {
		startLoading();
	}

	public void refresh() {
		startLoading();
	}

	public void startRefreshing() {
		startRefresh();
	}
}
