/*
 * Lets the user edit six job-search filters, persist them to preferences and return RESULT_OK to
 * the caller. Every filter row keeps its display name as the content text and its code key as the
 * content text's tag, and the tag alone is what gets saved. Tapping a row opens a picker screen
 * under its own request code (10000 to 10005), and onActivityResult writes the returned name and
 * key back into the matching row. Function and region pickers receive the current selection
 * through a checked flag stored in the database rather than through the intent. Saving writes all
 * six keys and finishes; clearing removes them and blanks the rows.
 */
package com.prilario.cepin.filtrate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prilario.cepin.R;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.sdk.StatisticsAgent;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.widget.TextViewResume;

import java.util.List;

public class FiltrateActivity extends TBaseActivity implements View.OnClickListener {

	/**
	 * Each row's content text holds the visible name and its tag holds the code key; the tag is
	 * null until a value is restored or picked.
	 */
	private TextViewResume functionView;
	private TextViewResume salaryView;
	private TextViewResume natureView;
	private TextViewResume yearView;
	private TextViewResume regionView;
	private TextViewResume employView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_filtrate);
		super.setTitleText("筛选条件");
		super.setItem1Icon(R.drawable.ic_save);

		salaryView = (TextViewResume) findViewById(R.id.tvrPay);
		yearView = (TextViewResume) findViewById(R.id.tvrYeah);
		functionView = (TextViewResume) findViewById(R.id.tvrFuncion);
		natureView = (TextViewResume) findViewById(R.id.tvrCategory);
		regionView = (TextViewResume) findViewById(R.id.tvrCity);
		employView = (TextViewResume) findViewById(R.id.tvrEmploy);

		salaryView.setOnClickListener(this);
		functionView.setOnClickListener(this);
		natureView.setOnClickListener(this);
		yearView.setOnClickListener(this);
		regionView.setOnClickListener(this);
		employView.setOnClickListener(this);

		// Must run after the views are looked up above, because it writes straight into their
		// content text.
		restoreFilters();

		findViewById(R.id.btn_clear).setOnClickListener(this);

		// Applied after all views exist so the whole tree under the root gets scaled in one pass.
		LayoutUtils.applyScaleToGroup((ViewGroup) this.findViewById(R.id.root));
	}

	@Override
	public void onItem1Click(View view) {
		StatisticsAgent.onEvent(FiltrateActivity.this, "search_save");
		// Saving also finishes this screen, so the save button is the only path here that returns
		// RESULT_OK to the caller.
		saveFilters();
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.tvrPay) {
			StatisticsAgent.onEvent(FiltrateActivity.this, "expected_salary");
			String name = salaryView.getContentText().getText().toString();
			// A missing tag becomes an empty key so the picker always receives a non-null
			// BaseCode; the picker matches on the name, not this key.
			String key = salaryView.getContentText().getTag() == null ? ""
					: salaryView.getContentText().getTag().toString();

			BaseCode result = new BaseCode();
			result.setCodeName(name);
			result.setCodeKey(key);

			Intent intent = new Intent(FiltrateActivity.this,
					FiltrateCommonActivity.class);
			intent.putExtra("options", getSalaryCodes(true));
			intent.putExtra("result", result);
			intent.putExtra("title", "期望薪酬");
			// Each picker has its own request code, and onActivityResult routes the result back to
			// the same row by that code.
			startActivityForResult(intent, 10000);
		}

		if (v.getId() == R.id.tvrYeah) {
			StatisticsAgent.onEvent(FiltrateActivity.this, "working_year");
			String name = yearView.getContentText().getText().toString();
			String key = yearView.getContentText().getTag() == null ? ""
					: yearView.getContentText().getTag().toString();

			BaseCode result = new BaseCode();
			result.setCodeName(name);
			result.setCodeKey(key);

			Intent intent = new Intent(FiltrateActivity.this,
					FiltrateCommonActivity.class);
			intent.putExtra("options", getWorkYearCodes(true, 1));
			intent.putExtra("result", result);
			intent.putExtra("title", "工作年限");
			startActivityForResult(intent, 10001);
		}

		if (v.getId() == R.id.tvrCategory) {
			StatisticsAgent.onEvent(FiltrateActivity.this, "working_nature");
			String name = natureView.getContentText().getText().toString();
			String key = natureView.getContentText().getTag() == null ? ""
					: natureView.getContentText().getTag().toString();

			BaseCode result = new BaseCode();
			result.setCodeName(name);
			result.setCodeKey(key);

			Intent intent = new Intent(FiltrateActivity.this,
					FiltrateCommonActivity.class);
			intent.putExtra("options", getJobTypeCodes(true));
			intent.putExtra("result", result);
			intent.putExtra("title", "工作性质");
			startActivityForResult(intent, 10002);
		}

		if (v.getId() == R.id.tvrCity) {
			StatisticsAgent.onEvent(FiltrateActivity.this, "working_place");

			String regionKey = (regionView.getContentText().getTag() == null) ? ""
					: regionView.getContentText().getTag().toString();
			// With no region chosen yet, a fixed default key is used so the picker still opens
			// with one region marked.
			if (TextUtils.isEmpty(regionKey)) {
				regionKey = "126";
			}

			// The intent below carries no current region, so the selection is handed over through
			// the checked flag written to each matching region row.
			List<Region> regions = getRegionsByPathCodes(regionKey);
			for (Region region : regions) {
				region.setChecked(true);
				regionDao.update(region, "PathCode = ? ",
						new String[] { region.getPathCode() + "" });
			}

			Intent intent = new Intent(FiltrateActivity.this,
					FiltrateRegionActivity.class);
			intent.putExtra("title", "工作地点");
			intent.putExtra("wholeNation", true);
			intent.putExtra("MAX", 1);
			startActivityForResult(intent, 10003);
		}

		if (v.getId() == R.id.tvrFuncion) {
			StatisticsAgent.onEvent(FiltrateActivity.this, "function_type");
			String functionKeys = functionView.getContentText().getTag() == null ? ""
					: functionView.getContentText().getTag().toString();

			List<BaseCode> codes = getCodesByKeys(functionKeys);
			// Clears the checked flag on every basecode row before marking the current function
			// keys, so only the current selection is flagged when the function screen reads it
			// back.
			baseCodeDao.execRaw(" update basecode set checked = 0 ");

			for (BaseCode code : codes) {
				code.setChecked(true);
				baseCodeDao.update(code, "CodeKey = ?",
						new String[] { code.getCodeKey() + "" });
			}

			Intent intent = new Intent(FiltrateActivity.this,
					FiltrateExpandActivity.class);
			// No extras are passed; the function screen finds the current selection from the
			// checked rows written just above.
			startActivityForResult(intent, 10004);
		}

		if (v.getId() == R.id.tvrEmploy) {
			StatisticsAgent.onEvent(FiltrateActivity.this, "recruitment_type");
			String name = employView.getContentText().getText().toString();
			String key = employView.getContentText().getTag() == null ? ""
					: employView.getContentText().getTag().toString();

			BaseCode result = new BaseCode();
			result.setCodeName(name);
			result.setCodeKey(key);

			Intent intent = new Intent(FiltrateActivity.this,
					FiltrateCommonActivity.class);
			intent.putExtra("options", getRecruitTypeCodes(true));
			intent.putExtra("result", result);
			intent.putExtra("title", "招聘类型");
			startActivityForResult(intent, 10005);
		}

		if (v.getId() == R.id.btn_clear) {
			StatisticsAgent.onEvent(FiltrateActivity.this, "search_remove");
			showClearConfirm();
		}
	}

	/**
	 * The confirm dialog gets a listener built with this activity; the no-button action is null.
	 */
	private void showClearConfirm() {
		showDefaultConfirmDialog("确认清除筛选条件？",
				new FiltrateActivityClickListener(this), null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// The key is stored even when empty; an empty key blanks the text, so for example a picked
		// code with key "" shows nothing and later saves as "".
		if (resultCode == RESULT_OK && requestCode == 10000) {
			BaseCode result = (BaseCode) intent.getSerializableExtra("result");
			if (result != null) {
				salaryView.getContentText().setTag(result.getCodeKey());

				if (!TextUtils.isEmpty(result.getCodeKey())) {
					salaryView.getContentText().setText(result.getCodeName());
				} else {
					salaryView.getContentText().setText("");
				}
			}
		}

		if (resultCode == RESULT_OK && requestCode == 10001) {
			BaseCode result = (BaseCode) intent.getSerializableExtra("result");
			if (result != null) {
				yearView.getContentText().setTag(result.getCodeKey());
				if (!TextUtils.isEmpty(result.getCodeKey())) {
					yearView.getContentText().setText(result.getCodeName());
				} else {
					yearView.getContentText().setText("");
				}
			}
		}

		if (resultCode == RESULT_OK && requestCode == 10002) {
			BaseCode result = (BaseCode) intent.getSerializableExtra("result");
			if (result != null) {
				natureView.getContentText().setTag(result.getCodeKey());
				if (!TextUtils.isEmpty(result.getCodeKey())) {
					natureView.getContentText().setText(result.getCodeName());
				} else {
					natureView.getContentText().setText("");
				}
			}
		}

		// Unlike the code pickers, the region screen returns its name and key as two plain string
		// extras, copied here without checks.
		if (resultCode == RESULT_OK && requestCode == 10003) {

			String regionName = intent.getStringExtra("regionName");
			String regionKey = intent.getStringExtra("regionKey");

			regionView.getContentText().setText(regionName);
			regionView.getContentText().setTag(regionKey);
		}

		// The function screen returns comma-joined names and comma-joined keys, for example "A,B"
		// and "k1,k2", stored as text and tag respectively.
		if (resultCode == RESULT_OK && requestCode == 10004) {

			String function = intent.getStringExtra("function");
			String functionKey = intent.getStringExtra("functionKey");
			functionView.getContentText().setText(function);
			functionView.getContentText().setTag(functionKey);

		}

		if (resultCode == RESULT_OK && requestCode == 10005) {
			BaseCode result = (BaseCode) intent.getSerializableExtra("result");
			if (result != null) {
				employView.getContentText().setTag(result.getCodeKey());
				if (!TextUtils.isEmpty(result.getCodeKey())) {
					employView.getContentText().setText(result.getCodeName());
				} else {
					employView.getContentText().setText("");
				}
			}

		}

	}

	/**
	 * Keys are read from preferences and names are looked up again from the code and region
	 * tables, so a row shows the current name for a stored key.
	 */
	private void restoreFilters() {
		String functionKey = PrefsUtils.getString2(this, "filtrate_function",
				"");
		String functionName = getCodeNamesByKeys(functionKey);
		String regionKey = PrefsUtils.getString2(this, "filtrate_region", "");
		String regionName = getRegionNames(regionKey);
		String salaryKey = PrefsUtils.getString2(this, "filtrate_salary", "");
		String gzxzKey = PrefsUtils.getString2(this, "filtrate_gzxz", "");
		String gznxKey = PrefsUtils.getString2(this, "filtrate_gznx", "");
		String zplxKey = PrefsUtils.getString2(this, "filtrate_zplx", "");

		// An empty stored key leaves the row untouched; that is how an empty value written by
		// saveFilters reads back as no filter.
		if (!TextUtils.isEmpty(functionKey)) {
			functionView.getContentText().setText(functionName);
			functionView.getContentText().setTag(functionKey);
		}
		if (!TextUtils.isEmpty(regionKey)) {
			regionView.getContentText().setText(regionName);
			regionView.getContentText().setTag(regionKey);
		}
		if (!TextUtils.isEmpty(salaryKey)) {
			// The tag is set from the looked-up code, not the stored string; if the lookup returns
			// null the row stays blank even though the preference remains.
			BaseCode salaryCode = findSalaryCode(salaryKey);
			if (salaryCode != null) {
				salaryView.getContentText().setText(salaryCode.getCodeName());
				salaryView.getContentText().setTag(salaryCode.getCodeKey());
			}
		}
		if (!TextUtils.isEmpty(gzxzKey)) {
			BaseCode gzxzCode = findJobTypeCode(gzxzKey);
			if (gzxzCode != null) {
				natureView.getContentText().setText(gzxzCode.getCodeName());
				natureView.getContentText().setTag(gzxzCode.getCodeKey());
			}
		}
		if (!TextUtils.isEmpty(gznxKey)) {
			// Work years are resolved through the generic lookup with the "WorkYear" type, while
			// the other single-choice rows use dedicated finders.
			BaseCode gznxCode = findCodeByKey("WorkYear", gznxKey);
			if (gznxCode != null) {
				yearView.getContentText().setText(gznxCode.getCodeName());
				yearView.getContentText().setTag(gznxCode.getCodeKey());
			}
		}
		if (!TextUtils.isEmpty(zplxKey)) {
			BaseCode zplxCode = findRecruitTypeCode(zplxKey);
			if (zplxCode != null) {
				employView.getContentText().setText(zplxCode.getCodeName());
				employView.getContentText().setTag(zplxCode.getCodeKey());
			}
		}
	}

	/**
	 * Reads every key from the row tags, so what is saved is what the pickers returned, not the
	 * visible text.
	 */
	private void saveFilters() {
		// A null tag is saved as an empty string rather than removed, which restoreFilters later
		// treats as unset.
		String newFunctionKey = functionView.getContentText().getTag() == null ? ""
				: functionView.getContentText().getTag().toString();
		String newSalaryKey = salaryView.getContentText().getTag() == null ? ""
				: salaryView.getContentText().getTag().toString();
		String newGzxzKey = natureView.getContentText().getTag() == null ? ""
				: natureView.getContentText().getTag().toString();
		String newGznxKey = yearView.getContentText().getTag() == null ? ""
				: yearView.getContentText().getTag().toString();
		String newRegionKey = regionView.getContentText().getTag() == null ? ""
				: regionView.getContentText().getTag().toString();
		String newZplxKey = employView.getContentText().getTag() == null ? ""
				: employView.getContentText().getTag().toString();

		PrefsUtils.putString(this, "filtrate_function", newFunctionKey);
		PrefsUtils.putString(this, "filtrate_salary", newSalaryKey);
		PrefsUtils.putString(this, "filtrate_gznx", newGznxKey);
		PrefsUtils.putString(this, "filtrate_gzxz", newGzxzKey);
		PrefsUtils.putString(this, "filtrate_region", newRegionKey);
		PrefsUtils.putString(this, "filtrate_zplx", newZplxKey);

		// Result carries no data; the caller has to read the filters back from preferences.
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Package-visible so other classes in this package can call it. Unlike saveFilters it removes
	 * the preference entries outright and nulls the tags, and it leaves the screen open.
	 */
	final void clearFilters() {
		PrefsUtils.remove(this, "filtrate_function");
		PrefsUtils.remove(this, "filtrate_salary");
		PrefsUtils.remove(this, "filtrate_gznx");
		PrefsUtils.remove(this, "filtrate_gzxz");
		PrefsUtils.remove(this, "filtrate_region");
		PrefsUtils.remove(this, "filtrate_zplx");
		functionView.getContentText().setText("");
		functionView.getContentText().setTag(null);
		salaryView.getContentText().setText("");
		salaryView.getContentText().setTag(null);
		natureView.getContentText().setText("");
		natureView.getContentText().setTag(null);
		yearView.getContentText().setText("");
		yearView.getContentText().setTag(null);
		regionView.getContentText().setText("");
		regionView.getContentText().setTag(null);
		employView.getContentText().setText("");
		employView.getContentText().setTag(null);
	}

}
