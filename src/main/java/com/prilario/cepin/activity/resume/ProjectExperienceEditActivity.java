/*
 * Edits one project-experience entry. The form is filled from a "project" extra when one is
 * present. A picker and two text-input screens send values back through onActivityResult, and save
 * validates the form before sending a SaveProjectTask. The level, description and duty rows keep
 * their real value in the value view's tag while showing a label. Level shows its name and keeps
 * its code key in the tag. Description and duty show "已完善" and keep the full text in the tag.
 * Request codes 10000 to 10002 map the level picker, the description input and the duty input to
 * their results.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prilario.cepin.R;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.filtrate.FiltrateCommonActivity;
import com.prilario.cepin.model.Project;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.DialogUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.EditTextResume;
import com.prilario.cepin.widget.TextViewResume;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 项目经验编辑
 * 
 */
public class ProjectExperienceEditActivity extends AbstractEditActivity implements View.OnClickListener {
	/**
	 * The two date rows have package visibility, unlike the other rows, so classes in this package
	 * can reach them.
	 */
	TextViewResume startDateIndicator;
	TextViewResume endDateIndicator;
	private TextViewResume descriptionIndicator;
	private TextViewResume levelIndicator;
	private TextViewResume dutyIndicator;
	private EditTextResume nameField;
	private EditTextResume positionField;
	/**
	 * This is null when a new entry is being added.
	 */
	Project project;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_project_experience_edit);
		super.setTitleText("编辑项目经验");
		
		new MobclickTracker().trackEvent(ProjectExperienceEditActivity.this, "into_project_experience_editactivity");

		startDateIndicator = (TextViewResume) findViewById(R.id.btn_kssj);
		startDateIndicator.setOnClickListener(this);
		endDateIndicator = (TextViewResume) findViewById(R.id.btn_jssj);
		// This colour applies to the "至今" hint that fillForm shows when the end date is empty.
		endDateIndicator.getValueView().setHintTextColor(getResources().getColor(R.color.c_404040));
		endDateIndicator.setOnClickListener(this);
		descriptionIndicator = (TextViewResume) findViewById(R.id.btn_xmms);
		descriptionIndicator.setOnClickListener(this);
		levelIndicator = (TextViewResume) findViewById(R.id.btn_xmjb);
		levelIndicator.setOnClickListener(this);
		dutyIndicator = (TextViewResume) findViewById(R.id.btn_zzms);
		dutyIndicator.setOnClickListener(this);
		nameField = (EditTextResume) findViewById(R.id.btn_xmmc);
		// Project name and position name are each limited to 20 characters.
		nameField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		nameField.setOnClickListener(this);
		positionField = (EditTextResume) findViewById(R.id.btn_zwmc);
		positionField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		positionField.setOnClickListener(this);

		project = (Project) getIntent().getSerializableExtra("project");
		if (project != null) {
			fillForm(project);
		}
		findViewById(R.id.btn_more).setOnClickListener(this);
		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_more) {
			View moreView = findViewById(R.id.more_view);
			View more_move_view = findViewById(R.id.btn_more);
			// Each tap flips the extra section. Hiding it sets a white background on the toggle,
			// and showing it sets a grey one.
			if (moreView.getVisibility() == View.VISIBLE) {
				more_move_view.setBackgroundColor(getResources().getColor(R.color.white));
				moreView.setVisibility(View.GONE);
			} else {
				more_move_view.setBackgroundColor(getResources().getColor(R.color.c_eeeeee));
				moreView.setVisibility(View.VISIBLE);
			}
		}
		if (view.getId() == R.id.btn_kssj) {
			String startDate = startDateIndicator.getValueView().getText().toString();
			Date date = null;
			try {
				// Text that does not parse as a full yyyy-MM-dd date, such as an empty row, leaves
				// date null, and null is passed to showDatePicker as is.
				date = new SimpleDateFormat("yyyy-MM-dd").parse(startDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			showDatePicker(date, false, startDateCallback);
		}

		if (view.getId() == R.id.btn_jssj) {
			String endDate = startDateIndicator.getValueView().getText().toString();
			Date date = null;
			try {
				date = new SimpleDateFormat("yyyy-MM-dd").parse(endDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			showDatePicker(date, false, endDateCallback);
		}

		if (view.getId() == R.id.btn_xmjb) {
			String name = levelIndicator.getValueView().getText().toString();
			// The tag holds the code key. With no tag, the current selection is passed to the
			// picker with its name and an empty key.
			String key = levelIndicator.getValueView().getTag() == null ? "" : levelIndicator.getValueView().getTag().toString();
			BaseCode baseCode = new BaseCode();
			baseCode.setCodeName(name);
			baseCode.setCodeKey(key);
			Intent intent = new Intent(ProjectExperienceEditActivity.this, FiltrateCommonActivity.class);
			intent.putExtra("options", getKeyanLevelCodes());
			intent.putExtra("result", baseCode);
			intent.putExtra("title", "项目级别");
			startActivityForResult(intent, 10000);
		}

		if (view.getId() == R.id.btn_xmms) {
			// The full text from the tag, not the visible "已完善" label, is passed so the input
			// screen starts from the current description.
			String value = descriptionIndicator.getValueView().getTag() == null ? "" : descriptionIndicator.getValueView().getTag().toString();
			Intent intent = new Intent(ProjectExperienceEditActivity.this, InputActivity.class);
			intent.putExtra("hint", "请输入项目描述，最多不超过500个字符");
			intent.putExtra("result", value);
			intent.putExtra("title", "项目描述");
			startActivityForResult(intent, 10001);
		}

		if (view.getId() == R.id.btn_zzms) {
			String value = dutyIndicator.getValueView().getTag() == null ? "" : dutyIndicator .getValueView().getTag().toString();
			Intent intent = new Intent(ProjectExperienceEditActivity.this, InputActivity.class);
			intent.putExtra("hint", "请输入职责描述，最多不超过500个字符");
			intent.putExtra("result", value);
			intent.putExtra("title", "职责描述");
			startActivityForResult(intent, 10002);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK && requestCode == 10000) {
			// A null result leaves the level row unchanged.
			BaseCode baseCode = (BaseCode) data.getSerializableExtra("result");
			if (baseCode != null) {
				levelIndicator.getValueView().setText(baseCode.getCodeName());
				levelIndicator.getValueView().setTag(baseCode.getCodeKey());
			}
		}

		if (resultCode == RESULT_OK && requestCode == 10001) {
			String content = data.getStringExtra("result");
			// Null or empty text clears the label, shows the hint and removes the tag, so save
			// then sends an empty string for this field.
			if (!TextUtils.isEmpty(content)) {
				descriptionIndicator.getValueView().setText("已完善");
				descriptionIndicator.getValueView().setTag(content);
			} else {
				descriptionIndicator.getValueView().setText("");
				descriptionIndicator.getValueView().setHint("请完善");
				descriptionIndicator.getValueView().setTag(null);
			}
		}

		if (resultCode == RESULT_OK && requestCode == 10002) {
			String content = data.getStringExtra("result");
			if (!TextUtils.isEmpty(content)) {
				dutyIndicator.getValueView().setText("已完善");
				dutyIndicator.getValueView().setTag(content);
			} else {
				dutyIndicator.getValueView().setText("");
				dutyIndicator.getValueView().setHint("请完善");
				dutyIndicator.getValueView().setTag(null);
			}
		}
	}

	/**
	 * 初始化填充数据
	 * 
	 * @param project 项目经验模型对象
	 */
	private void fillForm(Project project) {
		// The project's content fills the description row and its description fills the duty row;
		// save reads them back in the same pairing.
		String startDate = project.getStartDate();
		String endDate = project.getEndDate();
		String name = project.getName();
		String duty = project.getDuty();
		String content = project.getContent();
		String keyanLevel = project.getKeyanLevel();
		String description = project.getDescription();

		if (!TextUtils.isEmpty(startDate)) {
			startDateIndicator.getValueView().setText(DateUtils.formatYearMonth(startDate));
		}

		if (!TextUtils.isEmpty(endDate)) {
			endDateIndicator.getValueView().setText(DateUtils.formatYearMonth(endDate));
		} else {
			// With no end date the text stays empty and only the hint shows, so save reads an
			// empty end date.
			endDateIndicator.getValueView().setHint("至今");
		}

		if (!TextUtils.isEmpty(name)) {
			nameField.getEditText().setText(name);
		}

		if (!TextUtils.isEmpty(duty)) {
			positionField.getEditText().setText(duty);
		}

		if (!TextUtils.isEmpty(content)) {
			descriptionIndicator.getValueView().setTag(content);
			descriptionIndicator.getValueView().setText("已完善");
		}

		// Only the name is shown here and no tag is set, so a loaded level has no code key until
		// the picker changes it.
		if (!TextUtils.isEmpty(keyanLevel)) {
			levelIndicator.getValueView().setText(keyanLevel);
		}

		if (!TextUtils.isEmpty(description)) {
			dutyIndicator.getValueView().setTag(description);
			dutyIndicator.getValueView().setText("已完善");
		}
	}

	@Override
	public void save() {
		helper.trackEvent(this, "save_project_experience");
		String startDate = startDateIndicator.getValueView().getText().toString();
		String endDate = endDateIndicator.getValueView().getText().toString();
		String name = nameField.getEditText().getText().toString();
		String duty = positionField.getEditText().getText().toString();
		// The full texts come from the tags, so the "已完善" labels never reach the request.
		String content = descriptionIndicator.getValueView().getTag() == null ? "" : descriptionIndicator.getValueView().getTag().toString();
		String keyanLevel = levelIndicator.getValueView().getText().toString();
		String description = dutyIndicator.getValueView().getTag() == null ? "" : dutyIndicator.getValueView().getTag().toString();

		// The checks run in order, and the first one that fails shows its message and stops the
		// save. isAfterMonth must return true for the start date and the end date text, which may
		// be empty.
		if (TextUtils.isEmpty(startDate)) {
			showMessageDialog("请输入开始时间");
		} else if (!DateUtils.isAfterMonth(startDate, endDate)) {
			showMessageDialog("结束日期不能小于开始日期");
		} else if (TextUtils.isEmpty(name)) {
			showMessageDialog("请输入项目名称");
		} else if (TextUtils.isEmpty(duty)) {
			showMessageDialog("请输入职务名称");
		} else {
			// The loading dialog can be cancelled. Note the argument order: content and
			// description follow duty, and the level comes last.
			showCancelableLoading(this, "正在保存...");
			ResponseListener<ReturnData<String>> listener = new ResponseListener<ReturnData<String>>(ReturnData.class, String.class);
			SaveProjectTask request = new SaveProjectTask(this, this, 1, listener, startDate, endDate, name, duty, content, description, keyanLevel);
			RequestManager.addRequest(request, this);
		}
	}

	/**
	 * These are built when the activity is constructed, and each receives this activity as its
	 * target.
	 */
	private DialogUtils.DateSelectListener startDateCallback = new ProjectFirstFieldSetter(ProjectExperienceEditActivity.this);
	private DialogUtils.DateSelectListener endDateCallback = new ProjectSecondFieldSetter(this);
}
