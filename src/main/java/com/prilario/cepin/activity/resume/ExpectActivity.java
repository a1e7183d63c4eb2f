/*
 * Edits the expected-job part of a resume: city, job type, function category, salary and, for
 * resume type 2 only, arrival date and whether the user accepts assignment. Each row opens a
 * picker activity under its own request code, and onActivityResult writes the picked name into the
 * row's text and the picked key into its tag. fillForm seeds the rows from the Resume passed in
 * the intent. save reads the tags back, checks the required rows in a fixed order and posts an
 * EditExpectRequest, and finishWithResult is the exit that subclasses override to continue
 * elsewhere.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request.Method;
import com.prilario.cepin.R;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.filtrate.FiltrateCommonActivity;
import com.prilario.cepin.filtrate.FiltrateExpandActivity;
import com.prilario.cepin.filtrate.FiltrateRegionActivity;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.TextViewResume;
import com.prilario.cepin.sdk.StatisticsAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 期望工作
 * 
 */
public class ExpectActivity extends AbstractEditActivity implements View.OnClickListener {

	/**
	 * Each indicator keeps the display name in its value view's text and the server key in that
	 * view's tag. The pickers and save read the tag, so text and tag must always be set together.
	 */
	protected TextViewResume cityIndicate;
	protected TextViewResume jobTypeIndicate;
	private TextViewResume functionIndicate;
	private TextViewResume salaryIndicate;
	/**
	 * Taken from the "resume" extra and may be null, in which case the form starts empty apart
	 * from the default job type.
	 */
	public Resume resume;
	TextViewResume arrivalTimeIndicate;
	private TextViewResume distributionIndicate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_resume_expect);
		super.setTitleText("期望工作");
		// 统计事件
		MobclickTracker mobclickTracker = new MobclickTracker();
		mobclickTracker.onEvent(this, "into_expectactivity");
		mobclickTracker.onEvent(this, "into_expectactivity_1");
		cityIndicate = (TextViewResume) findViewById(R.id.btn_qwcs);
		cityIndicate.setOnClickListener(this);

		jobTypeIndicate = (TextViewResume) findViewById(R.id.btn_gzxz);
		jobTypeIndicate.setOnClickListener(this);
		// Job type defaults to the option with key 1; fillForm overwrites this when the resume
		// carries its own job type.
		jobTypeIndicate.getValueView().setText("全职");
		jobTypeIndicate.getValueView().setTag(Integer.valueOf(1));

		functionIndicate = (TextViewResume) findViewById(R.id.btn_znlb);
		functionIndicate.setOnClickListener(this);

		salaryIndicate = (TextViewResume) findViewById(R.id.btn_qwxc);
		salaryIndicate.setOnClickListener(this);

		arrivalTimeIndicate = (TextViewResume) findViewById(R.id.btn_school_dgsj);
		arrivalTimeIndicate.setOnClickListener(this);

		distributionIndicate = (TextViewResume) findViewById(R.id.btn_school_fp);
		distributionIndicate.setOnClickListener(this);

		resume = (Resume) getIntent().getSerializableExtra("resume");
		// Runs after resume is read, because whether the two extra rows appear depends on the
		// resume's type.
		showSchoolFields();
		if (resume != null)
			fillForm(resume);

		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
	}

	public void showSchoolFields() {
		// The arrival-time and distribution rows keep their layout visibility unless the resume
		// type is 2, and save requires them only while they are visible.
		if (resume != null && resume.getResumeType() == 2) {
			arrivalTimeIndicate.setVisibility(View.VISIBLE);
			distributionIndicate.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_znlb) {
			// The tag holds the selected function keys as one string, empty when nothing was
			// chosen; getCodesByKeys turns it back into BaseCode rows.
			String key = functionIndicate.getValueView().getTag() == null ? "" : functionIndicate.getValueView().getTag().toString();
			List<BaseCode> selectedList = getCodesByKeys(key);

			// 将所有选中的设为不选中
			baseCodeDao.execSql(" update basecode set checked = 0 ");
			// The basecode table carries the selection to FiltrateExpandActivity: every row was
			// just unchecked, and now only this row's current keys are checked, so the picker
			// opens showing exactly the current choice.
			for (BaseCode temp : selectedList) {
				temp.setChecked(true);
				baseCodeDao.update(temp, "CodeKey = ?", new String[] { temp.getCodeKey() + "" });
			}

			Intent intent = new Intent(this, FiltrateExpandActivity.class);
			startActivityForResult(intent, 10002);
		}

		if (v.getId() == R.id.btn_qwcs) {
			String key = cityIndicate.getValueView().getTag() == null ? "" : cityIndicate.getValueView().getTag().toString();
			// Marks the cities in the tag as checked in the region table before
			// FiltrateRegionActivity opens with the title and a MAX extra of 3.
			List<Region> selectedList = getRegionsByPathCodes(key);
			// 将当前已选的城市标记为选中
			for (Region temp : selectedList) {
				temp.setChecked(true);
				regionDao.update(temp, "PathCode = ? ", new String[] { temp.getPathCode() + "" });
			}

			Intent intent = new Intent(this, FiltrateRegionActivity.class);
			intent.putExtra("title", "期望城市");
			intent.putExtra("MAX", 3);
			startActivityForResult(intent, 10000);
		}

		if (v.getId() == R.id.btn_qwxc) {
			String salaryName = salaryIndicate.getValueView().getText().toString();
			String salaryKey = salaryIndicate.getValueView().getTag() == null ? "" : salaryIndicate.getValueView().getTag().toString();
			// Salary and job type use the generic single-choice picker: the current name and key
			// travel as a BaseCode under "result", with the options built by getSalaryCodes(false)
			// or getJobTypeCodes(false).
			BaseCode result = new BaseCode();
			result.setCodeName(salaryName);
			result.setCodeKey(salaryKey);
			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			intent.putExtra("options", getSalaryCodes(false));
			intent.putExtra("result", result);
			intent.putExtra("title", "期望薪酬");
			startActivityForResult(intent, 10003);
		}

		if (v.getId() == R.id.btn_gzxz) {
			String jobTypeName = jobTypeIndicate.getValueView().getText().toString();
			String jobTypeKey = jobTypeIndicate.getValueView().getTag() == null ? "" : jobTypeIndicate.getValueView().getTag().toString();
			BaseCode result = new BaseCode();
			result.setCodeName(jobTypeName);
			result.setCodeKey(jobTypeKey);
			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			intent.putExtra("options", getJobTypeCodes(false));
			intent.putExtra("result", result);
			intent.putExtra("title", "工作性质");
			startActivityForResult(intent, 10001);
		}

		if (v.getId() == R.id.btn_school_dgsj) {
			String inTimeString = arrivalTimeIndicate.getValueView().getText().toString();
			// An empty arrival time opens the date picker on today; otherwise the text is parsed
			// as yyyy-MM-dd. If parsing throws, inTime stays null when the picker is shown, and
			// ExpectTextListener receives the chosen date.
			Date inTime = null;
			try {
				inTime = TextUtils.isEmpty(inTimeString) ? new Date() : new SimpleDateFormat("yyyy-MM-dd")
						.parse(inTimeString);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			showDatePickerDefault(inTime, new ExpectTextListener(this));
		}

		if (v.getId() == R.id.btn_school_fp) {
			String status = distributionIndicate.getValueView().getText().toString();
			// Distribution keeps no key, so the BaseCode passed as "result" carries only the name
			// now shown.
			BaseCode result = new BaseCode();
			result.setCodeName(status);
			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			intent.putExtra("options", getYesNoCodes());
			intent.putExtra("result", result);
			intent.putExtra("title", "是否服从分配");
			startActivityForResult(intent, 10004);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch checks RESULT_OK first, so a cancelled picker leaves its row untouched and
		// data is read only on success. The city picker (10000) returns name and key as separate
		// string extras, not as a BaseCode.
		if (resultCode == RESULT_OK && requestCode == 10000) {
			String cityName = data.getStringExtra("regionName");
			String cityKey = data.getStringExtra("regionKey");
			cityIndicate.getValueView().setText(cityName);
			cityIndicate.getValueView().setTag(cityKey);

		}

		if (resultCode == RESULT_OK && requestCode == 10001) {
			BaseCode jobTypeCode = (BaseCode) data.getSerializableExtra("result");
			if (jobTypeCode != null) {
				jobTypeIndicate.getValueView().setText(jobTypeCode.getCodeName());
				jobTypeIndicate.getValueView().setTag(jobTypeCode.getCodeKey());
			}
		}

		// The function picker also returns plain strings: "function" for the text and
		// "functionKey" for the tag.
		if (resultCode == RESULT_OK && requestCode == 10002) {
			String functionName = data.getStringExtra("function");
			String functionKey = data.getStringExtra("functionKey");
			functionIndicate.getValueView().setText(functionName);
			functionIndicate.getValueView().setTag(functionKey);
		}

		if (resultCode == RESULT_OK && requestCode == 10003) {
			BaseCode salaryCode = (BaseCode) data.getSerializableExtra("result");
			if (salaryCode != null) {
				salaryIndicate.getValueView().setText(salaryCode.getCodeName());
				salaryIndicate.getValueView().setTag(salaryCode.getCodeKey());
			}
		}

		// Only the name is written back, in line with the key-less distribution row.
		if (resultCode == RESULT_OK && requestCode == 10004) {
			BaseCode status = (BaseCode) data.getSerializableExtra("result");
			if (status != null)
				distributionIndicate.getValueView().setText(status.getCodeName());
		}
	}

	/**
	 * Turns the stored keys back into display names through the lookup helpers. A row is skipped
	 * when its stored value is empty, so an empty job type leaves the onCreate default in place.
	 */
	private void fillForm(Resume resume) {
		String expectCity = resume.getExpectCity();
		String expectJobType = resume.getExpectEmployType();
		String expectFunction = resume.getExpectJobFunction();
		String expectSalary = resume.getExpectSalary();
		String arrivalTime = resume.getAvailableType();
		// The nullable Boolean gives three states: null leaves the row blank, true shows 是 and
		// false shows 否.
		String distribution = "";
		if (resume.isIsAllowDistribution() == null)
			distribution = "";
		else if (resume.isIsAllowDistribution())
			distribution = "是";
		else if (!resume.isIsAllowDistribution())
			distribution = "否";

		if (!TextUtils.isEmpty(expectCity)) {
			String citiesString = getRegionNames(expectCity);
			cityIndicate.getValueView().setText(citiesString);
			cityIndicate.getValueView().setTag(expectCity);
		}

		if (!TextUtils.isEmpty(expectJobType)) {
			// A job-type or salary key with no matching code leaves the row as it was, rather than
			// showing the raw key.
			BaseCode jobType = findJobTypeCode(expectJobType);
			if (jobType != null) {
				jobTypeIndicate.getValueView().setText(jobType.getCodeName());
				jobTypeIndicate.getValueView().setTag(jobType.getCodeKey());
			}
		}

		if (!TextUtils.isEmpty(expectFunction)) {
			String functionString = getCodeNamesByKeys(expectFunction);
			functionIndicate.getValueView().setText(functionString);
			functionIndicate.getValueView().setTag(expectFunction);
		}

		if (!TextUtils.isEmpty(expectSalary)) {
			BaseCode salary = findSalaryCode(expectSalary);
			if (salary != null) {
				salaryIndicate.getValueView().setText(salary.getCodeName());
				salaryIndicate.getValueView().setTag(salary.getCodeKey());
			}
		}

		if (!TextUtils.isEmpty(arrivalTime))
			arrivalTimeIndicate.getValueView().setText(arrivalTime);

		if (!TextUtils.isEmpty(distribution))
			distributionIndicate.getValueView().setText(distribution);
	}

	@Override
	public void save() {
		StatisticsAgent.onEvent(this, "edit_expected_work");
		// Keys come from the tags, with a missing tag treated as empty. The two school rows are
		// read from their visible text.
		String resumeCity = cityIndicate.getValueView().getTag() == null ? "" : cityIndicate.getValueView().getTag().toString();
		String resumeJobType = jobTypeIndicate.getValueView().getTag() == null ? "" : jobTypeIndicate.getValueView().getTag().toString();
		String salaryCode = salaryIndicate.getValueView().getTag() == null ? "" : salaryIndicate.getValueView().getTag().toString();
		String functionId = functionIndicate.getValueView().getTag() == null ? "" : functionIndicate.getValueView().getTag().toString();
		String arrivalTime = arrivalTimeIndicate.getValueView().getText().toString();
		String distribution = distributionIndicate.getValueView().getText().toString();

		// Checks run in this order, and only the first failing one shows a dialog. The two school
		// rows count as required only while visible.
		if (TextUtils.isEmpty(functionId)) {
			showMessageDialog("请选择职能类别");
		} else if (TextUtils.isEmpty(resumeCity)) {
			showMessageDialog("请选择期望城市");
		} else if (TextUtils.isEmpty(salaryCode)) {
			showMessageDialog("请选择期望薪酬");
		} else if (TextUtils.isEmpty(resumeJobType)) {
			showMessageDialog("请选择工作性质");
		} else if (arrivalTimeIndicate.getVisibility() == View.VISIBLE && TextUtils.isEmpty(arrivalTime)) {
			showMessageDialog("请选择到岗时间");
		} else if (distributionIndicate.getVisibility() == View.VISIBLE && TextUtils.isEmpty(distribution)) {
			showMessageDialog("请选择是否服从分配");
		} else {
			// The loading dialog is shown before the POST is queued. EditExpectRequest receives
			// this activity twice, as owner and as context, together with all six values.
			showLoading(this, "正在保存...");
			ResponseListener listener = new ResponseListener(ReturnData.class, String.class);
			EditExpectRequest expectRequest = new EditExpectRequest(this, this, Method.POST, listener, resumeJobType,
					resumeCity, salaryCode, functionId, arrivalTime, distribution);
			RequestManager.addRequest(expectRequest, this);
		}
	}

	public void finishWithResult() {
		// Returns RESULT_OK to the activity that started this editor and closes it.
		setResult(RESULT_OK);
		finish();
	}
}
