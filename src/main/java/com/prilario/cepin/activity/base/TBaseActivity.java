/*
 * Base screen for the app's activities: it inflates a shared layout with a custom action bar and a
 * content frame, puts each subclass's own layout into that frame, and routes action bar taps to
 * overridable callback methods. It also offers loading dialogs, message dialogs, toasts and date
 * pickers, and it starts analytics and push tracking at lifecycle points. Many methods turn code
 * keys into display names and back, either from fixed in-code lists or from the local BaseCode and
 * Region tables through the two DAOs. Subclasses must call super.onCreate before any action bar
 * setter or setContentView, because those views are looked up there.
 */
package com.prilario.cepin.activity.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.db.access.dao.BaseCodeDao;
import com.prilario.cepin.db.access.dao.RegionDao;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.fragment.FragmentLoading;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.stat.EventTracker;
import com.prilario.cepin.statistics.StatisticsAgent;
import com.prilario.cepin.util.ActionbarItemClickListener;
import com.prilario.cepin.util.DialogUtil;
import com.prilario.cepin.util.DialogUtil.DatePickListener;
import com.prilario.cepin.util.ViewUtils;
import com.prilario.cepin.volley.TypedRequest;
import com.prilario.cepin.volley.VolleyHelper;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Subclasses add their own screen and override the onActionbar*Click hooks. The view fields below
 * stay null until onCreate has looked them up.
 */
public abstract class TBaseActivity extends FragmentActivity {


	/**
	 * Root of the custom action bar. getActionbarTitle checks its visibility, so hideActionbar
	 * also makes the title read as empty.
	 */
	protected View actionbarLayout;

	protected ImageView actionbarIcon;

	/**
	 * The three item slots are protected, so subclasses can change them directly. The setters
	 * below show a slot when they set its icon or text.
	 */
	protected View actionbarItem1View;

	protected ImageView actionbarItem1Icon;

	protected View actionbarItem2View;

	protected ImageView actionbarItem2Icon;

	protected View actionbarItem3View;

	protected ImageView actionbarItem3Icon;

	private View backLayout;

	private TextView actionbarTitleView;

	private TextView actionbarSubtitleView;
	
	private TextView actionbarCenterTitleView;

	private View actionbarSaveView;

	private View actionbarAddView;


	private TextView actionbarItem1TextView;

	private TextView actionbarPageView;

	private View actionbarPageLayout;

	/**
	 * Frame inside activity_base that holds the subclass layout. Both setContentView overrides
	 * replace its children, so it holds at most one view.
	 */
	public FrameLayout contentLayout;

	/**
	 * One Toast is kept per activity so that a new message replaces the text of the current toast
	 * instead of queuing another one.
	 */
	private Toast toast = null;

	/**
	 * Shared by showLoadingDialog, showCancelableLoadingDialog and dismissLoadingDialog.
	 * Dismissing does not clear it, so a later cancelable show can reuse the dismissed instance.
	 */
	private FragmentLoading loadingFragment = null;


	protected View emptyView;

	/**
	 * Static, so every activity instance shares one value. onCreate reads it to spot a restore
	 * after the value has been lost.
	 */
	public static String sessionToken;

	public EventTracker dataHelper;

	private ImageView actionbarSaveIcon;

	private ImageView actionbarAddIcon;

	/**
	 * One handler instance serves all five clickable action bar views. Each view wraps it in its
	 * own ActionbarItemClickListener.
	 */
	public OnClickListener itemClickListener = new ActionbarClickHandler(this);

	/**
	 * Both DAOs are built during field initialisation with the activity as their Context, before
	 * onCreate runs. The lookup methods further down share them.
	 */
	public BaseCodeDao baseCodeDao = new BaseCodeDao(this);

	public RegionDao regionDao = new RegionDao(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calls the superclass directly to put the base layout on the window. The overridden
		// setContentView below only fills contentLayout, so calling it here would fail because
		// contentLayout is still null.
		super.setContentView(R.layout.activity_base);
		// A non-null savedInstanceState together with an empty sessionToken means the activity is
		// being recreated without a session. It sends the user to TStartActivity and finishes. The
		// method does not return here, so the rest of onCreate still runs on the finishing
		// activity.
		if (savedInstanceState != null && TextUtils.isEmpty(sessionToken)) {
			Intent i = new Intent(this, TStartActivity.class);
			startActivity(i);
			finish();
			// Clearing happens before the push at the end of onCreate, so this finishing activity
			// is still added to the now-empty stack.
			ActivityStack.clear();
		}
		emptyView = findViewById(R.id.empty_view);
		dataHelper = new EventTracker();
		actionbarLayout = findViewById(R.id.actionbar);
		backLayout = findViewById(R.id.ly_back);
		actionbarIcon = (ImageView) findViewById(R.id.actionbar_icon);
		actionbarItem1Icon = (ImageView) findViewById(R.id.actionbar_item1);
		actionbarItem2Icon = (ImageView) findViewById(R.id.actionbar_item2);
		actionbarItem3Icon = (ImageView) findViewById(R.id.actionbar_item3);
		actionbarItem1View = findViewById(R.id.actionbar_item1_view);
		actionbarItem1TextView = (TextView) findViewById(R.id.actionbar_item1_text);
		// Each view gets its own wrapper, but all wrappers delegate to the shared
		// itemClickListener. The save and add views below are wired the same way.
		actionbarItem1View.setOnClickListener(new ActionbarItemClickListener(itemClickListener));
		actionbarItem2View = findViewById(R.id.actionbar_item2_view);
		actionbarItem2View.setOnClickListener(new ActionbarItemClickListener(itemClickListener));
		actionbarItem3View = findViewById(R.id.actionbar_item3_view);
		actionbarItem3View.setOnClickListener(new ActionbarItemClickListener(itemClickListener));
		actionbarPageView = (TextView) findViewById(R.id.actionbar_page);
		actionbarPageLayout = findViewById(R.id.actionbar_page_view);
		actionbarTitleView = (TextView) findViewById(R.id.actionbar_title);
		actionbarSubtitleView = (TextView) findViewById(R.id.actionbar_title1);
		actionbarCenterTitleView = (TextView)findViewById(R.id.actionbar_title_center);
		actionbarSaveIcon = (ImageView) findViewById(R.id.actionbar_btn_save);
		actionbarSaveView = findViewById(R.id.actionbar_save);
		actionbarSaveView.setOnClickListener(new ActionbarItemClickListener(itemClickListener));
		actionbarAddIcon = (ImageView) findViewById(R.id.actionbar_btn_add);
		actionbarAddView = findViewById(R.id.actionbar_add);
		actionbarAddView.setOnClickListener(new ActionbarItemClickListener(itemClickListener));
		contentLayout = (FrameLayout) findViewById(R.id.fl_content);

		// The action bar container is passed to ViewUtils so its layout can account for the system
		// status bar.
		ViewUtils.adjustForStatusBar((ViewGroup) findViewById(R.id.actionbar));

		// Called from every subclass's onCreate, not only from the first screen.
		PushAgent.getInstance(this).onAppStart();

		// Registers this activity on the shared ActivityStack. The push is the last step, after
		// all views have been looked up.
		ActivityStack.push(this);
	}

