/*
 * Shows one company's profile, with its open positions beneath it in a single list. onCreate reads
 * the company id from a push bundle or from the intent, builds the header, and starts a network
 * load. bindCompany fills the header from a Company. bindPosts shows positions ten at a time,
 * taken from the list delivered with that company. Further pages come from the load-more footer,
 * which runs a background task that slices the next part of positionList and appends it to the
 * adapter. The action bar item shares a link to the company's portal page, and the empty view can
 * offer a reload button.
 */
package com.prilario.cepin.activity.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.account.UserInfo;
import com.prilario.cepin.account.UserInfoStore;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.adapter.SucceedPostAdapter;
import com.prilario.cepin.model.Company;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.share.ShareHelper;
import com.prilario.cepin.util.ClickDelegate;
import com.prilario.cepin.util.PrefsUtil;
import com.prilario.cepin.util.ViewUtils;
import com.prilario.cepin.volley.TypedRequest;
import com.prilario.cepin.volley.VolleyHelper;
import com.prilario.cepin.widget.CircleImageView;
import com.prilario.cepin.widget.ImageTextView;
import com.prilario.cepin.widget.ListLoadHelper;
import com.prilario.cepin.widget.LoadStateView;
import com.prilario.cepin.widget.SingleFlowView;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshBase;
import com.prilario.cepin.widget.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @function 企业详情页面
 */
public class TCompanyDetailActivity extends TBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ListLoadHelper.LoadMoreListener, PullToRefreshBase.a {

	String companyId;
	Company company;
	boolean collected = false;

	private ImageTextView moreButton;
	private View moreLayout;
	private SingleFlowView welfareView;
	private ImageView collectIcon;

	private Bundle pushBundle;

	private TextView industryLabel, webUrlText, cityText, natureText,
			listedText, sizeText, industryText, locationText;

	private ListLoadHelper loadMoreFooter;
	private LoadStateView loadState;

	private SucceedPostAdapter postAdapter;
	private List<Post> positionList;

	private View headerView;
	View emptyView2, contentView;

	private PullToRefreshListView listView;
	private CircleImageView logoView;
	private TextView nameText, descText, descriptionText;
	private View environmentView;

