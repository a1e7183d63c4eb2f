/*
 * Lets the user add or edit one work-experience entry of a resume. onCreate binds the form rows,
 * shows the school-only rows when resumeType is 2, then fills the rows from the WorkExperience
 * passed in the intent, or from a blank one. Each row click opens a picker or input screen under
 * its own request code. onActivityResult writes the returned display name into the row's text and
 * the returned key or content into the row's view tag. save reads text and tags back, checks the
 * required fields in a fixed order and, when all pass, queues a save request.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.prilario.cepin.R;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.filtrate.FiltrateCommonActivity;
import com.prilario.cepin.filtrate.FiltrateExpandActivity;
import com.prilario.cepin.filtrate.FiltrateIndustryActivity;
import com.prilario.cepin.filtrate.FiltrateRegionActivity;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.WorkExperience;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.SystemUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.DialogUtils.DateSelectListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.EditTextResume;
import com.prilario.cepin.widget.TextViewResume;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 编辑工作经验
 */
public class WorkExperienceEditActivity extends AbstractEditActivity implements OnClickListener {

	private EditTextResume companyNameEdit;
	private TextViewResume industryIndicator;
	private TextViewResume natureIndicator;
	/**
	 * These rows, the record and the checkbox widgets are package-private rather than private, so
	 * other classes in this package can read and write them.
	 */
	TextViewResume startDateIndicator;
	TextViewResume endDateIndicator;
	private TextViewResume companySizeIndicator;
	private TextViewResume cityIndicator;
	private EditTextResume salaryEdit;
	private TextViewResume functionIndicator;
	/**
	 * Holds the record being edited. Its attestor fields are the only place attestor data lives on
	 * this screen: the 10007 result writes them and save reads them back.
	 */
	WorkExperience workExperience;
	CheckBox socialCheckBox;
	CheckBox schoolCheckBox;
	TextViewResume socialDutyIndicator;
	TextViewResume schoolDutyIndicator;
	private TextViewResume companyRankIndicator;
	private TextViewResume schoolAttestorIndicator;
	LinearLayout schoolLayout;
	LinearLayout socialLayout;

	/**
	 * Handed to showDatePicker for the start and end rows respectively; each is built during field
	 * initialisation with a reference to this activity.
	 */
	private DateSelectListener startDateCallback = new WorkExperienceFirstFieldSetter(
			this);
	private DateSelectListener endDateCallback = new WorkExperienceSecondFieldSetter(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_resume_work_experience_edit);
		String title = getIntent().getStringExtra("title");
		super.setTitleText(title);
		// Records an analytics event each time the screen is created.
		new MobclickTracker().onEvent(this, "into_workexperience_editactivity");

		startDateIndicator = (TextViewResume) findViewById(R.id.btn_kssj);
		startDateIndicator.setOnClickListener(this);
		endDateIndicator = (TextViewResume) findViewById(R.id.btn_jssj);
		endDateIndicator.getValueView().setHintTextColor(
				getResources().getColor(R.color.c_404040));
		endDateIndicator.setOnClickListener(this);

		companyNameEdit = (EditTextResume) findViewById(R.id.btn_gsmc);
		companyNameEdit.setOnClickListener(this);
		industryIndicator = (TextViewResume) findViewById(R.id.btn_hylx);
		industryIndicator.setOnClickListener(this);
		natureIndicator = (TextViewResume) findViewById(R.id.btn_gsxz);
		natureIndicator.setOnClickListener(this);
		functionIndicator = (TextViewResume) findViewById(R.id.btn_zwmc);
		functionIndicator.setOnClickListener(this);
		socialDutyIndicator = (TextViewResume) findViewById(R.id.btn_social_gzzz);
		socialDutyIndicator.setOnClickListener(this);
		schoolDutyIndicator = (TextViewResume) findViewById(R.id.btn_school_gzzz);
		schoolDutyIndicator.setOnClickListener(this);

		salaryEdit = (EditTextResume) findViewById(R.id.btn_salary);
		salaryEdit.setOnClickListener(this);
		// Salary accepts digits only, and the LengthFilter caps it at 8 characters, so "12345678"
		// fits and any further input is rejected.
		salaryEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		salaryEdit.getEditText().setFilters(new InputFilter[] { new LengthFilter(8) });

