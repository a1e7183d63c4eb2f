/*
 * Base fragment that bundles helpers shared by the app's screens: one reusable loading dialog and
 * toast, confirm dialogs routed through DialogUtils, option lists read from the BaseCode and
 * Region tables, and fixed option lists built in code. The two DAOs are created again in onCreate
 * with the host activity. Several lookup methods replace a DAO with one built from the context
 * they are given, and later calls on the fragment keep using that replacement. onDestroyView hands
 * the fragment to RequestManager.cancelAll. Subclasses override only the empty hooks they need.
 */
package com.prilario.cepin.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.prilario.cepin.db.dao2.BaseCodeDao;
import com.prilario.cepin.db.dao2.RegionDao;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.util.DialogUtils;
import com.prilario.cepin.volley.RequestManager;

import java.util.ArrayList;
import java.util.List;

public abstract class TFragment extends Fragment {
	protected View contentView;
	/**
	 * Single Toast reused by showToast; it is created on the first non-empty message that arrives
	 * while an activity is attached, and afterwards only its text changes.
	 */
	private Toast toast = null;
	/**
	 * One loading dialog per fragment; whichever of showLoading or showCancelableLoading runs
	 * first fixes its message and cancelable flag, and later calls only reuse it.
	 */
	private FragmentLoading loadingFragment = null;
	public BaseCodeDao baseCodeDao = new BaseCodeDao(getActivity());
	public RegionDao regionDao = new RegionDao(getActivity());

	/**
	 * 子类初始化数据
	 */
	public void initData() {
	}

	public interface FragmentViewCallback {
		/**
		 * 子类视图响应
		 */
		void onViewClick(View v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 字段初始化时getActivity()还为null，此处用宿主Activity重新创建
		baseCodeDao = new BaseCodeDao(getActivity());
		regionDao = new RegionDao(getActivity());
	}

