/*
 * Abstract base for screens that list posts in a pull-to-refresh list with paging. Subclasses
 * implement loadData(page, size). F forwards to loadHelper.startLoadMore, whose onLoadMore
 * callback advances currentPage and calls loadData again. The empty view shows a text and an icon,
 * plus a reload button after an error that restarts from page 1. Tapping a row opens
 * TPostDetailsActivity for that post.
 */
package com.prilario.cepin.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.PostAdapter;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.util.ClickDelegate;
import com.prilario.cepin.util.ViewUtils;
import com.prilario.cepin.volley.VolleyHelper;
import com.prilario.cepin.widget.ListLoadHelper;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;

/**
 * 职位列表相关Activity基类
 */
public abstract class TPostActivity extends TBaseActivity implements AdapterView.OnItemClickListener,
		ListLoadHelper.LoadMoreListener, PullToRefreshBase.a {

	public ListLoadHelper loadHelper;
	public PostAdapter adapter;
	public PullToRefreshListView listView = null;
	public View emptyView;
	/**
	 * Starts at 1; only onLoadMore increases it, and the reload button sets it back to 1.
	 */
	public int currentPage = 1;
	public int pageSize = 15;
	/**
	 * Never reset, so the failure toast appears only from the second error on; the first error
	 * shows just the empty view.
	 */
	private boolean hasShownError = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		super.setContentView(R.layout.activity_pulltorefresh_listview);
		emptyView = findViewById(R.id.empty_view);
		ViewUtils.adjustLayout((ViewGroup) findViewById(R.id.empty_view));

		adapter = new PostAdapter(this);

		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		listView.b(false);
		listView.a(PullToRefreshBase.Mode.DISABLED);
		listView.a((PullToRefreshBase.a) this);
		listView.a((AdapterView.OnItemClickListener) this);
		listView.a(adapter);
		listView.a(emptyView);

		loadHelper = new ListLoadHelper(this, (ListView) listView.f());
		loadHelper.setLoadMoreListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 显示重新加载按钮
	 */
	private void showEmptyReloadButton() {
		Button reload = (Button) findViewById(R.id.btn_empty_reload);
		reload.setVisibility(View.VISIBLE);
		reload.setOnClickListener(new ClickDelegate(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Chooses which view showProgress works on, depending on whether rows are already
				// listed.
				if (!adapter.isEmpty()) {
					showProgress(R.id.footer, View.VISIBLE);
				} else {
					showProgress(R.id.btn_empty_reload, View.GONE);
				}
				// A reload always starts over: the page goes back to 1 and old rows are cleared
				// before loadData runs.
				currentPage = 1;
				adapter.clear();
				loadData(currentPage, pageSize);
			}
		}));
	}

	/**
	 * 显示空视图指示
	 * 
	 * @param text
	 *            空视图指示文本
	 * @param icon
	 *            空视图图标使用drawable的资源id，如果使用COLOR的颜色则是没有图标
	 * @param isError
	 *            是否是加载数据出错
	 */
	public void showEmptyView(String text, int icon, boolean isError) {
			setEmptyText(text);
			setEmptyIcon(icon);
			if (isError) {
				showEmptyReloadButton();
				if (hasShownError) {
					showToast("加载失败");
				}
				hasShownError = true;
			} else {
				Button reload = (Button) findViewById(R.id.btn_empty_reload);
				reload.setVisibility(View.GONE);
			}
	}

	/**
	 * A transparent color resource as the icon means no visible icon, as the setEmptyIcon doc
	 * describes.
	 */
	public void resetEmptyView() {

		setEmptyText("");
		setEmptyIcon(R.color.transparent);
	}

	/**
	 * 设置空视图图标
	 * 
	 * @param icon
	 *            空视图图标使用drawable的资源id，如果使用COLOR的颜色则是没有图标
	 */
	public void setEmptyIcon(int icon) {
		((ImageView) findViewById(R.id.empty_icon)).setImageResource(icon);
	}

	/**
	 * 设置空视图显示文本
	 * 
	 * @param text
	 *            空视图指示文本
	 */
	public void setEmptyText(String text) {
		((TextView) findViewById(R.id.empty_text)).setText(text);
	}

	public abstract void loadData(int currentPage2, int pageSize2);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Post post = (Post) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, TPostDetailsActivity.class);
		// TPostDetailsActivity reads only postId and companyId from these extras; positionType
		// travels along with the intent.
		intent.putExtra("postId", post.getPositionId());
		intent.putExtra("positionType", post.getPositionType());
		intent.putExtra("companyId", post.getCustomerId());
		startActivity(intent);
	}

	@Override
	public void F() {
		loadHelper.startLoadMore();
	}

	@Override
	public void onLoadMore() {
		// The increment comes first, so the subclass receives the next page: after page 1 has
		// loaded, loadData gets 2.
		currentPage++;
		loadData(currentPage, pageSize);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending requests registered under this activity so their responses don't arrive
		// after the screen is gone.
		VolleyHelper.cancelAll(this);
	}

}
