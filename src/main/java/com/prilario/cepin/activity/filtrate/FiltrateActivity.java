/*
 * Lets the user choose six job-search filters: salary, working years, work nature, region,
 * function and recruitment type. Each filter is a TextViewResume whose value view shows the chosen
 * name as its text and holds the chosen code key as its tag. A tap opens a picker activity under
 * its own request code, and onActivityResult writes the returned name and key back into the
 * matching view. On create, restoreSavedFilters fills the views from keys kept in preferences.
 * Saving copies every tag into those preferences and finishes; clearing removes them. Only the
 * tags are persisted, while the text is for display.
 */
package com.prilario.cepin.activity.filtrate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.base.TBaseActivity;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.util.PrefsUtil;
import com.prilario.cepin.util.ViewUtils;
import com.prilario.cepin.widget.TextViewResume;

import java.util.List;

/**
 * @Description 筛选条件
 */
public class FiltrateActivity extends TBaseActivity implements View.OnClickListener {

    /**
     * For each of these views, the value view's tag holds the selected key string. A null or empty
     * tag means the filter is unset, and saveFilters then stores an empty string.
     */
    private TextViewResume salaryView;
    private TextViewResume yearView;
    private TextViewResume functionView;
    private TextViewResume natureView;
    private TextViewResume regionView;
    private TextViewResume typeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.activity_filtrate);

        super.setActionbarTitle("筛选条件");
        super.setActionbarItem1IconResource(R.drawable.ic_save);

        salaryView = (TextViewResume) findViewById(R.id.tvrPay);
        yearView = (TextViewResume) findViewById(R.id.tvrYeah);
        functionView = (TextViewResume) findViewById(R.id.tvrFuncion);
        natureView = (TextViewResume) findViewById(R.id.tvrCategory);
        regionView = (TextViewResume) findViewById(R.id.tvrCity);
        typeView = (TextViewResume) findViewById(R.id.tvrEmploy);

        salaryView.setOnClickListener(this);
        functionView.setOnClickListener(this);
        natureView.setOnClickListener(this);
        yearView.setOnClickListener(this);
        regionView.setOnClickListener(this);
        typeView.setOnClickListener(this);

        // This has to run after the findViewById calls above, because it writes text and tags into
        // those views.
        restoreSavedFilters();

        findViewById(R.id.btn_clear).setOnClickListener(this);

        ViewUtils.adaptLayout((ViewGroup) findViewById(R.id.root));
    }

    @Override
    public void onActionbarItem1Click(View v) {
        Analytics.onEvent(this, "search_save");
        // saveFilters stores the current tags and finishes this screen with RESULT_OK.
        saveFilters();
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs rather than else-ifs, but the view ids differ, so only one
        // branch runs per click. Request codes 10000 to 10005 pair each picker with the branch in
        // onActivityResult that updates the same view.
        if (v.getId() == R.id.tvrPay) {
            Analytics.onEvent(this, "expected_salary");
            String value = salaryView.getValueView().getText().toString();
            // A null tag becomes "". The BaseCode sent to the picker carries the shown name and
            // key, and FiltrateCommonActivity marks its current option by comparing names.
            String codeKey = (salaryView.getValueView().getTag() == null) ? "" : salaryView.getValueView().getTag()
                    .toString();
            BaseCode b = new BaseCode();
            b.setCodeName(value);
            b.setCodeKey(codeKey);
            Intent intent = new Intent(this, FiltrateCommonActivity.class);
            // The picker reads this list back with getSerializableExtra, so the list passed here
            // has to be serializable.
            intent.putExtra("options", getSalaryCodes(true));
            intent.putExtra("result", b);
            intent.putExtra("title", "期望薪酬");
            startActivityForResult(intent, 10000);
        }
        if (v.getId() == R.id.tvrYeah) {
            Analytics.onEvent(this, "working_year");
            String value = yearView.getValueView().getText().toString();
            String codeKey = (yearView.getValueView().getTag() == null) ? "" : yearView.getValueView().getTag()
                    .toString();
            BaseCode b = new BaseCode();
            b.setCodeName(value);
            b.setCodeKey(codeKey);
            Intent intent = new Intent(this, FiltrateCommonActivity.class);
            intent.putExtra("options", getExperienceCodes(true, 1));
            intent.putExtra("result", b);
            intent.putExtra("title", "工作年限");
            startActivityForResult(intent, 10001);
        }
        if (v.getId() == R.id.tvrCategory) {
            Analytics.onEvent(this, "working_nature");
            String value = natureView.getValueView().getText().toString();
            String codeKey = (natureView.getValueView().getTag() == null) ? "" : natureView.getValueView().getTag()
                    .toString();
            BaseCode b = new BaseCode();
            b.setCodeName(value);
            b.setCodeKey(codeKey);
            Intent intent = new Intent(this, FiltrateCommonActivity.class);
            intent.putExtra("options", getWorkStatusCodes(true));
            intent.putExtra("result", b);
            intent.putExtra("title", "工作性质");
            startActivityForResult(intent, 10002);
        }
        if (v.getId() == R.id.tvrCity) {
            Analytics.onEvent(this, "working_place");

            String defValue = "";
            // The region picker starts from a path code rather than a BaseCode, so only the tag is
            // read here.
            if (regionView.getValueView().getTag() == null) {
                defValue = "";
            } else {
                defValue = regionView.getValueView().getTag().toString();
            }
            // An unset region falls back to the fixed path code "126", so the picker still opens
            // with one region marked.
            String pathCode = TextUtils.isEmpty(defValue) ? "126" : defValue;

            List<Region> lists = getRegionsByPathCodes(pathCode);

            // Each matched region is stored as checked, keyed by PathCode, before the picker
            // starts, so the selection is already in the database when FiltrateRegionActivity
            // opens.
            for (Region region : lists) {
                region.setChecked(true);
                regionDao.update(region, "PathCode = ? ", new String[] {
                        new StringBuilder(String.valueOf(region.getPathCode())).toString() });
            }

            Intent intent = new Intent(this, FiltrateRegionActivity.class);
            intent.putExtra("title", "工作地点");
            intent.putExtra("wholeNation", true);
            intent.putExtra("MAX", 1);
            startActivityForResult(intent, 10003);

        }
        if (v.getId() == R.id.tvrFuncion) {
            Analytics.onEvent(this, "function_type");

            String defKey = "";
            if (functionView.getValueView().getTag() == null) {
                defKey = "";
            } else {
                defKey = functionView.getValueView().getTag().toString();
            }

            // The key objects are fetched before the reset below, and the update after it
            // re-checks only them. With a tag of "k1,k2", rows k1 and k2 end up checked and every
            // other basecode row is set to 0. This leaves the table matching this screen's current
            // selection rather than leftovers from an unsaved earlier visit.
            List<BaseCode> lists = getBaseCodesByKeys(defKey);
            baseCodeDao.execSQL(" update basecode set checked = 0 ");

            for (BaseCode baseCode : lists) {
                baseCode.setChecked(true);
                baseCodeDao.update(baseCode, "CodeKey = ?",
                        new String[] { new StringBuilder(String.valueOf(baseCode.getCodeKey()))
                                .toString() });

            }
            // No extras are passed; FiltrateExpandActivity reads the selection from the Checked
            // column of the basecode table.
            startActivityForResult(new Intent(this, FiltrateExpandActivity.class), 10004);
        }
        if (v.getId() == R.id.tvrEmploy) {
            Analytics.onEvent(this, "recruitment_type");
            String value = typeView.getValueView().getText().toString();
            String codeKey = (typeView.getValueView().getTag() == null) ? "" : typeView.getValueView().getTag().toString();
            BaseCode b = new BaseCode();
            b.setCodeName(value);
            b.setCodeKey(codeKey);
            Intent intent = new Intent(this, FiltrateCommonActivity.class);
            intent.putExtra("options", getRecruitTypeCodes(true));
            intent.putExtra("result", b);
            intent.putExtra("title", "招聘类型");
            startActivityForResult(intent, 10005);
        }
        if (v.getId() == R.id.btn_clear) {
            Analytics.onEvent(this, "search_remove");
            // Clearing goes through a confirmation dialog. clearFilters is package-visible and
            // final so that the listener, which is handed this activity, can reach it.
            showClearConfirm();
        }
    }

    private void showClearConfirm() {
        this.showTipDialog("确认清除筛选条件？", new ClearFilterListener(this), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch requires RESULT_OK, so backing out of a picker leaves the view as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            BaseCode result = (BaseCode) data.getSerializableExtra("result");
            if (result != null) {
                // The tag is set even when the key is empty. Picking an option whose key is empty
                // blanks the text and leaves an empty tag, which saveFilters stores as an unset
                // filter.
                salaryView.getValueView().setTag(result.getCodeKey());
                if (!TextUtils.isEmpty(result.getCodeKey())) {
                    salaryView.getValueView().setText(result.getCodeName());
                } else {
                    salaryView.getValueView().setText("");
                }
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            BaseCode result = (BaseCode) data.getSerializableExtra("result");
            if (result != null) {
                yearView.getValueView().setTag(result.getCodeKey());
                if (!TextUtils.isEmpty(result.getCodeKey())) {
                    yearView.getValueView().setText(result.getCodeName());
                } else {
                    yearView.getValueView().setText("");
                }
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 10002) {
            BaseCode result = (BaseCode) data.getSerializableExtra("result");
            if (result != null) {
                natureView.getValueView().setTag(result.getCodeKey());
                if (!TextUtils.isEmpty(result.getCodeKey())) {
                    natureView.getValueView().setText(result.getCodeName());
                } else {
                    natureView.getValueView().setText("");
                }
            }
        }

        // The region and function pickers return plain string extras rather than a BaseCode, and
        // both values are stored exactly as received.
        if (resultCode == Activity.RESULT_OK && requestCode == 10003) {
            String regionName = data.getStringExtra("regionName");
            String regionKey = data.getStringExtra("regionKey");
            regionView.getValueView().setText(regionName);
            regionView.getValueView().setTag(regionKey);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 10004) {
            // These values come from FiltrateExpandActivity joined with commas, for example names
            // "A,B" and keys "k1,k2", so the tag can hold several keys.
            String functionName = data.getStringExtra("function");
            String functionKey = data.getStringExtra("functionKey");
            functionView.getValueView().setText(functionName);
            functionView.getValueView().setTag(functionKey);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 10005) {
            BaseCode result = (BaseCode) data.getSerializableExtra("result");
            if (result != null) {
                typeView.getValueView().setTag(result.getCodeKey());
                if (!TextUtils.isEmpty(result.getCodeKey())) {
                    typeView.getValueView().setText(result.getCodeName());
                } else {
                    typeView.getValueView().setText("");
                }
            }
        }
    }

    /**
     * The function and region names are looked up from the stored keys whether or not those keys
     * are empty. They are applied only when a key is present.
     */
    private void restoreSavedFilters() {
        String function = PrefsUtil.getString(this, "filtrate_function", "");
        String functionName = getCodeNamesByKeys(function);

        String region = PrefsUtil.getString(this, "filtrate_region", "");
        String regionName = getRegionNamesByPathCodes(region);

        String salary = PrefsUtil.getString(this, "filtrate_salary", "");
        String gzxz = PrefsUtil.getString(this, "filtrate_gzxz", "");
        String gznx = PrefsUtil.getString(this, "filtrate_gznx", "");
        String zplx = PrefsUtil.getString(this, "filtrate_zplx", "");

        if (!TextUtils.isEmpty(function)) {
            functionView.getValueView().setText(functionName);
            functionView.getValueView().setTag(function);
        }
        if (!TextUtils.isEmpty(region)) {
            regionView.getValueView().setText(regionName);
            regionView.getValueView().setTag(region);
        }

        // The four single-choice filters resolve their key to one BaseCode. If the stored key no
        // longer matches any code, the lookup returns null and the view stays blank.
        if (!TextUtils.isEmpty(salary)) {
            BaseCode salaryCode = getSalaryCodeByKey(salary);
            if (salaryCode != null) {
                salaryView.getValueView().setText(salaryCode.getCodeName());
                salaryView.getValueView().setTag(salaryCode.getCodeKey());
            }
        }
        if (!TextUtils.isEmpty(gzxz)) {
            BaseCode natureCode = getWorkStatusCodeByKey(gzxz);
            if (natureCode != null) {
                natureView.getValueView().setText(natureCode.getCodeName());
                natureView.getValueView().setTag(natureCode.getCodeKey());
            }
        }
        if (!TextUtils.isEmpty(gznx)) {
            // Working years use the generic lookup with the code type "WorkYear", while the other
            // filters have dedicated helpers.
            BaseCode yearCode = getBaseCodeByKey("WorkYear", gznx);
            if (yearCode != null) {
                yearView.getValueView().setText(yearCode.getCodeName());
                yearView.getValueView().setTag(yearCode.getCodeKey());
            }
        }
        if (!TextUtils.isEmpty(zplx)) {
            BaseCode typeCode = getRecruitTypeCodeByKey(zplx);
            if (typeCode != null) {
                typeView.getValueView().setText(typeCode.getCodeName());
                typeView.getValueView().setTag(typeCode.getCodeKey());
            }
        }
    }

    /**
     * Unset filters are written as empty strings instead of being removed. restoreSavedFilters
     * treats an empty string as unset, so both lead to a blank view on the next open.
     */
    private void saveFilters() {
        String function = (functionView.getValueView().getTag() == null) ? "" : functionView.getValueView().getTag()
                .toString();
        String salary = (salaryView.getValueView().getTag() == null) ? "" : salaryView.getValueView().getTag()
                .toString();
        String gzxz = (natureView.getValueView().getTag() == null) ? "" : natureView.getValueView().getTag().toString();
        String gznx = (yearView.getValueView().getTag() == null) ? "" : yearView.getValueView().getTag().toString();
        String region = (regionView.getValueView().getTag() == null) ? "" : regionView.getValueView().getTag()
                .toString();
        String zplx = (typeView.getValueView().getTag() == null) ? "" : typeView.getValueView().getTag().toString();

        PrefsUtil.putString(this, "filtrate_function", function);
        PrefsUtil.putString(this, "filtrate_salary", salary);
        PrefsUtil.putString(this, "filtrate_gznx", gznx);
        PrefsUtil.putString(this, "filtrate_gzxz", gzxz);
        PrefsUtil.putString(this, "filtrate_region", region);
        PrefsUtil.putString(this, "filtrate_zplx", zplx);

        // The caller gets RESULT_OK with no data and has to read the filters back from preferences
        // itself.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 清除筛选
     */
    final void clearFilters() {
        // These are the same six preference keys that saveFilters writes. "filtrate_function" is
        // also read by FiltrateExpandActivity.
        PrefsUtil.remove(this, "filtrate_function");
        PrefsUtil.remove(this, "filtrate_salary");
        PrefsUtil.remove(this, "filtrate_gznx");
        PrefsUtil.remove(this, "filtrate_gzxz");
        PrefsUtil.remove(this, "filtrate_region");
        PrefsUtil.remove(this, "filtrate_zplx");

        // Tags are reset to null, not "", and saveFilters turns both into an empty string. The
        // screen stays open, so the cleared state is written only if the user then saves.
        functionView.getValueView().setText("");
        functionView.getValueView().setTag(null);
        salaryView.getValueView().setText("");
        salaryView.getValueView().setTag(null);
        natureView.getValueView().setText("");
        natureView.getValueView().setTag(null);
        yearView.getValueView().setText("");
        yearView.getValueView().setTag(null);
        regionView.getValueView().setText("");
        regionView.getValueView().setTag(null);
        typeView.getValueView().setText("");
        typeView.getValueView().setTag(null);
    }

}
