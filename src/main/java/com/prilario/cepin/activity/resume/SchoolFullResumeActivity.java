/*
 * Shows one resume fetched by its id and offers a preview of the first assessment report. onCreate
 * hides the content root, looks up every widget and starts two requests. loadResume fetches the
 * resume; on success it makes the root visible and hands the data to bindResume. loadExams stores
 * the first exam and reveals the speed-exam button. bindResume fills the basic fields, turns each
 * list into '^'-separated strings for the custom experience layouts, and shows or hides panels by
 * resume type and content. A failed resume load goes to showEmptyState, whose reload button
 * repeats both requests.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.base.TSpeedExamWebActivity;
import com.prilario.cepin.adapter.AttachmentAdapter;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.model.Cadre;
import com.prilario.cepin.model.Certificate;
import com.prilario.cepin.model.Education;
import com.prilario.cepin.model.Exam;
import com.prilario.cepin.model.Honour;
import com.prilario.cepin.model.Language;
import com.prilario.cepin.model.Practical;
import com.prilario.cepin.model.Project;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.model.Skill;
import com.prilario.cepin.model.Training;
import com.prilario.cepin.model.WorkExperience;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilario.cepin.widget.FullResumeExpLayout;
import com.prilario.cepin.widget.FullResumeAboutSkill;
import com.prilario.cepin.widget.FullResumeExpLayoutEducationExperience;
import com.prilario.cepin.widget.FullResumeExpLayoutPracticalExperience;
import com.prilario.cepin.widget.FullResumeExpLayoutProjectExperience;
import com.prilario.cepin.widget.FullResumeExpLayoutTrainExperience;
import com.prilario.cepin.widget.FullResumeExpLayoutWorkExperienceNew;
import com.prilario.cepin.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds every view reference as a field so bindResume, run from the network callback, can fill
 * them. The resume and exam fields are the only data state, and each is set by its own request
 * callback.
 */