		cityIndicator = (TextViewResume) findViewById(R.id.btn_gsdz);
		cityIndicator.setOnClickListener(this);
		companyRankIndicator = (TextViewResume) findViewById(R.id.btn_gspm);
		companyRankIndicator.setOnClickListener(this);
		companySizeIndicator = (TextViewResume) findViewById(R.id.btn_gsgm);
		companySizeIndicator.setOnClickListener(this);
		schoolAttestorIndicator = (TextViewResume) findViewById(R.id.btn_school_zmr);
		schoolAttestorIndicator.setOnClickListener(this);
		schoolLayout = (LinearLayout) findViewById(R.id.btn_school_checkbox);
		schoolLayout.setOnClickListener(this);
		socialLayout = (LinearLayout) findViewById(R.id.btn_social_checkbox);
		socialLayout.setOnClickListener(this);
		socialCheckBox = (CheckBox) findViewById(R.id.social_checkbox);
		schoolCheckBox = (CheckBox) findViewById(R.id.school_checkbox);

		// Must run before fillForm, because fillForm writes duty content only into rows that are
		// already visible.
		updateTypeVisibility();

		// A missing "we" extra means a new entry, so a blank WorkExperience is used and fillForm
		// leaves every row at its layout default.
		workExperience = (WorkExperience) getIntent().getSerializableExtra("we");
		if (workExperience == null) {
			workExperience = new WorkExperience();
		}
		fillForm(workExperience);

		findViewById(R.id.btn_more).setOnClickListener(this);

