/*
 * Base activity that wraps each subclass screen in a shared layout: a custom action bar (icon,
 * title, three item slots) and a content frame that the overridden setContentView fills. onCreate
 * installs that layout, binds the bar views, starts the push agent and registers the activity with
 * ActivityStack. If the process was restored without a login token, it sends the user back to
 * TStartActivity. The remaining methods are shared helpers: one cached loading fragment and one
 * reused Toast, dialog shortcuts over DialogUtils, code-table and region lookups through
 * BaseCodeDao and RegionDao, and a device-token request tagged with this activity so onDestroy can
 * cancel it; many later methods are plain aliases of earlier ones.
 */
package com.prilario.cepin.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.db.dao2.BaseCodeDao;
import com.prilario.cepin.db.dao2.RegionDao;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.fragment.FragmentLoading;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.sdk.StatisticsAgent;
import com.prilario.cepin.util.DebouncedClickListener;
import com.prilario.cepin.util.DialogUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Activity基类<br/>
 * 实现基本的ActionBar<br/>
 */
public abstract class TBaseActivity extends FragmentActivity {
	/**
	 * Root of the custom bar. Hiding it through hideActionbar also makes getTitleText return an
	 * empty string.
	 */
	protected View actionBar;
	protected ImageView iconView;
	/**
	 * Clickable containers of the three bar slots. setItemNIcon, hideItem, showItem and
	 * setItemClickable act on these, while the itemNImage fields only hold the drawables shown
	 * inside them.
	 */
	protected View item1View;
	protected View item2View;
	protected View item3View;
	protected ImageView item1Image;
	protected ImageView item2Image;
	protected ImageView item3Image;

	private TextView titleView;
	public FrameLayout contentLayout;

	/**
	 * One Toast per activity, created on first use by showToast and then reused, so a new message
	 * replaces the visible text instead of queuing another toast.
	 */
	private Toast toast = null;
	public MobclickTracker helper;
	/**
	 * Created lazily by whichever of showLoading or showCancelableLoading runs first, then kept
	 * for the activity's lifetime. The cancelable flag is fixed at that first creation.
	 */
	private FragmentLoading loadingDialog = null;
	/**
	 * Static, so it lives only as long as the process. After the process is killed in the
	 * background it is empty again, which onCreate uses to detect a restore that skipped login.
	 */
	public static String loginToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Calls super.setContentView directly because the override below would insert into
		// contentLayout, which does not exist yet. Subclasses must call super.onCreate before
		// their own setContentView, since contentLayout is assigned further down in this method.
		super.setContentView(R.layout.activity_base);
		// If the Activity is killed while in BG, it is recreated w/o going
		// through the normal starting procedure (going through splash)
		if (savedInstanceState != null) {
			// A non-null bundle means the system recreated this activity. An empty static token
			// then shows the process restarted without logging in, so the start screen is launched
			// and every stacked activity is finished.
			if (TextUtils.isEmpty(loginToken)) {
				startActivity(new Intent(this, TStartActivity.class));
				finish();
				// Execution continues after finishAll, so the views below are still bound and this
				// activity is still pushed onto ActivityStack.
				ActivityStack.finishAll();
			}
		}
		helper = new MobclickTracker();
		actionBar = findViewById(R.id.actionbar);
		iconView = (ImageView) findViewById(R.id.actionbar_icon);

		item1Image = (ImageView) findViewById(R.id.actionbar_item1);
		item2Image = (ImageView) findViewById(R.id.actionbar_item2);
		item3Image = (ImageView) findViewById(R.id.actionbar_item3);