	public void setActionbarIconResource(int resId) {
		actionbarIcon.setBackgroundResource(resId);
	}

	public void hideBackLayout() {
		backLayout.setVisibility(View.GONE);
	}

	public void hideActionbarTitle() {
		actionbarTitleView.setVisibility(View.GONE);
	}

	public void showActionbarTitle1() {
		actionbarSubtitleView.setVisibility(View.VISIBLE);
	}

	public void setActionbarTitleRes(int rid) {
		actionbarTitleView.setText(getString(rid));
	}

	public void setActionbarTitle1Res(int rid) {
		actionbarSubtitleView.setText(getString(rid));
	}

	public void setActionbarTitle(String title) {
		actionbarTitleView.setText(title);
	}

	public void setActionbarTitle1(String title) {
		actionbarSubtitleView.setText(title);
	}
	
	public void setActionbarCenterTitle(String title) {
		actionbarCenterTitleView.setText(title);
		actionbarCenterTitleView.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns an empty string when the whole action bar is hidden, even if the title view still
	 * holds text.
	 */
	public String getActionbarTitle() {
		if (actionbarLayout.getVisibility() == View.VISIBLE) {
			return actionbarTitleView.getText().toString();
		} else {
			return "";
		}
	}

	public void hideActionbar() {
		actionbarLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows the slot but does not make the icon visible again. After setActionbarItem1Text has
	 * hidden the icon, this call alone leaves it hidden.
	 */
	public void setActionbarItem1IconResource(int resId) {
		actionbarItem1Icon.setImageResource(resId);
		actionbarItem1View.setVisibility(View.VISIBLE);
	}

	/**
	 * Switches slot 1 to text mode by showing the text and hiding the icon. The slot view itself
	 * is made visible too.
	 */
	public void setActionbarItem1Text(String text) {
		actionbarItem1TextView.setText(text);
		actionbarItem1TextView.setVisibility(View.VISIBLE);
		actionbarItem1View.setVisibility(View.VISIBLE);
		actionbarItem1Icon.setVisibility(View.GONE);
	}

	/**
	 * Changes only item 1's icon, not actionbarIcon. The size is written into its LayoutParams in
	 * pixels and takes effect on the next layout pass.
	 */
	public void setActionbarIconSize(int size) {
		actionbarItem1Icon.getLayoutParams().height = size;
		actionbarItem1Icon.getLayoutParams().width = size;
	}

	public void hideActionbarItem1() {
		actionbarItem1View.setVisibility(View.GONE);
	}

	public void setActionbarItem2IconResource(int resId) {
		actionbarItem2Icon.setImageResource(resId);
		actionbarItem2View.setVisibility(View.VISIBLE);
	}

	public void setActionbarItem3IconResource(int resId) {
		actionbarItem3Icon.setImageResource(resId);
		actionbarItem3View.setVisibility(View.VISIBLE);
	}

	public void setActionbarPageTitle(String title) {
		actionbarPageView.setText(title);
		actionbarPageLayout.setVisibility(View.VISIBLE);
	}

	public void showSaveButton() {
		actionbarSaveView.setVisibility(View.VISIBLE);
	}

	public void hideSaveButton() {
		actionbarSaveView.setVisibility(View.GONE);
	}

	public void showAddButton() {
		actionbarAddView.setVisibility(View.VISIBLE);
	}

	public void hideAddButton() {
		actionbarAddView.setVisibility(View.GONE);
	}

	/**
	 * Valid indexes are 1 to 3. Any other value is ignored without error, and showActionbarItem
	 * and setActionbarItemClickable below follow the same rule.
	 */
	public void hideActionbarItem(int index) {
		switch (index) {
		case 1:
			actionbarItem1View.setVisibility(View.GONE);
			break;
		case 2:
			actionbarItem2View.setVisibility(View.GONE);
			break;
		case 3:
			actionbarItem3View.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	public void showActionbarItem(int index) {
		switch (index) {
		case 1:
			actionbarItem1View.setVisibility(View.VISIBLE);
			break;
		case 2:
			actionbarItem2View.setVisibility(View.VISIBLE);
			break;
		case 3:
			actionbarItem3View.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Changes only the clickable flag and leaves visibility alone. A slot set to false stays on
	 * screen but its wrapped listener gets no taps.
	 */
	public void setActionbarItemClickable(int index, boolean clickable) {
		switch (index) {
		case 1:
			actionbarItem1View.setClickable(clickable);
			break;
		case 2:
			actionbarItem2View.setClickable(clickable);
			break;
		case 3:
			actionbarItem3View.setClickable(clickable);
			break;
		default:
			break;
		}
	}

	/**
	 * Empty hooks for subclasses to override. The shared itemClickListener is the path that
	 * reaches them from the action bar views.
	 */
	public void onActionbarItem1Click(View v) {

	}

	public void onActionbarItem2Click(View v) {

	}

	public void onActionbarItem3Click(View v) {

	}

	/**
	 * By default the action bar icon acts like the system back key.
	 */
	public void onActionbarIconClick(View v) {
		onBackPressed();
	}

	public void onActionbarSaveClick(View v) {

	}

	public void onActionbarAddClick(View v) {

	}

	/**
	 * Inflates the layout with a null parent and adds it to contentLayout in place of the window
	 * content, so the action bar from activity_base stays on screen.
	 */
	@Override
	public void setContentView(int layoutResID) {
		// Removing old children first means a second call swaps screens rather than stacking
		// layouts on top of each other.
		if (contentLayout.getChildCount() > 0) {
			contentLayout.removeAllViews();
		}
		View view = View.inflate(this, layoutResID, null);
		// The child is added with contentLayout's own LayoutParams object, forced to MATCH_PARENT
		// in both directions, so the layout fills the frame.
		ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		contentLayout.addView(view, params);
	}

	@Override
	public void setContentView(View view) {
		if (contentLayout.getChildCount() > 0) {
			contentLayout.removeAllViews();
		}
		ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		contentLayout.addView(view, params);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatisticsAgent.onPause in onPause, so every resume a subclass passes
		// through super is matched by a pause.
		StatisticsAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsAgent.onPause(this);
	}

	/**
	 * Closes any previous loading fragment that is still attached, then always creates a new
	 * non-cancelable one (the false flag). It shows the dialog on the platform fragment manager of
	 * the given activity, not the support one.
	 */
	public void showLoadingDialog(Activity activity, String tag) {
		if (loadingFragment != null && loadingFragment.getFragmentManager() != null) {
			loadingFragment.dismissAllowingStateLoss();
		}
		loadingFragment = null;
		if (loadingFragment == null) {
			loadingFragment = FragmentLoading.newInstance(tag, false);
		}
		loadingFragment.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
		// The isAdded check stops a second show of the same instance. The isFinishing check avoids
		// showing a dialog on an activity that is closing.
		if (!loadingFragment.isAdded() && !activity.isFinishing()) {
			loadingFragment.show(activity.getFragmentManager(), tag);
		}
	}
	
	/**
	 * Unlike showLoadingDialog, this reuses any existing fragment. If a non-cancelable one is
	 * stored, it is shown again and the cancelable flag is never applied.
	 */
	public void showCancelableLoadingDialog(Activity activity, String tag) {
		if (loadingFragment == null) {
			loadingFragment = FragmentLoading.newInstance(tag,true);
		}
		loadingFragment.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
		if (!loadingFragment.isAdded() && !activity.isFinishing()) {
			loadingFragment.show(activity.getFragmentManager(), tag);
		}
	}

	/**
	 * Uses dismissAllowingStateLoss so that a dismiss after onSaveInstanceState does not throw.
	 * The fragment reference is kept.
	 */
	public void dismissLoadingDialog(Activity activity) {
		if (loadingFragment != null&&!activity.isFinishing()) {
			loadingFragment.dismissAllowingStateLoss();
		}
	}

	/**
	 * All showDialog and showTipDialog overloads go through DialogUtil.showDialog. The last flag
	 * is true for the overloads that take two callbacks and false for those that take one.
	 */
	public void showDialog(String title, CharSequence content, String btn1Text, String btn2Text, OnClickListener onBtn1Click, OnClickListener onBtn2Click) {
		DialogUtil.showDialog(this, title, content, btn1Text, btn2Text, onBtn1Click, onBtn2Click,true);
	}

	public void showDialog(String title, CharSequence content, OnClickListener onBtn1Click, OnClickListener onBtn2Click) {
		DialogUtil.showDialog(this, title, content, null, null, onBtn1Click, onBtn2Click,true);
	}

	public void showDialog(String title, CharSequence content, OnClickListener onBtn1Click) {
		DialogUtil.showDialog(this, title, content, null, null, onBtn1Click, null,false);
	}

	/**
	 * Uses a fixed title string. The content-only overload below passes an empty title and no
	 * callbacks.
	 */
	public void showTipDialog(CharSequence content, OnClickListener onBtn1Click, OnClickListener onBtn2Click) {
		DialogUtil.showDialog(this, "提示", content, null, null, onBtn1Click, onBtn2Click,true);
	}

	public void showTipDialog(CharSequence content, OnClickListener onBtn1Click) {
		DialogUtil.showDialog(this, "提示", content, null, null, onBtn1Click, null,false);
	}

	public void showTipDialog(CharSequence content) {
		DialogUtil.showDialog(this, "", content, null, null, null, null,false);
	}

	public void showToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
		} else {
			toast.setText(msg);
		}
		// Gravity is set again on every call, so a reused toast always appears at the bottom,
		// raised by 120 pixels.
		toast.setGravity(Gravity.BOTTOM, 0, 120);
		toast.show();
	}

	/**
	 * The date picker methods below pass straight through to DialogUtil with this activity as the
	 * context.
	 */
	public void showDatePicker(Date currentDate, boolean todayBtnShow, DatePickListener listener) {
		DialogUtil.showDatePicker(this, currentDate, todayBtnShow, listener);
	}

	public void showDatePicker(Date currentDate, DatePickListener listener) {
		DialogUtil.showDatePicker(this, currentDate, true, listener);
	}

	public void showDateTimePicker(Date currentDate, DatePickListener listener) {
		DialogUtil.showDateTimePicker(this, currentDate, true, listener);
	}

	/**
	 * The only wrapper that passes false as the third argument. The others pass true together with
	 * 0, 0 for the range years.
	 */
	public void showDateWheelPicker(Date currentDate, DatePickListener listener) {
		DialogUtil.showDatePickerWithRange(this, currentDate, false, listener, 0, 0);
	}
	public void showDateTimeWheelPicker(Date currentDate, boolean todayBtnShow, DatePickListener listener) {
		DialogUtil.showDatePickerWithRange(this, currentDate, true, listener, 0, 0);
	}

	public void showDatePickerFromDate(Date currentDate, DatePickListener listener) {
		DialogUtil.showDatePickerWithRange(this, currentDate, true, listener, 0, 0);
	}
	public void showDateTimeWheelPickerFromDate(Date currentDate, DatePickListener listener) {
		DialogUtil.showDateTimePickerWithRange(this, currentDate, true, listener, 0, 0);
	}
	
	public void showDateTimeWheelPickerAll(Date currentDate, boolean todayBtnShow, DatePickListener listener) {
		DialogUtil.showDateTimePickerWithRange(this, currentDate, true, listener, 0, 0);
	}
	/**
	 * The only wrapper that forwards caller-supplied range years to
	 * DialogUtil.showDateTimePickerWithRange.
	 */
	public void showDatePickerWithRange(Date currentDate, boolean todayBtnShow, DatePickListener listener, int RangeStartYear, int RangeEndYear) {
		DialogUtil.showDateTimePickerWithRange(this, currentDate, true, listener, RangeStartYear, RangeEndYear);
	}

	/**
	 * The three login prompts share title, text and button labels. They differ only in the
	 * listener on the first button, and the second button has no listener.
	 */
	public void showLoginRequiredDialog(Activity activity) {
		showDialog("提示", "你还没有登录，请先登录才能使用此功能", "去登录", "暂不登录", new LoginRequiredListener(this, activity), null);
	}

	public void showLoginRequiredDialogWithExtras(Activity activity, Bundle extras) {
		showDialog("提示", "你还没有登录，请先登录才能使用此功能", "去登录", "暂不登录", new LoginRequiredWithBundleListener(this, activity, extras), null);
	}

	public void showLoginRequiredDialogForTarget(Activity activity, String target) {
		showDialog("提示", "你还没有登录，请先登录才能使用此功能", "去登录", "暂不登录", new LoginRequiredForTargetListener(this, activity, target), null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the requests that requestData queued with this activity through
		// VolleyHelper.add, so their responses do not arrive after destruction.
		VolleyHelper.cancelAll(this);
	}

	/**
	 * 公司规模
	 */
	public ArrayList<BaseCode> getCompanyScaleCodes() {
		// Builds a new list on every call, so callers may change it freely. List order is display
		// order, and the keys are not contiguous: 19 to 22, then 6323 to 6325, then 8001 to 8003.
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code = new BaseCode();
		code.setCodeName("0-100");
		code.setCodeKey("19");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("100-250");
		code.setCodeKey("20");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("250-600");
		code.setCodeKey("21");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("600-1500");
		code.setCodeKey("22");
		codes.add(code);

		code = new BaseCode();
		code.setCodeName("1500-4000");
		code.setCodeKey("6323");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("4000-1万");
		code.setCodeKey("6324");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("1万-2.5万");
		code.setCodeKey("6325");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("2.5万-7.5万");
		code.setCodeKey("8001");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("7.5万-20万");
		code.setCodeKey("8002");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("20万以上");
		code.setCodeKey("8003");
		codes.add(code);
		return codes;
	}

	/**
	 * 单位性质
	 */
	public ArrayList<BaseCode> getCompanyNatureCodes() {
		// Reads from the local BaseCode table, filtered by a fixed CodeType literal. The other
		// DAO-backed getters differ only in that literal.
		return baseCodeDao.query(" CodeType='CompanyNature'", null, "", "");
	}

	/**
	 * 专业
	 */
	public ArrayList<BaseCode> getMajorCodes() {
		return baseCodeDao.query(" CodeType='Major'", null, "", "");
	}

	/**
	 * 学位
	 */
	public ArrayList<BaseCode> getDegreeCodes() {
		// No keys are set here, only names, so entries differ from each other only by codeName.
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code = new BaseCode();
		code.setCodeName("学士");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("双学士");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("MBA");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("硕士");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("博士");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("其他");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("无");
		codes.add(code);
		return codes;
	}

	/**
	 * 科研等级
	 */
	public ArrayList<BaseCode> getKeyanLevelCodes() {
		return baseCodeDao.query(" CodeType='KeyanLevel'", null, "", "");
	}

	/**
	 * 求职状态
	 */
	public ArrayList<BaseCode> getJobStatusCodes() {
		// These keys match the branches in getJobStatusCodeByKey, so a list entry can be found
		// again from its stored key.
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode c = new BaseCode();
		c.setCodeName("正在找工作");
		c.setCodeKey("1331");
		codes.add(c);
		c = new BaseCode();
		c.setCodeName("有更好机会考虑换工作");
		c.setCodeKey("1334");
		codes.add(c);
		c = new BaseCode();
		c.setCodeName("暂时不找工作");
		c.setCodeKey("1335");
		codes.add(c);
		return codes;
	}

	/**
	 * 工作状态
	 */
	public ArrayList<BaseCode> getWorkStatusCodes(boolean includeUnlimited) {
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code = new BaseCode();
		// With includeUnlimited the list starts with an entry whose key is empty. Without it, the
		// BaseCode created above is replaced and never added.
		if (includeUnlimited) {
			code.setCodeName("不限");
			code.setCodeKey("");
			codes.add(code);
		}
		code = new BaseCode();
		code.setCodeName("全职");
		code.setCodeKey("1");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("实习");
		code.setCodeKey("4");
		codes.add(code);
		return codes;
	}

	/**
	 * Returns null for any key other than "1" or "4", including null and the empty key of the
	 * unlimited entry. TextUtils.equals treats null as unequal to both literals.
	 */
	public BaseCode getWorkStatusCodeByKey(String key) {
		BaseCode code = null;
		if (TextUtils.equals(key, "1")) {// 全职
			code = new BaseCode();
			code.setCodeName("全职");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "4")) {// 实习
			code = new BaseCode();
			code.setCodeName("实习");
			code.setCodeKey(key);
			return code;
		}
		return code;
	}

	/**
	 * 获奖情况
	 */
	public ArrayList<BaseCode> getAwardCodes() {
		return baseCodeDao.query(" CodeType='Award'", null, "", "");
	}

	/**
	 * 学生干部经历
	 */
	public ArrayList<BaseCode> getStudentLeaderCodes() {
		return baseCodeDao.query(" CodeType='StudentLeaders'", null, "", "");
	}

	/**
	 * 薪资要求
	 */
	public ArrayList<BaseCode> getSalaryCodes(boolean includeUnlimited) {
		// Key and name are the same text here, so the stored value is the display label itself.
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code = new BaseCode();
		if (includeUnlimited) {
			code.setCodeName("全部");
			code.setCodeKey("");
			codes.add(code);
		}
		code = new BaseCode();
		code.setCodeName("2K以内");
		code.setCodeKey("2K以内");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("2K-5K");
		code.setCodeKey("2K-5K");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("5K-10K");
		code.setCodeKey("5K-10K");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("10K-15K");
		code.setCodeKey("10K-15K");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("15K-20K");
		code.setCodeKey("15K-20K");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("20K-25K");
		code.setCodeKey("20K-25K");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("25K以上");
		code.setCodeKey("25K以上");
		codes.add(code);
		return codes;
	}

	/**
	 * Maps only the seven range labels. The empty key of the 全部 entry and any unknown text give
	 * null.
	 */
	public BaseCode getSalaryCodeByKey(String key) {
		BaseCode code = null;
		if (TextUtils.equals(key, "2K以内")) {
			code = new BaseCode();
			code.setCodeName("2K以内");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "2K-5K")) {
			code = new BaseCode();
			code.setCodeName("2K-5K");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "5K-10K")) {
			code = new BaseCode();
			code.setCodeName("5K-10K");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "10K-15K")) {
			code = new BaseCode();
			code.setCodeName("10K-15K");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "15K-20K")) {
			code = new BaseCode();
			code.setCodeName("15K-20K");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "20K-25K")) {
			code = new BaseCode();
			code.setCodeName("20K-25K");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "25K以上")) {
			code = new BaseCode();
			code.setCodeName("25K以上");
			code.setCodeKey(key);
			return code;
		}
		return code;
	}

	/**
	 * 语言能力
	 */
	public ArrayList<BaseCode> getLanguageCodes() {
		return baseCodeDao.query(" CodeType='Language'", null, "", "");
	}

	/**
	 * 证书
	 */
	public ArrayList<BaseCode> getCertificateCodes() {
		// Same table as the other lookups, but the query also filters on Level = 3.
		return baseCodeDao.query(" CodeType='Certificate' and Level = 3", null, "", "");
	}

	/**
	 * 技能
	 */
	public ArrayList<BaseCode> getSkillLevelCodes() {
		return baseCodeDao.query(" CodeType='SkillLevel'", null, "", "");
	}

	/**
	 * 政治面貌
	 */
	public ArrayList<BaseCode> getPoliticsCodes() {
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code = new BaseCode();
		// The first BaseCode is replaced at once. List order (4405, 4402, 4401, 4403) is display
		// order and does not follow key order.
		code = new BaseCode();
		code.setCodeName("群众");
		code.setCodeKey("4405");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("共青团员");
		code.setCodeKey("4402");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("中共党员");
		code.setCodeKey("4401");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("民主党派");
		code.setCodeKey("4403");
		codes.add(code);
		return codes;
	}

	/**
	 * 工作经验
	 */
	public ArrayList<BaseCode> getExperienceCodes(boolean includeUnlimited, int workStatus) {
		// The workStatus argument is not read. The list is the same for every value and changes
		// only with includeUnlimited.
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code = new BaseCode();
		if (includeUnlimited) {
			code.setCodeName("不限");
			code.setCodeKey("");
			codes.add(code);
		}

		// Keys are numeric text from -1 (student) through 0 (new graduate) to 10. These are the
		// keys getExperienceCodeByKey accepts.
		code = new BaseCode();
		code.setCodeName("在读学生");
		code.setCodeKey("-1");
		codes.add(code);

		code = new BaseCode();
		code.setCodeName("应届生");
		code.setCodeKey("0");
		codes.add(code);

		code = new BaseCode();
		code.setCodeName("1年");
		code.setCodeKey("1");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("2年");
		code.setCodeKey("2");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("3年");
		code.setCodeKey("3");
		codes.add(code);

		code = new BaseCode();
		code.setCodeName("4年");
		code.setCodeKey("4");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("5年");
		code.setCodeKey("5");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("6年");
		code.setCodeKey("6");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("7年");
		code.setCodeKey("7");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("8年");
		code.setCodeKey("8");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("9年");
		code.setCodeKey("9");
		codes.add(code);

		code = new BaseCode();
		code.setCodeName("10年及以上");
		code.setCodeKey("10");
		codes.add(code);

		return codes;
	}

	/**
	 * Accepts the keys "-1" to "10" exactly as strings. Any other key, the empty unlimited key,
	 * and null all give null.
	 */
	public BaseCode getExperienceCodeByKey(String key) {
		BaseCode code = null;
		if (TextUtils.equals(key, "-1")) {// 在读学生
			code = new BaseCode();
			code.setCodeName("在读学生");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "0")) {// 应届生
			code = new BaseCode();
			code.setCodeName("应届生");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "1")) {// 1年
			code = new BaseCode();
			code.setCodeName("1年");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "2")) {// 2年
			code = new BaseCode();
			code.setCodeName("2年");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "3")) {// 3年
			code = new BaseCode();
			code.setCodeName("3年");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "4")) {// 4年
			code = new BaseCode();
			code.setCodeName("4年");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "5")) {// 5年
			code = new BaseCode();
			code.setCodeName("5年");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "6")) {// 6年
			code = new BaseCode();
			code.setCodeName("6年");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "7")) {// 7年
			code = new BaseCode();
			code.setCodeName("7年");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "8")) {// 8年
			code = new BaseCode();
			code.setCodeName("8年");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "9")) {// 9年
			code = new BaseCode();
			code.setCodeName("9年");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "10")) {// 10年及以上
			code = new BaseCode();
			code.setCodeName("10年及以上");
			code.setCodeKey(key);
			return code;
		}
		return code;
	}

	/**
	 * 学生状态
	 */
	public ArrayList<BaseCode> getStudentStatusCodes(boolean includeUnlimited, int workStatus) {
		// Returns the first two experience entries (-1 and 0), with the same keys, so values saved
		// from either list read back alike.
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code = new BaseCode();
		if (includeUnlimited) {
			code.setCodeName("不限");
			code.setCodeKey("");
			codes.add(code);
		}

		code = new BaseCode();
		code.setCodeName("在读学生");
		code.setCodeKey("-1");
		codes.add(code);

		code = new BaseCode();
		code.setCodeName("应届生");
		code.setCodeKey("0");
		codes.add(code);

		return codes;
	}

	/**
	 * Recognises only "-1" and "0". Any other key gives null.
	 */
	public BaseCode getStudentStatusCodeByKey(String key) {
		BaseCode code = null;
		if (TextUtils.equals(key, "-1")) {// 在读学生
			code = new BaseCode();
			code.setCodeName("在读学生");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "0")) {// 应届生
			code = new BaseCode();
			code.setCodeName("应届生");
			code.setCodeKey(key);
			return code;
		}
		return code;
	}

	/**
	 * 行业
	 */
	public ArrayList<BaseCode> getIndustryCodes() {
		return baseCodeDao.query(" CodeType='Industry'", null, "", "");
	}

	/**
	 * 性别
	 */
	public ArrayList<BaseCode> getGenderCodes() {
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code = new BaseCode();
		code.setCodeName("男");
		code.setCodeKey("1");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("女");
		code.setCodeKey("2");
		codes.add(code);
		return codes;
	}

	/**
	 * 招聘类型
	 */
	public ArrayList<BaseCode> getRecruitTypeCodes(boolean includeUnlimited) {
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code = new BaseCode();
		code = new BaseCode();
		code.setCodeName("社会招聘");
		code.setCodeKey("2");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("校园招聘");
		code.setCodeKey("1");
		codes.add(code);
		if (includeUnlimited) {
			code = new BaseCode();
			code.setCodeKey("");
			code.setCodeName("不限");
			// Inserting at index 0 puts the unlimited entry first, ahead of 社会招聘 (2) and 校园招聘 (1).
			codes.add(0, code);
		}
		return codes;
	}

	/**
	 * 招聘类型
	 */
	public BaseCode getRecruitTypeCodeByKey(String key) {
		// Returns null for keys other than "1" and "2", including the empty unlimited key.
		BaseCode code = null;
		if (TextUtils.equals(key, "1")) {// 校园招聘
			code = new BaseCode();
			code.setCodeName("校园招聘");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "2")) {// 社会招聘
			code = new BaseCode();
			code.setCodeName("社会招聘");
			code.setCodeKey(key);
			return code;
		}
		return code;
	}

	/**
	 * 婚姻状况
	 */
	public ArrayList<BaseCode> getMarriageCodes() {
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code = new BaseCode();
		code.setCodeName("未婚");
		code.setCodeKey("1");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("已婚");
		code.setCodeKey("2");
		codes.add(code);
		return codes;
	}

	/**
	 * 公司排名
	 */
	public ArrayList<BaseCode> getCompanyRankCodes() {
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code = new BaseCode();
		code.setCodeName("世界500强");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("中国500强");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("其他");
		codes.add(code);
		return codes;
	}

	/***
	 * 身体状况
	 */
	public ArrayList<BaseCode> getHealthCodes() {
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code = new BaseCode();
		code.setCodeName("健康");
		code.setCodeKey("1");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("良好");
		code.setCodeKey("2");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("有病史");
		code.setCodeKey("3");
		codes.add(code);
		return codes;
	}

	/***
	 * 是否
	 */
	public ArrayList<BaseCode> getYesNoCodes() {
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code = new BaseCode();
		code.setCodeName("是");
		code.setCodeKey("true");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("否");
		code.setCodeKey("false");
		codes.add(code);
		return codes;
	}

	public ArrayList<BaseCode> getEducationCodes() {
		// Display order is not key order: 硕士 (16) comes before MBA (15), and EMBA uses key 7065.
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code = new BaseCode();
		code.setCodeName("中专及以下");
		code.setCodeKey("12");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("大专");
		code.setCodeKey("13");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("本科");
		code.setCodeKey("14");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("硕士");
		code.setCodeKey("16");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("MBA");
		code.setCodeKey("15");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("EMBA");
		code.setCodeKey("7065");
		codes.add(code);
		code = new BaseCode();
		code.setCodeName("博士及以上");
		code.setCodeKey("17");
		codes.add(code);
		return codes;
	}

	/**
	 * 成绩排名百分比
	 */
	public ArrayList<BaseCode> getTopPercentCodes() {
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code = new BaseCode();
		// The catch-all entry uses key "0" and is placed last.
		code.setCodeKey("5");
		code.setCodeName("年级前5%");
		codes.add(code);
		code = new BaseCode();
		code.setCodeKey("10");
		code.setCodeName("年级前10%");
		codes.add(code);
		code = new BaseCode();
		code.setCodeKey("20");
		code.setCodeName("年级前20%");
		codes.add(code);
		code = new BaseCode();
		code.setCodeKey("50");
		code.setCodeName("年级前50%");
		codes.add(code);
		code = new BaseCode();
		code.setCodeKey("0");
		code.setCodeName("其他");
		codes.add(code);
		return codes;
	}

	public String getTopPercentName(String key) {
		// Covers the same five keys as getTopPercentCodes. Unknown keys and null give null, not an
		// empty string.
		String name = null;
		if (TextUtils.equals(key, "0")) {
			name = "其他";
		} else if (TextUtils.equals(key, "5")) {
			name = "年级前5%";
		} else if (TextUtils.equals(key, "10")) {
			name = "年级前10%";
		} else if (TextUtils.equals(key, "20")) {
			name = "年级前20%";
		} else if (TextUtils.equals(key, "50")) {
			name = "年级前50%";
		}
		return name;
	}

	public BaseCode getJobStatusCodeByKey(String key) {
		// Inverse of getJobStatusCodes for keys 1331, 1334 and 1335. Anything else gives null.
		BaseCode code = null;
		if (TextUtils.equals(key, "1331")) {
			code = new BaseCode();
			code.setCodeName("正在找工作");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "1334")) {
			code = new BaseCode();
			code.setCodeName("有更好机会考虑换工作");
			code.setCodeKey(key);
			return code;
		} else if (TextUtils.equals(key, "1335")) {
			code = new BaseCode();
			code.setCodeName("暂时不找工作");
			code.setCodeKey(key);
			return code;
		}
		return code;
	}

	public BaseCode getBaseCodeByKey(String codeType, String codeKey) {
		// Both values are passed as bound arguments, not spliced into the SQL text.
		return baseCodeDao.querySingle(" CodeType = ? and  CodeKey = ? ", new String[] { codeType, codeKey });
	}

	public BaseCode getBaseCodeByName(String codeType, String codeName) {
		return baseCodeDao.querySingle(" CodeType = ? and CodeName = ? ", new String[] { codeType, codeName });
	}

	/**
	 * Turns a comma-separated list of path codes into one quoted SQL list. Each comma becomes a
	 * quote-comma-quote, and each single quote is doubled. For example, a,b becomes 'a','b', and
	 * O'x becomes 'O''x'.
	 */
	public String getRegionNamesByPathCodes(String codes) {
		StringBuffer chars = new StringBuffer();
		chars.append("'");
		// Spaces are copied as they are, so a,␣b produces 'a',' b' and the second value keeps its
		// leading space.
		for (int i = 0; i < codes.length(); i++) {
			char c = codes.charAt(i);
			if (c == ',') {
				chars.append("','");
			} else if (c == '\'') {
				chars.append("''");
			} else {
				chars.append(c);
			}
		}
		chars.append("'");
		// The list goes into the SQL text, with no bound arguments. An empty input becomes '' and
		// matches only an empty PathCode.
		List<Region> nodes = regionDao.query(" PathCode in (" + chars.toString() + ")", null, null, null);
		StringBuffer nameBuffer = new StringBuffer();
		// 拼成逗号分隔的名称数组
		for (int i = 0; i < nodes.size(); i++) {
			Region node = nodes.get(i);
			// A comma is added before every name except the first. Names follow the order of the
			// query result, and codes with no match add nothing.
			if (i > 0) {
				nameBuffer.append(",");
			}
			nameBuffer.append(node.getRegionName());
		}
		return nameBuffer.toString();
	}

	public String getPathCodesByRegionNames(String names) {
		// The input is split on commas by splitSqlList. For example, A,B becomes the values A
		// and B.
		List<String> values = splitSqlList(names);
		// splitSqlList gives the values and placeholders gives the same number of ? marks, so
		// every name is a bound argument. For example, two names give "RegionName in (?,?)". Empty
		// input gives an empty list and an empty IN list.
		List<Region> nodes = regionDao.query(" RegionName in (" + placeholders(values.size()) + ")", values.toArray(new String[values.size()]), null, null);
		StringBuffer nameBuffer = new StringBuffer();
		// 拼成逗号分隔的编码
		for (int i = 0; i < nodes.size(); i++) {
			Region node = nodes.get(i);
			if (i > 0) {
				nameBuffer.append(",");
			}
			// Path codes are joined in the order of the query result, which need not match the
			// order of the input names. Names with no match are dropped.
			nameBuffer.append(node.getPathCode());
		}
		return nameBuffer.toString();
	}

	/**
	 * Builds the same quoted IN list as getRegionNamesByPathCodes but returns the Region rows
	 * instead of a joined name string.
	 */
	public List<Region> getRegionsByPathCodes(String codes) {
		StringBuffer chars = new StringBuffer();
		chars.append("'");
		for (int i = 0; i < codes.length(); i++) {
			char c = codes.charAt(i);
			if (c == ',') {
				chars.append("','");
			} else if (c == '\'') {
				chars.append("''");
			} else {
				chars.append(c);
			}
		}
		chars.append("'");
		List<Region> nodes = regionDao.query(" PathCode in (" + chars.toString() + ")", null, null, null);
		return nodes;
	}

	public Region getRegionByName(String name) {
		// Looks up one region by exact name with a bound argument.
		return regionDao.querySingleRegion("RegionName= ? ", new String[] { name });
	}

	public String getCodeNamesByKeys(String keys) {
		// Splits the keys with splitSqlList, then binds one ? per key. For example, 1,4 gives
		// CodeKey in (?,?) with the arguments "1" and "4".
		List<String> values = splitSqlList(keys);
		// The filter is on CodeKey only, not on CodeType, so rows of every type that share a key
		// are all returned.
		List<BaseCode> nodes = baseCodeDao.query(" CodeKey in (" + placeholders(values.size()) + ")", values.toArray(new String[values.size()]), null, null);
		StringBuffer nameBuffer = new StringBuffer();
		// 拼成逗号分隔的名称数组
		for (int i = 0; i < nodes.size(); i++) {
			BaseCode node = nodes.get(i);
			if (i > 0) {
				nameBuffer.append(",");
			}
			nameBuffer.append(node.getCodeName());
		}
		return nameBuffer.toString();
	}

	public String getCodeKeysByNames(String names) {
		// The mirror of getCodeNamesByKeys: it matches CodeName across all code types and joins
		// the CodeKey of each row that matches.
		List<String> values = splitSqlList(names);
		List<BaseCode> nodes = baseCodeDao.query(" CodeName in (" + placeholders(values.size()) + ")", values.toArray(new String[values.size()]), null, null);
		StringBuffer nameBuffer = new StringBuffer();
		// 拼成逗号分隔的编码
		for (int i = 0; i < nodes.size(); i++) {
			BaseCode node = nodes.get(i);
			if (i > 0) {
				nameBuffer.append(",");
			}
			nameBuffer.append(node.getCodeKey());
		}
		return nameBuffer.toString();
	}

	public List<BaseCode> getBaseCodesByKeys(String keys) {
		List<String> values = splitSqlList(keys);
		// Same split-and-bind query as getCodeNamesByKeys, but it returns the rows themselves.
		List<BaseCode> nodes = baseCodeDao.query(" CodeKey in (" + placeholders(values.size()) + ")", values.toArray(new String[values.size()]), null, null);
		return nodes;
	}

	/**
	 * Splits on commas outside single quotes. Inside quotes, a doubled quote stands for one quote.
	 * Unquoted whitespace is dropped. Null or blank input gives an empty list. For example,
	 * 'O''Neil', x y gives O'Neil and xy.
	 */
	private static List<String> splitSqlList(String list) {
		List<String> values = new ArrayList<String>();
		if (list == null || list.trim().length() == 0) {
			return values;
		}
		StringBuilder current = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < list.length(); i++) {
			char c = list.charAt(i);
			// In quoted mode commas and spaces are kept as they are. Only a quote can change the
			// state.
			if (quoted) {
				if (c == '\'') {
					// Looking one character ahead tells an escaped quote ('') from the closing
					// quote. The i++ skips the second quote of the pair.
					if (i + 1 < list.length() && list.charAt(i + 1) == '\'') {
						current.append(c);
						i++;
					} else {
						quoted = false;
					}
				} else {
					current.append(c);
				}
			} else if (c == '\'') {
				quoted = true;
			} else if (c == ',') {
				values.add(current.toString());
				current.setLength(0);
			} else if (!Character.isWhitespace(c)) {
				current.append(c);
			}
		}
		// The last token is always added, so a trailing comma gives a final empty string and a,,b
		// gives a, an empty value, and b.
		values.add(current.toString());
		return values;
	}

	/**
	 * Returns count question marks joined by commas, for example 3 gives ?,?,?. Zero gives an
	 * empty string.
	 */
	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append("?");
		}
		return sb.toString();
	}

	/**
	 * Uses the same numbers as the keys in getHealthCodes. Any other value gives an empty string.
	 */
	public String getHealthName(int health) {
		if (health == 1) {
			return "健康";
		} else if (health == 2) {
			return "良好";
		} else if (health == 3) {
			return "有病史";
		} else {
			return "";
		}
	}

	public void hideKeyboard(View v) {
		// Hides the soft keyboard using the window token of the given view, so the view must be
		// attached to a window.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Wraps the call in a TypedRequest that parses into ReturnData and String, then queues it with
	 * the tag and the two cache flags.
	 */
	public void requestData(String tag, String url, String requestString, boolean cachable, boolean shouldCache) {
		if (cachable) {
			TypedRequest postRequest = new TypedRequest(ReturnData.class, String.class);
			AnalyticsHelper jsonRequest = new AnalyticsHelper(this, this, 1, postRequest, url, requestString, tag, shouldCache, cachable);
			// Passing this activity to add lets VolleyHelper.cancelAll in onDestroy cancel the
			// request.
			VolleyHelper.add(jsonRequest, this);
		}
	}

	/**
	 * An activity receives only the touches that no view has consumed, so a tap on empty space
	 * closes the keyboard.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// When a view has focus, the result of hiding the keyboard is returned and
			// super.onTouchEvent is skipped. It only runs when nothing has focus.
			return inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
		}
		return super.onTouchEvent(event);

	}
}
