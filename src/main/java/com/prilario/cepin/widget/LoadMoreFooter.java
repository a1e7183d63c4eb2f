/*
 * Manages a footer row under a ListView that shows a progress bar and a status text, and fires a
 * LoadMoreListener to fetch the next page. The footer is attached to the list at most once,
 * tracked by footerAdded. The loading flag blocks a new trigger until a show, reset, complete or
 * remove call clears it. Many public methods are aliases that forward to a few core ones.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LayoutUtils;

public class LoadMoreFooter {

	private ListView listView;

	private TextView loadingText;

	private ProgressBar progressBar;

	private View footerView;

	private boolean footerAdded = false;

	/**
	 * While true, triggerLoadMore does nothing, so repeated clicks cannot request the same page
	 * twice.
	 */
	private boolean loading = false;

	private View.OnClickListener clickListener = new FooterClickListener(this);

	private String noMoreText = "已全部加载，搜索获取更多职位";

	private LoadMoreListener listener;
	
	private int position = -1;

	private View loadingImage;

	public LoadMoreFooter(Context context, ListView listView) {
		footerView = View.inflate(context, R.layout.item_list_load, null);
		LayoutUtils.applyScaleToGroup((ViewGroup) footerView.findViewById(R.id.root));
		loadingImage = ((View) footerView.findViewById(R.id.img_list_load));
		progressBar = (ProgressBar) footerView.findViewById(R.id.item_list_load_progress);
		loadingText = (TextView) footerView.findViewById(R.id.item_list_load_text);
		this.listView = listView;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setLoadMoreListener(LoadMoreListener listener) {
		this.listener = listener;
	}

	public void setOnLoadMoreListener(LoadMoreListener listener) {
		setLoadMoreListener(listener);
	}
	
	public void hideProgress() {
		// Hides loadingImage, not progressBar; progressBar is toggled only by showNoMore,
		// resetFooter and triggerLoadMore.
		loadingImage.setVisibility(View.GONE);
	}


	public void setFooterClickListener(View.OnClickListener listener) {
		footerView.setOnClickListener(listener);
	}


	public void showMessage(String message) {
		// The guard keeps addFooterView from adding the same view to the list twice.
		if (!footerAdded) {
			listView.addFooterView(footerView);
			footerAdded = true;
		}
		loadingText.setText(message);
		
		loading =false;
	}
	
	public void showFooter() {
		if (!footerAdded) {
			listView.addFooterView(footerView);
			footerAdded = true;
		}
		loading =false;
	}

	public void enableLoadMore() {
		showFooter();
	}

	/**
	 * Attaches the footer with its progress and loading text, ready for the next trigger.
	 */
	public void showLoadingFooter() {
		showFooter();
		resetFooter();
	}

	public void showFooterText(String message) {
		showMessage(message);
	}

	/**
	 * Back to the loading text with progress, and clears loading so the next trigger can fire.
	 */
	public void resetFooter() {
		progressBar.setVisibility(View.VISIBLE);
		loadingText.setText(R.string.load_data);
		loading = false;
	}

	public void reset() {
		resetFooter();
	}

	/**
	 * Ends the pending load without changing what the footer shows.
	 */
	public void onLoadComplete() {
		loading = false;
	}

	public void stopLoadMore() {
		onLoadComplete();
	}

	public void stopLoading() {
		onLoadComplete();
	}

	public void showNoMore() {
		// Leaves loadingImage as it was; only hideProgress hides that view.
		progressBar.setVisibility(View.GONE);
		loadingText.setText(noMoreText);
		loading =false;
	}

	public void setNoMoreData() {
		showNoMore();
	}

	public void showNoMoreData() {
		showNoMore();
	}

	public void triggerLoadMore() {
		// Needs the footer attached and no load pending. loading is set only when a listener
		// exists, so without one the footer shows progress and a later trigger can run again.
		if (footerAdded && loading == false) {
			progressBar.setVisibility(View.VISIBLE);
			loadingText.setText(R.string.load_data);
			if (listener != null) {
				listener.onLoadMore();
				loading = true;
			}
		}
	}

	public void retry() {
		triggerLoadMore();
	}

	/** Attaches the footer; a click on it loads the next page. */
	public void init() {
		showFooter();
		// Replaces any listener set earlier through setFooterClickListener.
		setFooterClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				triggerLoadMore();
			}
		});
	}

	public void loadMore() {
		triggerLoadMore();
	}

	public void removeFooter() {
		if (footerAdded) {
			// Clearing loading here lets a re-added footer trigger again straight away.
			listView.removeFooterView(footerView);
			footerAdded = false;
			loading = false;
		}
	}

	public void hideFooter() {
		removeFooter();
	}

	public interface LoadMoreListener {
		public void onLoadMore();

		default void onLoadComplete() {
		}

		default void resetAndLoad() {
		}
	}
}
