/*
 * Edit screen for one social-practice entry of a resume. Start and end dates are picked in
 * dialogs, the description is entered on a separate input screen, and the practice name and
 * position are typed in place. An entry passed in the intent prefills the fields. save, called by
 * the edit base, checks the required fields and the date order, then sends everything through
 * SavePracticalRequest. The full description is kept in its view's tag while the visible text only
 * says 已完善, so code that reads or writes the description must use the tag.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Practical;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.DialogUtils.DateSelectListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.EditTextResume;
import com.prilario.cepin.widget.TextViewResume;
import com.prilario.cepin.sdk.StatisticsAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PracticalEditActivity extends AbstractEditActivity implements View.OnClickListener {

	/**
	 * Package-visible; the date callbacks receive this activity when they are created.
	 */
	TextViewResume startDateIndicator;
	TextViewResume endDateIndicator;
	private TextViewResume descriptionIndicator;
	private EditTextResume practicalNameInput;
	private EditTextResume positionNameInput;
	/**
	 * Null when the intent has no practical extra; the fields then start empty.
	 */
	Practical practical;

	/**
	 * A separate listener for each picker, so a chosen date reaches the handler for its own field.
	 */
	private DateSelectListener startDateListener = new StartDateCallback(this);
	
	private DateSelectListener endDateListener = new PracticalTextCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_practice_edit);
		super.setTitleText("编辑社会实践");

		startDateIndicator = (TextViewResume) findViewById(R.id.btn_kssj);
		startDateIndicator.setOnClickListener(this);
		endDateIndicator = (TextViewResume) findViewById(R.id.btn_jssj);
		// Gives the hint the regular text colour, so the 至今 hint shown for an entry without an end
		// date looks like an entered value.
		endDateIndicator.getValueView().setHintTextColor(getResources().getColor(R.color.c_404040));
		endDateIndicator.setOnClickListener(this);
		descriptionIndicator = (TextViewResume) findViewById(R.id.btn_sjms);
		descriptionIndicator.setOnClickListener(this);

		practicalNameInput = (EditTextResume) findViewById(R.id.btn_sjmc);
		practicalNameInput.setOnClickListener(this);

		positionNameInput = (EditTextResume) findViewById(R.id.btn_zwmc);
		positionNameInput.setOnClickListener(this);

		// 获取传来的社会实践
		practical = (Practical) getIntent().getSerializableExtra("practical");

		if (practical != null) {
			// 现有个人信息数据显示
			showExistingData(practical);
		}

		// 缩放
		final ViewGroup contentView = (ViewGroup) findViewById(R.id.root);
		LayoutUtils.applyScaleToGroup(contentView);
	}

	@Override
	public void onClick(View view) {

		// 开始时间
		if (view.getId() == R.id.btn_kssj) {
			// Stays null when the field text does not parse as yyyy-MM-dd. For example, empty text
			// throws ParseException, which is only logged, and null is then passed to
			// showDatePicker.
			Date defaultDate = null;
			// 显示时间选择
			String selectDateStr = startDateIndicator.getValueView().getText().toString();
			SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd");
			try {
				defaultDate = from.parse(selectDateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			showDatePicker(defaultDate, false, startDateListener);
		}

		// 结束时间
		if (view.getId() == R.id.btn_jssj) {
			// 显示时间选择
			Date defaultDate = null;
			// The end-date picker is also preset from the start date's text, parsed the same way.
			String selectDateStr = startDateIndicator.getValueView().getText().toString();
			SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd");
			try {
				defaultDate = from.parse(selectDateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			showDatePicker(defaultDate, false, endDateListener);
		}

		// 实践描述
		if (view.getId() == R.id.btn_sjms) {
			// The full text is taken from the tag, so InputActivity opens with the current
			// description rather than with 已完善.
			String descriptionText = descriptionIndicator.getValueView().getTag() == null
					? "" : descriptionIndicator.getValueView().getTag().toString();
			Intent intent = new Intent(this, InputActivity.class);
			intent.putExtra("hint", "请输入实践描述，最多不超过500个字符");
			intent.putExtra("result", descriptionText);
			intent.putExtra("title", "实践描述");
			// 10000 is the only request code this screen handles in onActivityResult.
			startActivityForResult(intent, 10000);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 10000) {
			String result = data.getStringExtra("result");
			// Non-empty input is stored in the tag and shown as 已完善. Empty input clears the text,
			// restores the hint and nulls the tag, so save then sends an empty description.
			if (!TextUtils.isEmpty(result)) {
				descriptionIndicator.getValueView().setText("已完善");
				descriptionIndicator.getValueView().setTag(result);
			} else {
				descriptionIndicator.getValueView().setText("");
				descriptionIndicator.getValueView().setHint("请完善");
				descriptionIndicator.getValueView().setTag(null);
			}
		}
	}

	private void showExistingData(Practical practical) {
		String startDate = practical.getStartDate();
		String endDate = practical.getEndDate();
		String description = practical.getContent();
		String practicalName = practical.getName();
		String positionName = practical.getTitle();

		if (!TextUtils.isEmpty(startDate)) {
			startDateIndicator.getValueView().setText(DateUtils.formatYearMonth(startDate));
		}
		// Without an end date the text stays empty and 至今 shows only as a hint, so save reads an
		// empty endDate.
		if (!TextUtils.isEmpty(endDate)) {
			endDateIndicator.getValueView().setText(DateUtils.formatYearMonth(endDate));
		}else {
			endDateIndicator.getValueView().setHint("至今");
		}
		// Only the tag holds the real description; the visible text is just the filled marker.
		if (!TextUtils.isEmpty(description)) {
			descriptionIndicator.getValueView().setText("已完善");
			descriptionIndicator.getValueView().setTag(description);
		}
		if (!TextUtils.isEmpty(practicalName)) {
			practicalNameInput.getEditText().setText(practicalName);
		}
		if (!TextUtils.isEmpty(positionName)) {
			positionNameInput.getEditText().setText(positionName);
		}
	}

	@Override
	public void save() {
		StatisticsAgent.onEvent(this, "edit_pratical_experience");
		
		// Dates are read from the visible text, in whatever form showExistingData or the date
		// callbacks put there.
		String startDate = startDateIndicator.getValueView().getText().toString();
		String endDate = endDateIndicator.getValueView().getText().toString();
		// A null tag, meaning no description was ever entered, becomes an empty string.
		String description = descriptionIndicator.getValueView().getTag() == null
				? "" : descriptionIndicator.getValueView().getTag().toString();
		String practicalName = practicalNameInput.getEditText().getText().toString();
		String positionName = positionNameInput.getEditText().getText().toString();

		// 开始时间为必填项
		if (TextUtils.isEmpty(startDate)) {// 为空为真
			showMessageDialog("请输入开始时间");
			return;
		}
		// The date order is checked before the name fields, and it is checked even when endDate is
		// empty in the 至今 case.
		if(!DateUtils.isAfterMonth(startDate, endDate)){
			showMessageDialog("结束日期不能小于开始日期");
			return;
		}
		// 社会实践名称为必填项
		if (TextUtils.isEmpty(practicalName)) {
			showMessageDialog("请填写实践名称");
			return;
		}
		// 职务名称为必填项
		if (TextUtils.isEmpty(positionName)) {
			showMessageDialog("请填写职务名称");
			return;
		}
		// The loader is cancelable here, unlike the plain loader used by the list screens.
		showCancelableLoading(this, "正在保存...");
		ResponseListener listener = new ResponseListener(ReturnData.class,
				String.class);
		// positionName comes before practicalName, and this order must match
		// SavePracticalRequest's constructor.
		RequestManager.addRequest(new SavePracticalRequest(this, this, Request.Method.POST,
				listener, startDate, endDate, positionName, practicalName, description), this);
	}

}