		item1View = findViewById(R.id.actionbar_item1_view);
		// actionbarClickListener is a field initializer, which runs during construction, so it is
		// already non-null here even though it is declared later in the class. All three slots
		// share that one listener, each wrapped in its own DebouncedClickListener.
		item1View.setOnClickListener(new DebouncedClickListener(
				actionbarClickListener));
		item2View = findViewById(R.id.actionbar_item2_view);
		item2View.setOnClickListener(new DebouncedClickListener(
				actionbarClickListener));
		item3View = findViewById(R.id.actionbar_item3_view);
		item3View.setOnClickListener(new DebouncedClickListener(
				actionbarClickListener));
		titleView = (TextView) findViewById(R.id.actionbar_title);
		contentLayout = (FrameLayout) findViewById(R.id.fl_content);
		// The scaling is applied to the action bar's view group only; the content frame is not
		// passed to LayoutUtils here.
		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.actionbar));
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();

		// Registers this activity so that ActivityStack.finishAll, as used in the restore check
		// above, can reach it.
		ActivityStack.push(this);
	}

	public void setIconResource(int resId) {
		iconView.setImageResource(resId);
	}

	public void setTitleRes(int resId) {
		titleView.setText(getString(resId));
	}

	public void setTitleText(String textValue) {
		titleView.setText(textValue);
	}

	public void setActionbarTitle(String textValue) {
		setTitleText(textValue);
	}

	/**
	 * Reports the title only while the bar is VISIBLE. For GONE or INVISIBLE it returns an empty
	 * string, even if titleView still holds text.
	 */
	public String getTitleText() {
		if (actionBar.getVisibility() == View.VISIBLE)
			return titleView.getText().toString();
		else
			return "";
	}

	public void hideActionbar() {
		actionBar.setVisibility(View.GONE);
	}

	public void setItem1Icon(int resId) {
		item1Image.setImageResource(resId);
		item1View.setVisibility(View.VISIBLE);
	}

	public void setActionbarIconSize(int px) {
		// Mutates the existing LayoutParams of item1Image in place, setting both width and height
		// to px. Only slot 1 is affected.
		item1Image.getLayoutParams().width = px;
		item1Image.getLayoutParams().height = px;
	}

	public void setItem2Icon(int resId) {
		item2Image.setImageResource(resId);
		item2View.setVisibility(View.VISIBLE);
	}

	public void setItem3Icon(int resId) {
		item3Image.setImageResource(resId);
		item3View.setVisibility(View.VISIBLE);
	}

	/**
	 * index is 1, 2 or 3. Any other value falls to default and changes nothing; the same holds for
	 * showItem and setItemClickable.
	 */
	public void hideItem(int index) {
		switch (index) {
		case 1:
			item1View.setVisibility(View.GONE);
			break;
		case 2:
			item2View.setVisibility(View.GONE);
			break;
		case 3:
			item3View.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	public void showItem(int index) {
		switch (index) {
		case 1:
			item1View.setVisibility(View.VISIBLE);
			break;
		case 2:
			item2View.setVisibility(View.VISIBLE);
			break;
		case 3:
			item3View.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Changes only clickability, so a disabled slot stays visible.
	 */
	public void setItemClickable(int index, boolean enable) {
		switch (index) {
		case 1:
			item1View.setClickable(enable);
			break;
		case 2:
			item2View.setClickable(enable);
			break;
		case 3:
			item3View.setClickable(enable);
			break;
		default:
			break;
		}
	}

	/**
	 * Empty hooks for subclasses to override; the base class does nothing for item clicks.
	 */
	public void onItem1Click(View view) {

	}

	public void onItem2Click(View view) {

	}

	public void onItem3Click(View view) {

	}

	/**
	 * The default icon action behaves like the system back key.
	 */
	public void onActionbarIconClick(View view) {
		onBackPressed();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Removing existing children makes repeated calls replace the page instead of stacking
		// layouts. The layout is inflated with a null parent, so the params are supplied at
		// addView.
		if (contentLayout.getChildCount() > 0)
			contentLayout.removeAllViews();
		View contentView = View.inflate(this, layoutResID, null);
		// This is contentLayout's own LayoutParams object, so setting it to MATCH_PARENT also
		// changes the frame's own params before it is reused for the child.
		ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		contentLayout.addView(contentView, params);
	}

	public OnClickListener actionbarClickListener = new ActionBarClickListener(
			this);

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatisticsAgent.onPause below, so each visible period is reported between
		// resume and pause.
		StatisticsAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsAgent.onPause(this);

	}

	// ------------------ loading dialog ----------------
	public void showLoading(Activity context, String content) {
		// On a repeat call, content is ignored for the text of the cached fragment; it is still
		// used as the fragment tag.
		if (loadingDialog == null) {
			loadingDialog = FragmentLoading.newInstance(content, false);
		}
		loadingDialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
		// isAdded stops a second show of the same fragment. The isFinishing check avoids attaching
		// a fragment to an activity that is closing. The passed context's fragment manager is
		// used, not necessarily this activity's.
		if (!loadingDialog.isAdded() && !context.isFinishing())
			loadingDialog.show(context.getFragmentManager(), content);
	}

	/**
	 * Same flow as showLoading, except a freshly created fragment gets true as its second
	 * newInstance argument. If the fragment already exists, the flag it was created with stays in
	 * effect.
	 */
	public void showCancelableLoading(Activity context, String content) {
		if (loadingDialog == null) {
			loadingDialog = FragmentLoading.newInstance(content, true);
		}
		loadingDialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
		if (!loadingDialog.isAdded() && !context.isFinishing())
			loadingDialog.show(context.getFragmentManager(), content);
	}

	public void dismissLoading(Activity context) {
		// dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws after
		// the state has been saved. The cached fragment is kept, so the next show reuses it.
		if (loadingDialog != null && !context.isFinishing()) {
			loadingDialog.dismissAllowingStateLoss();
		}
	}

	public void showConfirmDialog(String title, CharSequence msg,
			String positiveLabel, String negativeLabel,
			OnClickListener positiveListener, OnClickListener negativeListener) {
		// Every dialog shortcut in this class ends in DialogUtils.showConfirmDialog. The final
		// boolean is true here and in showChoiceDialog, and false in the single-button variants.
		DialogUtils.showConfirmDialog(this, title, msg, positiveLabel, negativeLabel, positiveListener, negativeListener, true);
	}

	public void showChoiceDialog(String title, CharSequence msg,
			OnClickListener positiveListener, OnClickListener negativeListener) {
		DialogUtils.showConfirmDialog(this, title, msg, null, null, positiveListener,
				negativeListener, true);
	}

	public void showSingleChoiceDialog(String title, CharSequence msg,
									OnClickListener positiveListener) {
		// Differs from showChoiceDialog only by a null negative listener and false as the final
		// argument.
		DialogUtils.showConfirmDialog(this, title, msg, null, null, positiveListener, null, false);
	}

	public void showDefaultConfirmDialog(CharSequence msg,
			OnClickListener positiveListener, OnClickListener negativeListener) {
		// Passes null labels, so the button texts are whatever DialogUtils uses when labels are
		// absent.
		showConfirmDialog("提示", msg, null, null, positiveListener,
				negativeListener);
	}

	public void showDefaultSingleDialog(CharSequence msg,
										OnClickListener positiveListener) {
		showSingleChoiceDialog("提示", msg, positiveListener);
	}

	public void showMessageDialog(CharSequence msg) {
		// An empty title and no listener, so the button has no callback of its own.
		showSingleChoiceDialog("", msg, null);
	}

	public void showToast(String msg) {
		// Toast.LENGTH_LONG is chosen only when the toast is first made. Later calls only change
		// its text.
		if (toast == null) {
			toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
		} else {
			toast.setText(msg);
		}
		// Pins the toast to the bottom, raised by a y offset of 120 pixels.
		toast.setGravity(Gravity.BOTTOM, 0, 120);
		toast.show();
	}

	public void showDatePicker(Date basedata, boolean canChooseBeforeDay,
			DialogUtils.DateSelectListener mlistener) {
		DialogUtils.showDatePickerDialog(this, basedata, canChooseBeforeDay, mlistener);
	}

	public void showDatePickerDefault(Date basedata,
			DialogUtils.DateSelectListener mlistener) {
		showDatePicker(basedata, true, mlistener);
		
	}

	public void showLoginRequiredDialog(Activity context) {
		// Both login prompts share the text and buttons. Only the positive listener differs: this
		// one receives the activity and the given context, while the action variant also receives
		// an action string. The negative button has no listener.
		showConfirmDialog("提示", "你还没有登录，请先登录才能使用此功能", "去登录", "暂不登录",
				new ThirdPageLoginClickListener(this, context), null);
	}

	public void showLoginRequiredDialogWithAction(Activity context,
			String action) {
		showConfirmDialog("提示", "你还没有登录，请先登录才能使用此功能", "去登录", "暂不登录",
				new FragmentLoginClickListener(this, context, action), null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passes this as the tag, the same object sendRequest gives to RequestManager.add, so
		// requests this activity started are cancelled when it is destroyed.
		RequestManager.cancelAll((Object) this);
	}

	// ---------------base code 库查询------------
	public BaseCodeDao baseCodeDao = new BaseCodeDao(this);

	public ArrayList<BaseCode> getCompanySizeCodes() {
		// Each table getter below selects one CodeType with a literal where clause through
		// baseCodeDao, which is built in a field initializer when the activity object is
		// constructed. The result order is whatever findAll returns.
		return baseCodeDao.findAll(" CodeType='CompanySize'", null, "", "");
	}

	public ArrayList<BaseCode> getCompanyNatureCodes() {
		return baseCodeDao
				.findAll(" CodeType='CompanyNature'", null, "", "");
	}

	public ArrayList<BaseCode> getMajorCodes() {
		return baseCodeDao.findAll(" CodeType='Major'", null, "", "");
	}

	public ArrayList<BaseCode> getDegreeCodes() {
		return baseCodeDao.findAll(" CodeType='Degree'", null, "", "");
	}

	public ArrayList<BaseCode> getKeyanLevelCodes() {
		return baseCodeDao.findAll(" CodeType='KeyanLevel'", null, "", "");
	}

	public ArrayList<BaseCode> getJobStatusCodes() {
		return baseCodeDao.findAll(" CodeType='JobStatus'", null, "", "");
	}

	public ArrayList<BaseCode> getJobTypeCodes(boolean allowAll) {
		// Built in memory, not read from the database. With allowAll the first entry is 不限 with an
		// empty key, followed by key "1" then "4". Without it, the list has two entries.
		ArrayList<BaseCode> jobTypeCodes = new ArrayList<BaseCode>();
		if (allowAll) {
			BaseCode jobTypeCode = new BaseCode();
			jobTypeCode.setCodeName("不限");
			jobTypeCode.setCodeKey("");
			jobTypeCodes.add(jobTypeCode);
		}
		BaseCode jobTypeCode = new BaseCode();
		jobTypeCode.setCodeName("全职");
		jobTypeCode.setCodeKey("1");
		jobTypeCodes.add(jobTypeCode);
		BaseCode jobTypeCodeDintern = new BaseCode();
		jobTypeCodeDintern.setCodeName("实习");
		jobTypeCodeDintern.setCodeKey("4");
		jobTypeCodes.add(jobTypeCodeDintern);
		return jobTypeCodes;
	}

	public BaseCode findJobTypeCode(String key) {
		// Mirrors getJobTypeCodes for keys "1" and "4" only. Any other key, including the empty
		// key of the 不限 entry and null, returns null.
		BaseCode getBaseCode = null;
		if (TextUtils.equals(key, "1")) {
			getBaseCode = new BaseCode();
			getBaseCode.setCodeName("全职");
			getBaseCode.setCodeKey(key);
		} else if (TextUtils.equals(key, "4")) {
			getBaseCode = new BaseCode();
			getBaseCode.setCodeName("实习");
			getBaseCode.setCodeKey(key);
		}
		return getBaseCode;
	}

	public ArrayList<BaseCode> getAwardCodes() {
		return baseCodeDao.findAll(" CodeType='Award'", null, "", "");
	}

	public ArrayList<BaseCode> getStudentLeaderCodes() {
		return baseCodeDao
				.findAll(" CodeType='StudentLeaders'", null, "", "");
	}

	public ArrayList<BaseCode> getSalaryCodes(boolean allowAll) {
		// Eight fixed salary bands whose key equals their display name, optionally preceded by 不限
		// with an empty key. findSalaryCode resolves these keys back into codes.
		ArrayList<BaseCode> jobTypeCodes = new ArrayList<BaseCode>();
		if (allowAll) {
			BaseCode jobTypeCode0 = new BaseCode();
			jobTypeCode0.setCodeName("不限");
			jobTypeCode0.setCodeKey("");
			jobTypeCodes.add(jobTypeCode0);
		}
		BaseCode jobTypeCode1 = new BaseCode();
		jobTypeCode1.setCodeName("2K及以下");
		jobTypeCode1.setCodeKey("2K及以下");
		jobTypeCodes.add(jobTypeCode1);
		BaseCode jobTypeCode11 = new BaseCode();
		jobTypeCode11.setCodeName("2K-4K");
		jobTypeCode11.setCodeKey("2K-4K");
		jobTypeCodes.add(jobTypeCode11);
		BaseCode jobTypeCode2 = new BaseCode();
		jobTypeCode2.setCodeName("4K-6K");
		jobTypeCode2.setCodeKey("4K-6K");
		jobTypeCodes.add(jobTypeCode2);
		BaseCode jobTypeCode3 = new BaseCode();
		jobTypeCode3.setCodeName("6K-8K");
		jobTypeCode3.setCodeKey("6K-8K");
		jobTypeCodes.add(jobTypeCode3);
		BaseCode jobTypeCode4 = new BaseCode();
		jobTypeCode4.setCodeName("8K-10K");
		jobTypeCode4.setCodeKey("8K-10K");
		jobTypeCodes.add(jobTypeCode4);
		BaseCode jobTypeCode5 = new BaseCode();
		jobTypeCode5.setCodeName("10K-12K");
		jobTypeCode5.setCodeKey("10K-12K");
		jobTypeCodes.add(jobTypeCode5);
		BaseCode jobTypeCode6 = new BaseCode();
		jobTypeCode6.setCodeName("12K-15K");
		jobTypeCode6.setCodeKey("12K-15K");
		jobTypeCodes.add(jobTypeCode6);
		BaseCode jobTypeCode7 = new BaseCode();
		jobTypeCode7.setCodeName("15K及以上");
		jobTypeCode7.setCodeKey("15K及以上");
		jobTypeCodes.add(jobTypeCode7);
		return jobTypeCodes;
	}

	public BaseCode findSalaryCode(String key) {
		// Returns a new BaseCode with the same name and key for any of the eight band strings.
		// Anything else, such as "" or "3K-5K", yields null.
		BaseCode getBaseCode = null;
		if (TextUtils.equals(key, "2K及以下")) {
			getBaseCode = new BaseCode();
			getBaseCode.setCodeName("2K及以下");
			getBaseCode.setCodeKey(key);
		} else if (TextUtils.equals(key, "2K-4K")) {
			getBaseCode = new BaseCode();
			getBaseCode.setCodeName("2K-4K");
			getBaseCode.setCodeKey(key);
		} else if (TextUtils.equals(key, "4K-6K")) {
			getBaseCode = new BaseCode();
			getBaseCode.setCodeName("4K-6K");
			getBaseCode.setCodeKey(key);
		} else if (TextUtils.equals(key, "6K-8K")) {
			getBaseCode = new BaseCode();
			getBaseCode.setCodeName("6K-8K");
			getBaseCode.setCodeKey(key);
		} else if (TextUtils.equals(key, "8K-10K")) {
			getBaseCode = new BaseCode();
			getBaseCode.setCodeName("8K-10K");
			getBaseCode.setCodeKey(key);
		} else if (TextUtils.equals(key, "10K-12K")) {
			getBaseCode = new BaseCode();
			getBaseCode.setCodeName("10K-12K");
			getBaseCode.setCodeKey(key);
		} else if (TextUtils.equals(key, "12K-15K")) {
			getBaseCode = new BaseCode();
			getBaseCode.setCodeName("12K-15K");
			getBaseCode.setCodeKey(key);
		} else if (TextUtils.equals(key, "15K及以上")) {
			getBaseCode = new BaseCode();
			getBaseCode.setCodeName("15K及以上");
			getBaseCode.setCodeKey(key);
		}
		return getBaseCode;
	}

	public ArrayList<BaseCode> getLanguageCodes() {
		return baseCodeDao.findAll(" CodeType='Language'", null, "", "");
	}

	public ArrayList<BaseCode> getSkillLevelCodes() {
		return baseCodeDao.findAll(" CodeType='SkillLevel'", null, "", "");
	}

	public ArrayList<BaseCode> getCertificateCodes() {
		// Unlike the other table getters, this one also filters on Level = 3, so certificates at
		// other levels are left out.
		return baseCodeDao.findAll(
				" CodeType='Certificate' and Level = 3", null, "", "");
	}

	public ArrayList<BaseCode> getPoliticsCodes() {
		return baseCodeDao.findAll(" CodeType='Politics'", null, "", "");
	}

	/**
	 * @param showTypes
	 *            1为全部,2为只取CodeKey为1、2的
	 */
	public ArrayList<BaseCode> getWorkYearCodes(boolean allowAll, int showTypes) {
		// showTypes 1 loads every WorkYear row; showTypes 2 loads only CodeKey 1 and 2. With
		// allowAll, a 不限 entry with an empty key is inserted at index 0, ahead of the database
		// rows.
		ArrayList<BaseCode> list = null;
		BaseCode base = new BaseCode();
		if (showTypes == 1) {
			list = baseCodeDao.findAll(" CodeType='WorkYear'", null, "", "");
		} else if (showTypes == 2) {
			list = baseCodeDao.findAll(
					" CodeType = 'WorkYear' AND CodeKey IN (1,2)", null, "", "");
		}
		if (allowAll) {
			base.setCodeKey("");
			base.setCodeName("不限");
			list.add(0, base);
		}
		return list;
	}

	public ArrayList<BaseCode> getIndustryCodes() {
		return baseCodeDao.findAll(" CodeType='Industry'", null, "", "");
	}

	public ArrayList<BaseCode> getGenderCodes() {
		// Fixed pair: key "1" then "2". No database lookup is made.
		ArrayList<BaseCode> gender = new ArrayList<BaseCode>();
		BaseCode nan = new BaseCode();
		nan.setCodeName("男");
		nan.setCodeKey("1");
		gender.add(nan);
		BaseCode nv = new BaseCode();
		nv.setCodeName("女");
		nv.setCodeKey("2");
		gender.add(nv);
		return gender;
	}

	public ArrayList<BaseCode> getRecruitTypeCodes(boolean allowAll) {
		// Key "2" comes before key "1" in this list. With allowAll, 不限 is inserted at index 0,
		// giving three entries.
		ArrayList<BaseCode> recruitTypes = new ArrayList<BaseCode>();
		BaseCode weiboZhizhezpType = new BaseCode();
		weiboZhizhezpType.setCodeName("社会招聘");
		weiboZhizhezpType.setCodeKey("2");
		recruitTypes.add(weiboZhizhezpType);
		BaseCode xibuzhizhezpType = new BaseCode();
		xibuzhizhezpType.setCodeName("校园招聘");
		xibuzhizhezpType.setCodeKey("1");
		recruitTypes.add(xibuzhizhezpType);
		if (allowAll) {
			BaseCode allType = new BaseCode();
			allType.setCodeKey("");
			allType.setCodeName("不限");
			recruitTypes.add(0, allType);
		}
		return recruitTypes;
	}

	public BaseCode findRecruitTypeCode(String key) {
		// Resolves "1" and "2" only. Other keys return null.
		BaseCode getBaseCode = null;
		if (TextUtils.equals(key, "1")) {
			getBaseCode = new BaseCode();
			getBaseCode.setCodeName("校园招聘");
			getBaseCode.setCodeKey(key);
		} else if (TextUtils.equals(key, "2")) {
			getBaseCode = new BaseCode();
			getBaseCode.setCodeName("社会招聘");
			getBaseCode.setCodeKey(key);
		}
		return getBaseCode;
	}

	public ArrayList<BaseCode> getMaritalStatusCodes() {
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code1 = new BaseCode();
		code1.setCodeName("未婚");
		code1.setCodeKey("1");
		codes.add(code1);
		BaseCode code2 = new BaseCode();
		code2.setCodeName("已婚");
		code2.setCodeKey("2");
		codes.add(code2);
		return codes;
	}

	public ArrayList<BaseCode> getFortuneCompanyCodes() {
		// No code key is set on these entries, nor on those of getYesNoCodes and
		// getDegreeTypeCodes, so callers can rely only on the names.
		ArrayList<BaseCode> companyCodes = new ArrayList<BaseCode>();
		BaseCode code1 = new BaseCode();
		code1.setCodeName("世界500强");
		companyCodes.add(code1);
		BaseCode code2 = new BaseCode();
		code2.setCodeName("中国500强");
		companyCodes.add(code2);
		BaseCode code3 = new BaseCode();
		code3.setCodeName("其他");
		companyCodes.add(code3);
		return companyCodes;
	}

	public ArrayList<BaseCode> getHealthCodes() {
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code1 = new BaseCode();
		code1.setCodeName("健康");
		code1.setCodeKey("1");
		codes.add(code1);
		BaseCode code2 = new BaseCode();
		code2.setCodeName("良好");
		code2.setCodeKey("2");
		codes.add(code2);
		BaseCode code3 = new BaseCode();
		code3.setCodeName("有病史");
		code3.setCodeKey("3");
		codes.add(code3);
		return codes;
	}

	public ArrayList<BaseCode> getYesNoCodes() {
		ArrayList<BaseCode> yesNoCodes = new ArrayList<BaseCode>();
		BaseCode basecode = new BaseCode();
		basecode.setCodeName("是");
		yesNoCodes.add(basecode);
		BaseCode basecode2 = new BaseCode();
		basecode2.setCodeName("否");
		yesNoCodes.add(basecode2);
		return yesNoCodes;
	}

	public ArrayList<BaseCode> getDegreeTypeCodes() {
		// A fixed in-memory list of seven names, separate from the Degree rows that getDegreeCodes
		// reads from the database.
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code1 = new BaseCode();
		code1.setCodeName("学士");
		codes.add(code1);
		BaseCode code2 = new BaseCode();
		code2.setCodeName("双学士");
		codes.add(code2);
		BaseCode code3 = new BaseCode();
		code3.setCodeName("MBA");
		codes.add(code3);
		BaseCode code4 = new BaseCode();
		code4.setCodeName("硕士");
		codes.add(code4);
		BaseCode code5 = new BaseCode();
		code5.setCodeName("博士");
		codes.add(code5);
		BaseCode code6 = new BaseCode();
		code6.setCodeName("其他");
		codes.add(code6);
		BaseCode code7 = new BaseCode();
		code7.setCodeName("无");
		codes.add(code7);
		return codes;
	}

	public ArrayList<BaseCode> getTopPercentCodes() {
		// Keys are the percentage as a string: "5", "10", "20" and "50", plus "0" for the last
		// entry.
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		BaseCode code1 = new BaseCode();
		code1.setCodeKey("5");
		code1.setCodeName("年级前5%");
		codes.add(code1);
		BaseCode code2 = new BaseCode();
		code2.setCodeKey("10");
		code2.setCodeName("年级前10%");
		codes.add(code2);
		BaseCode code3 = new BaseCode();
		code3.setCodeKey("20");
		code3.setCodeName("年级前20%");
		codes.add(code3);
		BaseCode code4 = new BaseCode();
		code4.setCodeKey("50");
		code4.setCodeName("年级前50%");
		codes.add(code4);
		BaseCode code5 = new BaseCode();
		code5.setCodeKey("0");
		code5.setCodeName("其他");
		codes.add(code5);
		return codes;
	}

	public String findTopPercentName(String percentKey) {
		// Reverse of getTopPercentCodes. An unknown key returns null, not an empty string.
		String getTopPercentName = null;
		if (TextUtils.equals(percentKey, "0")) {
			getTopPercentName = "其他";
		} else if (TextUtils.equals(percentKey, "5")) {
			getTopPercentName = "年级前5%";
		} else if (TextUtils.equals(percentKey, "10")) {
			getTopPercentName = "年级前10%";
		} else if (TextUtils.equals(percentKey, "20")) {
			getTopPercentName = "年级前20%";
		} else if (TextUtils.equals(percentKey, "50")) {
			getTopPercentName = "年级前50%";
		}
		return getTopPercentName;
	}

	public BaseCode findCodeByKey(String codeType, String codeKey) {
		// Bound parameters, so codeType and codeKey need no quoting. queryFirst returns one
		// matching row.
		return baseCodeDao
				.queryFirst(
						" CodeType = ? and  CodeKey = ? ",
						new String[] { codeType, codeKey });
	}

	public BaseCode findCodeByName(String codeType, String codeName) {
		return baseCodeDao
				.queryFirst(
						" CodeType = ? and CodeName = ? ",
						new String[] { codeType, codeName });
	}

	/**
	 * Created during construction like baseCodeDao; it backs every region lookup below.
	 */
	public RegionDao regionDao = new RegionDao(this);

	/**
	 * 根据pathcodes找地区name
	 * 
	 * @param pathcodes
	 * @return
	 */
	public String getRegionNames(String pathcodes) {
		// Turns a comma list into a quoted SQL list, doubling any single quote. Example:
		// "110000,120000" becomes '110000','120000'. An empty string becomes '' and matches only
		// an empty PathCode.
		StringBuffer sb = new StringBuffer();
		sb.append("'");
		for (int i = 0; i < pathcodes.length(); i++) {
			if (pathcodes.charAt(i) == ',') {
				sb.append("','");
			} else if (pathcodes.charAt(i) == '\'') {
				// 转义单引号，避免拼出非法的SQL
				sb.append("''");
			} else {
				sb.append(pathcodes.charAt(i));
			}
		}
		sb.append("'");
		List<Region> regions = regionDao.findAll(" PathCode in ("
				+ sb.toString() + ")", null, null, null);
		StringBuffer regionNames = new StringBuffer();
		// Names are joined in the order findAll returns the rows, not the order of the input
		// codes, and codes with no matching row are simply absent.
		for (int i = 0; i < regions.size(); i++) {
			Region region = regions.get(i);
			if (i > 0) {
				regionNames.append(",");
			}
			regionNames.append(region.getRegionName());
		}
		return regionNames.toString();
	}

	/**
	 * 根据regionName去找PathCodes
	 * 
	 * @param regionNameStr
	 * @return
	 */
	public String getRegionPathCodes(String regionNameStr) {
		// Splits on the three-character sequence quote-comma-quote, not on a bare comma. With
		// limit -1, trailing empty pieces are kept. Example: "A','B" gives pieces A and B, rebuilt
		// as A','B and then wrapped to 'A','B'.
		StringBuffer names = new StringBuffer();
		for (String name : regionNameStr.split("','", -1)) {
			if (names.length() > 0) {
				names.append("','");
			}
			// 转义单引号，避免拼出非法的SQL
			names.append(name.replace("'", "''"));
		}
		// The outer quotes are added here, so a plain input without separators such as "A" becomes
		// 'A'.
		List<Region> regions = regionDao.findAll(" RegionName in ('"
				+ names.toString() + "')", null, null, null);
		StringBuffer PathCode = new StringBuffer();
		for (int i = 0; i < regions.size(); i++) {
			Region region = regions.get(i);
			if (i > 0) {
				PathCode.append(",");
			}
			PathCode.append(region.getPathCode());
		}
		return PathCode.toString();
	}

	/**
	 * 根据pathcodes找地区对象
	 * 
	 * @param pathcodes
	 * @return
	 */
	public List<Region> getRegionsByPathCodes(String pathcodes) {
		// Same quoting as getRegionNames, but the Region rows are returned instead of a joined
		// name string.
		StringBuffer sb = new StringBuffer();
		sb.append("'");
		for (int i = 0; i < pathcodes.length(); i++) {
			if (pathcodes.charAt(i) == ',') {
				sb.append("','");
			} else if (pathcodes.charAt(i) == '\'') {
				// 转义单引号，避免拼出非法的SQL
				sb.append("''");
			} else {
				sb.append(pathcodes.charAt(i));
			}
		}
		sb.append("'");
		List<Region> regions = regionDao.findAll(" PathCode in ("
				+ sb.toString() + ")", null, null, null);
		return regions;
	}

	public Region findRegionByName(String regionName) {
		String[] codesName = { regionName };
		// Bound parameter, so region names containing quotes need no escaping.
		Region regions = regionDao.findFirstWhere2("RegionName= ? ", codesName);
		return regions;
	}


	/**
	 * 根据codekey找codename
	 * 
	 * @param codekeys
	 * @return
	 */
	public String getCodeNamesByKeys(String codekeys) {
		// No CodeType filter is applied, so a key matches rows of every code type that share it.
		// Example: "1" returns the names of all types whose key is "1".
		List<BaseCode> basecodes = baseCodeDao.findAll(" CodeKey in ("
				+ toSqlInList(codekeys) + ")", null, null, null);
		StringBuffer basecodeNames = new StringBuffer();
		for (int i = 0; i < basecodes.size(); i++) {
			BaseCode basecode = basecodes.get(i);
			if (i > 0) {
				basecodeNames.append(",");
			}
			basecodeNames.append(basecode.getCodeName());
		}
		return basecodeNames.toString();
	}

	/**
	 * 根据codename找codekey
	 * 
	 * @param CodeNames
	 * @return
	 */
	public String getCodeKeysByNames(String CodeNames) {
		List<BaseCode> basecodes = baseCodeDao.findAll(" CodeName in ("
				+ toSqlInList(CodeNames) + ")", null, null, null);
		StringBuffer basecodeNames = new StringBuffer();
		for (int i = 0; i < basecodes.size(); i++) {
			BaseCode basecode = basecodes.get(i);
			if (i > 0) {
				basecodeNames.append(",");
			}
			basecodeNames.append(basecode.getCodeKey());
		}
		return basecodeNames.toString();
	}

	/**
	 * Same unfiltered CodeKey match as getCodeNamesByKeys, returning the rows themselves.
	 */
	public List<BaseCode> getCodesByKeys(String keys) {
		List<BaseCode> codes = baseCodeDao.findAll(
				" CodeKey in (" + toSqlInList(keys) + ")", null, null, null);
		return codes;
	}

	/**
	 * 将逗号分隔的值(可带单引号)转为SQL字符串列表，转义单引号
	 */
	private static String toSqlInList(String items) {
		// A null input yields the SQL keyword null, giving "in (null)". Blank input yields an
		// empty list "in ()".
		if (items == null || items.trim().length() == 0) {
			return items == null ? "null" : "";
		}
		StringBuilder sb = new StringBuilder();
		int n = items.length();
		int i = 0;
		// Using <= makes the loop run once more after a trailing comma, adding an empty item.
		// Example: "1," gives '1',''.
		while (i <= n) {
			while (i < n && items.charAt(i) == ' ') {
				i++;
			}
			StringBuilder item = new StringBuilder();
			// A quoted item is read up to its closing quote, with a doubled quote inside it kept
			// as one quote. Text after the closing quote is skipped up to the next comma.
			if (i < n && items.charAt(i) == '\'') {
				for (i++; i < n; i++) {
					char c = items.charAt(i);
					if (c == '\'') {
						// Looking one character ahead tells an escaped quote (two in a row) from
						// the closing quote.
						if (i + 1 < n && items.charAt(i + 1) == '\'') {
							item.append(c);
							i++;
						} else {
							break;
						}
					} else {
						item.append(c);
					}
				}
				while (i < n && items.charAt(i) != ',') {
					i++;
				}
			} else {
				// An unquoted item runs to the next comma and is trimmed. Example: "1, 2" traces i
				// from 0 to 1 for item "1", then to 4 for item "2", and the result is '1','2'.
				while (i < n && items.charAt(i) != ',') {
					item.append(items.charAt(i++));
				}
				String trimmed = item.toString().trim();
				item.setLength(0);
				item.append(trimmed);
			}
			if (sb.length() > 0) {
				sb.append(',');
			}
			// Every item is re-quoted, with each quote in the value doubled again. Example: input
			// 'a''b',c becomes 'a''b','c'.
			sb.append('\'').append(item.toString().replace("'", "''"))
					.append('\'');
			// Steps past the comma that ended this item. At the end of the string this pushes i to
			// n+1, which ends the loop.
			i++;
		}
		return sb.toString();
	}

	public String getHealthStatusName(int CodeKey) {
		// Keys 1 to 3 match getHealthCodes. Other values return an empty string rather than null.
		String CodeName = "";
		if (CodeKey == 1) {
			CodeName = "健康";
		} else if (CodeKey == 2) {
			CodeName = "良好";
		} else if (CodeKey == 3) {
			CodeName = "有病史";
		}
		return CodeName;
	}

	public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // Uses the given view's window token, so the view must be attached to a window. Flag 0
        // hides the keyboard without special conditions.
        imm.hideSoftInputFromWindow(
                view.getWindowToken(), 0);
	}

	/**
	 * 发送请求，upDeviceToken为false时不发送
	 */
	public void sendRequest(String deviceToken, String url, String userID,
							boolean upDeviceToken, boolean delDeviceToken) {
		// When upDeviceToken is false, nothing is built or queued. delDeviceToken is only passed
		// through to the request.
		if (upDeviceToken) {
			ResponseListener listener = new ResponseListener(
					ReturnData.class, String.class);
			// The request is built with this activity as both context and owner, and is queued
			// with this activity as its tag; onDestroy cancels by that same tag.
			DeviceTokenUpdateRequest request = new DeviceTokenUpdateRequest(
					this, this, 1, listener, url,
 userID, deviceToken, delDeviceToken, upDeviceToken);
			RequestManager.add(request, this);
		}

	}

	// ---------- names the later screens (activity.base, activity.resume School*/Social*) use ----------
	/** 登录用户的Id，登录成功时写入 */
	public static String sessionToken;
	public static String userId;

	/**
	 * Same shape as showConfirmDialog with the 提示 title and default labels. The one-listener
	 * overload passes false, like showSingleChoiceDialog.
	 */
	public void showTipDialog(CharSequence content, OnClickListener onBtn1Click, OnClickListener onBtn2Click) {
		DialogUtils.showConfirmDialog(this, "提示", content, null, null, onBtn1Click, onBtn2Click, true);
	}

	public void showTipDialog(CharSequence content, OnClickListener onBtn1Click) {
		DialogUtils.showConfirmDialog(this, "提示", content, null, null, onBtn1Click, null, false);
	}

	public void showTipDialog(CharSequence content) {
		DialogUtils.showConfirmDialog(this, "", content, null, null, null, null, false);
	}

	/**
	 * The context argument is ignored; the dialog is always shown on this activity.
	 */
	public void showErrorDialog(Activity context, String msg) {
		showTipDialog(msg);
	}

	public void showLoadingDialog(Activity context, String content) {
		showLoading(context, content);
	}

	public void showCancelableLoadingDialog(Activity context, String content) {
		showCancelableLoading(context, content);
	}

	public void dismissLoadingDialog(Activity context) {
		dismissLoading(context);
	}

	/**
	 * Dismisses with this activity as the context checked for finishing.
	 */
	public void cancelLoadingDialog() {
		dismissLoading(this);
	}

	/** The dialog of the loading fragment while it is shown, else null. */
	public android.app.Dialog getLoadingDialog() {
		return loadingDialog != null ? loadingDialog.getDialog() : null;
	}

	public android.app.Dialog getProgressDialog() {
		return getLoadingDialog();
	}

	public void hideBackLayout() {
		iconView.setVisibility(View.GONE);
	}

	public void hideActionbarTitle() {
		titleView.setVisibility(View.GONE);
	}

	public void showActionbarTitle1() {
		titleView.setVisibility(View.VISIBLE);
	}

	public void setActionbarTitle1(String title) {
		setTitleText(title);
	}

	/** The page of a multi-page form ("4/4"), shown after the title. */
	public void setActionbarPageTitle(String page) {
		// Appends to whatever the title currently shows, separated by two spaces. Example: title
		// "Resume" plus "4/4" gives "Resume  4/4". Call it after setting the title; calling it
		// twice appends the page twice.
		titleView.setText(titleView.getText() + "  " + page);
	}

	public void setPageText(String page) {
		setActionbarPageTitle(page);
	}

	public void initTitle(String title) {
		setTitleText(title);
	}

	/**
	 * Delegates to the String overload. A String argument already binds directly to that overload,
	 * so this one is reached only for other CharSequence types or a CharSequence-typed variable.
	 */
	public void showToast(CharSequence msg) {
		showToast(msg == null ? null : msg.toString());
	}

	public void hideSoftInput(View view) {
		hideKeyboard(view);
	}

	public void setActionbarItem1IconResource(int resId) {
		setItem1Icon(resId);
	}

	/**
	 * Takes a raw View visibility constant, unlike showItem and hideItem, which take a slot index.
	 */
	public void setActionbarItem1IconVisibility(int visibility) {
		item1View.setVisibility(visibility);
	}

	public void hideActionbarItem(int index) {
		hideItem(index);
	}

	public void onActionbarItem1Click(View view) {
		onItem1Click(view);
	}

	public ArrayList<BaseCode> getEducationCodes() {
		// Reads the Degree table from the database, not the fixed list returned by
		// getDegreeTypeCodes.
		return getDegreeCodes();
	}

	public String getTopPercentName(String key) {
		return findTopPercentName(key);
	}

	public BaseCode getWorkStatusCodeByKey(String key) {
		// Resolves through the job-type table, so only keys "1" and "4" give a code.
		return findJobTypeCode(key);
	}

	public BaseCode getJobStatusCodeByKey(String key) {
		return findCodeByKey("JobStatus", key);
	}

	public String getRegionNamesByPathCodes(String pathcodes) {
		return getRegionNames(pathcodes);
	}

	public void requestData(String deviceToken, String userId, String tokenId,
			boolean upDeviceToken, boolean delDeviceToken) {
		// Arguments are forwarded by position: userId fills sendRequest's url parameter and
		// tokenId fills its userID parameter.
		sendRequest(deviceToken, userId, tokenId, upDeviceToken, delDeviceToken);
	}

	public void showDatePickerWithRange(Date currentDate, boolean withDay,
			DialogUtils.DatePickListener listener, int rangeYear1, int rangeYear2) {
		DialogUtils.showDatePickerWithRange(this, currentDate, withDay, listener, rangeYear1, rangeYear2);
	}

	public void showDatePicker(Date currentDate, DialogUtils.DateSelectListener listener) {
		// Uses the default that allows earlier days, through showDatePickerDefault.
		showDatePickerDefault(currentDate, listener);
	}

	/**
	 * Builds a platform AlertDialog directly instead of going through DialogUtils. A call passing
	 * two null literals matches both this overload and the View.OnClickListener one, so it will
	 * not compile without a cast.
	 */
	public void showTipDialog(CharSequence content, android.content.DialogInterface.OnClickListener onBtn1Click,
			android.content.DialogInterface.OnClickListener onBtn2Click) {
		new android.app.AlertDialog.Builder(this).setTitle("提示").setMessage(content)
				.setPositiveButton("确定", onBtn1Click).setNegativeButton("取消", onBtn2Click).show();
	}

	/** The retry of an empty or failed page; the default does nothing. */
	public void onEmptyRetry() {
	}

	/** Base address of the later screens' REST requests (campus resume, exam list). */
	public static final String APIV1 = "https://app3.jobs.example/api/v1/";

	/** 学生身份：-1 在读学生，0 应届生；其他为null */
	public BaseCode getStudentStatusCodeByKey(String key) {
		BaseCode code = null;
		if (TextUtils.equals(key, "-1")) {
			code = new BaseCode();
			code.setCodeName("在读学生");
			code.setCodeKey(key);
		} else if (TextUtils.equals(key, "0")) {
			code = new BaseCode();
			code.setCodeName("应届生");
			code.setCodeKey(key);
		}
		return code;
	}

	public String getHealthTypeName(int codeKey) {
		// Same mapping as getHealthStatusName: 1 to 3 have names, anything else gives an empty
		// string.
		return getHealthStatusName(codeKey);
	}

	public BaseCode getBaseCodeByKey(String codeType, String codeKey) {
		return findCodeByKey(codeType, codeKey);
	}

	public void showToast(int resId) {
		showToast(getString(resId));
	}

	public void hideActionbarItem1() {
		hideItem(1);
	}

	public Region getRegionByName(String regionName) {
		return findRegionByName(regionName);
	}

	public void setActionbarIconResource(int resId) {
		setIconResource(resId);
	}

	public ArrayList<BaseCode> getWorkStatusCodes(boolean allowAll) {
		// Returns the job-type list, so the work-status choices are the same two entries (with
		// optional 不限) as getJobTypeCodes.
		return getJobTypeCodes(allowAll);
	}

	public BaseCode getSalaryCodeByKey(String key) {
		return findSalaryCode(key);
	}

	public List<BaseCode> getBaseCodesByKeys(String keys) {
		return getCodesByKeys(keys);
	}
}