	/**
	 * Stays false until the first reload-style empty state, so the failure toast appears only from
	 * the second such state on.
	 */
	private boolean hasLoadFailed = false;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_company_detail);
		super.setActionbarTitle("企业详情");
		setActionbarItem1Text("分享微门户");
		super.setActionbarIconSize(ViewUtils.dpToPx(this, 70.0F));

		AnalyticsHelper.onEvent(this, "company_detail_launch");

		// When a push bundle is present it supplies the company id, and the plain intent extra is
		// ignored.
		pushBundle = getIntent().getBundleExtra("PushMessageBundle");
		if (pushBundle != null)
			companyId = pushBundle.getString("companyId");
		else
			companyId = getIntent().getStringExtra("companyId");

		contentView = findViewById(R.id.contentView);
		emptyView2 = findViewById(R.id.empty_view);

		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Pull-to-refresh is turned off, so paging comes only from the ListLoadHelper footer set
		// up below.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		((ListView) listView.getRefreshableView()).setOnItemClickListener(this);

		collectIcon = (ImageView) findViewById(R.id.collect);

		findViewById(R.id.collect_ly).setOnClickListener(new CollectClickListener(this));

		// Must run after listView is assigned, because initHeader adds the header to it. It also
		// runs before bindPosts calls setAdapter, the order older ListView versions require for
		// header views.
		initHeader();

		postAdapter = new SucceedPostAdapter(this);

		loadMoreFooter = new ListLoadHelper(this, (ListView) listView.getRefreshableView());
		loadMoreFooter.setLoadMoreListener(this);
		loadMoreFooter.initFooter();
		loadMoreFooter.showFooter();

		listView.a(this);

		ViewUtils.adjustViewGroup((ViewGroup) findViewById(R.id.root));

		UserInfo userInfo = new UserInfoStore().load(this);

		// The dialog opened here is closed in bindPosts once a non-null company is bound.
		showLoadingDialog(this, "正在加载...");
		loadCompany(companyId, userInfo.getToken());
	}

	private void initHeader() {
		headerView = LayoutInflater.from(this).inflate(R.layout.header_company_detail, null);

		ViewUtils.adjustViewGroup((ViewGroup) headerView.findViewById(R.id.root));

		welfareView = (SingleFlowView) headerView.findViewById(R.id.companyWelfare);
		welfareView.setEditable(false);
		welfareView.setMaxLines(2);
		welfareView.setExpandable(false);
		welfareView.setItemLayout(80, ViewGroup.LayoutParams.WRAP_CONTENT, 15, 20, 20);
		welfareView.setItemTextColor(getResources().getColor(R.color.c_707070));
		welfareView.setItemBackground(R.drawable.txt_flowview_normal);

		logoView = (CircleImageView) headerView.findViewById(R.id.company_logo);
		nameText = (TextView) headerView.findViewById(R.id.company_name);
		industryLabel = (TextView) headerView.findViewById(R.id.company_industry);
		descText = (TextView) headerView.findViewById(R.id.company_desc);
		descriptionText = (TextView) headerView.findViewById(R.id.company_description);
		sizeText = (TextView) headerView.findViewById(R.id.companySize);
		natureText = (TextView) headerView.findViewById(R.id.companyNature);
		listedText = (TextView) headerView.findViewById(R.id.companyListed);
		cityText = (TextView) headerView.findViewById(R.id.companyCity);
		industryText = (TextView) headerView.findViewById(R.id.industry);
		locationText = (TextView) headerView.findViewById(R.id.location);
		webUrlText = (TextView) headerView.findViewById(R.id.webUrl);
		moreButton = (ImageTextView) headerView.findViewById(R.id.btn_more);
		moreButton.setOnClickListener(this);
		moreLayout = headerView.findViewById(R.id.moreView);

		environmentView = headerView.findViewById(R.id.ly_company_environment);
		environmentView.setOnClickListener(new EnvironmentClickListener(this));

		((ListView) listView.getRefreshableView()).addHeaderView(headerView);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * With reload set, this shows and wires the reload button and marks a failure. Without it, the
	 * button is hidden. Either way the text and icon are replaced first.
	 */
	public void showEmptyState(String content, int drawableResId, boolean reload) {
		setEmptyText(content);
		setEmptyIcon(drawableResId);

		if (reload) {
			initReloadButton();
			if (hasLoadFailed)
				showToast("加载失败");
			hasLoadFailed = true;
		} else {
			Button button = (Button) findViewById(R.id.btn_empty_reload);
			button.setVisibility(View.GONE);
		}
	}

	/**
	 * The reload handler is wrapped in ClickDelegate before it is attached to the empty view's
	 * button.
	 */
	private void initReloadButton() {
		Button button = (Button) findViewById(R.id.btn_empty_reload);
		button.setVisibility(View.VISIBLE);

		ClickDelegate listener = new ClickDelegate(new ReloadClickListener(this));
		button.setOnClickListener(listener);
	}

	/**
	 * Blanks the empty view by clearing its text and setting a transparent icon. The reload
	 * button's visibility is left as it was.
	 */
	public void clearEmptyView() {
		setEmptyText("");
		setEmptyIcon(R.color.transparent);
	}

	public void setEmptyIcon(int resId) {
		ImageView imageView = (ImageView) findViewById(R.id.empty_icon);
		imageView.setImageResource(resId);
	}

	public void setEmptyText(String text) {
		TextView textView = (TextView) findViewById(R.id.empty_text);
		textView.setText(text);
	}

	@Override
	public void onActionbarItem1Click(View item) {
		AnalyticsHelper.onEvent(this, "company_detail_share");
		shareCompany();
	}

	@Override
	public void onActionbarItem2Click(View item) {
		AnalyticsHelper.onEvent(this, "company_detail_collect");

		shareCompany();
	}

	public void updateCollectIcon(boolean collected) {
		if (collected)
			collectIcon.setBackgroundResource(R.drawable.ic_collocation);
		else
			collectIcon.setBackgroundResource(R.drawable.ic_collocation_null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header and footer rows hold no Post, so the instanceof check lets only position rows
		// open TPostDetailsActivity. That activity also receives this company's id.
		Object object = parent.getItemAtPosition(position);

		if (object instanceof Post) {
			AnalyticsHelper.onEvent(this, "company_detail_to_job_detail");

			Post post = (Post) object;
			Intent intent = new Intent(this, TPostDetailsActivity.class);
			intent.putExtra("postId", post.getPositionId());
			intent.putExtra("positionType", post.getPositionType());
			intent.putExtra("companyId" , companyId);
			startActivity(intent);
		}
	}

	/**
	 * The more button's own label holds the expand/collapse state. When it reads the collapse
	 * text, the description is cut back to 100 plain characters plus an ellipsis. Otherwise the
	 * full HTML is shown, and in both cases the label and icon flip. Each newline-separated line
	 * becomes its own paragraph, and an empty description yields empty text.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.btn_more) {
			String taged = company.getDescription();
			String html = "";
			if (!TextUtils.isEmpty(taged)) {
				String[] piece = taged.split("\n");
				for (String temp : piece)
					html += "<p>" + temp + "</p>";
			}

			if (TextUtils.equals(moreButton.getLabel(), "点击收起")) {
				AnalyticsHelper.onEvent(this, "company_detail_click_on_the_fold");

				String string = Html.fromHtml(html).toString();
				if (string.length() > 100)
					descriptionText.setText(string.subSequence(0, 100) + "...");
				else
					descriptionText.setText(string);
				moreButton.setLabel("点击展开");
				moreButton.setIcon(getResources().getDrawable(R.drawable.ic_down_gray));
			} else {
				AnalyticsHelper.onEvent(this, "company_detail_view_more");

				descriptionText.setText(Html.fromHtml(html));
				moreButton.setLabel("点击收起");
				moreButton.setIcon(getResources().getDrawable(R.drawable.ic_up_gray));
			}
		}
	}

	private void loadCompany(String companyId, String token) {
		TypedRequest request = new TypedRequest(
				ReturnData.class, Company.class);

		CompanyLoadRequest companyLoadRequest = new CompanyLoadRequest(this, this,
				1, request, companyId, token);

		VolleyHelper.addRequest(companyLoadRequest, this);
	}

	/**
	 * Splits on every comma and space and drops pieces that are blank after trimming, so "a, b,,c
	 * " yields [a, b, c]. Null or empty input returns null rather than an empty list.
	 */
	public ArrayList<String> splitCommaList(String raw) {
		ArrayList<String> result = new ArrayList<String>();
		StringBuffer temp = new StringBuffer();
		if (TextUtils.isEmpty(raw))
			return null;

		for (int i = 0; i < raw.length(); i++) {
			char cur = raw.charAt(i);
			if (cur == ',' || cur == ' ') {
				if (!TextUtils.isEmpty(temp.toString().trim()))
					result.add(temp.toString());
				temp = new StringBuffer();
			} else {
				temp.append(cur);
			}
		}

		if (!TextUtils.isEmpty(temp.toString().trim()))
			result.add(temp.toString());
		return result;
	}

	/**
	 * Copies the company's fields into the header views. An empty field leaves its view as laid
	 * out, except the website, whose value and label are both hidden.
	 */
	private void bindCompany(Company company) {
		collected = company.isCollection();
		updateCollectIcon(collected);

		if (company.getWelfareList() != null) {
			// The cast requires getWelfareList to return an ArrayList. Entries are removed from
			// that same list object before it is handed to the flow view.
			ArrayList<String> wlist = (ArrayList<String>) company.getWelfareList();
			Iterator<String> iterator = wlist.iterator();
			// drop tags that are too long or only punctuation
			while (iterator.hasNext()) {
				String next = iterator.next();
				if (next.length() > 8 || next.equals(".") || next.equals(","))
					iterator.remove();
			}
			welfareView.setItems(wlist);
		}

		DisplayImageOptions options = CepinApplication.getDisplayOptions(R.drawable.null_logo);
		if (!TextUtils.isEmpty(company.getLogo())) {
			ImageLoader.getInstance()
					.displayImage(company.getLogo(), logoView, options);
			logoView.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		if (TextUtils.isEmpty(company.getShortname())) {
			nameText.setText(company.getCompanyName());
		} else {
			nameText.setText(company.getShortname());
		}

		industryLabel.setText(company.getPulseEmployer());

		// Joins nature and size with " | " only when both exist: nature A and size B give "A | B",
		// and size B alone gives "B".
		StringBuffer stringBuffer = new StringBuffer();
		if (!TextUtils.isEmpty(company.getCompanyNature())) {
			stringBuffer.append(company.getCompanyNature());
		}
		if (!TextUtils.isEmpty(company.getCompanySize())) {
			if (stringBuffer.length() > 0) {
				stringBuffer.append(" | ");
			}
			stringBuffer.append(company.getCompanySize());
		}

		descText.setText(stringBuffer.toString());

		String summary = company.getDescription();
		if (!TextUtils.isEmpty(summary)) {
			String[] piece = summary.split("\n");
			String html = "";
			for (String string : piece) {
				html += "<p>" + string + "</p>";
			}
			String rawString = Html.fromHtml(html).toString();

			// A description whose plain text exceeds 100 characters starts collapsed, with the
			// more button active. A shorter one is shown in full, and the more button and its
			// layout are hidden, so no toggle is offered.
			if (rawString.length() > 100) {
				descriptionText.setText(rawString.subSequence(0, 100) + "...");
			} else {
				descriptionText.setText(Html.fromHtml(html));
				moreButton.setVisibility(View.GONE);
				moreLayout.setVisibility(View.GONE);
			}
		}

		if (!TextUtils.isEmpty(company.getCompanySize())) {
			sizeText.setText(company.getCompanySize());
		}
		if (!TextUtils.isEmpty(company.getCompanyNature())) {
			natureText.setText(company.getCompanyNature());
		}
		if (!TextUtils.isEmpty(company.getIsListedCompany())) {
			// parseInt throws on a non-numeric value. Codes 0 through 5 each pick one fixed label,
			// and any other number keeps the view's existing text.
			int result = Integer.parseInt(company.getIsListedCompany());
			if (result == 0) {
				listedText.setText("未上市");
			}
			if (result == 1) {
				listedText.setText("新三板");
			}
			if (result == 2) {
				listedText.setText("A股");
			}
			if (result == 3) {
				listedText.setText("B股");
			}
			if (result == 4) {
				listedText.setText("H股");
			}
			if (result == 5) {
				listedText.setText("其他");
			}
		}
		if (!TextUtils.isEmpty(company.getCompanyCity())) {
			cityText.setText(company.getCompanyCity());
		}
		if (!TextUtils.isEmpty(company.getIndustry())) {
			industryText.setText(company.getIndustry());
		}
		if (!TextUtils.isEmpty(company.getAddress())) {
			locationText.setText(company.getAddress());
		}
		if (!TextUtils.isEmpty(company.getWebSiteUrl())) {
			webUrlText.setText(company.getWebSiteUrl());
		} else {
			webUrlText.setVisibility(View.GONE);
			findViewById(R.id.webUrlName).setVisibility(View.GONE);
		}

		// The environment entry is shown only when the company has at least one environment item.
		if (company.getAppEnvironmentList() != null && !company.getAppEnvironmentList().isEmpty())
			environmentView.setVisibility(View.VISIBLE);
		else
			environmentView.setVisibility(View.GONE);
	}

	/**
	 * Shows the first page of positions; with pageIndex still 0 that is items 0 to 9. With ten or
	 * fewer positions, the footer switches to no-more at once. The adapter is attached only when
	 * positions exist, yet the loading dialog closes for any non-null company.
	 */
	private void bindPosts(Company company) {
		if (company != null) {
			List<Post> temp = company.getAppPositionInfoList();
			if (temp != null && !temp.isEmpty()) {
				listView.setAdapter(postAdapter);

				positionList = temp;

				ArrayList<Post> subList = getPostPage(pageIndex, 10);

				if (postAdapter != null && listView != null) {
					postAdapter.addPosts(subList);
					postAdapter.notifyDataSetChanged();
				}

				if (temp.size() <= 10)
					loadMoreFooter.showNoMore();
			}

			dismissLoadingDialog(this);
		}
	}

	boolean flag;

	/**
	 * Runs one load-more step. doInBackground advances pageIndex, slices the next page from
	 * positionList and pauses one second before returning. onPostExecute then appends the result
	 * on the main thread.
	 */
	class PostPageLoadTask extends AsyncTask<Void, Void, ArrayList<Post>> {

		protected void onPostExecute(ArrayList<Post> posts) {
			showPosts(posts);
		}

		protected ArrayList<Post> loadNextPage(Void... args) {
			ArrayList<Post> result;

			// pageIndex is advanced before slicing, so the first load-more after bindPosts reads
			// page 1, items 10 to 19.
			pageIndex++;
			result = getPostPage(pageIndex, 10);

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return result;
		}

		protected void showPosts(ArrayList<Post> posts) {
			// An empty or null page means the slice ran past the end, so the footer shows no-more
			// instead of finishing its loading state.
			if (postAdapter != null && listView != null && posts != null && !posts.isEmpty()) {
				loadMoreFooter.finishLoading();
				postAdapter.addPosts(posts);
				postAdapter.notifyDataSetChanged();
			} else {
				loadMoreFooter.showNoMore();
			}
		}

		@Override
		protected ArrayList<Post> doInBackground(Void... params) {
			return loadNextPage(params);
		}

	}

	/**
	 * Once getPostPage sets this it stays set, and every later page request returns an empty list.
	 */
	boolean noMoreData = false;
	private int pageIndex = 0;

	// pages through the position list already delivered with the company
	private ArrayList<Post> getPostPage(int pageIndex, int pageSize) {
		ArrayList<Post> result = new ArrayList<Post>();

		if (positionList == null || positionList.isEmpty() || noMoreData) {
			noMoreData = true;
			return result;
		}

		int start = pageIndex * pageSize;
		int end = start + pageSize;

		if (start >= positionList.size()) {
			noMoreData = true;
			return result;
		}

		// This clamps end to the list size. With 23 positions and page size 10, page 2 gives start
		// 20 and end 30, clamped to 23, returning three items. Page 3 starts at 30, past the end,
		// and sets noMoreData instead.
		if (end > positionList.size())
			end = end - (end - positionList.size());

		for (int i = start; i < end; i++)
			result.add(positionList.get(i));

		return result;
	}

	/**
	 * The title is built from the short name (or full name), then the position count when any
	 * exist, then the site suffix. Short name X with 3 positions gives "X- 3个职位热招中-示例招聘网". The
	 * link is the portal page keyed by customer id, the image is the logo or an empty string, and
	 * the summary is the introduction. With no company loaded it only shows a toast.
	 */
	private void shareCompany() {
		if (company != null) {
			String linkString = company.getCustomerId();
			StringBuffer temp = new StringBuffer();
			if (!TextUtils.isEmpty(company.getShortname()))
				temp.append(company.getShortname());
			else
				temp.append(company.getCompanyName());
			if (company.getAppPositionInfoList() != null && !company.getAppPositionInfoList().isEmpty())
				temp.append("- " + company.getAppPositionInfoList().size() + "个职位热招中");
			temp.append("-示例招聘网");

			String title = temp.toString();
			String image = "";
			if (!TextUtils.isEmpty(company.getLogo()))
				image = company.getLogo();
			String url = "http://www.portal.example/speical/portal/doorindex?customerid=" + linkString;

			String summary = company.getIntroduction();

			ShareHelper shareHelper = new ShareHelper(this);
			shareHelper.setShareContent(title, summary, image, url);
			shareHelper.share();
		} else {
			showToast("分享失败，请重新加载企业详情");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to the UMeng share API so that sharing flows returning through
		// another app can complete.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Checks the stored login flag first. A logged-in user gets a loading dialog and a collect
	 * request carrying the flag and company id. Anyone else sees the login-required dialog, with
	 * this company id and this activity's class name in its extras.
	 */
	private void collectCompany(String companyId, boolean flag) {
		AnalyticsHelper.onEvent(this, "company_detail_collect");

		if (PrefsUtil.getBoolean(this, "is_logined", false)) {
			showLoadingDialog(this, "正在收藏企业...");

			TypedRequest request = new TypedRequest(
					ReturnData.class, String.class);

			CollectRequest collectRequest = new CollectRequest(this, this, 1,
					request, flag, companyId);

			VolleyHelper.addRequest(collectRequest, this);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("companyId", this.companyId);
			bundle.putString("activityName",
					"com.prilario.cepin.activity.base.TCompanyDetailActivity");
			showLoginRequiredDialogWithExtras(this, bundle);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the Volley requests queued with this activity, so their responses are not
		// delivered to a destroyed screen.
		VolleyHelper.cancelAll(this);
	}

	@Override
	public void onFooterReset() {
		// Footer callback that puts the footer into its loading state.
		loadMoreFooter.startLoading();
	}

	@Override
	public void onLoadMore() {
		// Each call starts a new PostPageLoadTask, which advances pageIndex by one page.
		new PostPageLoadTask().execute();
	}
}