	/**
	 * 将键盘收回
	 */
	public void hideKeyboard(View v) {
		// The window token comes from v, so v should belong to the window whose keyboard is open;
		// flag 0 asks for no special hide behaviour.
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public void showLoading(Activity activity, String message) {
		if (loadingFragment == null) {
			loadingFragment = FragmentLoading.newInstance(message, false);
		}
		// The style is reapplied before every show, because a DialogFragment only honours setStyle
		// before its dialog is created.
		loadingFragment.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
		// Showing is skipped when there is no activity, the dialog is already added or the
		// activity is finishing, so repeated calls never stack a second dialog; message also
		// serves as the fragment tag.
		if (activity != null && !loadingFragment.isAdded() && !activity.isFinishing()) {
			loadingFragment.show(activity.getFragmentManager(), message);
		}
	}

	/**
	 * Same as showLoading, except that a newly created dialog gets true as its cancelable
	 * argument; if showLoading created the dialog first, that dialog is reused as it is.
	 */
	public void showCancelableLoading(Activity activity, String message) {
		if (loadingFragment == null) {
			loadingFragment = FragmentLoading.newInstance(message, true);
		}
		loadingFragment.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
		if (activity != null && !loadingFragment.isAdded() && !activity.isFinishing()) {
			loadingFragment.show(activity.getFragmentManager(), message);
		}
	}

	public void dismissLoading(Activity activity) {
		// dismissAllowingStateLoss does not throw after the activity has saved its state; nothing
		// happens if no dialog was ever created or the activity is finishing.
		if (activity != null && loadingFragment != null && !activity.isFinishing()) {
			loadingFragment.dismissAllowingStateLoss();
		}
	}

	public void showConfirmDialog(String title, CharSequence message, String ok, String cancel,
	                              View.OnClickListener clickListener, View.OnClickListener cancelClickListener) {
		// Every dialog helper forwards to DialogUtils.showConfirmDialog; the last argument is true
		// for the confirm forms and false for the two alerts below.
		DialogUtils.showConfirmDialog(getActivity(), title, message, ok, cancel,
				clickListener, cancelClickListener, true);
	}

	public void showAlert(CharSequence message) {
		// Alert with a fixed title, default button texts and no cancel listener.
		DialogUtils.showConfirmDialog(getActivity(), "提示", message, null, null, null, null, false);
	}

	public void showAlert(CharSequence message, View.OnClickListener ok) {
		DialogUtils.showConfirmDialog(getActivity(), "提示", message, null, null, ok, null, false);
	}

	public void showConfirm(CharSequence message, View.OnClickListener ok, View.OnClickListener cancel) {
		DialogUtils.showConfirmDialog(getActivity(), "提示", message, null, null,
				ok, cancel, true);
	}

	public void showDialog(String title, CharSequence message, View.OnClickListener ok, View.OnClickListener cancel) {
		DialogUtils.showConfirmDialog(getActivity(), title, message, null, null, ok, cancel, true);
	}

	public void showToast(String message) {
		// Null or empty messages are ignored. If the first message arrives with no live activity,
		// the toast stays null and nothing is shown. Later messages only replace the text of the
		// existing toast, which sits 120 pixels above the bottom.
		if (!TextUtils.isEmpty(message)) {
			if(null == toast){
				if(null != getActivity() && !getActivity().isFinishing()){
					toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
				}
			}else{
				toast.setText(message);
			}
			if (toast != null) {
				toast.setGravity(Gravity.BOTTOM, 0, 120);
				toast.show();
			}
		}

	}

	// 未登录提示
	public void showLoginPrompt(final Activity activity) {
		// ThirdPageClickListener gets this fragment and the given activity to handle the confirm
		// button; the cancel button has no listener.
		showConfirmDialog("提示", "你还没有登录，请先登录才能使用此功能", "去登录", "暂不登录", new ThirdPageClickListener(this, activity),
				null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs each time the view is torn down, including when the fragment itself stays alive on
		// the back stack.
		RequestManager.cancelAll(this);
	}

	/**
	 * 子类按需覆盖：刷新、重试、空页面操作、重新加载
	 */
	public void onRefresh() {
	}

	public void onRetry() {
	}

	public void onEmptyAction() {
	}

	public void a() {
	}

	public void reload() {
	}

	/**
	 * BaseCode相关方法************************************************
	 *
	 */
	//公司规模
	public ArrayList<BaseCode> getCompanySizeCodes() {
		// Each lookup filters baseCodeDao by CodeType, so it relies on onCreate (or an earlier
		// lookup) having replaced the DAO built during field initialisation.
		return baseCodeDao.findAll(" CodeType='CompanySize'", null, "", "");
	}

	//公司性质
	public ArrayList<BaseCode> getCompanyNatureCodes() {
		return baseCodeDao.findAll(" CodeType='CompanyNature'", null, "", "");
	}

	//专业
	public ArrayList<BaseCode> getMajorCodes() {
		return baseCodeDao.findAll(" CodeType='Major'", null, "", "");
	}

	//最高学历
	public ArrayList<BaseCode> getDegreeCodes() {
		return baseCodeDao.findAll(" CodeType='Degree'", null, "", "");
	}

	//科研等级
	public ArrayList<BaseCode> getKeyanLevelCodes() {
		return baseCodeDao.findAll(" CodeType='KeyanLevel'", null, "", "");
	}

	//求职状态
	public ArrayList<BaseCode> getJobStatusCodes() {
		return baseCodeDao.findAll(" CodeType='JobStatus'", null, "", "");
	}

	//岗位类型
	public ArrayList<BaseCode> getJobTypeOptions(boolean hasUnlimt) {
		// With hasUnlimt true, an entry with an empty key comes first, so the list holds three
		// items; otherwise it holds two, keyed 1 and 4.
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		if (hasUnlimt) {
			BaseCode code = new BaseCode();
			code.setCodeName("不限");
			code.setCodeKey("");
			codes.add(code);
		}
		BaseCode code = new BaseCode();
		code.setCodeName("全职");
		code.setCodeKey("1");
		codes.add(code);

		code = new BaseCode();
		code.setCodeName("实习");
		code.setCodeKey("4");
		codes.add(code);
		return codes;
	}

	//岗位类型 1：全职 4：实习
	public BaseCode getJobTypeByKey(String key) {
		// Any key other than 1 or 4, including null or empty, yields null.
		BaseCode code = null;
		if (TextUtils.equals(key, "1")) {
			code = new BaseCode();
			code.setCodeName("全职");
			code.setCodeKey(key);
		} else if (TextUtils.equals(key, "4")) {
			code = new BaseCode();
			code.setCodeName("实习");
			code.setCodeKey(key);
		}
		return code;
	}

	//奖项
	public ArrayList<BaseCode> getAwardCodes() {
		return baseCodeDao.findAll(" CodeType='Award'", null, "", "");
	}

	//学生干部
	public ArrayList<BaseCode> getStudentLeaderCodes() {
		return baseCodeDao.findAll(" CodeType='StudentLeaders'", null, "", "");
	}

	//期望薪资
	public ArrayList<BaseCode> getSalaryOptions(boolean hasUnlimt) {
		// Eight fixed salary bands whose key equals their display name, preceded by an empty-keyed
		// entry when hasUnlimt is true, for nine items in all.
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		if (hasUnlimt) {
			BaseCode code = new BaseCode();
			code.setCodeName("不限");
			code.setCodeKey("");
			codes.add(code);
		}
		BaseCode code = new BaseCode();
		code.setCodeName("2K及以下");
		code.setCodeKey("2K及以下");
		codes.add(code);

		code = new BaseCode();
		code.setCodeName("2K-4K");
		code.setCodeKey("2K-4K");
		codes.add(code);

		code = new BaseCode();
		code.setCodeName("4K-6K");
		code.setCodeKey("4K-6K");
		codes.add(code);

		code = new BaseCode();
		code.setCodeName("6K-8K");
		code.setCodeKey("6K-8K");
		codes.add(code);

		code = new BaseCode();
		code.setCodeName("8K-10K");
		code.setCodeKey("8K-10K");
		codes.add(code);

		code = new BaseCode();
		code.setCodeName("10K-12K");
		code.setCodeKey("10K-12K");
		codes.add(code);

		code = new BaseCode();
		code.setCodeName("12K-15K");
		code.setCodeKey("12K-15K");
		codes.add(code);

		code = new BaseCode();
		code.setCodeName("15K及以上");
		code.setCodeKey("15K及以上");
		codes.add(code);
		return codes;
	}

	public BaseCode getSalaryByKey(String key) {
		// Reverse of getSalaryOptions without the empty entry: a key matching one of the eight
		// bands yields a new code named after it, and anything else yields null.
		BaseCode code = null;
		if (TextUtils.equals(key, "2K及以下")) {
			code = new BaseCode();
			code.setCodeName("2K及以下");
			code.setCodeKey(key);
		} else if (TextUtils.equals(key, "2K-4K")) {
			code = new BaseCode();
			code.setCodeName("2K-4K");
			code.setCodeKey(key);
		} else if (TextUtils.equals(key, "4K-6K")) {
			code = new BaseCode();
			code.setCodeName("4K-6K");
			code.setCodeKey(key);
		} else if (TextUtils.equals(key, "6K-8K")) {
			code = new BaseCode();
			code.setCodeName("6K-8K");
			code.setCodeKey(key);
		} else if (TextUtils.equals(key, "8K-10K")) {
			code = new BaseCode();
			code.setCodeName("8K-10K");
			code.setCodeKey(key);
		} else if (TextUtils.equals(key, "10K-12K")) {
			code = new BaseCode();
			code.setCodeName("10K-12K");
			code.setCodeKey(key);
		} else if (TextUtils.equals(key, "12K-15K")) {
			code = new BaseCode();
			code.setCodeName("12K-15K");
			code.setCodeKey(key);
		} else if (TextUtils.equals(key, "15K及以上")) {
			code = new BaseCode();
			code.setCodeName("15K及以上");
			code.setCodeKey(key);
		}
		return code;
	}

	//招聘类型
	public BaseCode getRecruitTypeByKey(String key) {
		// Only keys 1 and 2 map to a code; every other key gives null.
		BaseCode code = null;
		if (TextUtils.equals(key, "1")) {
			code = new BaseCode();
			code.setCodeName("校园招聘");
			code.setCodeKey(key);
		} else if (TextUtils.equals(key, "2")) {
			code = new BaseCode();
			code.setCodeName("社会招聘");
			code.setCodeKey(key);
		}
		return code;
	}

	//语言
	public ArrayList<BaseCode> getLanguageCodes() {
		return baseCodeDao.findAll(" CodeType='Language'", null, "", "");
	}

	//技能熟练程度
	public ArrayList<BaseCode> getSkillLevelCodes() {
		return baseCodeDao.findAll(" CodeType='SkillLevel'", null, "", "");
	}

	//证书类型
	public ArrayList<BaseCode> getCertificateCodes() {
		// Certificates are further limited to rows whose Level is 3.
		return baseCodeDao.findAll(" CodeType='Certificate' and Level = 3", null, "", "");
	}

	//政治面貌
	public ArrayList<BaseCode> getPoliticsCodes() {
		return baseCodeDao.findAll(" CodeType='Politics'", null, "", "");
	}

	public BaseCode applyGraduateCode(BaseCode code, int type) { // type为2时，将键不为1或2的条目改为应届毕业生
		// The code passed in is changed in place and returned. With a type other than 2, or with
		// an empty key, it comes back untouched; with type 2 and key 5 it becomes key 2.
		if (type == 2 && !TextUtils.isEmpty(code.getCodeKey()) && !TextUtils.equals(code.getCodeKey(), "1") && !TextUtils.equals(code.getCodeKey(), "2")) {
			code.setCodeKey("2");
			code.setCodeName("应届毕业生");
		}
		return code;
	}

	//工作经验
	public ArrayList<BaseCode> getWorkYearCodes(boolean hasUnlimt) {
		BaseCode code = new BaseCode();
		// With hasUnlimt true, the empty-keyed entry is inserted at index 0, ahead of the stored
		// WorkYear rows.
		ArrayList<BaseCode> degreeCodes = baseCodeDao.findAll(" CodeType='WorkYear'", null, "", "");
		if (hasUnlimt) {
			code.setCodeKey("");
			code.setCodeName("不限");
			degreeCodes.add((0), code);
		}
		return degreeCodes;
	}

	//行业
	public ArrayList<BaseCode> getIndustryCodes() {
		return baseCodeDao.findAll(" CodeType='Industry'", null, "", "");
	}

	//性别
	public ArrayList<BaseCode> getGenderOptions() {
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

	public ArrayList<BaseCode> getMaritalOptions() {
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

	public ArrayList<BaseCode> getCompanyScaleOptions() {
		ArrayList<BaseCode> codes = new ArrayList<BaseCode>();
		// These entries carry only a name; their key is left at whatever a new BaseCode holds.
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

	public BaseCode findCodeByTypeAndKey(Context context, String type, String key) {
		// Replaces the fragment's baseCodeDao with one built on the given context, so later
		// lookups reuse it; type and key are bound as query arguments.
		baseCodeDao = new BaseCodeDao(context);
		return baseCodeDao.queryFirst(" CodeType = ? and  CodeKey = ? ", new String[]{type, key});
	}

	public BaseCode findCodeByTypeAndName(String type, String name) {
		// Uses the current baseCodeDao as it stands, without rebuilding it on a context.
		return baseCodeDao.queryFirst(" CodeType = ? and CodeName = ? ", new String[]{type, name});
	}

	/**
	 * 地区相关方法************************************************
	 *
	 */
	public String getRegionNamesByPathCodes(Context mContext, String roleArea) {
		regionDao = new RegionDao(mContext);
		// Turns a comma list into a quoted IN list and doubles any single quote: a,b'c becomes
		// PathCode in ('a','b''c'), and an empty input gives (''). The names are joined with
		// commas in the order the DAO returns the rows, not in the input order.
		StringBuffer str = new StringBuffer();
		str.append("'");
		for (int i = 0; i < roleArea.length(); i++) {
			char c = roleArea.charAt(i);
			if (c == ',') {
				str.append("','");
			} else if (c == '\'') {
				str.append("''");
			} else {
				str.append(c);
			}
		}
		str.append("'");
		List<Region> regions = regionDao.findAll(" PathCode in (" + str.toString() + ")", null, null, null);
		StringBuffer nameSb = new StringBuffer();
		for (int i = 0; i < regions.size(); i++) {
			Region region = regions.get(i);
			if (i > 0) {
				nameSb.append(",");
			}
			nameSb.append(region.getRegionName());
		}
		return nameSb.toString();
	}

	public Region findRegionByName(String name) {
		return regionDao.findFirstWhere2("RegionName= ? ", new String[]{name});
	}

	public String getRegionPathCodesByNames(String names) {
		// The names argument goes verbatim between one pair of quotes in the IN clause; path codes
		// of matching rows are joined with commas in row order.
		List<Region> list = regionDao.findAll(" RegionName in ('" + names + "')", null, null, null);
		StringBuffer pathCodes = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			Region region = list.get(i);
			if (i > 0) {
				pathCodes.append(",");
			}
			pathCodes.append(region.getPathCode());
		}
		return pathCodes.toString();
	}

	public List<Region> getRegionsByPathCodes(String codes) {
		// Quotes the input the same way as getRegionNamesByPathCodes, but keeps the current
		// regionDao and returns the rows themselves.
		StringBuffer str = new StringBuffer();
		str.append("'");
		for (int i = 0; i < codes.length(); i++) {
			char c = codes.charAt(i);
			if (c == ',') {
				str.append("','");
			} else if (c == '\'') {
				str.append("''");
			} else {
				str.append(c);
			}
		}
		str.append("'");
		List<Region> regions = regionDao.findAll(" PathCode in (" + str.toString() + ")", null, null, null);
		return regions;
	}

	public String getCodeNamesByKeys(Context mContext, String roleArea) {
		baseCodeDao = new BaseCodeDao(mContext);
		// roleArea is placed verbatim inside the IN clause, so any quoting must come from the
		// caller; names are joined with commas in row order.
		List<BaseCode> baseCodes = baseCodeDao.findAll(" CodeKey in (" + roleArea + ")", null, null, null);
		StringBuffer nameSb = new StringBuffer();
		for (int i = 0; i < baseCodes.size(); i++) {
			BaseCode code = baseCodes.get(i);
			if (i > 0) {
				nameSb.append(",");
			}
			nameSb.append(code.getCodeName());
		}
		return nameSb.toString();
	}

	public String getCodeKeysByNames(Context mContext, String codeNames) {
		baseCodeDao = new BaseCodeDao(mContext);
		// Works like getCodeNamesByKeys in reverse: codeNames goes verbatim into the IN clause,
		// and the matching keys are joined with commas.
		List<BaseCode> baseCodes = baseCodeDao.findAll(" CodeName in (" + codeNames + ")", null, null, null);
		StringBuffer nameSb = new StringBuffer();
		for (int i = 0; i < baseCodes.size(); i++) {
			BaseCode code = baseCodes.get(i);
			if (i > 0) {
				nameSb.append(",");
			}
			nameSb.append(code.getCodeKey());
		}
		return nameSb.toString();
	}

	public List<BaseCode> getCodesByKeys(String roleArea) {
		List<BaseCode> baseCodes = baseCodeDao.findAll(" CodeKey in (" + roleArea + ")", null, null, null);
		return baseCodes;
	}

	public BaseCode getCodeByName(Activity mActivity, String name) {
		// Rebuilds baseCodeDao on the given activity before the lookup by name, so later lookups
		// use that DAO.
		baseCodeDao = new BaseCodeDao(mActivity);
		return baseCodeDao.findByName(new String[]{name});
	}

	public Region findRegionByPathCode(String pathCode) {
		return baseCodeDao.findRegionByName(new String[]{pathCode});
	}

	// ---------- names the later fragments (FragmentFastLogin, MyMessageFragment, ...) use ----------
	protected View rootView;
	/** The action bar's left button; a detached view when the layout has none. */
	protected View leftButton;

	/**
	 * Title and left button of the action bar in the fragment's own layout (the ids of
	 * activity_base); the remaining arguments are not used by any caller.
	 */
	public void initActionBar(View root, String title, boolean showLeft, boolean showItem1, boolean showItem2,
			Object item1, Object item2, Object item3) {
		// Each view is optional: the title is set only if its view exists, and a detached
		// placeholder stands in for a missing icon, so leftButton is never null afterwards.
		android.widget.TextView titleView = (android.widget.TextView) root.findViewById(com.prilario.cepin.R.id.actionbar_title);
		if (titleView != null) {
			titleView.setText(title);
		}
		leftButton = root.findViewById(com.prilario.cepin.R.id.actionbar_icon);
		if (leftButton == null) {
			leftButton = new View(root.getContext());
		}
		leftButton.setVisibility(showLeft ? View.VISIBLE : View.GONE);
	}

	public void setupActionBar(View root, String title, boolean showLeft, boolean showItem1, boolean showItem2,
			Object item1, Object item2, Object item3) {
		// Same as initActionBar with identical arguments.
		initActionBar(root, title, showLeft, showItem1, showItem2, item1, item2, item3);
	}

	public void showToast(Activity activity, CharSequence message) {
		// The activity argument is ignored in favour of the fragment's own activity, and a null
		// message stays null, which showToast skips.
		showToast(message == null ? null : message.toString());
	}

	public void showLoadingDialog(Activity activity, String message) {
		showLoading(activity, message);
	}

	public void dismissLoadingDialog(Activity activity) {
		dismissLoading(activity);
	}

	/** Hooks of the hosting screens; the default does nothing. */
	public void onFragmentReady() {
	}

	public void onDataRefresh() {
	}

	public void onPageReady() {
	}

	public void showConfirmDialog(Activity activity, String title, CharSequence message, String ok, String cancel,
			View.OnClickListener okListener, View.OnClickListener cancelListener) {
		// Unlike the other showConfirmDialog, this one shows on the activity passed in rather than
		// on getActivity().
		DialogUtils.showConfirmDialog(activity, title, message, ok, cancel, okListener, cancelListener, true);
	}

	/** Sends the device token update of the hosting screen (TBaseActivity.sendRequest). */
	public void updateUserSession(String deviceToken, String userId, String tokenId, boolean upDeviceToken,
			boolean delDeviceToken) {
		// Does nothing when the host is not a TBaseActivity, including when the fragment is
		// detached and getActivity() returns null.
		if (getActivity() instanceof com.prilario.cepin.base.TBaseActivity) {
			((com.prilario.cepin.base.TBaseActivity) getActivity()).sendRequest(deviceToken, userId, tokenId,
					upDeviceToken, delDeviceToken);
		}
	}
}
