/*
 * Search screen that swaps three views in one frame: keyword history, paged job results and an
 * empty or error view. Typing filters the history from the keyword table. Submitting a keyword
 * resets paging, sends a SearchResultRequest and upserts the keyword into history. Filter values
 * live both in fields and in six filtrate_* preferences. requestSearch loads them from a
 * push-message bundle on the first request and from preferences afterwards. The filter button
 * writes them back before opening FiltrateActivity, and that activity's result reruns the search.
 */
package com.prilario.cepin.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.KeywordAdapter;
import com.prilario.cepin.adapter.PostAdapter;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.base.TDetailsActivity;
import com.prilario.cepin.db.dao2.KeywordDao;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.db.model.Keyword;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.filtrate.FiltrateActivity;
import com.prilario.cepin.listener.TextListener;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.EditTextSearch;
import com.prilario.cepin.widget.LoadMoreFooter;
import com.prilario.cepin.widget.SwipeMenuListView.XListView;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Receives its own clicks, item clicks from both the history list and the result list, editor
 * actions, search-box text changes, and load-more callbacks from the result list and the footer.
 */
public class SearchFragment extends TFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, TextView.OnEditorActionListener, TextListener,
		XListView.a, LoadMoreFooter.LoadMoreListener,
		PullToRefreshBase.a {

	private EditTextSearch searchEdit;
	KeywordDao keywordDao;

	KeywordAdapter keywordAdapter;

	private View recordView;
	private View backButton;
	private ImageView backMenuIcon;
	private FrameLayout contentFrame;
	private ListView recordListView;
	Button clearButton;

	View resultView;
	View emptyView;

	/**
	 * Results adapter; doSearch clears its posts before page 1 is requested.
	 */
	PostAdapter resultAdapter;
	XListView resultListView = null;
	LoadMoreFooter loadingHelper;

	Button reloadButton;

	TextView emptyTextView;
	TextView hintView;

	/**
	 * 筛选参数
	 */
	String functionFilter;
	String regionFilter;
	String salaryFilter;
	String workYearFilter;
	String jobNature;
	String recruitType;

	/**
	 * Readable summary of the keyword plus the active filters, rebuilt by requestSearch before
	 * each request.
	 */
	String filterDescription;

	/**
	 * 1-based result page; doSearch resets it to 1 and each load-more callback increments it.
	 */
	private int pageIndex = 1;
	private int pageSize = 15;

	private Bundle savedBundle;

	private RelativeLayout recordLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		MobclickTracker tracker = new MobclickTracker();
		tracker.onEvent(getActivity(), "into_searchactivity");
		// 统计搜索功能点击
		contentView = inflater.inflate(R.layout.activity_search, null);
		// Scales the inflated layout's root group; each view inflated below gets the same call.
		LayoutUtils.applyScaleToGroup((ViewGroup) contentView
				.findViewById(R.id.root));

		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		backMenuIcon = (ImageView) contentView.findViewById(R.id.back_menu);
		backMenuIcon.setImageResource(R.drawable.ic_menu);

		backButton = contentView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);

		contentFrame = (FrameLayout) contentView.findViewById(R.id.search_content);
		searchEdit = (EditTextSearch) contentView.findViewById(R.id.edit_search);
		searchEdit.getEditText().setOnEditorActionListener(this);
		searchEdit.setListener(this);

		// Must exist before initRecordView runs, because that method loads the history through it.
		keywordDao = new KeywordDao(getActivity());

		contentView.findViewById(R.id.btn_back).setOnClickListener(this);


		// All three content views are built up front; showContentView later chooses which one sits
		// in the frame.
		initRecordView();
		initResultView();
		initEmptyView();

		// 默认显示搜索记录view
		showContentView(recordView);
		
		MobclickTracker tracker = new MobclickTracker();
		tracker.onEvent(getActivity(), "searchPage");

		// Runs last because it may start a search, which needs the views, adapters and footer
		// created above.
		searchFromIntent();

	}

	/**
	 * Swaps the menu icon for a back icon and gives the back button a SearchBackClickListener;
	 * does nothing until onActivityCreated has set backMenuIcon.
	 */
	public void switchToBack() {
		// 切换到返回键
		if (null != backMenuIcon) {
			backMenuIcon.setImageResource(R.drawable.ic_back);
			backButton.setOnClickListener(new SearchBackClickListener(this));
		}

	}

	/**
	 * Takes the keyword from the WebKeyWord extra, or from the push bundle's workkey when that
	 * extra is empty. It submits the keyword as if the keyboard search action were pressed, which
	 * also clears the stored filter preferences first.
	 */
	private void searchFromIntent() {
		String WebKeyWord = getActivity().getIntent().getStringExtra(
				"WebKeyWord");

		Bundle pushMessageBundle = getActivity().getIntent().getBundleExtra(
				"PushMessageBundle");
		// 推送消息的搜索
		if (TextUtils.isEmpty(WebKeyWord) && null != pushMessageBundle) {
			WebKeyWord = pushMessageBundle.getString("workkey");
		}
		if (!TextUtils.isEmpty(WebKeyWord)) {
			searchEdit.getEditText().setText(WebKeyWord);
			onEditorAction(searchEdit.getEditText(),
					EditorInfo.IME_ACTION_SEARCH, null);
		}
	}

	/**
	 * Clear-history button handler; the wrapped listener is passed through ThrottledClickListener.
	 */
	private View.OnClickListener clearClickListener = new ThrottledClickListener(
			new SearchSubmitClickListener(this));

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 10000 is the request code onClick uses when it starts FiltrateActivity.
		if (resultCode == getActivity().RESULT_OK
				&& requestCode == 10000) {
			// 高级筛选
			String text = searchEdit.getEditText().getText().toString();
			if (!TextUtils.isEmpty(text)) {
				// Calls doSearch rather than onEditorAction, so the filtrate_* preferences are not
				// cleared and requestSearch can read them back.
				doSearch(text);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			// The host activity must implement FragmentViewCallback, or this cast throws
			// ClassCastException.
			FragmentViewCallback activity = (FragmentViewCallback) getActivity();
			activity.onViewClick(v);
		}

		// Not an else branch: each check stands alone and compares against a different view.
		if (v.getId() == R.id.btn_filtrate) {
			MobclickTracker tracker = new MobclickTracker();
			tracker.onEvent(getActivity(), "advanced_screening");

			// The values in use are saved under the same keys requestSearch reads before the
			// filter screen opens.
			PrefsUtils.putString(getActivity(), "filtrate_function",
					functionFilter);
			PrefsUtils.putString(getActivity(), "filtrate_salary", salaryFilter);
			PrefsUtils
					.putString(getActivity(), "filtrate_gznx", workYearFilter);
			PrefsUtils.putString(getActivity(), "filtrate_gzxz", jobNature);
			PrefsUtils.putString(getActivity(), "filtrate_region", regionFilter);
			PrefsUtils.putString(getActivity(), "filtrate_zplx", recruitType);
			Intent intent = new Intent(getActivity(), FiltrateActivity.class);
			startActivityForResult(intent,
					10000);

		}
		if (v.getId() == R.id.btn_empty_reload) {
			// Retries with the current pageIndex, not page 1, so a failed load-more is repeated
			// for the same page.
			requestSearch(searchEdit.getEditText().getText().toString(),
					pageIndex, pageSize);
		}

	}

	public void showContentView(View view) {
		if (contentFrame.getChildCount() > 0) {
			contentFrame.removeAllViews();
		}
		// The frame's own layout params are set to match parent and reused as the child's params.
		ViewGroup.LayoutParams params = contentFrame.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		// 强制ViewGroup脱离parent
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		// addView throws IllegalStateException for a view that still has a parent, which is why
		// the view is detached above; the same view instances are swapped in and out many times.
		contentFrame.addView(view, params);
	}

	private void initRecordView() {
		keywordAdapter = new KeywordAdapter(getActivity());
		// 1.加载历史记录
		List<Keyword> list = loadKeywordHistory();
		keywordAdapter.replaceKeywords(list);

		recordView = LayoutInflater.from(getActivity()).inflate(
				R.layout.search_record_listview, null);
		LayoutUtils.applyScaleToGroup((ViewGroup) recordView
				.findViewById(R.id.root));
		recordListView = (ListView) recordView.findViewById(R.id.listview);
		clearButton = (Button) recordView.findViewById(R.id.btn_clear);

		recordListView.setOnItemClickListener(this);

		// The clear button is made visible here only when the history has at least one entry;
		// otherwise its visibility comes from the layout.
		if (null != list && list.size() > 0) {
			clearButton.setVisibility(View.VISIBLE);
		}
		clearButton.setOnClickListener(clearClickListener);
		recordListView.setAdapter(keywordAdapter);
	}

	private void initResultView() {
		resultAdapter = new PostAdapter(getActivity());

		resultView = LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_search_result, null);
		resultView.findViewById(R.id.btn_filtrate).setOnClickListener(this);
		LayoutUtils.applyScaleToGroup((ViewGroup) resultView
				.findViewById(R.id.root));
		resultListView = (XListView) resultView
				.findViewById(R.id.pull_refresh_list);
		resultListView.b(true);
		resultListView.a(false);
		resultListView.a(this);
		resultListView.setAdapter(resultAdapter);
		resultListView.a(this);
		resultListView.setOnItemClickListener(this);

		// Footer helper on the result list; doSearch removes it and resetLoading triggers it.
		loadingHelper = new LoadMoreFooter(getActivity(), resultListView);
	}

	private void initEmptyView() {
		emptyView = LayoutInflater.from(getActivity()).inflate(
				R.layout.http_result_search, null);
		emptyView.findViewById(R.id.btn_filtrate).setOnClickListener(this);
		reloadButton = (Button) emptyView.findViewById(R.id.btn_empty_reload);
		reloadButton.setOnClickListener(this);
		LayoutUtils.applyScaleToGroup((ViewGroup) emptyView
				.findViewById(R.id.root));

		emptyTextView = (TextView) emptyView.findViewById(R.id.textview);
	}

	/**
	 * The fixed filter prefix is appended first, so sb is never empty afterwards and every later
	 * part gets a "+" before it. The keyword follows the prefix directly: keyword java with
	 * function name N gives prefix + "java+N". As a side effect, jobNature and recruitType are
	 * rewritten from label form to keys.
	 */
	private String buildFilterDescription(String keyword) {
		String functionName = getCodeNamesByKeys((Context) getActivity(), functionFilter);
		StringBuffer sb = new StringBuffer();
		if (TextUtils.isEmpty(sb.toString())) {
			sb.append("高级筛选：");
		}
		if (!TextUtils.isEmpty(keyword)) {
			sb.append(keyword);
		}

		if (!TextUtils.isEmpty(functionName)) {
			if (sb.length() > 0) {
				sb.append("+");
			}
			sb.append(functionName);
		}
		// 地区
		if (!TextUtils.isEmpty(regionFilter)) {

			String regionName = null;
			// A dotted value is treated as region path codes; any other value is looked up as a
			// region name.
			if (regionFilter.contains(".")) {
				regionName = getRegionNamesByPathCodes((Context) getActivity(),
						regionFilter);
			} else {
				Region region = findRegionByName(regionFilter);
				if (null != region) {
					regionName = region.getRegionName();
				}
			}

			if (!TextUtils.isEmpty(regionName)) {
				if (sb.length() > 0) {
					sb.append("+").append(regionName);
				}
			}

		}

		// 薪资
		if (!TextUtils.isEmpty(salaryFilter)) {
			BaseCode code = getSalaryByKey(salaryFilter);
			if (null != code) {
				if (sb.length() > 0) {
					sb.append("+");
				}
				sb.append(code.getCodeName());
			}
		}
		// 工作性质
		if (!TextUtils.isEmpty(jobNature)) {

			// Maps the two job-nature labels to keys 1 and 4 in the field itself, so later
			// requests see the key.
			if (jobNature.equals("全职")) {
				jobNature = "1";
			}
			if (jobNature.equals("实习")) {
				jobNature = "4";
			}

			BaseCode code = getJobTypeByKey(jobNature);
			if (null != code) {
				if (sb.length() > 0) {
					sb.append("+");
				}
				sb.append(code.getCodeName());
			}
		}

		// 工作年限
		if (!TextUtils.isEmpty(workYearFilter)) {
			// Work years are looked up by the code type WorkYear and the stored key.
			BaseCode code = findCodeByTypeAndKey(getActivity(), "WorkYear",
					workYearFilter);
			if (null != code) {
				if (sb.length() > 0) {
					sb.append("+");
				}
				sb.append(code.getCodeName());
			}
		}
		// 招聘类型
		if (!TextUtils.isEmpty(recruitType)) {
			if (recruitType.equals("校招")) {
				recruitType = "1";
			}
			if (recruitType.equals("社招")) {
				recruitType = "2";
			}

			BaseCode code = getRecruitTypeByKey(recruitType);
			if (null != code) {
				if (sb.length() > 0) {
					sb.append("+");
				}
				sb.append(code.getCodeName());
			}
		}

		return sb.toString();
	}

	@Override
	public void resetLoading() {
		// Delegates to the footer helper's triggerLoadMore.
		loadingHelper.triggerLoadMore();
	}

	@Override
	public void onLoadMore() {
		// Moves to the next page before requesting, for example from 1 to 2; the request uses the
		// text in the box now, not the text of the first search.
		pageIndex++;
		requestSearch(searchEdit.getEditText().getText().toString(), pageIndex,
				pageSize);

	}

	private void saveKeyword(String keywordContent) {
		Keyword keyword = new Keyword();
		keyword.setContent(keywordContent);
		keyword.setTime(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
				.format(new Date()));

		// Upserts by content: an existing row with the same text gets the new time instead of a
		// duplicate row being added.
		Keyword dbKeyword = keywordDao.findByContent(keywordContent);
		if (dbKeyword == null) {
			keywordDao.insertOne(keyword);
		} else {
			keywordDao.updateWhere(keyword,
					"content = ? ",
					new String[] { keywordContent });
		}

	}

	private List<Keyword> loadKeywordHistory() {
		return keywordDao.findAll(null, null, null, null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// This handler serves both the history list and the result list; the item's type decides
		// the branch.
		Object item = parent.getItemAtPosition(position);
		if (item instanceof Keyword) {
			// 搜索记录被点击
			MobclickTracker tracker = new MobclickTracker();
			tracker.onEvent(getActivity(), "search_history_click");

			String keyword = ((Keyword) item).getContent();

			// doSearch does not clear the filter preferences, so a history search keeps the stored
			// filters, unlike a keyboard search.
			doSearch(keyword);
			searchEdit.getEditText().setText(keyword);

		} else if (item instanceof Post) {
			// 搜索结果列表项被点击
			Post post = (Post) item;
			Intent detailsIntent = new Intent(getActivity(),
					TDetailsActivity.class);
			// The post's customer id is passed under the companyId key.
			detailsIntent.putExtra("postId", post.getPositionId());
			detailsIntent.putExtra("positionType", post.getPositionType());
			detailsIntent.putExtra("companyId", post.getCustomerId());
			startActivity(detailsIntent);
		}

	}

	@Override
	public void onRecordsChanged() {
	}

	@Override
	public void onText(String text) {
		if (recordListView != null && recordLayout != null) {
			
			clearButton.setVisibility(View.GONE);

		}
		// Empty text lists all history; otherwise a substring match on content is built into the
		// selection string.
		ArrayList<Keyword> keywords = null;
		if (TextUtils.isEmpty(text)) {
			keywords = keywordDao.findAll(null, null, null, null);
		} else {
			// 转义单引号，避免破坏SQL语句
			keywords = keywordDao.findAll("content like '%" + text.replace("'", "''") + "%'",
					null, null, null);
		}
		// The clear button is shown when any history exists at all, however many rows matched the
		// filter.
		if (loadKeywordHistory().size() > 0) {
			clearButton.setVisibility(View.VISIBLE);
		}
		keywordAdapter.replaceKeywords(keywords);
		keywordAdapter.notifyDataSetChanged();

		// Every text change brings the history view back in place of the results.
		showContentView(recordView);

	}

	@Override
	public void onResultsEmpty() {
	}

	private void doSearch(String keyword) {

		MobclickTracker tracker = new MobclickTracker();
		tracker.onEvent(getActivity(), "do_search");
		hideKeyboard(searchEdit);

		pageIndex = 1;// 每次点击搜索按钮，都必须从第一页开始
		// Creates the adapter if it is missing, although initResultView normally creates it first.
		if (null == resultAdapter) {
			resultAdapter = new PostAdapter(getActivity());
		}
		// Old results are cleared so that page 1 does not add to the previous search's list.
		if (resultAdapter.getCount() > 0) {
			resultAdapter.getPosts().clear();
			resultAdapter.notifyDataSetChanged();

			resultListView.b(false);
		}
		loadingHelper.removeFooter();
		// 执行搜索请求
		requestSearch(keyword, pageIndex, pageSize);
		// 保存历史记录
		saveKeyword(keyword);
	}

	/**
	 * Searches with the box's text without clearing the filter preferences; does nothing when the
	 * box is empty.
	 */
	public void searchCurrentText() {
		String keywords = searchEdit.getEditText().getText().toString();

		if (!TextUtils.isEmpty(keywords)) {
			doSearch(keywords);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String keywords = searchEdit.getEditText().getText().toString();

			if (!TextUtils.isEmpty(keywords)) {
				// 当清除所有筛选条件
				clearFilterPrefs();

				doSearch(keywords);

			}
		}

		// Returns true for every action id, so the editor action is always consumed, even when no
		// search runs.
		return true;
	}

	/**
	 * Removes the same six keys that onClick and requestSearch write.
	 */
	private void clearFilterPrefs() {
		PrefsUtils.remove(getActivity(), "filtrate_function");
		PrefsUtils.remove(getActivity(), "filtrate_salary");
		PrefsUtils.remove(getActivity(), "filtrate_gznx");
		PrefsUtils.remove(getActivity(), "filtrate_gzxz");
		PrefsUtils.remove(getActivity(), "filtrate_region");
		PrefsUtils.remove(getActivity(), "filtrate_zplx");
	}

	/**
	 * Resolves the filters, then sends the request. If the intent has a PushMessageBundle extra
	 * and hasSelect is unset, the filters come from the bundle, are saved to preferences and
	 * hasSelect is set. Every later request (load-more, reload, filter result) reads them from
	 * preferences. The pageIndex and pageSize parameters shadow the fields.
	 */
	private void requestSearch(String keywords, int pageIndex, int pageSize) {
		boolean flag = getActivity().getIntent().getBooleanExtra("hasSelect",
				false);
		if (!flag && getActivity().getIntent().hasExtra("PushMessageBundle")) {
			Bundle pushMessageBundle = getActivity().getIntent()
					.getBundleExtra("PushMessageBundle");
			if (null != pushMessageBundle) {
				functionFilter = (null == pushMessageBundle.getString(
						"functionKey")) ? "" : pushMessageBundle
						.getString("functionKey").toString();
				// Several function names, split by ASCII or full-width commas, are normalised to
				// ASCII commas and turned into a quoted list for getCodeKeysByNames. For example,
				// A，B becomes A,B and then 'A','B'; single quotes inside names are doubled.
				if (functionFilter.contains(",")
						|| functionFilter.contains("，")) {
					if (functionFilter.contains("，")) {
						functionFilter = functionFilter.replace("，", ",");
					}
					StringBuffer sb = new StringBuffer();
					String[] temp = functionFilter.split(",");
					for (int i = 0; i < temp.length; i++) {
						sb.append("'" + temp[i].replace("'", "''") + "'");
						if (i < temp.length - 1) {
							sb.append(",");
						}
					}

					functionFilter = getCodeKeysByNames((Context) getActivity(),
							sb.toString());
				} else {
					// A single name is replaced by its code key when a code is found; otherwise
					// the raw name is kept.
					BaseCode code = getCodeByName(getActivity(), functionFilter);
					if (null != code) {
						functionFilter = code.getCodeKey();
					}
				}

				regionFilter = (null == pushMessageBundle.getString(
						"regionKey")) ? "" : pushMessageBundle.getString(
						"regionKey").toString();

				// Replaced by the matching region's path code only when a region is found.
				Region region = findRegionByPathCode(regionFilter);
				if (null != region) {
					regionFilter = region.getPathCode();
				}
				salaryFilter = (null == pushMessageBundle.getString(
						"salaryKey")) ? "" : pushMessageBundle.getString(
						"salaryKey").toString();
				jobNature = (null == pushMessageBundle.getString(
						"gzxzKey")) ? "" : pushMessageBundle.getString(
						"gzxzKey").toString();

				if (jobNature.equals("全职")) {
					jobNature = "1";
				}
				if (jobNature.equals("实习")) {
					jobNature = "4";
				}

				workYearFilter = (null == pushMessageBundle.getString(
						"gznxKey")) ? "" : pushMessageBundle
						.getString("gznxKey").toString();

				BaseCode code = getCodeByName(getActivity(), workYearFilter);
				if (null != code) {
					workYearFilter = code.getCodeKey();
				}
				recruitType = (null == pushMessageBundle.getString(
						"zplxKey")) ? "" : pushMessageBundle
						.getString("zplxKey").toString();
				if (recruitType.equals("校招")) {
					recruitType = "1";
				}
				if (recruitType.equals("社招")) {
					recruitType = "2";
				}

				// 去除所有的空元素
				if (!TextUtils.isEmpty(functionFilter)
						&& "null".equals(functionFilter)) {
					// A bundle value may be the literal text null; such values are treated as no
					// filter.
					functionFilter = "";
				}
				if (!TextUtils.isEmpty(regionFilter)
						&& "null".equals(regionFilter)) {
					regionFilter = "";
				}
				if (!TextUtils.isEmpty(jobNature)
						&& "null".equals(jobNature)) {
					jobNature = "";
				}
				if (!TextUtils.isEmpty(workYearFilter)
						&& "null".equals(workYearFilter)) {
					workYearFilter = "";
				}
				if (!TextUtils.isEmpty(recruitType)
						&& "null".equals(recruitType)) {
					recruitType = "";
				}
				
				if (!TextUtils.isEmpty(salaryFilter)
						&& "null".equals(salaryFilter)) {
					salaryFilter = "";
				}
				
				// Stores the resolved push filters under the keys the other branches read, so
				// later pages use the same filters.
				PrefsUtils.putString(getActivity(), "filtrate_function",
						functionFilter);
				PrefsUtils.putString(getActivity(), "filtrate_salary",
						salaryFilter);
				PrefsUtils.putString(getActivity(), "filtrate_gznx",
						workYearFilter);
				PrefsUtils.putString(getActivity(), "filtrate_gzxz", jobNature);
				PrefsUtils.putString(getActivity(), "filtrate_region",
						regionFilter);
				PrefsUtils.putString(getActivity(), "filtrate_zplx",
						recruitType);

			} else {
				// Reached when the PushMessageBundle key is present but holds no bundle; the
				// filters come from preferences.
				functionFilter = PrefsUtils.getString2(getActivity(),
						"filtrate_function", "");
				regionFilter = PrefsUtils.getString2(getActivity(),
						"filtrate_region", "");
				salaryFilter = PrefsUtils.getString2(getActivity(),
						"filtrate_salary", "");
				jobNature = PrefsUtils.getString2(getActivity(),
						"filtrate_gzxz", "");
				workYearFilter = PrefsUtils.getString2(getActivity(),
						"filtrate_gznx", "");
				recruitType = PrefsUtils.getString2(getActivity(),
						"filtrate_zplx", "");
			}
			// Marks the push filters as consumed on the activity's intent, so the bundle is parsed
			// only once.
			getActivity().getIntent().putExtra("hasSelect", true);
		} else {
			functionFilter = PrefsUtils.getString2(getActivity(),
					"filtrate_function", "");
			regionFilter = PrefsUtils.getString2(getActivity(),
					"filtrate_region", "");
			salaryFilter = PrefsUtils.getString2(getActivity(),
					"filtrate_salary", "");
			jobNature = PrefsUtils.getString2(getActivity(), "filtrate_gzxz",
					"");
			workYearFilter = PrefsUtils.getString2(getActivity(),
					"filtrate_gznx", "");
			recruitType = PrefsUtils
					.getString2(getActivity(), "filtrate_zplx", "");
		}
		// Built from the filters just resolved; this call also normalises the jobNature and
		// recruitType labels to keys.
		filterDescription = buildFilterDescription(keywords);
		ResponseListener listener = new ResponseListener(
				ReturnDataList.class, Post.class);
		// SearchResultRequest gets this fragment, the keyword and the paging values; the listener
		// is set up to parse a ReturnDataList of Post.
		RequestManager.addRequest(new SearchResultRequest(this, getActivity(), 1,
				listener, keywords, pageIndex, pageSize), getActivity());
	}

	/**
	 * Shows a confirmation with a SearchClearHistoryListener bound to this fragment as the first
	 * listener and null as the second.
	 */
	final void confirmClearHistory() {
		showConfirm("确认清除所有记录？", new SearchClearHistoryListener(this),
				null);
	}

	@Override
	public void onPullUpLoad() {
		// Same paging step as onLoadMore, triggered by the pull-up callback.
		pageIndex++;
		requestSearch(searchEdit.getEditText().getText().toString(), pageIndex,
				pageSize);
		

	}

	

	@Override
	public void onStop() {
		super.onStop();

	}

}