		// Applies the shared layout scaling to the whole view tree once every row is bound.
		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
	}

	/**
	 * With resumeType 2, the school duty, school checkbox and attestor rows are shown and the
	 * social duty and social checkbox rows are hidden. Any other value only hides the attestor row
	 * and leaves the rest as the layout declares them.
	 */
	public void updateTypeVisibility() {
		if (resumeType == 2) {
			socialDutyIndicator.setVisibility(View.GONE);
			socialLayout.setVisibility(View.GONE);
			schoolDutyIndicator.setVisibility(View.VISIBLE);
			schoolLayout.setVisibility(View.VISIBLE);
			schoolAttestorIndicator.setVisibility(View.VISIBLE);
		} else {
			schoolAttestorIndicator.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Toggles the optional more_view section. Collapsing it also hides the keyboard, and the
		// button background switches between white and c_eeeeee to show the current state.
		if (v.getId() == R.id.btn_more) {
			View mView = findViewById(R.id.more_view);
			View mbtn = findViewById(R.id.btn_more);
			if (mView.getVisibility()==View.VISIBLE) {
				SystemUtils.hideKeyboard(this);
				mbtn.setBackgroundColor(getResources().getColor(R.color.white));
				mView.setVisibility(View.GONE);
			}else {
				mbtn.setBackgroundColor(getResources().getColor(R.color.c_eeeeee));
				
				mView.setVisibility(View.VISIBLE);				
			}
			
			
		}
		// The whole row is clickable, and a click on it flips its checkbox.
		if (v.getId() == R.id.btn_social_checkbox) {
			socialCheckBox.setChecked(!socialCheckBox.isChecked());
		}
		if (v.getId() == R.id.btn_school_checkbox) {
			schoolCheckBox.setChecked(!schoolCheckBox.isChecked());
		}
		// Seeds the picker by parsing the row text as yyyy-MM-dd. If parsing fails, the stack
		// trace is printed and null is passed to showDatePicker.
		if (v.getId() == R.id.btn_kssj) {
			
			String time = startDateIndicator.getValueView().getText().toString();
			Date oDate = null;
			try {
				oDate = new SimpleDateFormat("yyyy-MM-dd").parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
					
			this.showDatePicker(oDate,false, this.startDateCallback);
		}
		if (v.getId() == R.id.btn_jssj) {
			String time = startDateIndicator.getValueView().getText().toString();
			Date oDate = null;
			try {
				oDate = new SimpleDateFormat("yyyy-MM-dd").parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			this.showDatePicker(oDate,false, this.endDateCallback);
		}
		// Marks each region named by the row's stored key as checked in regionDao before opening
		// the region picker. The picker is titled "公司地址" and allows at most 3 selections; its
		// result returns under 10000.
		if (v.getId() == R.id.btn_gsdz) {
			String codekey = cityIndicator.getValueView().getTag() == null ? "" : cityIndicator.getValueView().getTag().toString();
			List<Region> regions = getRegionsByPathCodes(codekey);
			for (Region r : regions) {
				r.setChecked(true);
				regionDao.update(r, "PathCode = ? ",new String[] { r.getPathCode() + "" });
			}
			Intent intent = new Intent(this, FiltrateRegionActivity.class);
			intent.putExtra("title", "公司地址");
			intent.putExtra("MAX", 3);
			startActivityForResult(intent, 10000);
		}

		// Packs the current name and key into a BaseCode sent as "result" alongside the size
		// options, so the common picker receives the present selection. Its result returns under
		// 10001.
		if (v.getId() == R.id.btn_gsgm) {
			String result = companySizeIndicator.getValueView().getText().toString();
			String key = companySizeIndicator.getValueView().getTag() == null ? "" : companySizeIndicator.getValueView().getTag().toString();
			BaseCode code = new BaseCode();
			code.setCodeName(result);
			code.setCodeKey(key);
			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			intent.putExtra("options", getCompanySizeCodes());
			intent.putExtra("result", code);
			intent.putExtra("title", "公司规模");
			startActivityForResult(intent, 10001);
		}
		// Rank carries only a name and no key, and the 10002 result likewise updates only the row
		// text.
		if (v.getId() == R.id.btn_gspm) {
			String result = companyRankIndicator.getValueView().getText().toString();
			BaseCode code = new BaseCode();
			code.setCodeName(result);
			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			intent.putExtra("options", getFortuneCompanyCodes());
			intent.putExtra("result", code);
			intent.putExtra("title", "公司排名");
			startActivityForResult(intent, 10002);
		}

		// The tag holds the full duty text while the row shows only a status word. For a social
		// click, result2 stays null and the social tag is sent. For a school click, result2
		// replaces result. An empty tag is sent as "".
		if (v.getId() == R.id.btn_social_gzzz || v.getId() == R.id.btn_school_gzzz) {
			String result = null;
			String result2 = null;
			if (v.getId() == R.id.btn_social_gzzz) {
				result = socialDutyIndicator.getValueView().getTag() == null ? "" : socialDutyIndicator.getValueView().getTag()
						.toString();
			}
			if (v.getId() == R.id.btn_school_gzzz) {
				result2 = schoolDutyIndicator.getValueView().getTag() == null ? "" : schoolDutyIndicator.getValueView().getTag()
						.toString();
			}
			result = result2 == null ? result : result2;
			Intent intent = new Intent(this, InputActivity.class);
			intent.putExtra("hint", "请输入工作职责，最多不超过500个字符");
			intent.putExtra("result", result);
			intent.putExtra("title", "工作职责");
			startActivityForResult(intent, 10003);
		}
		if (v.getId() == R.id.btn_gsxz) {
			String result = natureIndicator.getValueView().getText().toString();
			String key = natureIndicator.getValueView().getTag() == null ? "" : natureIndicator.getValueView().getTag().toString();
			BaseCode code = new BaseCode();
			code.setCodeName(result);
			code.setCodeKey(key);
			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			intent.putExtra("options", getCompanyNatureCodes());
			intent.putExtra("result", code);
			intent.putExtra("title", "公司性质");
			startActivityForResult(intent, 10004);
		}

		if (v.getId() == R.id.btn_hylx) {
			String result = industryIndicator.getValueView().getText().toString();
			String key = industryIndicator.getValueView().getTag() == null ? "" : industryIndicator.getValueView().getTag().toString();
			BaseCode code = new BaseCode();
			code.setCodeName(result);
			code.setCodeKey(key);
			Intent intent = new Intent(this, FiltrateIndustryActivity.class);
			intent.putExtra("result", code);
			startActivityForResult(intent, 10005);
		}
		if (v.getId() == R.id.btn_zwmc) {
			String codekey = functionIndicator.getValueView().getTag() == null ? "" : functionIndicator.getValueView().getTag().toString();
			// Resets every basecode row to unchecked, then checks only the codes in the row's
			// stored key, so the expand picker starts from the current selection alone.
			List<BaseCode> regions = getCodesByKeys(codekey);
			String sql = " update basecode set checked = 0 ";
			baseCodeDao.execSQL(sql);
			for (BaseCode r : regions) {
				r.setChecked(true);
				baseCodeDao.update(r, "CodeKey = ?", new String[] { r.getCodeKey() + "" });
			}
			Intent intent = new Intent(this, FiltrateExpandActivity.class);
			startActivityForResult(intent, 10006);
		}
		if (v.getId() == R.id.btn_school_zmr) {
			// Passes the five attestor fields held on workExperience to the editor; they come back
			// under 10007.
			Intent intent = new Intent(this, AttestorEditActivity.class);
			intent.putExtra("attestorName", workExperience.getAttestorName());
			intent.putExtra("attestorRelation", workExperience.getAttestorRelation());
			intent.putExtra("attestorPosition", workExperience.getAttestorPosition());
			intent.putExtra("attestorCompany", workExperience.getAttestorCompany());
			intent.putExtra("attestorPhone", workExperience.getAttestorPhone());
			startActivityForResult(intent, 10007);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch needs RESULT_OK and its own request code, so a cancelled picker leaves its
		// row unchanged. Rows with a key store it in the value view's tag, and save reads it from
		// there.
		if (resultCode == RESULT_OK && requestCode == 10000) {
			String regionName = data.getStringExtra("regionName");
			String regionKey = data.getStringExtra("regionKey");
			cityIndicator.getValueView().setText(regionName);
			cityIndicator.getValueView().setTag(regionKey);
		}

		if (resultCode == RESULT_OK && requestCode == 10001) {
			BaseCode code = (BaseCode) data.getSerializableExtra("result");
			if (code != null) {
				companySizeIndicator.getValueView().setText(code.getCodeName());
				companySizeIndicator.getValueView().setTag(code.getCodeKey());
			}
		}

		if (resultCode == RESULT_OK && requestCode == 10002) {
			BaseCode code = (BaseCode) data.getSerializableExtra("result");
			if (code != null) {
				companyRankIndicator.getValueView().setText(code.getCodeName());
			}
		}

		// A non-empty result marks whichever duty row is visible as "已完善" and keeps the full text
		// in its tag. An empty result clears the text and tag and shows the "请完善" hint, so save
		// then sends "".
		if (resultCode == RESULT_OK && requestCode == 10003) {
			String result = data.getStringExtra("result");
			if (!TextUtils.isEmpty(result)) {
				if (this.socialDutyIndicator.getVisibility() == View.VISIBLE) {
					this.socialDutyIndicator.getValueView().setText("已完善");
					this.socialDutyIndicator.getValueView().setTag(result);
				}
				if (schoolDutyIndicator.getVisibility() == View.VISIBLE) {
					schoolDutyIndicator.getValueView().setText("已完善");
					schoolDutyIndicator.getValueView().setTag(result);
				}
			} else {
				if (this.socialDutyIndicator.getVisibility() == View.VISIBLE) {
					this.socialDutyIndicator.getValueView().setHint("请完善");
					this.socialDutyIndicator.getValueView().setTag(null);
					this.socialDutyIndicator.getValueView().setText("");
				}
				if (schoolDutyIndicator.getVisibility() == View.VISIBLE) {
					schoolDutyIndicator.getValueView().setHint("请完善");
					schoolDutyIndicator.getValueView().setTag(null);
					schoolDutyIndicator.getValueView().setText("");
				}
			}
		}

		if (resultCode == RESULT_OK && requestCode == 10004) {
			BaseCode code = (BaseCode) data.getSerializableExtra("result");
			if (code != null) {
				natureIndicator.getValueView().setText(code.getCodeName());
				natureIndicator.getValueView().setTag(code.getCodeKey());
			}
		}
		if (resultCode == RESULT_OK && requestCode == 10005) {
			BaseCode code = (BaseCode) data.getSerializableExtra("result");
			if (code != null) {
				industryIndicator.getValueView().setText(code.getCodeName());
				industryIndicator.getValueView().setTag(code.getCodeKey());
			}
		}
		if (resultCode == RESULT_OK && requestCode == 10006) {
			String functionName = data.getStringExtra("function");
			String functionKey = data.getStringExtra("functionKey");
			functionIndicator.getValueView().setText(functionName);
			functionIndicator.getValueView().setTag(functionKey);
		}
		// Writes the returned attestor values straight into the record and marks the row done,
		// whatever values came back.
		if (resultCode == RESULT_OK && requestCode == 10007) {
			workExperience.setAttestorName(data.getStringExtra("attestorName"));
			workExperience.setAttestorRelation(data.getStringExtra("attestorRelation"));
			workExperience.setAttestorPosition(data.getStringExtra("attestorPosition"));
			workExperience.setAttestorCompany(data.getStringExtra("attestorCompany"));
			workExperience.setAttestorPhone(data.getStringExtra("attestorPhone"));
			schoolAttestorIndicator.getValueView().setText("已完善");
		}
	}

	/**
	 * Copies the record into the rows: names go to row text and keys to view tags, matching what
	 * onActivityResult writes and save reads. Empty fields leave a row at its layout default. An
	 * empty end date shows the hint "至今" instead of text. Duty content is written only into the
	 * duty row that updateTypeVisibility left visible.
	 */
	private void fillForm(WorkExperience we) {

		String startDate = we.getStartDate();
		String endDate = we.getEndDate();
		String city = we.getJobCity();
		String cityKey = we.getJobCityKey();
		String size = we.getSize();
		String sizeKey = we.getSizeKey();
		String companyRank = we.getCompanyRanking();
		String nature = we.getNature();
		String natrueKey = we.getNatureKey();
		String content = we.getContent();
		String industry = we.getIndustry();
		String industryKey = we.getIndustryKey();
		String cFunction = we.getJobFunction();
		String cFunctionKey = we.getJobFunctionKey();
		String company = we.getCompany();
		String salary = we.getSalary();
		boolean isSocial = we.isIsAbroad();
		String attestorName = we.getAttestorName();
		String attestorRelation = we.getAttestorRelation();
		String attestorPosition = we.getAttestorPosition();
		String attestorCompany = we.getAttestorCompany();
		String attestorPhone = we.getAttestorPhone();
		if (!TextUtils.isEmpty(startDate)) {
			// Stored dates pass through DateUtils.formatYearMonth before display.
			startDateIndicator.getValueView().setText(DateUtils.formatYearMonth(startDate));
		}
		if (!TextUtils.isEmpty(endDate)) {
			endDateIndicator.getValueView().setText(DateUtils.formatYearMonth(endDate));
		}else {
			endDateIndicator.getValueView().setHint("至今");
		}
		if (!TextUtils.isEmpty(city)) {
			cityIndicator.getValueView().setText(city);
			cityIndicator.getValueView().setTag(cityKey);
		}
		if (!TextUtils.isEmpty(size)) {
			companySizeIndicator.getValueView().setText(size);
			companySizeIndicator.getValueView().setTag(sizeKey);
		}
		if (!TextUtils.isEmpty(companyRank)) {
			companyRankIndicator.getValueView().setText(companyRank);
		}
		if (!TextUtils.isEmpty(company)) {
			companyNameEdit.getEditText().setText(company);
		}
		if (!TextUtils.isEmpty(salary)) {
			salaryEdit.getEditText().setText(salary);
		}
		if (!TextUtils.isEmpty(nature)) {
			natureIndicator.getValueView().setText(nature);
			natureIndicator.getValueView().setTag(natrueKey);
		}

		if (!TextUtils.isEmpty(content)) {
			if (socialDutyIndicator.getVisibility() == View.VISIBLE) {
				socialDutyIndicator.getValueView().setText("已完善");
				socialDutyIndicator.getValueView().setTag(content);
			}
			if (schoolDutyIndicator.getVisibility() == View.VISIBLE) {
				schoolDutyIndicator.getValueView().setText("已完善");
				schoolDutyIndicator.getValueView().setTag(content);
			}
		}

		if (!TextUtils.isEmpty(industry)) {
			industryIndicator.getValueView().setText(industry);
			industryIndicator.getValueView().setTag(industryKey);
		}

		if (!TextUtils.isEmpty(cFunction)) {
			functionIndicator.getValueView().setText(cFunction);
			functionIndicator.getValueView().setTag(cFunctionKey);
		}

		// The attestor row shows "已完善" only when all five attestor fields are non-empty; if any
		// one is empty, the row keeps its default.
		if (!TextUtils.isEmpty(attestorName) && !TextUtils.isEmpty(attestorRelation)
				&& !TextUtils.isEmpty(attestorPosition) && !TextUtils.isEmpty(attestorCompany)
				&& !TextUtils.isEmpty(attestorPhone)) {
			schoolAttestorIndicator.getValueView().setText("已完善");
		}

		// Both checkboxes, when visible, take the record's isIsAbroad flag.
		if (socialCheckBox.getVisibility() == View.VISIBLE) {
			socialCheckBox.setChecked(isSocial);
		}
		if (schoolCheckBox.getVisibility() == View.VISIBLE) {
			schoolCheckBox.setChecked(isSocial);
		}
	}

	@Override
	public void save() {
		helper.onEvent(this, "save_work_experience");

		String startDate = startDateIndicator.getValueView().getText().toString();
		String endDate = endDateIndicator.getValueView().getText().toString();
		String city = cityIndicator.getValueView().getText().toString();
		String cityKey = cityIndicator.getValueView().getTag() == null ? "" : cityIndicator.getValueView().getTag().toString();
		String size = companySizeIndicator.getValueView().getText().toString();
		String sizeKey = companySizeIndicator.getValueView().getTag() == null ? "" : companySizeIndicator.getValueView().getTag().toString();
		String companyRank = companyRankIndicator.getValueView().getText().toString();
		String nature = natureIndicator.getValueView().getText().toString();
		String natrueKey = natureIndicator.getValueView().getTag() == null ? "" : natureIndicator.getValueView().getTag().toString();
		String socialContent = socialDutyIndicator.getValueView().getTag() == null ? "" : socialDutyIndicator.getValueView().getTag()
				.toString();
		String schoolContent = schoolDutyIndicator.getValueView().getTag() == null ? "" : schoolDutyIndicator.getValueView().getTag()
				.toString();
		String industry = industryIndicator.getValueView().getText().toString();
		String industryKey = industryIndicator.getValueView().getTag() == null ? "" : industryIndicator.getValueView().getTag().toString();
		String cFunction = functionIndicator.getValueView().getText().toString();
		String cFunctionKey = functionIndicator.getValueView().getTag() == null ? "" : functionIndicator.getValueView().getTag().toString();
		String company = companyNameEdit.getEditText().getText().toString();
		String salary = salaryEdit.getEditText().getText().toString();

		String attestorName = workExperience.getAttestorName();
		String attestorRelation = workExperience.getAttestorRelation();
		String attestorPosition = workExperience.getAttestorPosition();
		String attestorCompany = workExperience.getAttestorCompany();
		String attestorPhone = workExperience.getAttestorPhone();
		// Checks run in this order and stop at the first failure, which shows its message in a
		// dialog: start date present, end date after the start month per DateUtils.isAfterMonth,
		// then company, industry, nature and function non-empty.
		if (TextUtils.isEmpty(startDate)) {
			this.showMessageDialog("请选择开始时间");
		} else if (!DateUtils.isAfterMonth(startDate, endDate)) {
			this.showMessageDialog("结束日期不能小于开始日期");
		} else if (TextUtils.isEmpty(company)) {
			this.showMessageDialog("请输入公司名称");
		}else if (TextUtils.isEmpty(industry)) {
			this.showMessageDialog("请选择行业类型");
		} else if (TextUtils.isEmpty(nature)) {
			this.showMessageDialog("请选择公司性质");
		} else if (TextUtils.isEmpty(cFunction)) {
			this.showMessageDialog("请选择职位名称");
		} else {

			// All checks passed: a cancelable loading dialog opens and the save request is queued
			// with every gathered value, with the response parsed as ReturnData of String.
			this.showCancelableLoading(this, "正在保存...");
			ResponseListener rl = new ResponseListener(ReturnData.class, String.class);
			
			SaveWorkExperienceTask swet = new SaveWorkExperienceTask(this, this, 1, rl, startDate,
					endDate, company, salary, nature, natrueKey, size, sizeKey, industry, industryKey, cFunction,
					cFunctionKey, city, cityKey, companyRank, socialContent, schoolContent, attestorName,
					attestorRelation, attestorPosition, attestorCompany, attestorPhone);
			RequestManager.addRequest(swet, this);
		}

	}

	/**
	 * RESULT_OK tells the list screen, which started this one with request code 10000, to reload
	 * its data.
	 */
	public void finishWithResult() {
		this.setResult(RESULT_OK);
		this.finish();
	}

}
