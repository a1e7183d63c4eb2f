/*
 * Form for adding or editing one honour entry: award level, date and name. The level is picked on
 * FiltrateCommonActivity and comes back through onActivityResult. The date comes from a picker
 * whose DateCallback writes into dateView, and the name is typed. save() checks that all three are
 * filled, then queues a SaveHonourRequest that reads honour and resumeId from this activity.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prilario.cepin.R;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.filtrate.FiltrateCommonActivity;
import com.prilario.cepin.model.Honour;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.DialogUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.EditTextResume;
import com.prilario.cepin.widget.TextViewResume;
import com.prilario.cepin.sdk.StatisticsAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HonourEditActivity extends AbstractEditActivity implements View.OnClickListener {

	/**
	 * Null when the form is opened to add a new entry. When set, fillForm preloads it and
	 * SaveHonourRequest sends its id.
	 */
	Honour honour;
	private TextViewResume levelView;
	/**
	 * Package-visible so that DateCallback can write the chosen date into it.
	 */
	TextViewResume dateView;
	private EditTextResume nameView;
	private DialogUtils.DateSelectListener dateListener = new DateCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_honour_edit);
		super.setTitleText("曾获奖励");
		levelView = (TextViewResume) findViewById(R.id.btn_jljb);
		levelView.setOnClickListener(this);
		dateView = (TextViewResume) findViewById(R.id.btn_hjsj);
		dateView.setOnClickListener(this);
		nameView = (EditTextResume) findViewById(R.id.btn_jlmc);
		nameView.setOnClickListener(this);
		// The list screen puts the entry under "honour" only for edits; adding passes just the
		// resume id.
		honour = (Honour) getIntent().getSerializableExtra("honour");
		if (honour != null) {
			fillForm(honour);
		}
		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_hjsj) {
			String dateString = dateView.getValueView().getText().toString();
			// If the field is empty or not in this pattern, parsing fails and date stays null for
			// showDatePicker.
			Date date = null;
			try {
				date = new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			showDatePicker(date, false, dateListener);
		}
		if (v.getId() == R.id.btn_jljb) {
			String name = levelView.getValueView().getText().toString();
			// The tag holds the code key of the current level. With no tag, an empty key is sent
			// alongside the shown name.
			String codeKey = levelView.getValueView().getTag() == null ? "" : levelView
					.getValueView().getTag().toString();
			BaseCode result = new BaseCode();
			result.setCodeName(name);
			result.setCodeKey(codeKey);
			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			intent.putExtra("options", getAwardCodes());
			intent.putExtra("result", result);
			intent.putExtra("title", "奖励级别");
			startActivityForResult(intent, 10000);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10000 is the level picker. A cancelled picker or a missing result leaves
		// the field as it was.
		if (resultCode == RESULT_OK && requestCode == 10000) {
			BaseCode result = (BaseCode) data.getSerializableExtra("result");
			if (result != null) {
				levelView.getValueView().setText(result.getCodeName());
				levelView.getValueView().setTag(result.getCodeKey());
			}
		}
	}
	
	private void fillForm(Honour honour) {
		String level = honour.getLevel();
		String startDate = honour.getStartDate();
		String name = honour.getName();
		if (!TextUtils.isEmpty(level)) {
			levelView.getValueView().setText(level);
		}
		if (!TextUtils.isEmpty(startDate)) {
			// The stored date is shown through DateUtils.formatYearMonth rather than as received.
			dateView.getValueView().setText(DateUtils.formatYearMonth(startDate));
		}
		if (!TextUtils.isEmpty(name)) {
			nameView.getEditText().setText(name);
		}
	}
	
	@Override
	public void save() {
		StatisticsAgent.onEvent(this, "edit_honour");
		String levelText = levelView.getValueView().getText().toString();
		String dateText = dateView.getValueView().getText().toString();
		String nameText = nameView.getEditText().getText().toString();
		// Checks run in level, date, name order and stop at the first empty field, so only one
		// dialog shows.
		if (TextUtils.isEmpty(levelText)) {
			showMessageDialog("请选择奖励级别");
			return;
		}
		if (TextUtils.isEmpty(dateText)) {
			showMessageDialog("请选择获取时间");
			return;
		}
		if (TextUtils.isEmpty(nameText)) {
			showMessageDialog("请填写奖励名称");
			return;
		}
		showCancelableLoading(this, "正在保存...");
		ResponseListener listener = new ResponseListener(ReturnData.class, String.class);
		// The arguments follow the constructor's level, name, date order, which differs from the
		// order the texts were read in.
		RequestManager.addRequest(new SaveHonourRequest(this, this, 1, listener, levelText, nameText, dateText), this);
	}
}
