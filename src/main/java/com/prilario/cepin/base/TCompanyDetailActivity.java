/*
 * Shows one company's profile and its job list. onCreate takes the company id from the
 * push-message bundle when there is one, otherwise from the plain intent extra. It then hides the
 * content, shows a loading indicator and queues a detail request tagged with this activity.
 * bindCompany and bindPosts fill the header, description, address and post list from a Company,
 * and the collected flag set there drives both the star icon and the follow request sent from the
 * first toolbar item. onDestroy cancels every request queued under this activity.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.adapter.PostAdapter;
import com.prilario.cepin.model.Company;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.sdk.ShareHelper;
import com.prilario.cepin.sdk.StatisticsAgent;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import de.hdodenhof.circleimageview.CircleImageView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.List;

public class TCompanyDetailActivity extends TBaseActivity implements OnClickListener, OnItemClickListener{
	/**
	 * Company Detail
	 */
	private CircleImageView companyLogo;
	private TextView companyNameView;
	private TextView companyIndustryView;
	private TextView companyInfoView;
	private TextView companyDescriptionView;
	private TextView addressView;
	
	private PostAdapter postAdapter;
	
	private ListView postListView;
	
	private View btnPostAll;
	private View btnLocation;
	
	private Button moreButton;
	
	/**
	 * Non-null only when the screen is opened from a push message; its companyId then wins over
	 * the plain intent extra.
	 */
	private Bundle pushBundle;	
	
	View rootView;
	
	String companyId;
	Company company;
	
	// 收藏状态 
	boolean collected = false;
	
	/**
	 * Share service held only so onActivityResult can pass single sign-on results back to the
	 * matching handler.
	 */
	private final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
	
	// 重新加载按钮是否已显示过
	private boolean loadFailed = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_company_detail);
		super.setTitleText("企业详情");
		super.setItem1Icon(R.drawable.ic_star_null);
		super.setItem2Icon(R.drawable.ic_share);
		
		// A push message carries the id inside a nested bundle, while normal navigation puts it
		// straight on the intent, so both places are checked.
		pushBundle = getIntent().getBundleExtra("PushMessageBundle");
		if (pushBundle != null) {
			companyId = pushBundle.getString("companyId");
		} else {
			companyId = getIntent().getStringExtra("companyId");
		}
		
		rootView = findViewById(R.id.root);
		// The content stays hidden while the first detail request is pending, so empty views are
		// not shown behind the loading indicator.
		rootView.setVisibility(View.GONE);
				
		companyLogo = (CircleImageView)rootView.findViewById(R.id.company_logo);
		companyNameView = (TextView)rootView.findViewById(R.id.company_name);
		companyIndustryView = (TextView)rootView.findViewById(R.id.company_industry);
		companyInfoView = (TextView)rootView.findViewById(R.id.company_desc);
		companyDescriptionView = (TextView)rootView.findViewById(R.id.company_description);
		addressView = (TextView)rootView.findViewById(R.id.tv_addresss);
		postListView = (ListView)rootView.findViewById(R.id.post_list);
		postListView.setOnItemClickListener(this);
		postAdapter = new PostAdapter(this);
		moreButton = (Button)rootView.findViewById(R.id.btn_more);
		moreButton.setOnClickListener(this);
		
		btnPostAll = rootView.findViewById(R.id.btn_post_all);
		btnPostAll.setOnClickListener(this);
		
		btnLocation = rootView.findViewById(R.id.btn_location);
		btnLocation.setOnClickListener(this);
		
		LayoutUtils.applyScaleToGroup((ViewGroup)rootView.findViewById(R.id.root));
		
		// 当前用户信息
		SessionManager sm = new SessionManager();
		// getUserInfo must not return null here, because its user id is sent with the company id
		// in the detail request.
		UserInfo user = sm.getUserInfo(this);
		
		showLoading(this, "正在加载...");
		loadCompany(companyId, user.getUserId());
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Refreshes the post rows each time the screen comes back to the foreground.
		postAdapter.notifyDataSetChanged();
	}
	
	/**
	 * With showReloadButton true, the first call only reveals the reload button and sets
	 * loadFailed. The second and later calls also show the "加载失败" toast. With false, the reload
	 * button is hidden and loadFailed is left unchanged.
	 */
	public void showEmptyState(String message, int iconResId, boolean showReloadButton) {
		// 显示空数据状态
		setEmptyText(message);
		setEmptyIcon(iconResId);
		if (showReloadButton) {
			showReloadButton();
			if (loadFailed)
				this.showToast("加载失败");
			loadFailed = true;
		}
		else
			((Button)this.findViewById(R.id.btn_empty_reload)).setVisibility(View.GONE);
	}
	
	/**
	 * 显示刷新按钮
	 */
	private void showReloadButton() {
		Button reloadButton = (Button)this.findViewById(R.id.btn_empty_reload);
		reloadButton.setVisibility(View.VISIBLE);
		// The reload click goes through ThrottledClickListener, wrapping CompanyCollectListener,
		// and is set again on every call.
		reloadButton.setOnClickListener(new ThrottledClickListener(new CompanyCollectListener(this)));
	}
	
	public void clearEmptyState() {
		// 隐藏空数据状态
		setEmptyText("");
		// A transparent color resource is used as the icon, so the empty image shows nothing.
		setEmptyIcon(R.color.transparent);
	}
	
	public void setEmptyIcon(int iconResId) {
		ImageView iconView = (ImageView)this.findViewById(R.id.empty_icon);
		iconView.setImageResource(iconResId);
	}
	
	public void setEmptyText(String message) {
		TextView txtInfo = (TextView)this.findViewById(R.id.empty_text);
		txtInfo.setText(message);
	}
	
	@Override
	public void onItem1Click(View view) {
		StatisticsAgent.onEvent(this, "company_detail_collect");
		
		// 星标响应事件
		collectCompany(companyId, collected);
	}
	
	@Override
	public void onItem2Click(View view) {
		StatisticsAgent.onEvent(this, "company_detail_share");
		
		// 分享响应事件
		shareCompany();
	}
	
	/**
	 * 更新收藏图标状态
	 */
	public void updateCollectIcon(boolean state) {
		// 更新收藏图标状态
		if(state) {
			super.setItem1Icon(R.drawable.ic_star);
		}else{
			super.setItem1Icon(R.drawable.ic_star_null);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows that are not Post objects are ignored.
		Object item = parent.getItemAtPosition(position);
		if (item instanceof Post) {
			StatisticsAgent.onEvent(this, "company_detail_to_job_detail");
			
			Post post = (Post)item;
			Intent intent = new Intent(this, TDetailsActivity.class);
			intent.putExtra("postId", post.getPositionId());
			intent.putExtra("positionType", post.getPositionType());
			intent.putExtra("companyId", companyId);
			startActivity(intent);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		// 全部职位
		if(v.getId() == R.id.btn_post_all) {
			StatisticsAgent.onEvent(this, "company_detail_post_all");
			
			Intent intent = new Intent(this, TCompanyPostActivity.class);
			intent.putExtra("companyId", companyId);
			startActivity(intent);
		}
		// These are separate ifs rather than else-if, but each view has one id, so at most one
		// branch runs per click.
		if(v.getId() == R.id.btn_location) {
			StatisticsAgent.onEvent(this, "company_detail_location");
			
			// The map screen opens only when the company has an address; otherwise the click does
			// nothing.
			if (!TextUtils.isEmpty(company.getAddress())) {
				Intent intent = new Intent(this, TMapActivity.class);
				intent.putExtra("address", company.getAddress());
				startActivity(intent);
			}
		}
		// 查看更多
		if(v.getId() == R.id.btn_more) {
			// Rebuilds paragraph markup on every click: the HTML description is turned into plain
			// text, then each line is wrapped in a p tag. For example "A\nB" becomes
			// "<p>A</p><p>B</p>".
			String tmpDecription = Html.fromHtml(company.getDescription()).toString();
			String descriptionContent="";
			if(!TextUtils.isEmpty(tmpDecription)){
				String[] tmp = tmpDecription.split("\n");
				for (String item : tmp) {
					descriptionContent += "<p>" +item+"</p>";
				}
			}
			
			// The button label holds the expand state: "点击收起" means the text is expanded, so this
			// click collapses it back to the first 100 rendered characters.
			if(TextUtils.equals(moreButton.getText(), "点击收起")) {
				StatisticsAgent.onEvent(this, "company_detail_click_on_the_fold");
				
				CharSequence html = Html.fromHtml(descriptionContent);
				// Math.min keeps subSequence in range when the rendered text is shorter than 100
				// characters.
				companyDescriptionView.setText(html.subSequence(0, Math.min(100, html.length())));
				moreButton.setText("点击查看更多");
			}else{
				StatisticsAgent.onEvent(this, "company_detail_view_more");
				
				companyDescriptionView.setText(Html.fromHtml(descriptionContent));
				moreButton.setText("点击收起");
			}
			
		}
	}
	
	void loadCompany(String companyId, String userId) {
		// 加载企业详情
		ResponseListener listener = new ResponseListener(ReturnData.class, Company.class);
		// The response is parsed as a ReturnData that wraps a Company. Tagging the request with
		// this activity lets onDestroy cancel it.
		RequestManager.addRequest(new CompanyDetailRequest(this, this, 1, listener, userId, companyId), this);
	}
	
	void bindCompany(Company company) {
		// 绑定企业数据
		collected = company.isCollection();
		updateCollectIcon(collected);
		
		// 企业Logo
		DisplayImageOptions options = CepinApplication.createDisplayOptions(R.drawable.tb_default_logo);
		ImageLoader.getInstance().displayImage(company.getLogo(), companyLogo, options);
		
		// 企业名称
		companyNameView.setText(company.getCompanyName());
		
		// 行业
		companyIndustryView.setText(company.getIndustry());
		
		// 企业性质、规模
		StringBuffer sBuffer = new StringBuffer();
		if (!TextUtils.isEmpty(company.getCompanyNature())) {
			sBuffer.append(company.getCompanyNature());
		}
		if (!TextUtils.isEmpty(company.getCompanySize())) {
			if(sBuffer.length() > 0){
				sBuffer.append(" | ").append(company.getCompanySize());
			}else{
				sBuffer.append(company.getCompanySize());
			}
		}
		companyInfoView.setText(sBuffer.toString());
		
		// 企业描述
		String description = company.getDescription();
		if (!TextUtils.isEmpty(description)) {
			String[] tmp = description.split("\n");
			String descriptionContent = "";
			for (String item : tmp) {
				descriptionContent += "<p>" +item+"</p>";
				
			}
			// The 100 limit is checked on the markup, tags included, not on the rendered text. A
			// single 93-character line becomes exactly 100 characters of markup, so it is shown in
			// full and the more button is hidden. One character more takes the truncating branch
			// and keeps the button.
			if(descriptionContent.length() > 100){
				CharSequence html = Html.fromHtml(descriptionContent);
				companyDescriptionView.setText(html.subSequence(0, Math.min(100, html.length())));
			}else{
				companyDescriptionView.setText(Html.fromHtml(descriptionContent));
				moreButton.setVisibility(View.GONE);
			}
		}
		
		// 上班地点
		if (TextUtils.isEmpty(company.getAddress())){
			btnLocation.setVisibility(View.GONE);
		}
		else{
			addressView.setText(company.getAddress());
		}
	}
	
	void bindPosts(Company company) {
		// 绑定职位
		List<Post> posts = company.getAppPositionInfoList();
		// getAppPositionInfoList must not return null. When the list is empty, the all-posts
		// button and the list keep their layout state.
		if (!posts.isEmpty()) {
			btnPostAll.setVisibility(View.VISIBLE);
			
			postAdapter.addPosts(posts);
			postListView.setAdapter(postAdapter);
			// 按条目数调整列表高度
			int dividerHeight = LayoutUtils.toScreenPx(this, 4.0F);
			LayoutUtils.fitListViewHeightByCount(postListView, dividerHeight, posts.size());
		}
	}
	
	private void shareCompany() {
		// 分享企业
		if (company != null) {
			// The share link is built from the customer id, not from the companyId the screen was
			// opened with.
			String companyId = company.getCustomerId();
			String title = company.getCompanyName() + "招聘";
			String targetUrl = "http://m.jobsite.example/#/company?id="+companyId;
			String text = company.getIntroduction();
			
			ShareHelper shareHelper = new ShareHelper(this);
			// The content is set with share before show is called on the same helper.
			shareHelper.share(title, text, null, targetUrl);
			shareHelper.show();
		}
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // A handler exists only for request codes the share service registered; other results are
	    // left to the superclass.
	    UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
	    if (ssoHandler != null) {
	        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	    }
	}
	
	private void collectCompany(String companyId, boolean isCollected) {
		// 收藏企业
		// 检测是否登陆
		boolean isLogined = PrefsUtils.getBoolean2(this, "is_logined", false);
		if (isLogined) {
			showLoading(this, "正在收藏企业。。。");
			ResponseListener listener = new ResponseListener(ReturnData.class, String.class);
			// Sends the negated state: if the company is already collected, false is requested,
			// and the reverse.
			RequestManager.addRequest(new CompanyFollowRequest(this, this, 1, listener, !isCollected, companyId), this);
		}
		else {
			showLoginRequiredDialog(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Drops any detail or follow request still pending, so no response is handled after the
		// screen is gone.
		RequestManager.cancelRequests(this);
	}
	
}
