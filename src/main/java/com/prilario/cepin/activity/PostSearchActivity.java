/*
 * Searches job posts by a typed or previously used keyword and shows the results in a paging list,
 * with a spinner switching between search by post name and by company name. onCreate builds both
 * lists and picks the first screen: stored keyword history with a clear button, or a placeholder
 * when there is none. A search from the input or a history tap saves the keyword, resets pageIndex
 * to 1 and queues a request. Reaching the last result calls refreshHelper.refresh(), and
 * onLoadMore, the callback registered with it, requests the next page. Tapping a result opens its
 * detail with request code 16, and the collect and deliver flags it returns are copied back onto
 * the matching rows.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.KeywordAdapter;
import com.prilario.cepin.adapter.PostAdapter;
import com.prilario.cepin.adapter.GenericListAdapter;
import com.prilario.cepin.db.dao2.KeywordDao;
import com.prilario.cepin.db.model.Keyword;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.utils.PullToRefreshListViewHelper;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.TextSpinnerLayout;

import java.util.ArrayList;
import java.util.List;

public class PostSearchActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshListViewHelper.RefreshCallback, TextSpinnerLayout.OnSelectListener {

	PullToRefreshListViewHelper refreshHelper;
	//搜索到的职位列表和历史记录列表
	private PullToRefreshListView pullListView = null;
	private ListView historyListView = null;
	PostAdapter postAdapter;
	private TextSpinnerLayout spinnerLayout;
	//无数据占位布局
	private View noDataLayout;
	//刷新布局（搜索到列表时显示）
	private View refreshLayout;
	private TextView noDataText;
	private ImageView noDataImage;
	
	private EditText searchInput;
	private Button clearButton;
	
	private KeywordDao keywordDao;

	private String keyword;
	/**
	 * Search type sent with each request: 100 for post name and 101 for company name, set by
	 * onSelect; 100 matches the spinner's default position 0.
	 */
	private int searchType = 100;
	/**
	 * Page numbers start at 1. Every new search resets to 1, and onLoadMore adds 1 before
	 * requesting; a page that fails or comes empty takes it back.
	 */
	int pageIndex = 1;
	private int pageSize = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tb_search);
		super.setTitleVisibility(View.GONE);
		keywordDao = new KeywordDao(this);
		
		// onSelect maps these exact strings to searchType, so renaming an entry here means
		// changing it there too.
		List<String> dataList = new ArrayList<String>();
		dataList.add("职位名");
		dataList.add("公司名");
		GenericListAdapter<String> adapter = new GenericListAdapter<String>(this, R.layout.sp_item, dataList);
		spinnerLayout = (TextSpinnerLayout) findViewById(R.id.tsl);
		spinnerLayout.setOnDuplicateItemSelectedListener(this);
		spinnerLayout.setAdapter(adapter);
		spinnerLayout.setSelectPosition(0);
		TextView textView= spinnerLayout.getContentTextView();
		textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		
		noDataLayout = findViewById(R.id.nodata_layout);
		noDataImage = (ImageView) findViewById(R.id.nodata_img);
		noDataText = (TextView) findViewById(R.id.nodata_text);
		refreshLayout = findViewById(R.id.refresh_listview_layout);
		clearButton = (Button) findViewById(R.id.btn_clear);
		searchInput = (EditText) findViewById(R.id.et_content);
		List<Keyword> keywordList =loadKeywords();
		KeywordAdapter keywordAdapter = new KeywordAdapter(this, keywordList);
		
		View historyView =  getLayoutInflater().inflate(R.layout.search_header, null);
		TextView historyText = (TextView) historyView.findViewById(R.id.textview);
		historyText.setText("历史记录");
		LayoutUtils.adaptLayout((ViewGroup) historyView.findViewById(R.id.rl));
		historyView.setMinimumHeight(LayoutUtils.scaleSize(this, getResources().getDimension(R.dimen.px_120)));
		
		historyListView = (ListView) findViewById(R.id.listview);
		historyListView.setOnItemClickListener(this);
		// The header is added before setAdapter and marked not selectable; its item is null, so
		// onItemClick ignores taps on it because neither type check matches.
		historyListView.addHeaderView(historyView,null,false);
		historyListView.setAdapter(keywordAdapter);

		postAdapter = new PostAdapter(PostSearchActivity.this);
		pullListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		pullListView.setPullToRefreshOverScrollEnabled(false);
		pullListView.setOnLastItemVisibleListener(this);
		// Pull-down refresh and over-scroll are off, so new pages come only from the last-item
		// callback.
		pullListView.setPullToRefreshEnabled(false);
		pullListView.setOnItemClickListener(this);
		pullListView.setAdapter(postAdapter);
		
		refreshHelper = new PullToRefreshListViewHelper(this,
				pullListView.getRefreshableView());
		refreshHelper.setRefreshCallback(this);
		// History decides the first screen: any stored keyword shows the history list, and none
		// shows the placeholder that invites a first search.
		if (!keywordList.isEmpty()) {
			showResultList();
		}else{
			showEmptyState(true);
		}
		LayoutUtils.adaptLayout((ViewGroup) findViewById(R.id.ll_parent));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops requests queued under this activity, which loadPosts passes to RequestManager.add
		// as the tag.
		RequestManager.cancelAll(this);
	}

	/**
	 * Shared by the history list and the result list, and the item type tells them apart. A Post
	 * opens its detail screen, whose result returns through onActivityResult with request code 16.
	 * A Keyword becomes the current keyword and starts a search from page 1.
	 */
	@Override
	public void onItemClick(final AdapterView<?> parent, View view,
			int position, long id) {
		final Object object = parent.getItemAtPosition(position);
		if (object instanceof Post) {
			Post selectedPost = (Post) object;
			Intent intent = new Intent(PostSearchActivity.this, PostDetailActivity.class);
			intent.putExtra("post_id",
					selectedPost.getPositionId());
			startActivityForResult(intent, 16);
			overridePendingTransition(R.anim.right_in,
					R.anim.left_out);
		}else if(object instanceof Keyword){
			Keyword keyword = (Keyword) object;
			this.keyword = keyword.getContent();
			searchInput.setText(this.keyword);
			pageIndex = 1;
			searchPosts(pageIndex, pageSize, this.keyword, searchType);
		}
	}

	@Override
	public void onLoadMore() {
		// Moves to the next page before requesting it, e.g. after the first page pageIndex goes
		// from 1 to 2, with the keyword and search type of the last search.
		pageIndex++;
		loadPosts(pageIndex, pageSize, keyword, searchType);
	}

	@Override
	public void onLastItemVisible() {
		refreshHelper.refresh();
	}

	public void doSearch(View view) {
		keyword = searchInput.getText().toString();
		// Empty input only shows a toast and leaves the current results and page untouched.
		if (TextUtils.isEmpty(keyword)) {
			ToastUtils.show(this, "请输入搜索条件");
			return;
		}
		pageIndex = 1;
		// Old results are cleared so page 1 does not append to a previous search.
		postAdapter.clear();
		searchPosts(pageIndex, pageSize, keyword, searchType);
	}

	/**
	 * Callers set pageIndex first: the request reads the pageIndex and pageSize fields, and the
	 * keyword is stored before the request goes out.
	 */
	public void searchPosts(int pageNum, int pageSize, String key,
			int searchType) {
		saveKeyword(key);
		loadPosts(pageIndex, this.pageSize, key, searchType);
	}

	public void clear(View view) {
		// Deletes every stored keyword, then swaps the history list for the placeholder with the
		// default image.
		keywordDao.clearAll();
		showEmptyState(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK
				&& requestCode == 16) {
			// The detail screen returns the post id and two flags; a missing flag defaults to
			// false, which writes 0.
			String postId = data.getStringExtra("postId");
			boolean isCollect = data.getBooleanExtra("isCollect",
					false);
			boolean isDeliver = data.getBooleanExtra("isDeliver",
					false);
			List<Post> posts = postAdapter.getPosts();
			// Every row whose position id equals the returned id is updated, e.g. isCollect true
			// and isDeliver false set 1 and 0; the list is redrawn once after the loop.
			for (Post post : posts) {
				// 更新收藏和投递状态
				if (TextUtils.equals(post.getPositionId(), postId)) {
					post.setIsCollection(isCollect ? 1 : 0);
					post.setIsDeliveried(isDeliver ? 1 : 0);
				}
			}
			postAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSelect(Object selectItem) {
		// Strings other than the two spinner entries leave searchType as it was.
		if (selectItem instanceof String) {
			String result = (String) selectItem;
			if (TextUtils.equals(result, "职位名")) {
				searchType = 100;
			} else if (TextUtils.equals(result, "公司名")) {
				searchType = 101;
			} 
		}
	}
	
	/**
	 * Only non-empty text is stored, and a keyword already in the table is not saved again. The
	 * lookup and the saved content use the keyword field, which both callers set to the searched
	 * text before calling.
	 */
	private void saveKeyword(String content) {
		if (!TextUtils.isEmpty(content)) {
			Keyword entity = keywordDao.findByContent(keyword);
			if (entity == null) {
				entity = new Keyword();
				entity.setContent(keyword);
				keywordDao.save(entity);
			}
		}
	}
	
	/**
	  * @param isNoDataImageShow 是否为无搜索关键词时的占位图
	 */
	void showEmptyState(boolean isNoDataImageShow){
		// true shows the invitation text and default image, and false shows the no-results text
		// and image; either way history, clear button and result area are hidden.
		if (isNoDataImageShow) {
			noDataText.setText("一大波职位正在等你\n速度搜索吧");
			noDataImage.setImageResource(R.drawable.tb_search_default);
		} else {
			noDataText.setText("符合你的职位还在路上\n先换个条件试试");
			noDataImage.setImageResource(R.drawable.tb_search_nodata);
		}
		historyListView.setVisibility(View.GONE);
		clearButton.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.VISIBLE);
	}
	
	final void showLoading() {
		// Hides history and placeholder and shows the result area that holds the search list.
		historyListView.setVisibility(View.GONE);
		clearButton.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
	}
	
	private void showResultList() {
		// Shows the history list with its clear button and hides placeholder and results.
		historyListView.setVisibility(View.VISIBLE);
		clearButton.setVisibility(View.VISIBLE);
		noDataLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.GONE);
	}
	
	private void loadPosts(int pageNum, int pageSize, String key,
			int searchType) {
		// The response is described as a ReturnDataList of Post; this activity is given to the
		// request and also as its tag for cancelAll in onDestroy.
		ResponseListener resultTypeSpec = new ResponseListener(ReturnDataList.class, Post.class);
		RequestManager.add(new PostSearchRequest(this, this, 1,
				resultTypeSpec, key, pageNum, pageSize, searchType), this);
	}
	
	private List<Keyword> loadKeywords(){
		return keywordDao.query(null, null, null, null);
	}
}
