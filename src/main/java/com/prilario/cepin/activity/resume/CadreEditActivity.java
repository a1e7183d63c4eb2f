/*
 * Add and edit form for a student-cadre entry (position, level, start and end dates). An existing
 * entry passed as the "cadre" extra prefills the form. Date fields open a picker whose selection
 * is written back through the two DateSelectListener fields. The level field opens
 * FiltrateCommonActivity and reads the choice back in onActivityResult. save() validates the
 * fields in order and posts them as a SaveCadreRequest.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.prilario.cepin.R;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.filtrate.FiltrateCommonActivity;
import com.prilario.cepin.model.Cadre;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.DialogUtils.DateSelectListener;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.widget.EditTextResume;
import com.prilario.cepin.widget.TextViewResume;
import com.prilario.cepin.sdk.StatisticsAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 编辑学生干部
 */
public class CadreEditActivity extends AbstractEditActivity implements View.OnClickListener {

	private TextViewResume levelIndicator;
	/**
	 * Package-visible, like the two date indicators, so helper listener classes in this package
	 * can reach them.
	 */
	Cadre cadre;
	/**
	 * Picker callbacks for the start and end dates. They are created once with this activity and
	 * reused on every picker opening.
	 */
	private DateSelectListener startDateListener = new CadreEditTextSetter(this);
	private DateSelectListener endDateListener = new CadreEditHintSetter(this);
	private EditTextResume positionNameEdit;
	TextViewResume startDateIndicator;
	TextViewResume endDateIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_cadre_edit);
		super.setTitleText("编辑学生干部");
		startDateIndicator = (TextViewResume) findViewById(R.id.btn_kssj);
		startDateIndicator.setOnClickListener(this);
		endDateIndicator = (TextViewResume) findViewById(R.id.btn_jssj);
		endDateIndicator.getTextView().setHintTextColor(getResources().getColor(R.color.c_404040));
		endDateIndicator.setOnClickListener(this);
		levelIndicator = (TextViewResume) findViewById(R.id.btn_level);
		levelIndicator.setOnClickListener(this);
		positionNameEdit = (EditTextResume) findViewById(R.id.btn_zwmc);
		positionNameEdit.setOnClickListener(this);

		cadre = (Cadre) getIntent().getSerializableExtra("cadre");
		if (cadre != null) {
			fillForm(cadre);
		}
        ViewGroup root = (ViewGroup) findViewById(R.id.root);
        LayoutUtils.applyScaleToGroup(root);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_kssj) {
			String startDate = startDateIndicator.getTextView().getText().toString();
			// The picker opens at the current start date. If the text does not parse as yyyy-MM-dd
			// (for example, when empty), date stays null and the picker gets null.
			Date date = null;
			try {

				date = new SimpleDateFormat("yyyy-MM-dd").parse(startDate);
			} catch (ParseException e1) {

				e1.printStackTrace();
			}
			showDatePicker(date, false, startDateListener);
		}
		if (v.getId() == R.id.btn_jssj) {
			// The end-date picker is also seeded from the start-date text, not the end date, so it
			// opens at the start of the period.
			String startDate = startDateIndicator.getTextView().getText().toString();
			Date endHint = null;
			try {

				endHint = new SimpleDateFormat("yyyy-MM-dd").parse(startDate);
			} catch (ParseException e1) {

				e1.printStackTrace();
			}
			showDatePicker(endHint, false, endDateListener);
		}
		if (v.getId() == R.id.btn_level) {
			String selectedName = levelIndicator.getTextView().getText().toString();
			// The code key travels in the TextView's tag next to the visible name. An unset tag
			// becomes "", so the picker always receives a BaseCode with non-null fields.
			String selectCode = levelIndicator.getTextView().getTag() == null ? "" : levelIndicator.getTextView().getTag()
					.toString();

			BaseCode prize = new BaseCode();
			prize.setCodeName(selectedName);
			prize.setCodeKey(selectCode);

			Intent filtrateIntent = new Intent(CadreEditActivity.this, FiltrateCommonActivity.class);
			filtrateIntent.putExtra("options", getStudentLeaderCodes());
			filtrateIntent.putExtra("result", prize);
			filtrateIntent.putExtra("title", "奖励级别");
			// Request code 10000 ties this launch to the check in onActivityResult.
			startActivityForResult(filtrateIntent, 10000);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or another request code leaves the level unchanged. A null result is
		// also ignored.
		if (resultCode == RESULT_OK && requestCode == 10000) {
			BaseCode level = (BaseCode) data.getSerializableExtra("result");
			if (level != null) {
				levelIndicator.getTextView().setText(level.getCodeName());
				levelIndicator.getTextView().setTag(level.getCodeKey());
			}
		}
	}

	private void fillForm(Cadre cadre) {
		String startDate = cadre.getStartDate();
		String endDate = cadre.getEndDate();
		String name = cadre.getName();
		String level = cadre.getLevel();
		if (!TextUtils.isEmpty(startDate)) {
			startDateIndicator.getTextView().setText(DateUtils.formatYearMonth(startDate));
		}
		if (!TextUtils.isEmpty(endDate)) {
			// An empty end date shows a hint in place of text, and its color was set in onCreate.
			// getText() then stays empty, so the save sends an empty end date.
			endDateIndicator.getTextView().setText(DateUtils.formatYearMonth(endDate));
		} else {
			endDateIndicator.getTextView().setHint("至今");
		}
		if (!TextUtils.isEmpty(name)) {
			positionNameEdit.getEditText().setText(name);
		}
		if (!TextUtils.isEmpty(level)) {
			// Prefill sets only the level name, not the tag.
			levelIndicator.getTextView().setText(level);
		}
	}

	@Override
	public void save() {
		StatisticsAgent.onEvent(this, "edit_cadre");
		String startDate = startDateIndicator.getTextView().getText().toString();
		String endDate = endDateIndicator.getTextView().getText().toString();
		String type = levelIndicator.getTextView().getText().toString();
		String position = positionNameEdit.getEditText().getText().toString();
		// Checks run in this order and only the first failure is shown: start date, date order via
		// DateUtils.isAfterMonth, position name, then level.
		if (TextUtils.isEmpty(startDate)) {
			showMessageDialog("请选择开始时间");
		} else if (!DateUtils.isAfterMonth(startDate, endDate)) {
			showMessageDialog("结束日期不能小于开始日期");
		} else if (TextUtils.isEmpty(position)) {
			showMessageDialog("请填写职务名称");
		} else if (TextUtils.isEmpty(type)) {
			showMessageDialog("请选择类型");
		} else {
			showLoading(this, "正在提交...");
			ResponseListener responseListener = new ResponseListener(ReturnData.class, String.class);
			GsonRequest<ReturnData<String>> saveInfoRequest = new SaveCadreRequest(this, this, Request.Method.POST,
					responseListener, type, position, startDate, endDate);

			RequestManager.addRequest(saveInfoRequest, this);
		}
	}
}
