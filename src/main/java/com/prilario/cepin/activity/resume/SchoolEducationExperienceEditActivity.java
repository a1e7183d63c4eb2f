/*
 * Lets the user add or edit one education entry of a resume and submit it to the server. onCreate
 * binds the form views, shows the extra fields when editMode is 2, and fills the form from the
 * "education" extra, using defaults for empty values. Each picker is started with its own request
 * code. onActivityResult matches that code and writes the picked name into a view's text and its
 * code key into the view's tag. save reads those texts and tags back, validates them in a fixed
 * order and enqueues a SaveEducationCallback. showSuggestions fills a reusable popup list from
 * local school or major tables.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.sdk.StatisticsAgent;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.prilario.cepin.R;
import com.prilario.cepin.filtrate.FiltrateCommonActivity;
import com.prilario.cepin.adapter.BaseCodeAdapter;
import com.prilario.cepin.adapter.SchoolAdapter;
import com.prilario.cepin.db.dao2.BaseCodeDao;
import com.prilario.cepin.db.dao2.SchoolDao;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.db.model.School;
import com.prilario.cepin.model.Education;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.DialogUtils.DatePickListener;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.widget.EditTextResume;
import com.prilario.cepin.widget.TextViewResume;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SchoolEducationExperienceEditActivity extends AbstractEditActivity implements View.OnClickListener {

	/**
	 * Both degree pickers hold the same value after fillForm; when editMode is 2,
	 * refreshDegreeViews shows this second one and hides degreeView.
	 */
	TextViewResume degreeView;// 学历
	TextViewResume degreeView1;// 学历
	private TextViewResume xueweiView;// 学位
	EditTextResume schoolView;// 学校
	EditTextResume majorView;// 专业
	TextViewResume startDateView;// 入学时间
	TextViewResume endDateView;// 毕业时间
	private TextViewResume scoreRankingView;// 成绩排名
	protected TextViewResume courseView;// 主修课程

	private int requestCode;

	private Button deleteButton;// 删除按钮

	/**
	 * Zero means the popup size has not been computed yet; showSuggestions scales it once from
	 * design units and keeps it.
	 */
	int popupWidth = 0;
	int popupHeight;
	int popupOffset;
	/**
	 * Created on the first showSuggestions call and reused afterwards; it is dismissed before each
	 * new lookup so only one list is ever on screen.
	 */
	PopupWindow popupWindow;
	BaseCodeAdapter majorAdapter;
	SchoolAdapter schoolAdapter;
	ListView popupList;

	String resumeId, resumeType;
	/** 2: the fuller form (second degree, degree, ranking, courses) */
	int editMode;
	Education education;// 一条教育经历
	private boolean watchersAttached;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_resume_education_experience_edit_school);
		new MobclickTracker().onEvent(this, "into_educationexperience_editactivity");
		String title = getIntent().getStringExtra("title");
		getIntent().getStringExtra("resumeId");
		// The list screen passes "false" when adding a new entry, so only that exact value selects
		// the add title; a missing extra gives the edit title.
		if ((title != null) && (title.equals("false"))) {
			super.setActionbarTitle("添加教育经历");
		} else {
			super.setActionbarTitle("编辑教育经历");
		}
		// 学历
		degreeView = (TextViewResume) this
				.findViewById(R.id.btn_degree);
		degreeView.setOnClickListener(this);
		// 学历1
		degreeView1 = (TextViewResume) this
				.findViewById(R.id.btn_degree1);
		degreeView1.setOnClickListener(this);
		xueweiView = (TextViewResume) this
				.findViewById(R.id.btn_school_xuewei);
		xueweiView.setOnClickListener(this);

		schoolView = (EditTextResume) this
				.findViewById(R.id.btn_school);
		majorView = (EditTextResume) this.findViewById(R.id.btn_major);
		startDateView = (TextViewResume) this
				.findViewById(R.id.btn_rxsj);
		startDateView.setOnClickListener(this);
		endDateView = (TextViewResume) this.findViewById(R.id.btn_bysj);
		endDateView.getTextView().setHintTextColor(
				getResources().getColor(R.color.c_404040));
		endDateView.setOnClickListener(this);
		// 成绩排名
		scoreRankingView = (TextViewResume) this
				.findViewById(R.id.btn_school_cjpm);
		scoreRankingView.setOnClickListener(this);
		// 主修课程
		courseView = (TextViewResume) this
				.findViewById(R.id.btn_school_zxkc);
		courseView.setOnClickListener(this);
		refreshDegreeViews();

		deleteButton = (Button) findViewById(R.id.delete_work_experience);
		deleteButton.setOnClickListener(this);
		deleteButton.setText("删除该项教育经历");
		String seeDelete = getIntent().getStringExtra("seeDelete");

		// 8 is View.GONE, so the delete button is hidden when adding an entry, since there is
		// nothing to delete yet.
		if ((seeDelete != null) && (seeDelete.equals("false"))) {
			deleteButton.setVisibility(8);
		}
		education = (Education) getIntent().getSerializableExtra("education");
		// A missing extra becomes an empty Education, so fillForm falls through to its default
		// degree and dates.
		if (education == null) {
			education = new Education();
		}
		fillForm(education);
		LayoutUtils.scaleLayout((ViewGroup) this.findViewById(R.id.root));
	}
	
	public void refreshDegreeViews() {
		if (editMode == 2) {
			degreeView1.setVisibility(View.VISIBLE);
			degreeView.setVisibility(View.GONE);
			xueweiView.setVisibility(View.VISIBLE);
			scoreRankingView.setVisibility(View.VISIBLE);
			courseView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The watchers are attached once, the first time the window gains focus. So the texts fillForm sets
		// in onCreate never trigger a suggestion lookup.
		if (hasFocus && !watchersAttached) {
			watchersAttached = true;
			schoolView.getEditText().addTextChangedListener(new SchoolTextWatcher(this));
			majorView.getEditText().addTextChangedListener(new MajorTextWatcher(this));
		}
	}

	private View.OnClickListener adapterClickListener = new AdapterItemClickListener(
			this);
	private DatePickListener startDateListener = new StartDateSetListener(this);
	private DatePickListener endDateListener = new EndDateSetListener(this);

	/**
	 * Type 1 searches schools by Name and any other type searches codes of type Major; the keyword
	 * is wrapped as "%keyword%" for a substring LIKE match, and results are ordered by name length
	 * so shorter names come first.
	 */
	void showSuggestions(View v, int type, CharSequence keyword) {
		int[] location = new int[2];
		// Get the x, y location of the text view.
		v.getLocationOnScreen(location);

		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		if (popupWindow == null) {
			popupList = new ListView(this);
			popupList.setCacheColorHint(android.R.color.transparent);
			popupList.setFadingEdgeLength(0);
			popupList.setDivider(null);
			popupList.setBackgroundResource(R.drawable.right_column_bg);
			popupList.requestFocus();

			// popupHeight is computed here but not used below; the window is built with
			// WRAP_CONTENT height.
			if (popupWidth == 0) {
				popupWidth = LayoutUtils.scale(this, 785.0F);
				popupHeight = LayoutUtils.scale(this, 500.0F);
			}
			if (popupOffset == 0) {
				popupOffset = LayoutUtils.scale(this, 40.0F);
			}
			popupWindow = new PopupWindow(popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setContentView(popupList);
			popupWindow.setOnDismissListener(new PopupDismissListener(this));
		}

		if (type == 1) {
			if (schoolAdapter == null) {
				schoolAdapter = new SchoolAdapter(this);
				schoolAdapter.setClickListener(adapterClickListener);
			}

			popupList.setAdapter(schoolAdapter);

			baseCodeDao = new BaseCodeDao(this);
			SchoolDao dao = new SchoolDao(this);
			String selection = "Name like ?  order by LENGTH(Name)";
			String[] selectionArgs = { new StringBuilder("%").append(keyword).append("%").toString() };
			List<School> codeList = dao.query(selection, selectionArgs, null, null);

			// The old popup was already dismissed above, so an empty result leaves no list on
			// screen rather than stale suggestions.
			if ((codeList == null) || (codeList.isEmpty())) {
				return;
			}
			schoolAdapter.getList().clear();
			schoolAdapter.setList(codeList);
			// Five or more matches cap the popup at a scaled 648 units; fewer keep the height the
			// window already has.
			if (codeList.size() > 4) {
				popupWindow.setHeight(LayoutUtils.scale(this, 648.0F));
			}

		} else {
			if (majorAdapter == null) {
				majorAdapter = new BaseCodeAdapter(this);
				majorAdapter.setClickListener(adapterClickListener);
			}

			popupList.setAdapter(majorAdapter);

			baseCodeDao = new BaseCodeDao(this);
			String selection = "CodeName like ? and CodeType='Major' order by LENGTH(CodeName) ";
			String[] selectionArgs = { new StringBuilder("%").append(keyword).append("%").toString() };
			List<BaseCode> codeList = baseCodeDao.query(selection, selectionArgs,
					null, null);

			if ((codeList == null) || (codeList.isEmpty())) {
				return;
			}
			majorAdapter.setList(codeList);
			if (codeList.size() > 4) {
				popupWindow.setHeight(LayoutUtils.scale(this, 648.0F));
			}
		}
		// Centres the popup under the view, then shifts it right by popupOffset; e.g. a popup 800
		// wide, a view 600 wide and an offset of 40 give -400 + 300 + 40 = -60.
		int xOffset = -popupWindow.getWidth() / 2 + v.getWidth() / 2
				+ popupOffset;
		popupWindow.showAsDropDown(v, xOffset, 0);
	}

	@Override
	public void onClick(View v) {
		// Picker branches pass the current text and tag as the preselected "result", and each uses
		// a distinct request code that onActivityResult matches.
		if (v.getId() == R.id.btn_degree) {
			String codeName = degreeView.getTextView().getText().toString();
			// The tag carries the code key that fillForm or onActivityResult stored, and a null
			// tag is sent as an empty key.
			String codeKey = degreeView.getTextView().getTag() == null ? ""
					: degreeView.getTextView().getTag().toString();
			BaseCode baseCode = new BaseCode();
			baseCode.setCodeName(codeName);
			baseCode.setCodeKey(codeKey);

			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			intent.putExtra("options", getEducationCodes());
			intent.putExtra("result", baseCode);
			intent.putExtra("title", "学历");

			this.startActivityForResult(intent, 10002);
		}
		if (v.getId() == R.id.btn_degree1) {
			String codeName = degreeView1.getTextView().getText().toString();
			String codeKey = degreeView1.getTextView().getTag() == null ? ""
					: degreeView1.getTextView().getTag().toString();
			BaseCode baseCode = new BaseCode();
			baseCode.setCodeName(codeName);
			baseCode.setCodeKey(codeKey);

			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			intent.putExtra("options", getEducationCodes());
			intent.putExtra("result", baseCode);
			intent.putExtra("title", "学历");

			this.startActivityForResult(intent, 10006);
		}
		if (v.getId() == R.id.btn_school_xuewei) {
			String codeName = xueweiView.getTextView().getText().toString();
			BaseCode baseCode = new BaseCode();
			baseCode.setCodeName(codeName);

			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			intent.putExtra("options", getDegreeCodes());
			intent.putExtra("result", baseCode);
			intent.putExtra("title", "学位");

			this.startActivityForResult(intent, 10003);
		}

		if (v.getId() == R.id.btn_school) {
			// A click here queries with a fixed keyword, not the text typed in the field.
			showSuggestions(v, 1, "广州");
		}
		if (v.getId() == R.id.btn_major) {
			showSuggestions(v, 2, "软件");
		}

		if (v.getId() == R.id.btn_rxsj) {
			String textStr = startDateView.getTextView().getText().toString();

			// Text without a day part, such as the year-month value fillForm writes, makes parse
			// throw, so d stays null and is passed on as null.
			Date d = null;
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				d = sdf.parse(textStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// The picker's year bounds are the current year and fifty years earlier; e.g. in year
			// Y they are Y and Y - 50.
			int currentYear = Calendar.getInstance().get(Calendar.YEAR);
			showDatePickerWithRange(d, true, startDateListener, currentYear,
					currentYear - 50);
		}

		if (v.getId() == R.id.btn_bysj) {
			String textStr = endDateView.getTextView().getText().toString();
			Date d = null;
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				d = sdf.parse(textStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			int currentYear = Calendar.getInstance().get(Calendar.YEAR);
			showDatePickerWithRange(d, true, endDateListener, currentYear,
					currentYear - 50);
		}
		// 成绩排名
		if (v.getId() == R.id.btn_school_cjpm) {
			String codeName = scoreRankingView.getTextView().getText().toString();
			BaseCode baseCode = new BaseCode();
			baseCode.setCodeName(codeName);

			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			intent.putExtra("options", getTopPercentCodes());
			intent.putExtra("result", baseCode);
			intent.putExtra("title", "成绩排名");

			this.startActivityForResult(intent, 10004);
		}
		// 主修课程
		if (v.getId() == R.id.btn_school_zxkc) {
			// The tag holds the full course text, while the visible text is only a completion
			// marker, so the tag is what InputActivity receives to edit.
			String result = courseView.getTextView().getTag() == null ? ""
					: courseView.getTextView().getTag().toString();
			Intent intent = new Intent(this, InputActivity.class);
			intent.putExtra("hint", "请输入主修课程");
			intent.putExtra("result", result);
			intent.putExtra("title", "主修课程");

			this.startActivityForResult(intent, 10005);
		}

		if (v.getId() == R.id.delete_work_experience) {
			// The loading dialog is shown before the request is queued; the callback is handed
			// this activity.
			showLoadingDialog(this, "正在删除...");
			ResponseListener typedRequest = new ResponseListener(ReturnData.class,
					String.class);
			RequestManager
					.enqueue(new DeleteEducationCallback(this, this, 1,
							typedRequest), this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent returnedIntent) {
		super.onActivityResult(requestCode, resultCode, returnedIntent);
		// -1 is Activity.RESULT_OK, so cancelled pickers change nothing; codes 10000 and 10001 are
		// not started by onClick in this class.
		if ((resultCode == -1) && (requestCode == 10000)) {
			School result = (School) returnedIntent
					.getSerializableExtra("result");
			if (result != null) {
				schoolView.getEditText().setText(result.getName());
				schoolView.getEditText().setTag(result.getSchoolId());
			}
		}

		if ((resultCode == -1) && (requestCode == 10001)) {
			BaseCode result = (BaseCode) returnedIntent
					.getSerializableExtra("result");
			if (result != null) {
				majorView.getEditText().setText(result.getCodeName());
				majorView.getEditText().setTag(result.getCodeKey());
			}
		}

		if ((resultCode == -1) && (requestCode == 10002)) {
			BaseCode result = (BaseCode) returnedIntent
					.getSerializableExtra("result");
			if (result != null) {
				degreeView.getTextView().setText(result.getCodeName());
				degreeView.getTextView().setTag(result.getCodeKey());
			}
		}
		if ((resultCode == -1) && (requestCode == 10006)) {
			BaseCode result = (BaseCode) returnedIntent
					.getSerializableExtra("result");
			if (result != null) {
				degreeView1.getTextView().setText(result.getCodeName());
				degreeView1.getTextView().setTag(result.getCodeKey());
			}
		}
		if ((resultCode == -1) && (requestCode == 10003)) {
			BaseCode result = (BaseCode) returnedIntent
					.getSerializableExtra("result");
			if (result != null) {
				// Only the text is set for the academic degree (学位), so save sends that text and
				// no key.
				xueweiView.getTextView().setText(result.getCodeName());
			}
		}
		// 成绩排名
		if ((resultCode == -1) && (requestCode == 10004)) {
			BaseCode result = (BaseCode) returnedIntent
					.getSerializableExtra("result");
			if (result != null) {
				scoreRankingView.getTextView().setTag(result.getCodeKey());
				scoreRankingView.getTextView().setText(result.getCodeName());
			}
		}
		// 主修课程
		if ((resultCode == -1) && (requestCode == 10005)) {
			String result = returnedIntent.getStringExtra("result");
			// A non-empty result is kept in the tag behind the marker text. An empty one clears
			// text and tag, so save sees an empty course value and stops while the view is
			// visible.
			if (!TextUtils.isEmpty(result)) {
				courseView.getTextView().setText("已完善");
				courseView.getTextView().setTag(result);
			} else {
				courseView.getTextView().setText("");
				courseView.getTextView().setHint("请输入主修课程");
				courseView.getTextView().setTag(null);
			}

		}
	}

	private void fillForm(Education education) {
		String degree = education.getDegree();
		String degreeKey = education.getDegreeKey();
		String xueWei = education.getXueWei();
		String school = education.getSchool();
		String schoolCode = education.getSchoolCode();
		String major = education.getMajor();
		String majorKey = education.getMajorKey();
		String startDate = education.getStartDate();
		String endDate = education.getEndDate();
		String scoreRanking = education.getScoreRanking();
		String description = education.getDescription();

		// With no stored degree, both degree views get the same default label and key, so a new
		// entry can be saved without opening the picker.
		if (!TextUtils.isEmpty(degree)) {
			degreeView.getTextView().setText(degree);
			degreeView.getTextView().setTag(degreeKey);
		} else {
			degreeView.getTextView().setText("本科");
			degreeView.getTextView().setTag("14");
		}
		if (!TextUtils.isEmpty(degree)) {
			degreeView1.getTextView().setText(degree);
			degreeView1.getTextView().setTag(degreeKey);
		} else {
			degreeView1.getTextView().setText("本科");
			degreeView1.getTextView().setTag("14");
		}
		if (!TextUtils.isEmpty(xueWei)) {
			xueweiView.getTextView().setText(xueWei);
		}
		if (!TextUtils.isEmpty(school)) {
			schoolView.getEditText().setText(school);
			schoolView.getEditText().setTag(schoolCode);
		}

		if (!TextUtils.isEmpty(major)) {
			majorView.getEditText().setText(major);
			majorView.getEditText().setTag(majorKey);
		}

		if (!TextUtils.isEmpty(startDate)) {
			startDateView.getTextView().setText(DateUtils.formatDate(startDate));
		} else {
			// Calendar.get(1) is the year; in year Y the defaults read "(Y-4)-09" for entry and
			// "Y-06" for graduation.
			int schoolYear = Calendar.getInstance().get(1);
			int entranceYear = schoolYear - 4;
			startDateView.getTextView().setText(entranceYear + "-09");
		}
		if (!TextUtils.isEmpty(endDate)) {
			endDateView.getTextView().setText(DateUtils.formatDate(endDate));

		} else {
			int schoolYear = Calendar.getInstance().get(1);
			int graduationYear = schoolYear;
			endDateView.getTextView().setText(graduationYear + "-06");
		}
		// 成绩排名
		if (!TextUtils.isEmpty(scoreRanking)) {
			// The stored ranking is a code key: it goes into the tag for save and is turned into a
			// display name for the text.
			scoreRankingView.getTextView().setTag(scoreRanking);
			scoreRankingView.getTextView().setText(getTopPercentName(scoreRanking));
		}
		if (!TextUtils.isEmpty(description)) {
			courseView.getTextView().setText("已完善");
			courseView.getTextView().setTag(description);
		}
	}

	public void setGraduationDate(BaseCode result) {
		if (result != null) {
			// Date.getYear counts from 1900, so adding 1900 after subtracting 4 gives the calendar
			// year minus 4. In year Y, 本科 yields Y, 大专 or 中专及以下 yield Y - 1, 硕士 yields Y + 2, and
			// any other label yields Y + 5, always in June.
			int schoolYear = new Date().getYear();
			int entranceYear = schoolYear - 4;
			int graduationYear = entranceYear + 1900;
			if (result.getCodeName().equals("本科")) {
				graduationYear += 4;
			} else if ((result.getCodeName().equals("大专"))
					|| (result.getCodeName().equals("中专及以下"))) {
				graduationYear += 3;
			} else if (result.getCodeName().equals("硕士")) {
				graduationYear += 6;
			} else {
				graduationYear += 9;
			}
			endDateView.getTextView().setText(graduationYear + "-06");
		}
	}

	@Override
	public void save() {
		StatisticsAgent.onEvent(this, "save_education_experience");

		String degree = degreeView.getTextView().getText().toString();
		String degreeKey = degreeView.getTextView().getTag() == null ? "" : degreeView
				.getTextView().getTag().toString();
		String degree1 = degreeView1.getTextView().getText().toString();
		String degreeKey1 = degreeView1.getTextView().getTag() == null ? "" : degreeView1
				.getTextView().getTag().toString();
		String xuewei = xueweiView.getTextView().getText().toString();
		String school = schoolView.getEditText().getText().toString();
		// Only plain spaces are removed before the name check; the untrimmed text is what gets
		// submitted.
		String trimSchool = school.replaceAll(" ", "");
		String schoolCode = schoolView.getEditText().getTag() == null ? "" : schoolView
				.getEditText().getTag().toString();
		String major = majorView.getEditText().getText().toString();
		String trimMajor = major.replaceAll(" ", "");
		String majorKey = majorView.getEditText().getTag() == null ? "" : majorView
				.getEditText().getTag().toString();
		String startDate = startDateView.getTextView().getText().toString();
		String endDate = endDateView.getTextView().getText().toString();
		// 排名
		String scoreRanking = scoreRankingView.getTextView().getTag() == null ? ""
				: scoreRankingView.getTextView().getTag().toString();
		// 主修课程
		String coursesIds = courseView.getTextView().getTag() == null ? ""
				: courseView.getTextView().getTag().toString();

		// Checks stop at the first failure with a tip dialog, and every visibility test makes a
		// hidden field optional.
		if (TextUtils.isEmpty(degree) && degreeView.getVisibility() == View.VISIBLE) {
			showTipDialog("请选择学历");
			return;
		}
		if (TextUtils.isEmpty(degree1) && degreeView1.getVisibility() == View.VISIBLE) {
			showTipDialog("请选择学历");
			return;
		}

		if (xueweiView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(xuewei)) {
			showTipDialog("请选择学位");
			return;
		}
		if (TextUtils.isEmpty(school)) {
			showTipDialog("请输入学校名称");
			return;
		}
		if (!ValidateUtil.isValidName(trimSchool)) {
			showTipDialog("请输入有效的学校名称");
			return;
		}
		if (TextUtils.isEmpty(major)) {
			showTipDialog("请输入专业名称");
			return;
		}
		// Catches input made only of spaces, e.g. "   " passes the isEmpty test above but trims to
		// "".
		if (TextUtils.isEmpty(trimMajor)) {
			showTipDialog("请输入专业名称");
			return;
		}
		if (TextUtils.isEmpty(startDate)) {
			showTipDialog("请输入入学时间");
			return;
		}
		// The pair is passed in the same form shown on screen, start first, and a pair that
		// DateUtils.isValidPeriod rejects stops the save.
		if (!DateUtils.isValidPeriod(startDate, endDate)) {
			showTipDialog("毕业日期不能小于入学日期");
			return;
		}
		if (scoreRankingView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(scoreRanking)) {
			showTipDialog("请选择成绩排名");
			return;
		}
		if (courseView.getVisibility()== View.VISIBLE &&TextUtils.isEmpty(coursesIds)) {
			showTipDialog("请输入主修课程");
			return;
		}

		// Both degree values and keys are sent, whichever degree view is visible.
		showCancelableLoadingDialog(this, "正在提交...");
		ResponseListener typedRequest = new ResponseListener(ReturnData.class,
				String.class);
		RequestManager.enqueue(new SaveEducationCallback(this, this,
				1, typedRequest, degree, degree1, degreeKey,
				degreeKey1, xuewei, school, major, majorKey, startDate, endDate,
				scoreRanking, coursesIds), this);
	}

	public void finishOk() {
		// Returns RESULT_OK so the screen that started this one through startActivityForResult
		// sees a successful edit.
		setResult(Activity.RESULT_OK);
		finish();
	}
}
