/*
 * Edits the job-expectation and work-experience section of the resume passed in the intent extra
 * "resume". onCreate binds each row, shows the available-date and distribution rows only for
 * resume type 2, and prefills the rows from the resume. Tapping a row launches a picker activity
 * under a request code, opens a date picker, or opens the job-title suggestion popup.
 * onActivityResult writes each pick back as the row's text (display name) and tag (code key), and
 * save later reads keys from those tags, validates the fields in a fixed order and queues a save
 * request.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.sdk.StatisticsAgent;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.prilario.cepin.R;
import com.prilario.cepin.filtrate.FiltrateCommonActivity;
import com.prilario.cepin.filtrate.FiltrateExpandActivity;
import com.prilario.cepin.filtrate.FiltrateIndustryActivity;
import com.prilario.cepin.filtrate.FiltrateRegionActivity;
import com.prilario.cepin.adapter.BaseCodeAdapter;
import com.prilario.cepin.db.dao2.BaseCodeDao;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.DialogUtils.DatePickListener;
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

/**
 * Each selectable row keeps its human-readable value as text and its code key as the value view's
 * tag; the rest of the class relies on that pairing.
 */
public class WorkInfoActivity extends AbstractEditActivity implements View.OnClickListener {
	protected TextViewResume cityIndicator;
	protected TextViewResume employTypeIndicator;
	private TextViewResume functionIndicator;
	private TextViewResume salaryIndicator;
	TextViewResume availableDateIndicator;
	private TextViewResume distributionIndicator;
	private EditTextResume companyNameEdit;
	EditTextResume jobTitleEdit;
	private TextViewResume industryIndicator;
	TextViewResume startDateIndicator;
	TextViewResume endDateIndicator;
	/**
	 * Read from the intent in onCreate and may be null when no extra was sent; fillFromResume only
	 * runs when it is present.
	 */
	public Resume resume;
	/**
	 * Zero means the popup size has not been computed yet; showDropdown fills it in from scaled
	 * pixels on first use.
	 */
	int popupWidth = 0;
	int popupMaxHeight;
	int popupXOffset;
	ListView dropdownList;
	/**
	 * Created lazily on the first showDropdown call and then reused for every later suggestion
	 * list, together with dropdownList.
	 */
	PopupWindow dropdownPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_resume_work_info);
		MobclickTracker tracker = new MobclickTracker();
		tracker.trackEvent(this, "into_expectactivity");

		tracker.trackEvent(this, "into_expectactivity_1");
		cityIndicator = (TextViewResume) findViewById(R.id.btn_qwcs);
		cityIndicator.setOnClickListener(this);
		employTypeIndicator = (TextViewResume) findViewById(R.id.btn_gzxz);
		employTypeIndicator.setOnClickListener(this);
		functionIndicator = (TextViewResume) findViewById(R.id.btn_znlb);
		functionIndicator.setOnClickListener(this);
		salaryIndicator = (TextViewResume) findViewById(R.id.btn_qwxc);
		salaryIndicator.setOnClickListener(this);

		availableDateIndicator = (TextViewResume) findViewById(R.id.btn_school_dgsj);
		availableDateIndicator.setOnClickListener(this);
		distributionIndicator = (TextViewResume) findViewById(R.id.btn_school_fp);
		distributionIndicator.setOnClickListener(this);

		// The resume must be read before showSchoolFields, which reads its resume type to decide
		// whether the two school-only rows are shown.
		resume = (Resume) getIntent().getSerializableExtra("resume");

		companyNameEdit = (EditTextResume) findViewById(R.id.btn_gsmc);
		companyNameEdit.setOnClickListener(this);
		jobTitleEdit = (EditTextResume) findViewById(R.id.btn_zwmc);
		
		industryIndicator = (TextViewResume) findViewById(R.id.btn_hylx);
		industryIndicator.setOnClickListener(this);
		startDateIndicator = (TextViewResume) findViewById(R.id.btn_kssj);
		startDateIndicator.setOnClickListener(this);
		endDateIndicator = (TextViewResume) findViewById(R.id.btn_jssj);
		// The end-date row can show only a hint when no end date exists, so the hint is given the
		// normal text colour to read like a real value.
		endDateIndicator.getValueView().setHintTextColor(getResources().getColor(R.color.c_404040));
		endDateIndicator.setOnClickListener(this);

		showSchoolFields();

		// Prefilling happens here, before the job-title TextWatcher exists, so setting the stored
		// job title does not open the suggestion popup.
		if (resume != null) {
			fillFromResume(resume);
		}

		LayoutUtils.initRootView((ViewGroup) findViewById(R.id.root));
	}

	public void showSchoolFields() {
		// Only resume type 2 reveals the available-date and distribution rows; they keep their
		// layout visibility otherwise, and save only requires them when visible.
		if (resume.getResumeType() == 2) {
			availableDateIndicator.setVisibility(View.VISIBLE);
			distributionIndicator.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Guards onWindowFocusChanged so the watcher is attached once, even though focus can be gained
	 * many times.
	 */
	private boolean watcherAdded;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Attaching the watcher after the first focus means text set during onCreate has already
		// been applied and does not trigger a search.
		if (hasFocus && !watcherAdded) {
			// The watcher is added once, the first time the window gains focus.
			watcherAdded = true;
			jobTitleEdit.getEditText().addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String text = s.toString().trim();
					// Whitespace-only input shows no suggestions; any popup already on screen is
					// left as it is.
					if (text.length() == 0) {
						return;
					}
					showDropdown(jobTitleEdit, 2, text);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}
	}

	String cachedKey;
	/**
	 * Created on the first type-2 dropdown and kept for later searches; setData replaces its rows
	 * each time.
	 */
	BaseCodeAdapter codeAdapter;

	// Type 2 shows job title suggestions matching the given text.
	private void showDropdown(View view, int type, CharSequence s) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// A visible popup is dismissed first so it can be shown again at the current anchor
		// position with fresh results.
		if (dropdownPopup != null) {
			dropdownPopup.dismiss();
		}
		if (dropdownPopup == null) {
			dropdownList = new ListView(this);
			dropdownList.setCacheColorHint(android.R.color.transparent);
			dropdownList.setFadingEdgeLength(0);
			dropdownList.setDivider(null);
			dropdownList.setBackgroundResource(R.drawable.right_column_bg);
			dropdownList.requestFocus();
			dropdownList.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Only BaseCode rows are applied; the popup is dismissed whatever the row
					// type.
					if (parent.getItemAtPosition(position) instanceof BaseCode) {
						BaseCode entry = (BaseCode) parent.getItemAtPosition(position);

						// Setting the text fires the job-title TextWatcher, which reopens the
						// popup for the chosen name, so the dismiss below is what finally closes
						// it.
						jobTitleEdit.getEditText().setText(entry.getCodeName());
						// The code key is stored as the edit text's tag; save sends it as the job
						// title key next to the typed text.
						jobTitleEdit.getEditText().setTag(entry.getCodeKey());
					}
					dropdownPopup.dismiss();
				}
			});
			// Sizes are scaled once from fixed design values and then cached in the fields.
			if (popupWidth == 0) {
				popupWidth = LayoutUtils.scalePx(this, 785);
				popupMaxHeight = LayoutUtils.scalePx(this, 500);
			}
			if (popupXOffset == 0) {
				popupXOffset = LayoutUtils.scalePx(this, 40);
			}
			dropdownPopup = new PopupWindow(popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			dropdownPopup.setOutsideTouchable(true);
			// A background drawable is set so that touches outside the popup can dismiss it on
			// older platform versions.
			dropdownPopup.setBackgroundDrawable(new BitmapDrawable());
			dropdownPopup.setContentView(dropdownList);
			dropdownPopup.setOnDismissListener(new JobTitlePopupDismissListener(this));
		}
		List<BaseCode> skupList = null;
		if (type == 2) {
			if (codeAdapter == null) {
				codeAdapter = new BaseCodeAdapter(this);
			}
			dropdownList.setAdapter(codeAdapter);
			// baseCodeDao is an inherited field; it is assigned here, and the function-row click
			// in onClick also uses it.
			baseCodeDao = new BaseCodeDao(this);
			// The text is wrapped in % wildcards, so the LIKE query matches any code name
			// containing it anywhere, for example "dev" matches both "developer" and "web dev".
			skupList = baseCodeDao.query("CodeName like ?", new String[] { "%" + s + "%" }, null, null);
			// With no match the method returns after the dismiss above, so no popup is shown for
			// this text.
			if (skupList == null || skupList.isEmpty()) {
				return;
			}
			codeAdapter.setData(skupList);
			// Up to four rows keep the WRAP_CONTENT height; more rows switch to a fixed scaled
			// height. Because the popup is reused, a height set here stays in place for later
			// showings.
			if (skupList.size() > 4) {
				dropdownPopup.setHeight(LayoutUtils.scalePx(this, 648));
			}
		}
		// Centres the popup under the anchor, then shifts it right by popupXOffset; with width
		// 785, anchor width 600 and offset 40 this gives -392 + 300 + 40 = -52.
		int offsetX = -dropdownPopup.getWidth() / 2 + view.getWidth() / 2 + popupXOffset;

		dropdownPopup.showAsDropDown(view, offsetX, 0);
	}

	@Override
	public void onClick(View v) {
		// Each branch tests a different view id, so exactly one branch runs for a given click.
		if (v.getId() == R.id.btn_znlb) {
			List<BaseCode> selectsCodes = getBaseCodesByKeys(functionIndicator.getValueView().getTag() == null ? "" : functionIndicator.getValueView().getTag()
					.toString());
			// Clears every checked flag in the base-code table, then marks only the codes in the
			// row's current tag, so the function picker opens with the current selection ticked.
			baseCodeDao.execSql(" update basecode set checked = 0 ");
			for (BaseCode baseCode : selectsCodes) {
				baseCode.setChecked(true);
				baseCodeDao.update(baseCode, "CodeKey = ?", new String[] { baseCode.getCodeKey() + "" });
			}
			Intent intent = new Intent(this, FiltrateExpandActivity.class);
			intent.putExtra("isSearch", false);
			startActivityForResult(intent, 10002);
		}
		if (v.getId() == R.id.btn_qwcs) {
			// The city tag holds region path codes; matching regions are flagged as checked before
			// the region picker opens with a limit of three selections.
			List<Region> selectedRegions = getRegionsByPathCodes(cityIndicator.getValueView().getTag() == null ? "" : cityIndicator.getValueView().getTag().toString());
			for (Region region : selectedRegions) {
				region.setChecked(true);
				regionDao.update(region, "PathCode = ? ", new String[] { region.getPathCode() + "" });
			}
			Intent intent = new Intent(this, FiltrateRegionActivity.class);
			intent.putExtra("title", "期望城市");
			intent.putExtra("MAX", 3);
			intent.putExtra("isSearch", false);
			startActivityForResult(intent, 10000);
		}
		if (v.getId() == R.id.btn_qwxc) {
			String salaryName = salaryIndicator.getValueView().getText().toString();
			// The current name and key are packed into a BaseCode and passed as "result" so the
			// common picker can preselect it among the salary options.
			String salaryKey = (salaryIndicator.getValueView().getTag() == null ? "" : salaryIndicator.getValueView().getTag().toString());
			BaseCode code = new BaseCode();
			code.setCodeName(salaryName);
			code.setCodeKey(salaryKey);
			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			intent.putExtra("options", getSalaryCodes(false));
			intent.putExtra("result", code);
			intent.putExtra("title", "期望薪酬");
			intent.putExtra("isSearch", false);
			startActivityForResult(intent, 10003);
		}
		if (v.getId() == R.id.btn_gzxz) {
			String employTypeName = employTypeIndicator.getValueView().getText().toString();
			String employTypeKey = employTypeIndicator.getValueView().getTag() == null ? "" : employTypeIndicator.getValueView().getTag().toString();
			BaseCode code = new BaseCode();
			code.setCodeName(employTypeName);
			code.setCodeKey(employTypeKey);
			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			intent.putExtra("options", getWorkStatusCodes(false));
			intent.putExtra("result", code);
			intent.putExtra("title", "工作性质");
			intent.putExtra("isSearch", false);
			startActivityForResult(intent, 10001);
		}
		if (v.getId() == R.id.btn_school_dgsj) {
			Date currentDate = null;
			try {
				// A blank value opens the picker on today's date; text that does not parse as
				// yyyy-MM-dd gives a null date to the picker instead.
				String strBirth = availableDateIndicator.getValueView().getText().toString();
				if (!TextUtils.isEmpty(strBirth)) {
					currentDate = new SimpleDateFormat("yyyy-MM-dd").parse(strBirth);
				} else {
					currentDate = new Date();
				}
			} catch (ParseException e) {
				e.printStackTrace();
				currentDate = null;
			}
			showDatePicker(currentDate, new SchoolDateCallback(this));
		}
		if (v.getId() == R.id.btn_school_fp) {
			// Only the display name is passed for distribution, since this row stores no key tag.
			String distributionName = distributionIndicator.getValueView().getText().toString();
			BaseCode code = new BaseCode();
			code.setCodeName(distributionName);

			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			intent.putExtra("options", getYesNoCodes());
			intent.putExtra("result", code);
			intent.putExtra("isSearch", false);
			intent.putExtra("title", "是否服从分配");
			startActivityForResult(intent, 10004);
		}
		if (v.getId() == R.id.btn_zwmc) {
			// Opens the job-title suggestion popup under this row using a fixed search text rather
			// than the row's current input.
			showDropdown(v, 2, "软件");

		}

		if (v.getId() == R.id.btn_hylx) {
			String industryName = industryIndicator.getValueView().getText().toString();
			String industryKey = (industryIndicator.getValueView().getTag() == null ? "" : industryIndicator.getValueView().getTag().toString());
			BaseCode code = new BaseCode();
			code.setCodeName(industryName);
			code.setCodeKey(industryKey);
			Intent intent = new Intent(this, FiltrateIndustryActivity.class);
			intent.putExtra("result", code);
			intent.putExtra("isSearch", false);
			startActivityForResult(intent, 10005);
		}
		if (v.getId() == R.id.btn_kssj) {
			Date selectedDate = null;

			String startTime = startDateIndicator.getValueView().getText().toString();
			try {
				// The stored text must match yyyy-MM-dd to parse; a month-only value such as the
				// YYYY-06 default set by fillFromResume fails here and null goes to the picker.
				selectedDate = new SimpleDateFormat("yyyy-MM-dd").parse(startTime);
			} catch (ParseException e) {
				e.printStackTrace();
				selectedDate = null;
			}
			int currentYear = Calendar.getInstance().get(Calendar.YEAR);
			// The current year and the year fifty years earlier are passed to the picker as its
			// year bounds.
			showDatePickerWithRange(selectedDate, true, startDateListener, currentYear, currentYear - 50);
		}
		if (v.getId() == R.id.btn_jssj) {
			Date endDate = null;
			// The end-date picker is seeded from the start-date row's text, parsed the same way as
			// for the start date.
			String strBirth = startDateIndicator.getValueView().getText().toString();
			try {
				endDate = new SimpleDateFormat("yyyy-MM-dd").parse(strBirth);
			} catch (ParseException e) {
				e.printStackTrace();
				endDate = null;
			}
			int currentYear = Calendar.getInstance().get(Calendar.YEAR);
			showDatePickerWithRange(endDate, true, endDateListener, currentYear, currentYear - 50);
		}
	}

	/**
	 * Both listeners are built once when the activity is created and take this activity, so their
	 * callbacks can write the picked date back to its rows.
	 */
	private DatePickListener startDateListener = new StartDateSetter(this);

	private DatePickListener endDateListener = new EndDateSetter(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch requires RESULT_OK, so a cancelled picker leaves the row unchanged.
		if (resultCode == RESULT_OK && requestCode == 10000) {
			String regionName = data.getStringExtra("regionName");
			String regionKey = data.getStringExtra("regionKey");
			cityIndicator.getValueView().setText(regionName);
			cityIndicator.getValueView().setTag(regionKey);
		}
		if (resultCode == RESULT_OK && requestCode == 10001) {
			BaseCode employType = (BaseCode) data.getSerializableExtra("result");
			if (employType != null) {
				employTypeIndicator.getValueView().setText(employType.getCodeName());
				employTypeIndicator.getValueView().setTag(employType.getCodeKey());
			}
		}
		if (resultCode == RESULT_OK && requestCode == 10002) {
			String functionName = data.getStringExtra("function");
			String functionKey = data.getStringExtra("functionKey");
			functionIndicator.getValueView().setText(functionName);
			functionIndicator.getValueView().setTag(functionKey);
		}
		if (resultCode == RESULT_OK && requestCode == 10003) {
			BaseCode salary = (BaseCode) data.getSerializableExtra("result");
			if (salary != null) {
				salaryIndicator.getValueView().setText(salary.getCodeName());
				salaryIndicator.getValueView().setTag(salary.getCodeKey());
			}
		}
		// Only the text is updated for distribution; save reads this row's text, not a tag.
		if (resultCode == RESULT_OK && requestCode == 10004) {
			BaseCode fp = (BaseCode) data.getSerializableExtra("result");
			if (fp != null) {
				distributionIndicator.getValueView().setText(fp.getCodeName());
			}
		}
		// Job title results arrive with the same "function" and "functionKey" extras as the
		// function picker, but go to the job-title edit text and its tag.
		if (resultCode == RESULT_OK && requestCode == 10006) {
			String jobTitleName = data.getStringExtra("function");
			String jobTitleKey = data.getStringExtra("functionKey");
			jobTitleEdit.getEditText().setText(jobTitleName);
			jobTitleEdit.getEditText().setTag(jobTitleKey);
		}
		if (resultCode == RESULT_OK && requestCode == 10005) {
			BaseCode industry = (BaseCode) data.getSerializableExtra("result");
			if (industry != null) {
				industryIndicator.getValueView().setText(industry.getCodeName());
				industryIndicator.getValueView().setTag(industry.getCodeKey());
			}
		}
	}

	private void fillFromResume(Resume resume) {
		String expectCity = resume.getExpectCity();
		String expectEmployType = resume.getExpectEmployType();
		String expectJobFunction = resume.getExpectJobFunction();
		String expectSalary = resume.getExpectSalary();
		String availableDate = resume.getAvailableType();
		String distribution = null;
		// The nullable Boolean maps to three values: null leaves the text empty so the row is not
		// filled, true gives the yes label and false the no label.
		if (resume.isIsAllowDistribution() == null) {
			distribution = "";
		} else {
			if (resume.isIsAllowDistribution()) {
				distribution = "是";
			} else {
				if (!resume.isIsAllowDistribution()) {
					distribution = "否";
				}
			}
		}

		String jobTitle = resume.getJobFunction();
		String jobTitleKey = resume.getJobFunctionKey();
		String startDate = resume.getStartDate();
		String endDate = resume.getEndDate();
		String company = resume.getCompany();
		String industry = resume.getIndustry();
		String industryKey = resume.getIndustryKey();

		if (!TextUtils.isEmpty(expectCity)) {
			// The stored city value is a list of path codes; the row shows their resolved names
			// and keeps the raw codes as its tag.
			String retValue = getRegionNamesByPathCodes(expectCity);
			cityIndicator.getValueView().setText(retValue);
			cityIndicator.getValueView().setTag(expectCity);
		}
		if (!TextUtils.isEmpty(expectEmployType)) {
			BaseCode a = getWorkStatusCodeByKey(expectEmployType);
			if (a != null) {
				employTypeIndicator.getValueView().setText(a.getCodeName());
				employTypeIndicator.getValueView().setTag(a.getCodeKey());
			}
		} else {
			// With no stored employment type the row defaults to the full-time label with an
			// Integer tag of 1, which save turns into "1" through toString.
			employTypeIndicator.getValueView().setText("全职");
			employTypeIndicator.getValueView().setTag(1);
		}
		if (!TextUtils.isEmpty(expectJobFunction)) {
			String retValue = getCodeNamesByKeys(expectJobFunction);
			functionIndicator.getValueView().setText(retValue);
			functionIndicator.getValueView().setTag(expectJobFunction);
		}
		if (!TextUtils.isEmpty(expectSalary)) {
			BaseCode a = getSalaryCodeByKey(expectSalary);
			if (a != null) {
				salaryIndicator.getValueView().setText(a.getCodeName());
				salaryIndicator.getValueView().setTag(a.getCodeKey());
			}
		} else {
			// With no stored salary, the default label is also used as its key tag.
			salaryIndicator.getValueView().setText("5K-10K");
			salaryIndicator.getValueView().setTag("5K-10K");
		}
		if (!TextUtils.isEmpty(availableDate)) {
			availableDateIndicator.getValueView().setText(availableDate);
		}
		if (!TextUtils.isEmpty(distribution)) {
			distributionIndicator.getValueView().setText(distribution);
		}
		if (!TextUtils.isEmpty(company)) {
			companyNameEdit.getEditText().setText(company);
		}
		if (!TextUtils.isEmpty(jobTitle)) {
			jobTitleEdit.getEditText().setText(jobTitle);
			jobTitleEdit.getEditText().setTag(jobTitleKey);
		}
		if (!TextUtils.isEmpty(industry)) {
			industryIndicator.getValueView().setText(industry);
			industryIndicator.getValueView().setTag(industryKey);
		}

		if (!TextUtils.isEmpty(startDate)) {
			startDateIndicator.getValueView().setText(DateUtils.formatDate(startDate));
		} else {
			// Without a start date, default to June of the year derived from the work years key
			int currentYear = Calendar.getInstance().get(Calendar.YEAR);
			String workYearKey = null;
			// Work-year keys "0" and "-1", or a missing resume, fall back to June of the current
			// year.
			if (resume != null && !"0".equals(resume.getWorkYearKey()) && !"-1".equals(resume.getWorkYearKey())) {
				workYearKey = resume.getWorkYearKey();
				if (!TextUtils.isEmpty(workYearKey)) {
					// The key must be an integer string of years; with current year Y and key "3",
					// the start row shows (Y-3)-06.
					int start = Integer.valueOf(workYearKey);
					startDateIndicator.getValueView().setText((currentYear - start) + "-06");
				} else {
					startDateIndicator.getValueView().setText(currentYear + "-06");
				}
			} else {
				startDateIndicator.getValueView().setText(currentYear + "-06");
			}
		}
		if (!TextUtils.isEmpty(endDate)) {
			endDateIndicator.getValueView().setText(DateUtils.formatDate(endDate));
		} else {
			// An empty end date shows only a hint, so the row's text stays empty and save sends an
			// empty end date.
			endDateIndicator.getValueView().setHint("至今");
		}
	}

	@Override
	public void save() {
		StatisticsAgent.trackEvent(this, "edit_expected_work");
		// Keys come from the row tags, with a null tag read as an empty string so the emptiness
		// checks below treat it as unselected.
		String cityKey = cityIndicator.getValueView().getTag() == null ? "" : cityIndicator.getValueView().getTag().toString();
		String employTypeKey = employTypeIndicator.getValueView().getTag() == null ? "" : employTypeIndicator.getValueView().getTag().toString();
		String salaryKey = salaryIndicator.getValueView().getTag() == null ? "" : salaryIndicator.getValueView().getTag().toString();
		String functionKey = functionIndicator.getValueView().getTag() == null ? "" : functionIndicator.getValueView().getTag().toString();
		String availableDate = availableDateIndicator.getValueView().getText().toString();
		String distribution = distributionIndicator.getValueView().getText().toString();

		String startDate = startDateIndicator.getValueView().getText().toString();
		String endDate = endDateIndicator.getValueView().getText().toString();
		String industry = industryIndicator.getValueView().getText().toString();
		String industryKey = (industryIndicator.getValueView().getTag() == null ? "" : industryIndicator.getValueView().getTag().toString());
		String jobTitle = jobTitleEdit.getEditText().getText().toString();
		String jobTitleKey = jobTitleEdit.getEditText().getTag() == null ? "" : jobTitleEdit.getEditText().getTag().toString();
		String company = companyNameEdit.getEditText().getText().toString();

		// Checks run in a fixed order and only the first missing field is reported, one tip per
		// save attempt.
		if (TextUtils.isEmpty(functionKey)) {
			showTipDialog("请选择职能类别");
		} else if (TextUtils.isEmpty(cityKey)) {
			showTipDialog("请选择期望城市");
		} else if (TextUtils.isEmpty(salaryKey)) {
			showTipDialog("请选择期望薪酬");
		} else if (TextUtils.isEmpty(employTypeKey)) {
			showTipDialog("请选择工作性质");
		} else if (availableDateIndicator.getVisibility() == View.VISIBLE && TextUtils.isEmpty(availableDate)) {
			showTipDialog("请选择到岗时间");
		} else if (distributionIndicator.getVisibility() == View.VISIBLE && TextUtils.isEmpty(distribution)) {
			showTipDialog("请选择是否服从分配");
		} else if (TextUtils.isEmpty(company)) {
			showTipDialog("请输入公司名称");
		} else if (TextUtils.isEmpty(jobTitle)) {
			showTipDialog("请输入职位名称");
		} else if (TextUtils.isEmpty(industry)) {
			showTipDialog("请选择所属类型");
		} else if (TextUtils.isEmpty(startDate)) {
			showTipDialog("请选择开始时间");
		} else if (!DateUtils.isValidRange(startDate, endDate)) {
			showTipDialog("结束日期不能小于开始日期");
		} else {
			// The loading dialog is shown before the request is queued; the callback receives
			// every collected field plus this activity as listener and context.
			showLoadingDialog(this, "正在保存...");
			ResponseListener tag = new ResponseListener(ReturnData.class, String.class);
			// RequestManager.addRequest queues the request with this activity passed as the last
			// argument.
			RequestManager.addRequest(new SaveResumeCallback(this, this, 1, tag, employTypeKey, cityKey, salaryKey, functionKey, availableDate,
					distribution, startDate, endDate, company, industry, industryKey, jobTitle, jobTitleKey), this);
		}
	}

	/**
	 * Builds a different save request that carries a work-years value instead of the company,
	 * industry, job title and date fields.
	 */
	final void requestSaveResume(String employTypeKey, String cityKey, String salaryKey, String functionKey, String availableDate,
			String distribution, String workYears) {
		ResponseListener tag = new ResponseListener(ReturnData.class, String.class);
		RequestManager.addRequest(new SaveWorkInfoCallback(this, this, 1, tag, employTypeKey, cityKey, salaryKey, functionKey, availableDate,
				distribution, workYears), this);
	}

	/**
	 * Setting RESULT_OK before finishing lets the starting activity's onActivityResult tell a
	 * completed save from a cancelled edit.
	 */
	public void finishWithOk() {
		setResult(RESULT_OK);
		finish();
	}
}
