/*
 * Edits one education entry of a resume. Each row opens a picker screen or a date dialog, and the
 * chosen value comes back through onActivityResult, which puts the display name in the row's text
 * and, for most rows, a code key in its tag. When an Education extra is present, fillForm prefills
 * the rows in the same text-and-tag form. save reads the text and tags back, checks the required
 * rows in a fixed order and posts a SaveEducationRequest. Three rows are shown only for resume
 * type 2, and save requires them only while they are visible.
 */
package com.prilario.cepin.activity.resume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prilario.cepin.R;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.db.model.School;
import com.prilario.cepin.filtrate.FiltrateCommonActivity;
import com.prilario.cepin.filtrate.FiltrateMajorActivity;
import com.prilario.cepin.filtrate.FiltrateSchoolActivity;
import com.prilario.cepin.model.Education;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.DialogUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.widget.TextViewResume;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EducationExperienceEditActivity extends AbstractEditActivity implements View.OnClickListener {

	private TextViewResume degreeIndicator;
	private TextViewResume degreeTypeIndicator;
	private TextViewResume schoolIndicator;
	private TextViewResume majorIndicator;
	/**
	 * Package-private, unlike most rows, so other classes in this package can reach the two date
	 * rows directly.
	 */
	TextViewResume startDateIndicator;
	TextViewResume endDateIndicator;
	private TextViewResume rankingIndicator;
	protected TextViewResume mainCourseIndicator;

	/**
	 * Entry passed in the "education" extra; null when a new entry is being added.
	 */
	Education education;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_resume_education_experience_edit);
		super.setTitleText("教育经历");

		new MobclickTracker().trackEvent(this, "into_educationexperience_editactivity");

		degreeIndicator = (TextViewResume) findViewById(R.id.btn_degree);
		degreeIndicator.setOnClickListener(this);

		degreeTypeIndicator = (TextViewResume) findViewById(R.id.btn_school_xuewei);
		degreeTypeIndicator.setOnClickListener(this);

		schoolIndicator = (TextViewResume) findViewById(R.id.btn_school);
		schoolIndicator.setOnClickListener(this);

		majorIndicator = (TextViewResume) findViewById(R.id.btn_major);
		majorIndicator.setOnClickListener(this);

		startDateIndicator = (TextViewResume) findViewById(R.id.btn_rxsj);
		startDateIndicator.setOnClickListener(this);

		endDateIndicator = (TextViewResume) findViewById(R.id.btn_bysj);
		endDateIndicator.getValueView().setHintTextColor(
				getResources().getColor(R.color.c_404040));
		endDateIndicator.setOnClickListener(this);

		rankingIndicator = (TextViewResume) findViewById(R.id.btn_school_cjpm);
		rankingIndicator.setOnClickListener(this);

		mainCourseIndicator = (TextViewResume) findViewById(R.id.btn_school_zxkc);
		mainCourseIndicator.setOnClickListener(this);

		// Must run after all rows are bound, since it touches three of the fields assigned above.
		showSchoolFields();

		education = (Education) getIntent().getSerializableExtra("education");
		if (education != null) {
			fillForm(education);
		}

		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
	}

	/**
	 * Degree type, ranking and main courses become visible only when resumeType is 2; for other
	 * types they keep the visibility the layout gives them, and save skips their checks while they
	 * are hidden.
	 */
	public void showSchoolFields() {
		if (resumeType == 2) {
			degreeTypeIndicator.setVisibility(View.VISIBLE);
			rankingIndicator.setVisibility(View.VISIBLE);
			mainCourseIndicator.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_degree) {
			String result = degreeIndicator.getValueView().getText().toString();
			// The current name and key go to the picker as its "result" BaseCode; an absent tag
			// becomes "" rather than null.
			String resultKey = degreeIndicator.getValueView().getTag() == null ? "" :

			degreeIndicator.getValueView().getTag().toString();

			BaseCode baseCode = new BaseCode();
			baseCode.setCodeName(result);
			baseCode.setCodeKey(resultKey);
			Intent intent = new Intent(EducationExperienceEditActivity.this,
					FiltrateCommonActivity.class);
			intent.putExtra("options", getDegreeCodes());
			intent.putExtra("result", baseCode);
			intent.putExtra("title", "学历");
			startActivityForResult(intent, 10002);
		}
		// Only the name is sent here, because degree type keeps no key in its tag.
		if (v.getId() == R.id.btn_school_xuewei) {
			String result = degreeTypeIndicator.getValueView().getText().toString();
			BaseCode baseCode = new BaseCode();
			baseCode.setCodeName(result);
			Intent intent = new Intent(EducationExperienceEditActivity.this,
					FiltrateCommonActivity.class);
			intent.putExtra("options", getDegreeTypeCodes());
			intent.putExtra("result", baseCode);
			intent.putExtra("title", "学位");
			startActivityForResult(intent, 10003);
		}
		// The school and major pickers get no current value; their results come back under 10000
		// and 10001.
		if (v.getId() == R.id.btn_school) {
			Intent intent = new Intent(EducationExperienceEditActivity.this,
					FiltrateSchoolActivity.class);
			startActivityForResult(intent, 10000);
		}
		if (v.getId() == R.id.btn_major) {
			Intent intent = new Intent(EducationExperienceEditActivity.this,
					FiltrateMajorActivity.class);
			startActivityForResult(intent, 10001);
		}
		if (v.getId() == R.id.btn_rxsj) {
			// An empty row defaults the dialog to the 15th of September four years back; otherwise
			// the row text is parsed as year-month, e.g. "2019-09".
			String dateStr = startDateIndicator.getValueView().getText().toString();
			Date date = null;
			try {
				if (!TextUtils.isEmpty(dateStr)) {
					date = (new SimpleDateFormat("yyyy-MM"))
							.parse(dateStr);
				} else {
					date = new Date();
					date.setYear(date.getYear() - 4);
					// The day is set to 15 before the month changes so the switch cannot roll
					// over: on a 31st, moving straight to September (30 days) would land on
					// October 1st.
					date.setDate(15);
					// Date months are 0-based, so 9 - 1 selects September.
					date.setMonth(9 - 1);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			showDatePicker(date, false, startDateListener);
		}
		if (v.getId() == R.id.btn_bysj) {
			String dateStr = endDateIndicator.getValueView().getText().toString();
			Date date = null;
			try {
				if (!TextUtils.isEmpty(dateStr)) {
					date = (new SimpleDateFormat("yyyy-MM"))
							.parse(dateStr);
				} else {
					// An empty end date defaults to the 15th of June of the current year; the day
					// is again fixed before the month for the same rollover reason.
					date = new Date();
					date.setDate(15);
					date.setMonth(6 - 1);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			showDatePicker(date, false, endDateListener);
		}
		// The ranking result comes back under 10004 with a key that save sends as the score tag
		// id.
		if (v.getId() == R.id.btn_school_cjpm) {
			String result = rankingIndicator.getValueView().getText().toString();
			BaseCode baseCode = new BaseCode();
			baseCode.setCodeName(result);
			Intent intent = new Intent(EducationExperienceEditActivity.this,
					FiltrateCommonActivity.class);
			intent.putExtra("options", getTopPercentCodes());
			intent.putExtra("result", baseCode);
			intent.putExtra("title", "成绩排名");
			startActivityForResult(intent, 10004);
		}
		if (v.getId() == R.id.btn_school_zxkc) {
			// The main courses live in the tag as full text, while the row shows only a status
			// label, so the tag and not the text goes to the input screen.
			String listResult = "";
			if (mainCourseIndicator.getValueView().getTag() != null) {
				listResult = mainCourseIndicator.getValueView().getTag().toString();
			}
			Intent intent = new Intent(EducationExperienceEditActivity.this,
					InputActivity.class);
			intent.putExtra("hint", "请输入主修课程");
			intent.putExtra("result", listResult);
			intent.putExtra("title", "主修课程");
			startActivityForResult(intent, 10005);
		}

	}

	/**
	 * Dialog callbacks for the two date rows, each built around this activity.
	 */
	private DialogUtils.DateSelectListener startDateListener =
			new EducationFirstFieldCallback(this);
	private DialogUtils.DateSelectListener endDateListener = new EducationSecondFieldCallback(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch requires RESULT_OK, so a cancelled picker leaves its row unchanged.
		if (resultCode == RESULT_OK && requestCode == 10000) {
			School school = (School) data.getSerializableExtra("result");
			if (school != null) {
				schoolIndicator.getValueView().setText(school.getName());
				schoolIndicator.getValueView().setTag(school.getSchoolId());
			}
		}
		if (resultCode == RESULT_OK && requestCode == 10001) {
			BaseCode baseCode = (BaseCode) data.getSerializableExtra("result");
			if (baseCode != null) {
				majorIndicator.getValueView().setText(baseCode.getCodeName());
				majorIndicator.getValueView().setTag(baseCode.getCodeKey());
			}
		}
		if (resultCode == RESULT_OK && requestCode == 10002) {
			BaseCode baseCode = (BaseCode) data.getSerializableExtra("result");
			if (baseCode != null) {
				degreeIndicator.getValueView().setText(baseCode.getCodeName());
				degreeIndicator.getValueView().setTag(baseCode.getCodeKey());
			}
		}
		// Degree type stores only the name, matching the click handler, which sends no key.
		if (resultCode == RESULT_OK && requestCode == 10003) {
			BaseCode baseCode = (BaseCode) data.getSerializableExtra("result");
			if (baseCode != null) {
				degreeTypeIndicator.getValueView().setText(baseCode.getCodeName());
			}

		}
		if (resultCode == RESULT_OK && requestCode == 10004) {
			BaseCode baseCode = (BaseCode) data.getSerializableExtra("result");
			if (baseCode != null) {
				rankingIndicator.getValueView().setTag(baseCode.getCodeKey());
				rankingIndicator.getValueView().setText(baseCode.getCodeName());
			}
		}
		// A non-empty course list shows the fixed status label and keeps the list in the tag; an
		// empty one clears the text and tag and restores the hint, so the row counts as missing on
		// save.
		if (resultCode == RESULT_OK && requestCode == 10005) {
			String listResult = data.getStringExtra("result");
			if (!TextUtils.isEmpty(listResult)) {
				mainCourseIndicator.getValueView().setText("已完善");
				mainCourseIndicator.getValueView().setTag(listResult);
			} else {
				mainCourseIndicator.getValueView().setText("");
				mainCourseIndicator.getValueView().setHint("请输入主修课程");
				mainCourseIndicator.getValueView().setTag(null);
			}
		}
	}

	/**
	 * Copies an existing entry into the rows. Empty fields are skipped so those rows keep their
	 * layout hint, and keys go into tags just as picker results do.
	 */
	private void fillForm(Education education) {
		String degree = education.getDegree();
		String degreeKey = education.getDegreeKey();
		String xuewei = education.getXueWei();
		String school = education.getSchool();
		String schoolKey = education.getSchoolCode();
		String major = education.getMajor();
		String majorKey = education.getMajorKey();
		String startDateStr = education.getStartDate();
		String endDateStr = education.getEndDate();
		String scoreTagId = education.getScoreRanking();
		String description = education.getDescription();
		if (!TextUtils.isEmpty(degree)) {
			degreeIndicator.getValueView().setText(degree);
			degreeIndicator.getValueView().setTag(degreeKey);
		}
		if (!TextUtils.isEmpty(xuewei)) {
			degreeTypeIndicator.getValueView().setText(xuewei);
		}
		if (!TextUtils.isEmpty(school)) {
			schoolIndicator.getValueView().setText(school);
			schoolIndicator.getValueView().setTag(schoolKey);
		}
		if (!TextUtils.isEmpty(major)) {
			majorIndicator.getValueView().setText(major);
			majorIndicator.getValueView().setTag(majorKey);
		}
		if (!TextUtils.isEmpty(startDateStr)) {
			startDateIndicator.getValueView().setText(DateUtils.formatYearMonth(startDateStr));
		}
		if (!TextUtils.isEmpty(endDateStr)) {
			endDateIndicator.getValueView().setText(DateUtils.formatYearMonth(endDateStr));
		}
		// The ranking is stored only as a key, so its display name is looked up with
		// findTopPercentName.
		if (!TextUtils.isEmpty(scoreTagId)) {
			rankingIndicator.getValueView().setTag(scoreTagId);
			rankingIndicator.getValueView().setText(findTopPercentName(scoreTagId));
		}
		// The description field carries the main courses: it is shown as the status label and the
		// text is kept in the tag.
		if (!TextUtils.isEmpty(description)) {
			mainCourseIndicator.getValueView().setText("已完善");
			mainCourseIndicator.getValueView().setTag(description);
		}

	}

	@Override
	public void save() {
		helper.trackEvent(this, "save_education_experience");
		// Names and dates are read from row text, while keys and courses are read from tags; a
		// missing tag becomes "".
		String degree = degreeIndicator.getValueView().getText().toString();
		String degreeKey = degreeIndicator.getValueView().getTag() == null ? "" :

		degreeIndicator.getValueView().getTag().toString();

		String xuewei = degreeTypeIndicator.getValueView().getText().toString();
		String school = schoolIndicator.getValueView().getText().toString();
		String schoolKey = schoolIndicator.getValueView().getTag() == null ? "" :

		schoolIndicator.getValueView().getTag().toString();

		String major = majorIndicator.getValueView().getText().toString();
		String majorKey = majorIndicator.getValueView().getTag() == null ? "" :

		majorIndicator.getValueView().getTag().toString();

		String startDateStr = startDateIndicator.getValueView().getText().toString();
		String endDateStr = endDateIndicator.getValueView().getText().toString();
		String scoreTagId = rankingIndicator.getValueView().getTag() == null ? "" :

		rankingIndicator.getValueView().getTag().toString();

		String description = mainCourseIndicator.getValueView().getTag() == null ? ""

		: mainCourseIndicator.getValueView().getTag().toString();
		// Checks stop at the first failure and show one message, in this order: degree, degree
		// type, school, major, start date, date order, ranking, courses. The three type-2 rows are
		// checked only while visible. The end date is not required on its own; its relation to the
		// start date is left to DateUtils.isAfterMonth.
		if (TextUtils.isEmpty(degree)) {
			showMessageDialog("请选择学历");
		} else if (degreeTypeIndicator.getVisibility() == View.VISIBLE
				&& TextUtils.isEmpty(xuewei)) {
			showMessageDialog("请选择学位");
		} else if (TextUtils.isEmpty(school)) {
			showMessageDialog("请选择学校");
		} else if (TextUtils.isEmpty(major)) {
			showMessageDialog("请选择专业");
		} else if (TextUtils.isEmpty(startDateStr)) {
			showMessageDialog("请输入入学时间");
		} else if (!DateUtils.isAfterMonth(startDateStr, endDateStr)) {
			showMessageDialog("毕业日期不能小于入学日期");
		} else if (rankingIndicator.getVisibility() == View.VISIBLE
				&& TextUtils.isEmpty(scoreTagId)) {
			showMessageDialog("请选择成绩排名");
		} else if (mainCourseIndicator.getVisibility() == View.VISIBLE
				&& TextUtils.isEmpty(description)) {

			showMessageDialog("请输入主修课程");
		} else {
			// A cancelable loader stays up while the request runs; the listener parses the reply
			// as ReturnData with a String payload.
			showCancelableLoading(this, "正在提交...");
			ResponseListener l = new ResponseListener(
					ReturnData.class, String.class);
			RequestManager.addRequest(new SaveEducationRequest(this, this, 1, l,
					degree, degreeKey, xuewei, school, schoolKey, major,
					majorKey, startDateStr, endDateStr, scoreTagId, description), this);
		}
	}

	/**
	 * Sets RESULT_OK before closing, so a caller that used startActivityForResult receives
	 * success.
	 */
	public void finishWithResult() {
		setResult(Activity.RESULT_OK);
		finish();
	}
}