public class SchoolFullResumeActivity extends TBaseActivity implements
		View.OnClickListener {
	/**
	 * Label whose text is replaced in onCreate when the intent's resumeType extra equals "1".
	 */
	private TextView positionTypeText;
	/**
	 * Only the speed-exam button is handled, and it does nothing until loadExams has stored an
	 * exam. The exam, its title and a preview URL are passed as extras to the web activity.
	 */
	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.btn_speed_exam:
			if (exam != null) {
				Intent intent = new Intent(this, TSpeedExamWebActivity.class);
				intent.putExtra("exam", exam);
				intent.putExtra("title", exam.getTitle());
				String url = exam.getReportUrl();
				// The preview flag joins with '&' when the report URL already has a query and with
				// '?' otherwise, e.g. 'r?id=7' becomes 'r?id=7&isPreview=1' and 'r' becomes
				// 'r?isPreview=1'.
				url = url.contains("?") ? url + "&isPreview=1" : url
						+ "?isPreview=1";
				intent.putExtra("url", url);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Last resume returned by loadResume; every successful response replaces it, reloads included.
	 */
	Resume resume = null;
	/**
	 * First exam from loadExams; it stays null until a non-empty list arrives, and while it is
	 * null the button stays hidden and onClick does nothing.
	 */
	Exam exam;
	private CircleImageView portraitView;
	private TextView nameText;
	private ImageView genderIcon;
	private TextView situationText;
	private TextView ageText;
	private TextView emailText;
	private TextView phoneText;
	private TextView expect1Text;
	private TextView expect2Text;
	private TextView expect3Text;
	private View expectWorkPanel;
	private View educationPanel;
	private View workPanel;
	private View projectPanel;
	private View practicalPanel;
	private View selfDescribePanel;
	private TextView selfDescribeText;
	private View skillPanel;
	private View trainPanel;
	private View additionInfoPanel;
	private GridView fileGrid;
	/**
	 * Root of the resume content; hidden in onCreate and made visible only once a resume has been
	 * received.
	 */
	View rootView;
	Button speedExamButton;
	 private LoadingDialog loadingDialog = null; // loading
	  private LoadingDialog progressDialog = null; // loading
	  private Button btnSpeedExam = null;
	  private LoadingDialog emptyDialog = null;
	
	private FullResumeExpLayoutEducationExperience educationLayout = null;
	private FullResumeExpLayoutWorkExperienceNew workLayout = null;
	private FullResumeExpLayoutTrainExperience trainLayout = null;
	private FullResumeAboutSkill skillLayout = null;
	private FullResumeExpLayoutPracticalExperience practicalLayout = null;
	private FullResumeExpLayoutProjectExperience projectLayout = null;
	private FullResumeExpLayout experienceLayout = null;
	/**
	 * Read from the intent in onCreate and reused by the reload button, so every reload asks for
	 * the same resume.
	 */
	String resumeId;
	/**
	 * Set by the first showEmptyState call that offers reload; from then on each such call also
	 * shows a failure toast.
	 */
	private boolean loadFailed = false;
	/**
	 * Appended to the age line in bindResume when it is non-empty.
	 */
	private String extraInfo = "";
	private AttachmentAdapter attachmentAdapter;
	private TextView aboutInfoText;
	
	private TextView nationText;// 国籍
	private TextView studySituationText;
	private TextView liveText;
	private TextView educationTimeText;
	private TextView politicsText;
	private TextView heightText;
	private TextView weightText;
	private TextView healthText;// 健康状况
	private TextView bornCityText;// 出生城市
	private TextView qqText;
	private TextView hukouText;
	private TextView marriageText;// 婚姻状况
	private TextView idCardNumberText;
	private TextView contactAddressText;// 联系地址
	private TextView postalText;// 邮政编码
	private TextView emergencyContactText;// 紧急联系人
	private TextView emergencyPhoneText;// 紧急联系电话
	/**
	 * Row containers that bindResume hides when their value is empty: grid 1 for QQ, 2_1 for
	 * hukou, 2 for marital status, 4 for address, 5 for zip code, 6 for emergency contact and 7
	 * for emergency phone.
	 */
	private View requestGrid1Panel;
	private View requestGrid21Panel;
	private View requestGrid2Panel;
	private View requestGrid4Panel;
	private View requestGrid5Panel;
	private View requestGrid6Panel;
	private View requestGrid7Panel;
	
	/**
	 * Handles toggled by resume type in bindResume. practicalPanelAlt, trainPanelAlt and
	 * selfDescribeTextAlt are looked up with the same ids as practicalPanel, trainPanel and
	 * selfDescribeText.
	 */
	private View workExperiencePanel;
	private View practicalPanelAlt;
	private View trainPanelAlt;
	private TextView selfDescribeTextAlt;
	
	/**
	 * Raw resumeType extra, used only to relabel positionTypeText; bindResume branches on the
	 * resume's own getResumeType() instead.
	 */
	private String resumeType;
	/**
	 * Sets the layout and title, hides the content root, binds widgets and listeners, and starts
	 * the resume and exam requests. The title extra is concatenated with "", so a missing extra
	 * shows as the text "null".
	 */
	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		super.setContentView(R.layout.full_resume_layout_school);
		String str = getIntent().getStringExtra("title");
		super.setActionbarTitle("" + str);
		
		rootView=findViewById(R.id.root_social_full_resume);
		// 8 is View.GONE; the unfilled content stays out of sight until onResponse shows it.
		rootView.setVisibility(8);
		educationLayout = (FullResumeExpLayoutEducationExperience) rootView
				.findViewById(R.id.re_jy_education_experience);// 教育经历
		
		
		trainLayout = (FullResumeExpLayoutTrainExperience) rootView
				.findViewById(R.id.re_jy_train_experience);// 培训经历
		
		
		practicalLayout = (FullResumeExpLayoutPracticalExperience) rootView
				.findViewById(R.id.re_jy_practical_experience);// 实践经历
		
		
		workLayout= (FullResumeExpLayoutWorkExperienceNew) rootView
				.findViewById(R.id.re_jy_work_experience1);// 工作经历
		
		projectLayout = (FullResumeExpLayoutProjectExperience) rootView
				.findViewById(R.id.re_jy_project_experience1);// 项目经历
		
		
		skillLayout = (FullResumeAboutSkill) rootView
				.findViewById(R.id.re_jy_about_skill);
		
		
		btnSpeedExam = (Button) rootView.findViewById(R.id.btn_speed_exam);// 速测按钮
		btnSpeedExam.setOnClickListener(this);
		
		
		
		LayoutUtils
				.setupViewGroup((ViewGroup) rootView
						.findViewById(R.id.root_social_full_resume));
		
		// bindResume writes to the view fields looked up below, so the resume response must be
		// handled after onCreate returns for those fields to be set.
		resumeId = getIntent().getStringExtra("resumeId");
		loadResume(resumeId);
		
		loadExams(1, 500);
		
		positionTypeText = (TextView) findViewById(R.id.positionTypeName);
		resumeType = getIntent().getStringExtra("resumeType");
		// TextUtils.equals accepts a null extra, so a missing resumeType keeps the layout's own
		// label.
		if (TextUtils.equals(resumeType, "1")) {
			positionTypeText.setText("工作年限");
		}
		
		nationText = (TextView) rootView.findViewById(R.id.national);// 国籍
		nameText = (TextView) rootView.findViewById(R.id.name);
		studySituationText = (TextView) rootView
				.findViewById(R.id.study_situation);
		liveText = (TextView) rootView.findViewById(R.id.now_live);
		educationTimeText = (TextView) rootView.findViewById(R.id.education_time);
		politicsText = (TextView) rootView.findViewById(R.id.zheng_zhi);
		heightText = (TextView) rootView.findViewById(R.id.heigh);
		weightText = (TextView) rootView.findViewById(R.id.weight);
		healthText = (TextView) rootView.findViewById(R.id.health);// 健康状况
		bornCityText = (TextView) rootView.findViewById(R.id.born_city);// 出生城市
		qqText = (TextView) rootView.findViewById(R.id.qq);
		hukouText = (TextView) rootView.findViewById(R.id.rigist_ciey);
		marriageText = (TextView) rootView.findViewById(R.id.marrige);// 婚姻状况
		idCardNumberText = (TextView) rootView.findViewById(R.id.born_number);
		contactAddressText = (TextView) rootView.findViewById(R.id.contact_address);// 联系地址
		postalText = (TextView) rootView.findViewById(R.id.postal_number);// 邮政编码
		emergencyContactText = (TextView) rootView
				.findViewById(R.id.emergency_contact);// 紧急联系人
		emergencyPhoneText = (TextView) rootView
				.findViewById(R.id.emergency_number);// 紧急联系电话
		
		requestGrid1Panel = rootView.findViewById(R.id.request_grid_1);
		requestGrid21Panel = rootView.findViewById(R.id.request_grid_2_1);
		requestGrid2Panel = rootView.findViewById(R.id.request_grid_2);
		requestGrid4Panel = rootView.findViewById(R.id.request_grid_4);
		requestGrid5Panel = rootView.findViewById(R.id.request_grid_5);
		requestGrid6Panel = rootView.findViewById(R.id.request_grid_6);
		requestGrid7Panel = rootView.findViewById(R.id.request_grid_7);
		
		portraitView = (CircleImageView) findViewById(R.id.img_person);
		nameText = (TextView) findViewById(R.id.name);
		genderIcon = (ImageView) findViewById(R.id.sex);
		situationText = (TextView) findViewById(R.id.situation);
		ageText = (TextView) findViewById(R.id.age_and_others);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		emailText = (TextView) findViewById(R.id.tv_email);
		expect1Text = (TextView) findViewById(R.id.expect_1);// 岗位类别
		expect2Text = (TextView) findViewById(R.id.expect_2);// 所在城市
		expect3Text = (TextView) findViewById(R.id.expect_3);
		
		expectWorkPanel = findViewById(R.id.see_expect_work);
		educationPanel = findViewById(R.id.see_education);
		workPanel = findViewById(R.id.see_work_experience1);
		projectPanel = findViewById(R.id.see_project_experience1); 
		practicalPanel = findViewById(R.id.see_practical_experience); 
		selfDescribePanel = findViewById(R.id.see_self_describe);
		selfDescribeText = (TextView) findViewById(R.id.self_describe);
		skillPanel = findViewById(R.id.see_about_skill);
		trainPanel = findViewById(R.id.see_train_experience);
		additionInfoPanel = findViewById(R.id.see_about_info);
		aboutInfoText = (TextView) rootView.findViewById(R.id.about_info_describe);
		// The adapter starts empty; bindResume fills it with attachments and notifies it. The grid
		// spacing is 40dp converted to pixels for the screen density.
		attachmentAdapter = new AttachmentAdapter(this);
		fileGrid = (GridView) findViewById(R.id.fileGrid);
		fileGrid.setHorizontalSpacing(LayoutUtils.dipToPx(this, 40));
		fileGrid.setVerticalSpacing(LayoutUtils.dipToPx(this, 40));
		fileGrid.setAdapter(attachmentAdapter);
		speedExamButton = (Button) rootView.findViewById(R.id.btn_speed_exam);
		speedExamButton.setOnClickListener(this);
		loadExams(1, 500);
		
		workExperiencePanel = findViewById(R.id.see_work_experience);
		practicalPanelAlt = findViewById(R.id.see_practical_experience);
		trainPanelAlt = findViewById(R.id.see_train_experience); 
		selfDescribeTextAlt = (TextView) findViewById(R.id.self_describe);
	}
	/**
	 * Fills the shared empty-state area with a message and an icon. With showReloadBtn the reload
	 * button is shown and the failure flag is set. The toast appears only from the second such
	 * call on: the first failed load shows just the message, and a failed reload also toasts.
	 * Without showReloadBtn the reload button is hidden.
	 */
	public void showEmptyState(String message, int imageRes, boolean showReloadBtn) {
		setEmptyText(message);
		setEmptyIcon(imageRes);

		if (showReloadBtn) {
			showReloadButton();
			if (loadFailed) {
				showToast("加载失败");
			}
			loadFailed = true;
		} else {
			Button btnReload = (Button) findViewById(R.id.btn_empty_reload);
			btnReload.setVisibility(View.GONE);
		}

	}
	/**
	 * Each call installs a new throttled listener that repeats both requests for the same
	 * resumeId; loadResume then shows its loading dialog again.
	 */
	private void showReloadButton() {
		Button btnReload = (Button) findViewById(R.id.btn_empty_reload);
		btnReload.setVisibility(View.VISIBLE);
		btnReload.setOnClickListener(new ThrottledClickListener(new Runnable() {

			@Override
			public void run() {
				loadResume(resumeId);
				loadExams(1, 500);
				
				
			}
		}));
	}
	/**
	 * Clears the message and uses a transparent color as the icon in place of the error image.
	 */
	public void hideEmptyState() {
		setEmptyText("");
		setEmptyIcon(R.color.transparent);
	}
	public void setEmptyIcon(int resId) {
		ImageView imgIcon = (ImageView) findViewById(R.id.empty_icon);
		imgIcon.setImageResource(resId);
	}
	public void setEmptyText(String text) {
		TextView txtText = (TextView) findViewById(R.id.empty_text);
		txtText.setText(text);
	}
	/**
	 * Copies one resume into the views. The education, work, project, practical and skill layouts
	 * drop their old children before new items are added. Panels first get type-based visibility,
	 * then each list section sets its panel's visibility from its own contents, so a non-empty
	 * list shows its panel whatever the type.
	 */
	private void bindResume(Resume resume) {
		
		// The portrait drawable is passed to the application's display options for the photo URL,
		// and the image loader loads the photo into the circular view.
		DisplayImageOptions displayImageOptions = CepinApplication.getDisplayOptions(R.drawable.portrait);
		ImageLoader.getInstance().displayImage(resume.getPhotoUrlPath(),
				portraitView, displayImageOptions);
		nameText.setText(resume.getChineseName() + "");
		// Gender 2 selects the female icon; any other value, 0 included, gets the male icon.
		if (resume.getGender() == 2) {
			genderIcon.setBackgroundResource(R.drawable.resume_ic_female);
		} else {
			genderIcon.setBackgroundResource(R.drawable.resume_ic_male);
		}
		// The job status key is looked up in the base codes; an empty or unknown key leaves the
		// situation text as the layout had it.
		String statusKey = resume.getJobStatus();
		if (!TextUtils.isEmpty(statusKey)) {
			BaseCode statusCode = getJobStatusCodeByKey(statusKey);
			if (statusCode != null) {
				situationText.setText(statusCode.getCodeName());
			}
		}
		// Builds the age line: age 22, degree '本科' and an empty extraInfo give '22岁 | 本科', and a
		// non-empty extraInfo adds one more ' | ' part.
		StringBuffer buffer = new StringBuffer();
		buffer.append(resume.getAge());
		if (!TextUtils.isEmpty(String.valueOf(resume.getAge())))
			buffer.append("岁");
		if (!TextUtils.isEmpty(Integer.toString(resume.getAge()))) {
			if (!TextUtils.isEmpty(resume.getDegree()))
				buffer.append(" | ").append(resume.getDegree());
			if (!TextUtils.isEmpty(extraInfo))
				buffer.append(" | ").append(extraInfo);
		} else {
			buffer.append(resume.getDegree());
			if (!TextUtils.isEmpty(resume.getDegree())) {
				if (!TextUtils.isEmpty(extraInfo))
					buffer.append(" | ").append(extraInfo);
				else
					buffer.append(extraInfo);
			}
		}
		ageText.setText(buffer.toString());

		// Phone and email are written only when non-empty; otherwise the layout's text stays.
		if (!TextUtils.isEmpty(resume.getMobile())) {
			phoneText.setText(resume.getMobile() + "");
		}
		if (!TextUtils.isEmpty(resume.getEmail())) {
			emailText.setText(resume.getEmail() + "");
		}
		
		
		if (resume.getNation() != null) {
			nationText.setText(resume.getNation());
		}
		if (resume.getChineseName() != null) {
			nameText.setText(resume.getChineseName());
		}
		// The label is the student-status code name for getWorkYearKey(), and the raw work year is
		// kept as the view's tag. Nothing is set when the key has no code.
		if (resume.getWorkYear() != null) {
			BaseCode baseCode = getStudentStatusCodeByKey(resume.getWorkYearKey());
			if(baseCode != null){
			studySituationText.setText(baseCode.getCodeName());
			studySituationText.setTag(resume.getWorkYear());
			}
		}
		if (resume.getRegionCode() != null) {
			liveText.setText(resume.getRegion() + "");
		}
		if (resume.getGraduateDate() != null) {
			educationTimeText.setText(DateUtils.formatDate(resume.getGraduateDate()) + "");
		}
		if (resume.getPolitics() != null) {
			politicsText.setText(resume.getPolitics() + "");
		}
		// A height of "0" counts as unset.
		if (resume.getHeight() != null && !TextUtils.equals(resume.getHeight(), "0")) {
			heightText.setText(resume.getHeight() + "");
		}
		if (String.valueOf(resume.getWeight()) != null && resume.getWeight() != 0) {
			weightText.setText(resume.getWeight() + "");
		}
		if (String.valueOf(resume.getHealthType()) != null) {
			healthText.setText(getHealthTypeName(resume.getHealthType()));
		}
		if (resume.getNativeCity() != null) {
			bornCityText.setText(resume.getNativeCity() + "");
		}
		// Each optional row below is filled when its value is non-empty and has its whole row
		// hidden otherwise. The ID card number has no row to hide.
		if (!TextUtils.isEmpty(resume.getQQ()) ) {
			qqText.setText(resume.getQQ() + "");
		}
		else{
			requestGrid1Panel.setVisibility(8);
		}
		if (!TextUtils.isEmpty(resume.getHukou()) ) {
			hukouText.setText(resume.getHukou() + "");
		}
		else{
			requestGrid21Panel.setVisibility(8);
		}
		if (!TextUtils.isEmpty(String.valueOf(resume.getMarital()))) {
			// Marital code 2 shows the married label, and every other value shows the unmarried
			// one.
			marriageText.setText(resume.getMarital() == 2 ? "已婚" : "未婚");
		}
		else{
			requestGrid2Panel.setVisibility(8);
		}
		if (!TextUtils.isEmpty(resume.getIdCardNumber()) ) {
			idCardNumberText.setText(resume.getIdCardNumber() + "");
		}
		if (!TextUtils.isEmpty(resume.getAddress())) {
			contactAddressText.setText(resume.getAddress() + "");
		}
		else{
			requestGrid4Panel.setVisibility(8);
		}
		if (!TextUtils.isEmpty(resume.getZipCode())) {
			postalText.setText(resume.getZipCode() + "");
		}
		else{
			requestGrid5Panel.setVisibility(8);
		}
		if (!TextUtils.isEmpty(resume.getEmergencyContact())) {
			emergencyContactText.setText(resume.getEmergencyContact()+ "");
		}
		else{
			requestGrid6Panel.setVisibility(8);
		}
		if (!TextUtils.isEmpty(resume.getEmergencyContactPhone())) {
			emergencyPhoneText.setText(resume.getEmergencyContactPhone() + "");
		}
		else{
			requestGrid7Panel.setVisibility(8);
		}
		// This is the same view as selfDescribeText, which is overwritten below when the remark is
		// non-empty and hidden with its panel otherwise.
		selfDescribeTextAlt.setText(resume.getUserRemark() + "");
		
		String gender = resume.getGender() == 1 ? "男" : "女";
		StringBuffer baseBuffer = new StringBuffer();
		baseBuffer.append(gender);
		if (!TextUtils.isEmpty(String.valueOf(resume.getAge()))) {
			baseBuffer.append(" | ");
			baseBuffer.append(resume.getAge() + "岁");
		}
		if (!TextUtils.isEmpty(resume.getWorkYear()))
			baseBuffer.append(" | ").append(resume.getWorkYear());
		if (!TextUtils.isEmpty(resume.getJobStatus())) {

			BaseCode statusBaseCode = getBaseCodeByKey("JobStatus", resume.getJobStatus());
			if (statusBaseCode != null)
				baseBuffer.append(" | ").append(statusBaseCode.getCodeName());
		}
		resume.getHealthType();
		
		// Resume type 2 retitles the work section with the internship label and shows the practice
		// and training panels. Type 1 hides those two panels. Other types change nothing here.
		if(resume.getResumeType() ==2)
		{
			workLayout.setText("实习经历");
			practicalPanelAlt.setVisibility(View.VISIBLE);
			trainPanelAlt.setVisibility(View.VISIBLE);
			workExperiencePanel.setVisibility(View.GONE);
		}
		if(resume.getResumeType() ==1)
		{
			trainPanel.setVisibility(View.GONE);
			practicalPanel.setVisibility(View.GONE);
		}
		
	
		
		// expect collects availability and distribution, expectWorkKind the job functions, and
		// expectWorkArea the cities, employ type and salary.
		StringBuffer expect = new StringBuffer();
		StringBuffer expectWork = new StringBuffer();
		StringBuffer expectWorkArea = new StringBuffer();
		StringBuffer expectWorkKind = new StringBuffer();
		
		String position = resume.getExpectCity();
		String workType = resume.getExpectEmployType();
		String salary = resume.getExpectSalary();
		String expectJobFunction=resume.getExpectJobFunction();
		String expjob_twoPlace=resume.getAvailableType();

		// The names from getCodeNamesByKeys are split on commas and rejoined with ' | ' without a
		// trailing separator, e.g. 'A,B,C' becomes 'A | B | C'.
		if (!TextUtils.isEmpty(expectJobFunction)) {
			expectWorkPanel.setVisibility(View.VISIBLE);
			String[] getRegionNamesByPathCodes=getCodeNamesByKeys(expectJobFunction).split(",");
			for (int i = 0; i < getRegionNamesByPathCodes.length; i++) {
				expectWorkKind.append(getRegionNamesByPathCodes[i]);
				if(i!=getRegionNamesByPathCodes.length-1){
				expectWorkKind.append(" | ");
				}

			}
		} else
			expectWorkPanel.setVisibility(View.GONE);
		if (expectWorkKind != null) {
			expect1Text.setText(expectWorkKind.toString());
		} else{
			expect1Text.setVisibility(View.GONE);
		}
		
		if (!TextUtils.isEmpty(position)) {

			// Expected cities are turned into region names by getRegionNamesByPathCodes before
			// joining.
			String[] getRegionNamesByPathCodes=getRegionNamesByPathCodes(position).split(",");
			for (int i = 0; i < getRegionNamesByPathCodes.length; i++) {
				expectWorkArea.append(getRegionNamesByPathCodes[i]);
				if(i!=getRegionNamesByPathCodes.length){
					expectWorkArea.append(" | ");
				}

			}}

		// code name of the employ type, used to decide on the separator before the salary
		String text = "";
		// The employ type is shown by its code name and kept in text, which puts ' | ' before the
		// salary. For example, type name T and salary 5000 give 'T | 5000'. With no matching code
		// the salary is appended with no separator.
		if (!TextUtils.isEmpty(workType)) {

			
			BaseCode workTypeBaseCode = getWorkStatusCodeByKey(workType);
			if (workTypeBaseCode != null) {
				if (!TextUtils.isEmpty(text))
					expectWorkArea.append(" | ");
				text = workTypeBaseCode.getCodeName();
				expectWorkArea.append(text);
			}

		}
		if (!TextUtils.isEmpty(salary)) {

			if (!TextUtils.isEmpty(text))
				expectWorkArea.append(" | ");
			expectWorkArea.append(salary);
		}
			if (expectWorkArea != null) {
				expect2Text.setText(expectWorkArea.toString());
			} else{
				expect2Text.setVisibility(View.GONE);
			}	 
		
			// Type 1 hides the availability line. Other types build it from the available-type
			// text plus '到岗' and the distribution flag.
			if(resume.getResumeType() ==1 )
			{
				expect3Text.setVisibility(View.GONE);
			}
			else{
		
	
		if (!TextUtils.isEmpty(expjob_twoPlace)) {
			expect = expect.append(expjob_twoPlace + "到岗");

		}
	
		// A null flag counts as not accepting assignment, so expect1 always holds one of the two
		// labels. For example, availability X with the flag true gives 'X到岗, 服从分配', and no
		// availability gives ' 服从分配'.
		Boolean isAllowDistribution = resume.isIsAllowDistribution();
		String expect1="";
		if (isAllowDistribution != null && isAllowDistribution)
			expect1 = " 服从分配";
		else
			expect1 = " 不服从分配";
		
		if(expect!=null&&expect.length()>0){
			expect=expect.append(",");
		expect = expect.append(expect1);
		}
		else{
			expect = expect.append(expect1);

		}
			if (expect != null) {
				expect3Text.setText(expect.toString());
			}
	
		
		if (expectWorkArea.append(expect.append(expectWorkKind)) != null) {
			workPanel.setVisibility(View.VISIBLE);
		}}
		
		if (!TextUtils.isEmpty(resume.getUserRemark())) {
			selfDescribePanel.setVisibility(View.VISIBLE);
			selfDescribeText.setText(resume.getUserRemark());
		} else
			selfDescribePanel.setVisibility(View.GONE);
		// A null list is treated as empty. Each entry is one string of '^'-separated fields for
		// addItems: period, school, and 'major | degree'. Type 2 adds the degree title, ranking
		// and courses fields. For example, start S with no end date gives 'S - 至今^School^Major |
		// Degree'.
		List<Education> educationList = resume.getEducationList();
		if (educationList == null)
			educationList = new ArrayList<Education>();
		String[] educationData = { "无" };
		if (!educationList.isEmpty()) {
			educationPanel.setVisibility(View.VISIBLE);
			educationData = new String[educationList.size()];
			for (int i = 0; i < educationList.size(); i++) {
				Education education = educationList.get(i);
				String startDate = DateUtils.formatDate(education
						.getStartDate());
				String endDate = DateUtils.formatDate(education.getEndDate());
				StringBuffer dataBuffer = new StringBuffer();
				dataBuffer.append(startDate)
						.append(" - ")
						.append(TextUtils.isEmpty(endDate) ? "至今" : endDate)
						.append("^").append(education.getSchool()).append("^")
						.append(education.getMajor()).append(" | ")
						.append(education.getDegree());
				if(resume.getResumeType() ==2)
				{
				// The literal text 'null' is treated like an empty value for degree title, ranking
				// and course description.
				if (!TextUtils.isEmpty(education.getXueWei())&&!TextUtils.equals(education.getXueWei(), "null")) {
					dataBuffer.append(" | ")
						.append(education.getXueWei()).append("学位");
				}
				dataBuffer.append("^");
				// The stored ranking is converted by getTopPercentName before display.
				if (!TextUtils.isEmpty(education.getScoreRanking())&&!TextUtils.equals(getTopPercentName(education.getScoreRanking()), "null")) {
					dataBuffer.append("成绩排名: "+getTopPercentName(education.getScoreRanking()));
				}
				dataBuffer.append("^");
				
				if (!TextUtils.isEmpty(education.getDescription())&&!TextUtils.equals(education.getDescription(), "null")) {
					dataBuffer.append("主修课程: " + education.getDescription());
				}}
				educationData[i] = dataBuffer.toString();
			}


			// Old children are removed so a reload does not duplicate entries.
			if (educationLayout.getChildCount() > 0) {
				educationLayout.removeAllViews();
			}
			
			educationLayout.addItems(educationData,false);
		} else
			educationPanel.setVisibility(View.GONE);
		
		
		// Each entry's fields are period, company, and 'job function | industry'. Type 1 adds
		// salary with '元/月' plus company size, then the description. Type 2 adds the referee's
		// name, relation, position, phone and company. An empty end date shows '至今'.
		List<WorkExperience> workList = resume.getWorkList();
		if (workList == null)
			workList = new ArrayList<WorkExperience>();
		String[] workListData = { "无" };
		if (!workList.isEmpty()) {
			workPanel.setVisibility(View.VISIBLE);
			workListData = new String[workList.size()];
			for (int i = 0; i < workList.size(); i++) {
				WorkExperience workExperience = workList.get(i);
				StringBuffer dataBuffer = new StringBuffer();
				dataBuffer.append(DateUtils.formatDate(workExperience
						.getStartDate()))
						.append(" - ")
						.append(TextUtils.isEmpty(workExperience.getEndDate()) ? "至今"
								: DateUtils.formatDate(workExperience
										.getEndDate())).append("^")
						.append(workExperience.getCompany()).append("^")
						.append(workExperience.getJobFunction());
				if (workExperience.getJobFunction() != null) {
					dataBuffer.append(" | ");
				}
				dataBuffer.append(workExperience.getIndustry()).append("^");
				if(resume.getResumeType() ==1 )
				{
					if (!TextUtils.isEmpty(workExperience.getSalary())) {
						dataBuffer.append(workExperience.getSalary());
						dataBuffer.append("元/月");
					}
					// ' | ' goes between salary and size only when both are non-null, e.g. salary
					// 8000 and size S give '8000元/月 | S'.
					if (workExperience.getSalary() != null && workExperience.getSize() != null) {
						dataBuffer.append(" | ");
					}
					if (workExperience.getSize() != null) {
						dataBuffer.append(workExperience.getSize());
					}
				}
				
				dataBuffer.append("^");
				if (resume.getResumeType() ==1) {
					if(workExperience.getContent() !=null){
					dataBuffer.append("工作描述：" + workExperience.getContent());
					}}
				if (resume.getResumeType() ==2) {
					
					dataBuffer.append("^");
					// With a referee name, name/relation and position/phone are joined around a
					// line break; without one, only the name value is written after the label.
					if(!TextUtils.isEmpty(workExperience.getAttestorName())){
					dataBuffer.append("证明人: ^"+ workExperience.getAttestorName() + " / " + workExperience.getAttestorRelation()
							+ " \n "+workExperience.getAttestorPosition() + " / " + workExperience.getAttestorPhone()).append("^");
					}
					else{
						dataBuffer.append("证明人: ^"+ workExperience.getAttestorName()).append("^");

					}
					dataBuffer.append("证明人单位: ^" + workExperience.getAttestorCompany());
				}
				workListData[i] = dataBuffer.toString();
			}

			if (workLayout.getChildCount() > 0) {
				workLayout.removeAllViews();
			}
			
			// The work strings go through addExperiences; this is the layout retitled for type 2.
			workLayout.addExperiences(workListData,false);
		} else
			workPanel.setVisibility(View.GONE);
	
		
		// Each entry's fields are period, name, duty, description, link, research flag with level,
		// and achievement. Each optional part carries its label and is left out when empty.
		List<Project> projectional = resume.getProjectList();
		if (projectional == null)
			projectional = new ArrayList<Project>();
		String[] projectionalData = { "无" };
		if (!projectional.isEmpty()) {
			projectPanel.setVisibility(View.VISIBLE);
			projectionalData = new String[projectional.size()];
			for (int i = 0; i < projectional.size(); i++) {
				Project project = projectional.get(i);
				String startDate = DateUtils.formatDate(project
						.getStartDate());
				String endDate = DateUtils.formatDate(project.getEndDate());
				StringBuffer dataBuffer = new StringBuffer();
				dataBuffer.append(startDate)
						.append(" - ")
						.append(TextUtils.isEmpty(endDate) ? "至今" : endDate)
						.append("^").append(project.getName())
						.append("^").append(project.getDuty()).append("^");
				if (project.getContent() != null) {
					dataBuffer.append("项目描述：" + project.getContent());
				}
				dataBuffer.append("^");
				if (!TextUtils.isEmpty(project.getProjectLink())) {
					dataBuffer.append("项目链接：" + project.getProjectLink());
				}
				dataBuffer.append("^");
				String isKeyuan = project.getIsKeyuan();
				String keyaLevel =project.getKeyanLevel();
				// The research flag arrives as the strings 'true' or 'false'. Any other value
				// writes no flag text, while the level is still appended unless it is empty or the
				// text 'null'.
				if(isKeyuan != null)
				{
				if(TextUtils.equals(isKeyuan, "true"))
				{
					dataBuffer.append("是科研项目");
					if (!TextUtils.isEmpty(keyaLevel)){
						dataBuffer.append(" | ");
					}
				}
				if(TextUtils.equals(isKeyuan, "false"))
				{
					dataBuffer.append("不是科研项目");
					if (!TextUtils.isEmpty(keyaLevel) && !TextUtils.equals(keyaLevel, "null")){
						dataBuffer.append(" | ");
					}
				}}
				if (!TextUtils.isEmpty(keyaLevel)&& !TextUtils.equals(keyaLevel, "null")){
					dataBuffer.append(keyaLevel);
				}
				
				
				dataBuffer.append("^");
				if (!TextUtils.isEmpty(project.getDescription())&& !TextUtils.equals(project.getDescription(), "null")) {
					dataBuffer.append("成果描述：" + project.getDescription());
				}
				projectionalData[i] = dataBuffer.toString();
			}


			if (projectLayout.getChildCount() > 0) {
				projectLayout.removeAllViews();
			}
			
			projectLayout.addItems(projectionalData,false);
		} else
			projectPanel.setVisibility(View.GONE);
		
		
		// Practice entries, awards and student leader posts share one array and one layout, in
		// that order. For example, 2 practices, 1 award and 1 post fill indices 0-1, 2 and 3, and
		// the offsets practice.size() and practice.size()+awards.size() keep the groups apart.
		List<Practical> practice = resume.getPracticeList();
		List<Honour> awards = resume.getAwardsList();
		List<Cadre> Cadre = resume.getStudentLeadersList();
		if (practice == null)
			practice = new ArrayList<Practical>();
		if (awards == null)
			awards = new ArrayList<Honour>();
		if(Cadre== null )
			Cadre = new ArrayList<Cadre>();
		
		String[] practicalPanelData = { "无" };
		if (!practice.isEmpty()|| !awards.isEmpty()|| !Cadre.isEmpty()) {
			practicalPanel.setVisibility(View.VISIBLE);
			practicalPanelData = new String[practice.size()+ awards.size()+Cadre.size()];
			for (int i = 0; i < practice.size(); i++) {
				Practical Practical = practice.get(i);

				String startDate = DateUtils.formatDate(Practical.getStartDate());
				String endDate = DateUtils.formatDate(Practical.getEndDate());
				StringBuffer dataBuffer = new StringBuffer();
				dataBuffer.append(startDate)
						.append(" - ")
						.append(TextUtils.isEmpty(endDate) ? "至今" : endDate)
						.append("^").append(Practical.getName())
						.append("^").append(Practical.getTitle()).append("^");

				if (!TextUtils.isEmpty(Practical.getContent())) {
					dataBuffer.append("项目描述:"
							+ Practical.getContent());
				}
				practicalPanelData[i] = dataBuffer.toString();
			}
			// Awards carry only a start date, then 'name | level'.
			for (int i = 0; i < awards.size(); i++) {
				Honour awardi = awards.get(i);
				StringBuffer dataBuffer = new StringBuffer();
				dataBuffer.append(DateUtils.formatDate(awardi.getStartDate()))
						.append("^").append(awardi.getName());
				if (awardi.getName() != null) {
					dataBuffer.append(" | ");
				}
				dataBuffer.append(awardi.getLevel());
				practicalPanelData[practice.size() + i] = dataBuffer.toString();
			}
			for (int i = 0; i < Cadre.size(); i++) {
				Cadre CadreI = Cadre.get(i);
				String startDate = DateUtils.formatDate(CadreI.getStartDate());
				String endDate = DateUtils.formatDate(CadreI.getEndDate());
				StringBuffer dataBuffer = new StringBuffer();
				dataBuffer.append(startDate)
						.append(" - ")
						.append(TextUtils.isEmpty(endDate) ? "至今" : endDate)
						.append("^").append(CadreI.getName());
				// The ' | ' before the post level needs both a name and a level that is neither
				// empty nor 'null'.
				if (!TextUtils.isEmpty(CadreI.getName())
						&& !TextUtils.isEmpty(CadreI.getLevel())&&!TextUtils.equals(CadreI.getLevel(), "null")) 
						dataBuffer.append(" | ");
				
				
				if (!TextUtils.isEmpty(CadreI.getLevel())&&!TextUtils.equals(CadreI.getLevel(), "null")) {
					dataBuffer.append(CadreI.getLevel());

				}

				practicalPanelData[practice.size() + awards.size() + i] = dataBuffer
						.toString();
			}
			

			if (practicalLayout.getChildCount() > 0) {
				practicalLayout.removeAllViews();
			}
			
			practicalLayout.addItems(practicalPanelData,false);
		} else
			practicalPanel.setVisibility(View.GONE);
		
		
		// The panel opens when any of the three lists is non-empty or any of the six exam flags is
		// set. Entries go into one list in this order: certificates, skills, CET4, CET6, TEM4,
		// TEM8, TOEFL, IELTS, then languages.
		List<Language> languages = resume.getLanguageList();
		List<Skill> skills = resume.getSkillList();
		List<Certificate> certificate = resume.getCredentialList();
		if (languages == null)
			languages = new ArrayList<Language>();
		if (skills == null)
			skills = new ArrayList<Skill>();
		if (certificate == null)
			certificate = new ArrayList<Certificate>();
		String[] skillPanelData = { "无" };
		if (!languages.isEmpty() || !skills.isEmpty() || !certificate.isEmpty()||resume.isIsHasCET4Score()
				|| resume.isIsHasCET6Score() ||resume.isIsHasTEM4Score() || resume.isIsHasTEM8Score()||resume.isIsHasTOEFLScore()
				|| resume.isIsHasIELTSScore()) {
			skillPanel.setVisibility(View.VISIBLE);
			List<String> list = new ArrayList<String>();
			
			for (int i = 0; i < certificate.size(); i++) {
				Certificate certificateI = certificate.get(i);
				String startDate = DateUtils.formatDate(certificateI.getDate());
				String endDate = DateUtils.formatDate(certificateI
						.getExpirationDate());
				StringBuffer dataBuffer = new StringBuffer();
				// Certificate rows start with the formatted issue date.
				dataBuffer.append(startDate).append(" | ");
				dataBuffer.append("^");				

				
				dataBuffer.append("专业证书").append("^");
				// The certificate name is preferred, and its content is used when the name is
				// empty.
				if(TextUtils.isEmpty(certificateI.getName())){
				dataBuffer.append(certificateI.getContent());}
				else{
					dataBuffer.append(certificateI.getName());

				}list.add(dataBuffer.toString());
			}
			
			for (int i = 0; i < skills.size(); i++) {
				Skill skillsI = skills.get(i);
				StringBuffer dataBuffer = new StringBuffer();
				dataBuffer.append(skillsI.getName()).append("^");
				
				dataBuffer.append(" | " +skillsI .getMasteryLevel());
				list.add(dataBuffer.toString());
			}
			// A score row needs its flag set and a score that is neither empty nor 'null'. A flag
			// without a score adds no row, even though it opened the panel.
			if (resume.isIsHasCET4Score()&&!TextUtils.equals(resume.getCET4Score(), "null")&& !TextUtils.isEmpty(resume.getCET4Score()) ) {
				StringBuffer dataBuffer = new StringBuffer();

				dataBuffer.append("英语 ").append("^");
				dataBuffer.append(" | CET4").append("(").append(resume.getCET4Score()).append("分) " );

				list.add(dataBuffer.toString());
			}
			if (resume.isIsHasCET6Score()&&!TextUtils.equals(resume.getCET6Score(), "null")&& !TextUtils.isEmpty(resume.getCET6Score()) ) {
				StringBuffer dataBuffer = new StringBuffer();

				dataBuffer.append("英语 ").append("^");
				dataBuffer.append(" | CET6").append("(").append(resume.getCET6Score()).append("分)" );

				list.add(dataBuffer.toString());
			}
			
			if (resume.isIsHasTEM4Score()&&!TextUtils.equals(resume.getTEM4Score(), "null")&& !TextUtils.isEmpty(resume.getTEM4Score()) ) {
				StringBuffer dataBuffer = new StringBuffer();

				dataBuffer.append("英语 ").append("^");
				dataBuffer.append(" | TEM4").append("(").append(resume.getTEM4Score()).append("分) " );

				list.add(dataBuffer.toString());
			}
			
			if (resume.isIsHasTEM8Score()&&!TextUtils.equals(resume.getTEM8Score(), "null")&& !TextUtils.isEmpty(resume.getTEM8Score()) ) {
				StringBuffer dataBuffer = new StringBuffer();

				dataBuffer.append("英语 ").append("^");
				dataBuffer.append(" | TEM8").append("(").append(resume.getTEM8Score()).append("分) " );

				list.add(dataBuffer.toString());
			}
			
			if (resume.isIsHasTOEFLScore()&&!TextUtils.equals(resume.getTOEFLScore(), "null")&& !TextUtils.isEmpty(resume.getTOEFLScore())) {
				StringBuffer dataBuffer = new StringBuffer();

				dataBuffer.append("英语 ").append("^");
				dataBuffer.append(" | 托福").append("(").append(resume.getTOEFLScore()).append("分) " );

				list.add(dataBuffer.toString());
			}
			
			if (resume.isIsHasIELTSScore()&&!TextUtils.equals(resume.getIELTSScore(), "null")&& !TextUtils.isEmpty(resume.getIELTSScore())) {
				StringBuffer dataBuffer = new StringBuffer();

				dataBuffer.append("英语 ").append("^");
				dataBuffer.append(" | 雅思").append("(").append(resume.getIELTSScore()).append("分) " );

				list.add(dataBuffer.toString());
			}
		 
			for (int i = 0; i < languages.size(); i++) {
				Language languagesI = languages.get(i);
				StringBuffer dataBuffer = new StringBuffer();
				// Language rows show the name, then the speaking and writing levels.
				dataBuffer.append(languagesI.getName()).append("^").append(" | 听说"+ languagesI.getSpeaking()).append("、").append("读写"+languagesI.getWriting());
				list.add(dataBuffer.toString());
			}
			// Copies the collected rows into the String[] that addItems is given.
			String[] aboutSkill = new String[list.size()];
			for (int i = 0; i < aboutSkill.length; i++) {
				aboutSkill[i] = list.get(i);
			}
			
			if (skillLayout.getChildCount() > 0) {
				skillLayout.removeAllViews();
				
			}
			skillLayout.addItems(aboutSkill);
		}
		else{
			skillPanel.setVisibility(View.GONE);
		}
		
		// Each training entry holds the period, the name with ' | organization' when present, and
		// the content.
		List<Training> trains = resume.getTrainingList();
		if (trains == null)
			trains = new ArrayList<Training>();
		String[] trainP = { "无" };
		if (!trains.isEmpty()) {
			trainPanel.setVisibility(View.VISIBLE);
			trainP = new String[trains.size()];
			for (int i = 0; i < trains.size(); i++) {
				Training trainPi = trains.get(i);
				String startDate = DateUtils.formatDate(trainPi
						.getStartDate());
				String endDate = DateUtils.formatDate(trainPi.getEndDate());
				StringBuffer dataBuffer = new StringBuffer();
				dataBuffer.append(startDate)
						.append(" - ")
						.append(TextUtils.isEmpty(endDate) ? "至今" : endDate)
						.append("^").append(trainPi.getName());
				if (!TextUtils.isEmpty(trainPi.getOrganization())) {
					dataBuffer.append(" | ").append(
							trainPi.getOrganization());
				}
				dataBuffer.append("^");
				if (!TextUtils.isEmpty(trainPi.getContent())) {
					dataBuffer.append(trainPi.getContent());
				}
				trainP[i] = dataBuffer.toString();
			}

			
			trainLayout.addItems(trainP,false);
		} else
			trainPanel.setVisibility(View.GONE);
		
		
		// The panel is hidden only when there is neither text nor an attachment. With attachments
		// but no text, only the text view is hidden.
		String addInfo = resume.getAdditionInfo();
		if (TextUtils.isEmpty(addInfo)
				&& (resume.getResumeAttachmentList() == null || resume
						.getResumeAttachmentList().isEmpty())) {
			additionInfoPanel.setVisibility(View.GONE);
		} else {
			additionInfoPanel.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(addInfo))
				aboutInfoText.setVisibility(View.GONE);
			aboutInfoText.setText(addInfo);
			if (resume.getResumeAttachmentList() != null
					&& !resume.getResumeAttachmentList().isEmpty()) {
				attachmentAdapter.setAttachments(resume.getResumeAttachmentList());
				attachmentAdapter.notifyDataSetChanged();
			}
		}
		
	}

	/**
	 * Shows the loading dialog, then queues a request for APIV1 + 'userResumeV2/' + id. On failure
	 * it shows the error empty state with reload and closes the dialogs. A refresh response goes
	 * to the parent handler. A successful one with data reveals the content and binds it, and
	 * anything else toasts a network error.
	 */
	final void loadResume(final String rId) {
		showLoadingDialog(this, "正在加载...");

	 
		ResponseListener tRequest = new ResponseListener(ReturnData.class, Resume.class);


		RequestManager.addRequest(new GsonRequest<ReturnData<Resume>>(this, 0, tRequest) {
			@Override
			public void onFailure(Object e) {
				showEmptyState("加载失败!", R.drawable.img_error, true);
				if (getLoadingDialog() != null) {
					getLoadingDialog().dismiss();
				}
				if (getProgressDialog() != null) {
					getProgressDialog().dismiss();
				}

			}

			@Override
			public void onResponse(ReturnData<Resume> response, boolean isRefresh) {
				if (isRefresh) {
					super.onResponse(response, isRefresh);
					if (getLoadingDialog() != null) {
						getLoadingDialog().dismiss();
					}
					if (getProgressDialog() != null) {
						getProgressDialog().dismiss();
					}
				} else if (response.isSuccess()) {
					// The field is overwritten even when the data is null.
					resume = response.getData();
					if (resume != null) {
						rootView.setVisibility(View.VISIBLE);
						bindResume(resume);
					} else {
						showToast(R.string.net_error);
					}
				} else {
					showToast(R.string.net_error);
				}

			}

			@Override
			public void onAfter() {
				// Runs after the response, so the dialogs close on both outcomes.
				if (getLoadingDialog() != null) {
					getLoadingDialog().dismiss();
				}
				if (getProgressDialog() != null) {
					getProgressDialog().dismiss();
				}

			}

			@Override
			public String getUrl() {
				return APIV1 + "userResumeV2/" + rId;
			}

		}, this);

	}
	/**
	 * 加载测评list
	 */
	private void loadExams(int index, int size) {
		 
		// Fetches the exam list and keeps only its first exam. Once an exam is held, the
		// speed-exam button is shown. An empty list leaves exam unchanged, and onAfter closes the
		// same dialogs as loadResume.
		ResponseListener tRequest = new ResponseListener(ReturnDataList.class, Exam.class);
		RequestManager.addRequest(new GsonRequest<ReturnDataList<Exam>>(this, 0, tRequest) {
			@Override
			public void onFailure(Object e) {
				
			}

			@Override
			public void onResponse(ReturnDataList<Exam> response, boolean isRefresh) {
				if (isRefresh) {
					super.onResponse(response, isRefresh);

				} else if (response.isSuccess()) {
					List<Exam> exams = response.getData();
					if (exams != null && exams.size() > 0) {
						exam = exams.get(0);
					}
					if (exam != null)
						speedExamButton.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void onAfter() {
				if (getLoadingDialog() != null) {
					getLoadingDialog().dismiss();
				}
				if (getProgressDialog() != null) {
					getProgressDialog().dismiss();
				}

			}

			@Override
			public String getUrl() {
				return APIV1 + "cat/exam/list?index=1&size=500";
			}

		}, this);
	}
}
