/*
 * Shows the detail screen for one job posting. onCreate builds the views and reads the post id
 * from the launching intent; when the id is present it queues the detail request, and when it is
 * empty it only hides the send-resume button. onClick and onItemClick route clicks on the collect,
 * share, company and applicant views. Actions that need a session open TLoginActivity with request
 * code 256, and onActivityResult reloads the detail after a successful login. onBackPressed hands
 * isCollected, isDelivered and postId back to the caller, and onDestroy cancels pending requests
 * tagged with this activity.
 */
package com.prilario.cepin.activity;

import com.prilario.cepin.base.TLoginActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.ApplyUsersAdapter;
import com.prilario.cepin.adapter.NameValueAdapter;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ApplyUsers;
import com.prilario.cepin.model.MicroResume;
import com.prilario.cepin.model.NameValue;
import com.prilario.cepin.model.PostDetail;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.sdk.ShareHelper;
import com.prilario.cepin.rong.RongActivity;
import com.prilario.cepin.rong.RongAuth;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.widget.FlowLayout;
import com.prilario.cepin.widget.TextIndicateLayout;
import com.prilario.cepin.widget.horizontalscroll.HorizontalArrow;

import java.util.ArrayList;
import java.util.HashMap;

public class PostDetailActivity extends BaseActivity implements OnClickListener, OnItemClickListener,FrontiaSocialShareListener{
	TextView postName,postType,postPayment,postPosition,postCompany,postDate,postDuty;
	private View collectLayout;
	private View shareLayout;
	NameValueAdapter  requireAdapter=null;
	private FlowLayout featureLayout =null;
	private  int [] tagColors=null;
	ApplyUsersAdapter<ApplyUsers> applyUsersAdapter=null;
	String postId = "";
	ImageView collectIcon = null;
	private Button sendResumeButton;
	String companyId = "";
	/**
	 * Decides whether a collect click cancels or adds the collection, and is returned to the
	 * caller on back.
	 */
	boolean isCollected = false;
	/**
	 * Once true, sendResume does nothing. It is set when request code 257 comes back with
	 * RESULT_OK.
	 */
	boolean isDelivered = false;
	/**
	 * While this is null, share refuses with a toast and onBackPressed reports RESULT_CANCELED.
	 */
	PostDetail postDetail = null;
	View contentLayout = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.tb_post_detail);
		super.setTitleRightLayout(R.layout.include_collect_share);
		// There are five colours, so feature tags at index 0 to 4 get distinct backgrounds.
		tagColors= new int[]{R.color.c_80c1d7,R.color.c_d39aba,R.color.c_e8a48d,R.color.c_a69fd5,R.color.c_8dc9b1};
		initViews();
		Intent intent = getIntent();
		if(intent!=null)
			postId = intent.getStringExtra("post_id");
		// With no id nothing is requested, so the content layout hidden in initViews stays hidden
		// and the resume button is made invisible instead.
		if(!TextUtils.isEmpty(postId)){
			loadPostDetail();
		}else {
			sendResumeButton.setVisibility(View.INVISIBLE);
		}
		
	}

	private void loadPostDetail() {
		// Expects a ReturnData wrapping a PostDetail. The request is queued with this activity as
		// its tag, which is what onDestroy uses to cancel it.
		ResponseListener responseType = new ResponseListener(ReturnData.class,PostDetail.class);
		RequestManager.addRequest(new PostDetailRequest(this, this, 0, responseType), this);
	}
	/**
	 * Appends one coloured, scaled tag to the flow layout, and an empty feature adds nothing. Tags
	 * accumulate, so code that reloads the detail must clear featureLayout first.
	 */
	void addFeatureTag(String feature,int tagIndex){
		if(TextUtils.isEmpty(feature))
			return;
		TextView textView = new TextView(this);
		textView.setGravity(Gravity.CENTER);
		LayoutUtils.setScaledTextSize(textView, 40F);
		textView.setTextColor(getResources().getColor(R.color.white));
		int height = LayoutUtils.scaleSize(this, 68F);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
		textView.setPadding(20, 0, 20, 0);
		textView.setLayoutParams(layoutParams);
		textView.setText(feature);
		// indexes past the palette fall back to the first colour
		if(tagColors.length <= tagIndex)
			tagIndex=0;
		textView.setBackgroundResource(tagColors[tagIndex]);
		featureLayout.addView(textView);
	}

	private void initViews(){
		contentLayout = findViewById(R.id.fl_content);
		contentLayout.setVisibility(View.GONE);
		postName = (TextView) findViewById(R.id.tv_post_name);
		int mw = LayoutUtils.scaleSize(this, 816F);
		postName.setMaxWidth(mw);
		postType = (TextView) findViewById(R.id.tv_post_type);
		postPayment = (TextView) findViewById(R.id.tv_post_payment);
		postPosition = (TextView) findViewById(R.id.tv_post_position);
		postCompany = (TextView) findViewById(R.id.tv_post_company);
		postDate = (TextView) findViewById(R.id.tv_post_date);
		sendResumeButton = (Button) findViewById(R.id.btn_send_resume);
		postCompany.setClickable(true);
		postCompany.setOnClickListener(this);
		GridView requireGrid =  (GridView) findViewById(R.id.gv_post_require);
		requireGrid.setVerticalSpacing(LayoutUtils.scaleSize(this, getResources().getDimension(R.dimen.px_40)));
		// Each requirement label from the string array starts with an empty value, so the grid has
		// a fixed set of rows before any detail arrives.
		String[] requires = getResources().getStringArray(R.array.post_requires);
		ArrayList<NameValue> keyValues = new ArrayList<NameValue>();
		for(int i=0;i<requires.length;i++){
			keyValues.add(new NameValue(requires[i],""));
		}
		requireAdapter = new NameValueAdapter(this, keyValues );
		requireGrid.setAdapter(requireAdapter);
		postDuty = (TextView) findViewById(R.id.tv_post_duty);
		featureLayout = (FlowLayout) findViewById(R.id.fl_post_feature);
		int hs = LayoutUtils.scaleSize(this, getResources().getDimension(R.dimen.px_25));
		int vs = LayoutUtils.scaleSize(this, getResources().getDimension(R.dimen.px_30));
		featureLayout.setHorizontalSpacing(hs);
		featureLayout.setVerticalSpacing(vs);
		collectLayout = findViewById(R.id.collect_layout);
		collectLayout.setOnClickListener(this);
		shareLayout = findViewById(R.id.share_layout);
		shareLayout.setOnClickListener(this);
		collectIcon = (ImageView) findViewById(R.id.ib_collect);
		
		HorizontalArrow horizontalLayout = (HorizontalArrow) findViewById(R.id.hl_scroll);
		// The horizontal applicant strip and the enterprise indicator both report their clicks
		// back to this activity, through onItemClick and onClick respectively.
		applyUsersAdapter = new ApplyUsersAdapter<ApplyUsers>(PostDetailActivity.this);
		horizontalLayout.setAdapter(applyUsersAdapter);
		horizontalLayout.setOnDuplicateItemClick(this);
		TextIndicateLayout textIndicateLayout = (TextIndicateLayout) findViewById(R.id.ti_enterprise_detail);
		textIndicateLayout.setOnDuplicateClickListener(this);
		
		
		LayoutUtils.scaleViewGroup((ViewGroup)findViewById(R.id.ll_parent));
		LayoutUtils.fitGridHeight(requireGrid, LayoutUtils.scaleSize(this,
				getResources().getDimension(R.dimen.px_40)), 2);
	}
	
	/**
	 * Sends either the collect call or the cancel-collect call. operation is true when collecting
	 * and false when cancelling, matching what onClick passes.
	 */
	private void requestCollect(String url,HashMap<String, String> params, final boolean operation) {
		ResponseListener responseType = new ResponseListener(ReturnData.class, String.class);
		RequestManager.addRequest(new CollectRequest(this, this, 1, responseType, url, params, operation), this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.collect_layout:
			// Collecting needs a session. Without one, the login screen opens with request code
			// 256, and a successful login reloads the detail.
			if (SessionManager.getInstance().isLoggedIn(this)) {
				if (!TextUtils.isEmpty(postId)) {
					UserInfo userSession = SessionManager.getInstance()
							.getUserSession(this);
					CepinAuthRequestParams collectParams = new CepinAuthRequestParams(
							userSession);
					if (isCollected) {

						requestCollect(ApiUrls.cancelPositionCollectUrl(),
								collectParams.buildCancelCollectParams(postId),
								false);
					} else {
						requestCollect(ApiUrls.collectPositionUrl(),
								collectParams.buildCollectParams( postId),
								true);
					}
				}
			} else {
				startActivityForResult(new Intent(this,
						TLoginActivity.class), 256);
			}
			break;
		case R.id.share_layout:
			share();
			break;
		// Both the company name and the enterprise indicator open the company screen, and only
		// once companyId is non-empty.
		case R.id.tv_post_company:
			if(!TextUtils.isEmpty(companyId)){
				Intent intent = new Intent(this,CompanyDetailActivity.class);
				intent.putExtra("company_id", companyId);
				startActivity(intent);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
			break;
		case R.id.ti_enterprise_detail:
			if(!TextUtils.isEmpty(companyId)){
				Intent intent = new Intent(this,CompanyDetailActivity.class);
				intent.putExtra("company_id", companyId);
				startActivity(intent);
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
			}
			break;
		default:
			break;

		}

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows with no applicant are ignored.
		ApplyUsers user = applyUsersAdapter.getItemAt(position);
		if (user!=null) {
			if (SessionManager.getInstance().isLoggedIn(this)) {
				String uid = user.getUserId();
				String userName = user.getUserName();
				String postNameStr = postName.getText().toString();
				String companyNameStr =postCompany.getText().toString();
				// Hyphens are stripped from the user id before the chat opens, e.g. "ab-12-cd"
				// becomes "ab12cd".
				uid = uid.replaceAll("-", "");
				Intent intent = new Intent(this, RongActivity.class);
				intent.putExtra("UserId", uid);
				intent.putExtra("UserName", userName);
				intent.putExtra("PostId", postId);
				intent.putExtra("PostName", postNameStr);
				intent.putExtra("CompanyId", companyId);
				intent.putExtra("CompanyName", companyNameStr);
				// Request code 17 makes onActivityResult refresh the conversation list when the
				// chat returns RESULT_OK.
				startActivityForResult(intent, 17);
			} else {
				startActivityForResult(new Intent(this,
						TLoginActivity.class), 256);
				overridePendingTransition(R.anim.right_in,
						R.anim.left_out);
			}
		}
	}
	@Override
	public void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// Only RESULT_OK results are handled, and each request code is checked separately.
		if (arg1 == RESULT_OK) {
			if (arg0 == 256) {
				// Existing tags are cleared first because addFeatureTag only appends, so a reload
				// would otherwise duplicate them.
				featureLayout.removeAllViews();
				loadPostDetail();
			}
			if (arg0 == 257) {
				ToastUtils.showTextRes(
						this, R.string.apply_post_succedd);
				// Shows the button as delivered and sets the flag, so later sendResume calls do
				// nothing.
				updateSendResumeButton(true);
				isDelivered = true;
			}
			if(arg0==17){
				RongAuth.getConversationList(PostDetailActivity.this);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		Intent it = new Intent();
		it.putExtra("isCollect", isCollected);
		it.putExtra("isDeliver", isDelivered);
		it.putExtra("postId", postId);
		// The result is RESULT_OK only once a detail exists. The extras carry the collect and
		// deliver state together with postId for the caller to read.
		setResult(postDetail==null?RESULT_CANCELED:RESULT_OK, it);
		super.onBackPressed();
	}

	/**
	 * Click handler for the send button, which does nothing after delivery. When logged in it
	 * requests the user's resumes as a ReturnDataList of MicroResume; otherwise it opens login
	 * with code 256.
	 */
	public void sendResume(View view) {
		if(!isDelivered){
			if (SessionManager.getInstance().isLoggedIn(this)) {
				ResponseListener responseType = new ResponseListener(ReturnDataList.class,MicroResume.class);
				RequestManager.addRequest(new ResumeListRequest(this, this, 0, responseType), this);
			} else {
				startActivityForResult(
						new Intent(this, TLoginActivity.class), 256);
				overridePendingTransition(R.anim.right_in,
						R.anim.left_out);
			}
		}	
	}
	
	public void share() {
		if(postDetail != null){
		// Builds the share text from whichever of salary, city and company name are non-empty. If
		// only the city is set, the text starts with the tab placed before the city label.
		StringBuffer sb = new StringBuffer();
		if (!TextUtils.isEmpty(postDetail.getSalary())) {
			sb.append("薪水:" + postDetail.getSalary());
		}
		if (!TextUtils.isEmpty(postDetail.getCity())) {
			sb.append("\t城市:" + postDetail.getCity());
		}
		if (!TextUtils.isEmpty(postDetail.getCompanyName())) {
			sb.append(" 公司名称:" + postDetail.getCompanyName());
		}
		String positionId = postId;
		String content = sb.toString();
		String title = postDetail.getPositionName();
		// The share link is built from the post id, and the image URL is left empty.
		String url = "http://m.jobportal.example/#/positions?id=" + positionId;
		String imgUrl = "";
		ShareHelper.share(this, content, title, url, imgUrl, new PostShareListener(this));
		} else {
			ToastUtils.showText(
					PostDetailActivity.this, "分享失败，请重新加载职位详情");
		}
	}

	/**
	 * The share callbacks only show a toast, and cancelling does nothing.
	 */
	@Override
	public void onSuccess() {
		ToastUtils.showTextRes(
				this, R.string.share_succeed);
	}

	@Override
	public void onFailure(int arg0, String arg1) {
		ToastUtils.showTextRes(
				this, R.string.share_fail);
	}

	@Override
	public void onCancel() {
	
	}

	@Override
	protected void onDestroy() {
	
		super.onDestroy();
		// Cancels every request queued with this activity as its tag, so their responses are not
		// delivered to a destroyed screen.
		RequestManager.cancelAll(this);
	}
	
	/**
	 * The parameter shadows the field, so this only changes how the button looks and callers set
	 * isDelivered themselves. Both branches make the button visible again, undoing the INVISIBLE
	 * set in onCreate.
	 */
	void updateSendResumeButton(boolean isDelivered){
		if(isDelivered){
			
			sendResumeButton.setTextColor(getResources().getColor(R.color.c_444444));
			sendResumeButton.setBackgroundResource(R.drawable.tb_btn_gray_click);
			sendResumeButton.setText(R.string.delivered);
			sendResumeButton.setVisibility(View.VISIBLE);
		}else {
			sendResumeButton.setText(R.string.send_resume);
			sendResumeButton.setTextColor(getResources().getColor(R.color.white));
			sendResumeButton.setBackgroundResource(R.drawable.btn_float_orange_selector);
			sendResumeButton.setVisibility(View.VISIBLE);
		}
		
	}
	

}
