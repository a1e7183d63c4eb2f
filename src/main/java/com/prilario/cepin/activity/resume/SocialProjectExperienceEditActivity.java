/*
 * Form for adding or editing one project experience entry of a resume. onCreate binds the fields
 * and takes the Project and Resume from the intent, using an empty Project when none is given,
 * then fills the form through fillForm. Description and duty are typed in separate input
 * activities. onActivityResult keeps the returned text in the inner TextView's tag and shows only
 * a marker, and save reads those tags back. save checks the fields in a fixed order and sends
 * SaveProjectListener through RequestManager; the delete button sends DeleteProjectListener.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.model.Project;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.DialogUtils.DatePickListener;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.widget.EditTextResume;
import com.prilario.cepin.widget.TextViewResume;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SocialProjectExperienceEditActivity extends AbstractEditActivity implements View.OnClickListener {

	/**
	 * The start and end views hold their month as text; onClick parses it with yyyy-MM to seed the
	 * picker, and save sends it unchanged.
	 */
	TextViewResume startDateView;
	TextViewResume endDateView;
	private EditTextResume nameInput;
	/**
	 * For dutyView and descInput the visible text is only a marker; the full text sits in the
	 * inner TextView's tag, and a null tag counts as empty.
	 */
	private TextViewResume dutyView;
	private TextViewResume descInput;
	private EditTextResume linkInput;
	private View moreView;
	private ImageView moreIcon;
	private TextView moreText;
	private DatePickListener startDateListener = new StartDateCallback(this);
	private DatePickListener endDateListener = new EndDateCallback(this);
	/**
	 * Never null after onCreate, because a missing intent extra is replaced by a new Project
	 * before fillForm reads it.
	 */
	Project project;
	ScrollView rootScroll;
	/**
	 * May be null, in which case fillForm uses the current year for the default start date.
	 */
	Resume resume;
	private Button deleteButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_project_experience_edit_not_social);
		String str=getIntent().getStringExtra("title");
		// A title extra equal to "false" gives the add title; any other value, or none, gives the
		// edit title.
		if(str!=null&&str.equals("false")){
			super.setActionbarTitle("添加项目经验");
		}else{
			super.setActionbarTitle("编辑项目经验");
		}
		new MobclickTracker().track(this, "into_project_experience_editactivity");
		
		startDateView = (TextViewResume) findViewById(R.id.btn_kssj);
		startDateView.setOnClickListener(this);
		endDateView = (TextViewResume) findViewById(R.id.btn_jssj);
		endDateView.getTextView().setHintTextColor(getResources().getColor(R.color.c_404040));
		endDateView.setOnClickListener(this);
		
		linkInput = (EditTextResume) findViewById(R.id.btn_link);
		linkInput.setOnClickListener(this);
		
		dutyView = (TextViewResume) findViewById(R.id.btn_zzms);
		dutyView.setOnClickListener(this);
		
		nameInput = (EditTextResume) findViewById(R.id.btn_xmmc);
		// 添加输入长度限制
		InputFilter[] filters = {new InputFilter.LengthFilter(20)};
		nameInput.getEditText().setFilters(filters);
		nameInput.setOnClickListener(this);

		descInput = (TextViewResume) findViewById(R.id.btn_xmms);
		descInput.setOnClickListener(this);

		project = (Project) getIntent().getSerializableExtra("project");
		resume = (Resume) getIntent().getSerializableExtra("resume");
		if (project == null) {
			project = new Project();
		}
		// fillForm runs after every field it writes is bound and after resume is read, because the
		// default start date depends on resume.
		fillForm(project);

		moreView = findViewById(R.id.more_view);
		moreIcon = (ImageView) findViewById(R.id.img_add);
		moreText = (TextView) findViewById(R.id.tv_add);
		deleteButton = (Button) findViewById(R.id.delete_work_experience);
		deleteButton.setOnClickListener(this);
		deleteButton.setText("删除该项项目经验");
		// Only a seeDelete value of "false" hides the delete button; a missing extra keeps it
		// visible.
		String str1=getIntent().getStringExtra("seeDelete");
		//新建时候无删除按钮
		if(str1!=null&&str1.equals("false")){
			deleteButton.setVisibility(View.GONE);
		}
		
		rootScroll = ((ScrollView) findViewById(R.id.root));
		findViewById(R.id.btn_more).setOnClickListener(this);
		
		//增加对键盘的处理
		LayoutUtils.hideKeyboardOnTouch((ViewGroup) findViewById(R.id.root));
	}

	@Override
	public void onClick(View v) {
		// btn_more toggles the extra section; the scroll adjustment is posted to a Handler instead
		// of running inline, so it runs after this click handler returns.
		if (v.getId() == R.id.btn_more) {
			if (moreView.getVisibility() == View.VISIBLE) {
				moreView.setVisibility(View.GONE);
				moreIcon.setBackgroundResource(R.drawable.ic_down);
				moreText.setText("添加更多模块");
				new Handler().post(new CollapseScrollRunnable(this));
			} else {
				// The button's screen position is taken before the section becomes visible and is
				// handed to ExpandScrollRunnable.
				int[] location = new int[2];
				// 获取在整个屏幕内的绝对坐标
				v.getLocationOnScreen(location);

				moreView.setVisibility(View.VISIBLE);
				moreIcon.setBackgroundResource(R.drawable.ic_up);
				moreText.setText("收起更多模块");
				new Handler().post(new ExpandScrollRunnable(this, location));
			}
		}
		
		// Text that does not parse as yyyy-MM, such as the empty end field showing only the 至今
		// hint, leaves the date null, and the picker gets null as its initial date. Both pickers
		// get the current year and the year 50 earlier as bounds, so with current year Y they get
		// Y and Y−50.
		if (v.getId() == R.id.btn_kssj) {
			String start = startDateView.getTextView().getText().toString();
			Date startData = null;
			try {
				startData = new SimpleDateFormat("yyyy-MM").parse(start);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			showDatePickerWithRange(startData, true, startDateListener, year,year-50);
		}
		if (v.getId() == R.id.btn_jssj) {
			String end = endDateView.getTextView().getText().toString();
			Date endData = null;
			try {
				endData = new SimpleDateFormat("yyyy-MM").parse(end);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			showDatePickerWithRange(endData, true, endDateListener, year, year-50);
		}
		
		if (v.getId() == R.id.btn_xmms) {//项目描述
			// The current description goes to InputActivity as its result extra so editing starts
			// from it, and the reply comes back under request code 10001; duty uses
			// InputActivitySixty with 10002 the same way.
			String desc = descInput.getTextView().getTag() == null ? "" : descInput.getTextView().getTag().toString();
			Intent intent = new Intent(this, InputActivity.class);
			intent.putExtra("hint", "请输入项目描述，最多不超过500个字符");
			intent.putExtra("result", desc);
			intent.putExtra("title", "项目描述");
			startActivityForResult(intent, 10001);
		}
		
		if (v.getId() == R.id.btn_zzms) {//你的职责
			String duty = dutyView.getTextView().getTag() == null ? "" : dutyView.getTextView().getTag().toString();
			Intent intent = new Intent(this, InputActivitySixty.class);
			intent.putExtra("hint", "请描述你在项目中负责的具体工作");
			intent.putExtra("result", duty);
			intent.putExtra("title", "你的职责");
			startActivityForResult(intent, 10002);
		}
		
		if (v.getId() == R.id.delete_work_experience) {
			// 删除
			showLoadingDialog(SocialProjectExperienceEditActivity.this, "正在删除...");
			ResponseListener<ReturnData<String>> request = new ResponseListener<ReturnData<String>>(ReturnData.class, String.class);
			RequestManager.send(new DeleteProjectListener(this, this, 1, request), this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK && requestCode == 10001) {
			String result = intent.getStringExtra("result");
			// A non-empty reply sets the marker and stores the text in the tag. An empty one
			// clears both and shows the hint, so save later rejects the field as missing.
			if (!TextUtils.isEmpty(result)) {
				descInput.getTextView().setText("已完善");
				descInput.getTextView().setTag(result);
			} else {
				descInput.getTextView().setText("");
				descInput.getTextView().setHint("请完善");
				descInput.getTextView().setTag(null);
			}
		}
		if (resultCode == RESULT_OK && requestCode == 10002) {
			String result = intent.getStringExtra("result");
			if (!TextUtils.isEmpty(result)) {
				dutyView.getTextView().setText("已完善");
				dutyView.getTextView().setTag(result);
			} else {
				dutyView.getTextView().setText("");
				dutyView.getTextView().setHint("请完善");
				dutyView.getTextView().setTag(null);
			}
		}
	}

	private void fillForm(Project project) {
		String startDate = project.getStartDate();
		String endDate = project.getEndDate();
		String name = project.getName();
		String duty = project.getDuty();
		String desc = project.getContent();
		String keyLevel = project.getKeyanLevel();
		String description = project.getDescription();
		String link = project.getProjectLink();

		if (!TextUtils.isEmpty(startDate)) {
			startDateView.getTextView().setText(DateUtils.formatDate(startDate));
		} else {
			// 获取当前年份
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			// The default start month is June. With a null resume, or a work year key that is
			// empty, "0" or "-1", the current year is used. Otherwise the key is read as a number
			// of years back, so key "3" with current year Y gives (Y−3)-06. A non-numeric key
			// makes Integer.valueOf throw NumberFormatException.
			if (resume == null || TextUtils.isEmpty(resume.getWorkYearKey()) || resume.getWorkYearKey().equals("0")) {
				startDateView.getTextView().setText(year + "-06");
			} else if(resume.getWorkYearKey().equals("-1")){
				startDateView.getTextView().setText(year + "-06");
			} else{
				if (!TextUtils.isEmpty(resume.getWorkYearKey())) {
					year = year - Integer.valueOf(resume.getWorkYearKey());
					startDateView.getTextView().setText(year + "-06");
				} else {
					startDateView.getTextView().setText(year + "-06");
				}
			}
		}
		
		if (!TextUtils.isEmpty(endDate)) {
			endDateView.getTextView().setText(DateUtils.formatDate(endDate));
		} else {
			// With no end date only the hint is set and the text stays empty, so save sends an
			// empty end date.
			endDateView.getTextView().setHint("至今");
		}
		if (!TextUtils.isEmpty(name)) {
			nameInput.getEditText().setText(name);
		}
		if (!TextUtils.isEmpty(desc)) {
			descInput.getTextView().setTag(desc);
			descInput.getTextView().setText("已完善");
		}
		if (!TextUtils.isEmpty(duty)) {
			dutyView.getTextView().setTag(duty);
			dutyView.getTextView().setText("已完善");
		}
		if (!TextUtils.isEmpty(link)) {
			linkInput.getEditText().setText(link);
		}
	}

	@Override
	public void save() {
		helper.trackEvent(this, "save_project_experience");
		String startDate = startDateView.getTextView().getText().toString();
		String endDate = endDateView.getTextView().getText().toString();
		String name = nameInput.getEditText().getText().toString();
		String desc = descInput.getTextView().getTag() == null ? "" : descInput.getTextView().getTag().toString();
		String duty = dutyView.getTextView().getTag() == null ? "" : dutyView.getTextView().getTag().toString();
		String link = linkInput.getEditText().getText().toString();
		
		// Checks run in this order and stop at the first failure with a tip dialog: name, duty,
		// start date, the date range via DateUtils.isRangeValid, description, then the link. The
		// link may be empty but otherwise must pass ValidateUtil.isValidUrl, and no request is
		// sent until every check passes.
		if (TextUtils.isEmpty(name)) {
			showTipDialog("请输入项目名称");
			return ;
		}
		if (TextUtils.isEmpty(duty)) {
			showTipDialog("请输入你的职责");
			return ;
		}
		if (TextUtils.isEmpty(startDate)) {
			showTipDialog("请输入开始时间");
			return ;
		}
		if (!DateUtils.isRangeValid(startDate, endDate)) {
			showTipDialog("结束日期不能小于开始日期");
			return ;
		}
		if (TextUtils.isEmpty(desc)) {
			showTipDialog("请输入项目描述");
			return ;
		}
		if (!TextUtils.isEmpty(link) && !ValidateUtil.isValidUrl(link)) {
			showTipDialog("链接地址输入错误");
			return ;
		}
		showCancelableLoadingDialog(this, "正在保存...");
		ResponseListener<ReturnData<String>> request = new ResponseListener<ReturnData<String>>(ReturnData.class, String.class);
		// The collected values go to SaveProjectListener as strings, with description and duty
		// taken from the tags rather than from the marker text.
		RequestManager.send(new SaveProjectListener(this, this, 1, request, startDate, endDate, name, desc, duty, link), this);
	}

}
