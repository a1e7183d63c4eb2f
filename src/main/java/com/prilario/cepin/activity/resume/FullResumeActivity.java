/*
 * Shows a read-only preview of one resume, chosen by the "resumeId" intent extra, plus a button
 * that opens an exam report. onCreate looks up every section view, hides the root container, and
 * then queues two network requests through RequestManager: one for the resume and one for the exam
 * list. bindResume turns a Resume into display text section by section, and hides any section that
 * has no data. The empty-state helpers fill a placeholder icon and text and toggle a reload
 * button. onClick opens the report page for the current exam with a preview flag added to its URL.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.adapter.NameValueAdapter;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.base.TSpeedExamWebActivity;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.model.Cadre;
import com.prilario.cepin.model.Certificate;
import com.prilario.cepin.model.Education;
import com.prilario.cepin.model.Exam;
import com.prilario.cepin.model.Honour;
import com.prilario.cepin.model.Language;
import com.prilario.cepin.model.NameValue;
import com.prilario.cepin.model.Practical;
import com.prilario.cepin.model.Project;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.model.Skill;
import com.prilario.cepin.model.Training;
import com.prilario.cepin.model.WorkExperience;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.FullResumeExpLayout;
import com.prilario.cepin.widget.TextDescribeLayout;
import com.prilario.cepin.widget.ListViewInScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Resume preview screen; it is also its own click listener, used only for the report button.
 */
public class FullResumeActivity extends TBaseActivity implements View.OnClickListener {

	/**
	 * Read from the "resumeId" intent extra in onCreate and passed unchanged to loadResume, so it
	 * may be null if the extra is absent.
	 */
	String resumeId;
	/**
	 * Parent of every resume section; onCreate sets it to GONE before any data is requested.
	 */
	View rootView;
	/**
	 * bindResume receives its resume as a parameter, which shadows this field inside that method.
	 */
	Resume resume = null;

	/* 照片 */
	private ImageView photoView = null;

	/* 姓名 */
	private TextView nameView = null;

	private TextView baseDescribeView = null;
	private ListViewInScrollView baseListView = null;

	private TextDescribeLayout workDescribe = null;
	private TextDescribeLayout attachDescribe = null;
	/**
	 * Its clicks reach onClick, which acts only when exam is non-null.
	 */
	Button reportButton = null;
	/**
	 * Read by onClick; the report activity is started only when this is non-null, otherwise the
	 * click does nothing.
	 */
	Exam exam;

	private TextDescribeLayout remarkDescribe = null;
	private FullResumeExpLayout educationLayout = null;
	private FullResumeExpLayout workLayout = null;
	private FullResumeExpLayout trainingLayout = null;
	private FullResumeExpLayout languageLayout = null;
	private FullResumeExpLayout practiceLayout = null;
	private FullResumeExpLayout projectLayout = null;
	/**
	 * Becomes true the first time the reload button is shown. The first failure shows only the
	 * empty state; the second and later ones also show a "加载失败" toast.
	 */
	private boolean loadAttempted = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.full_resume_layout);
		super.setTitleText("简历预览");

		// All section views are looked up under rootView before any request is queued, so they
		// already exist when the loaded data is bound.
		rootView = findViewById(R.id.root);
		rootView.setVisibility(View.GONE);
		nameView = (TextView) rootView.findViewById(R.id.tv_resume_name);
		baseDescribeView = (TextView) rootView
				.findViewById(R.id.tv_resume_base_describe);
		photoView = (ImageView) rootView.findViewById(R.id.img_resume_pic);
		baseListView = (ListViewInScrollView) rootView
				.findViewById(R.id.lv_resume_base);
		// The divider is transparent, so the divider height set in bindResume only adds spacing
		// between rows.
		baseListView.setDivider(getResources().getDrawable(
				android.R.color.transparent));
		workDescribe = (TextDescribeLayout) rootView.findViewById(R.id.rd_work);
		remarkDescribe = (TextDescribeLayout) rootView
				.findViewById(R.id.rd_describe);
		educationLayout = (FullResumeExpLayout) rootView
				.findViewById(R.id.re_jy);
		trainingLayout = (FullResumeExpLayout) rootView
				.findViewById(R.id.re_pxjl);
		practiceLayout = (FullResumeExpLayout) rootView
				.findViewById(R.id.re_sjjl);
		workLayout = (FullResumeExpLayout) rootView.findViewById(R.id.re_sxjl);
		projectLayout = (FullResumeExpLayout) rootView
				.findViewById(R.id.re_xmjy);
		languageLayout = (FullResumeExpLayout) rootView
				.findViewById(R.id.re_yyjn);
		attachDescribe = (TextDescribeLayout) rootView.findViewById(R.id.rd_fj);
		reportButton = (Button) rootView.findViewById(R.id.rd_ckbg);
		reportButton.setOnClickListener(this);

		// 统一适配尺寸
		ViewGroup group1 = (ViewGroup) rootView.findViewById(R.id.lv_resume_base);
		// The base info list and the top header group are scaled with the shared layout scaling;
		// the other sections are not passed to applyScaleToGroup here.
		LayoutUtils.applyScaleToGroup(group1);
		ViewGroup group2 = (ViewGroup) rootView.findViewById(R.id.top);
		LayoutUtils.applyScaleToGroup(group2);
		
		resumeId = getIntent().getStringExtra("resumeId");
		// The resume request and the exam list request are queued one after the other, and nothing
		// here orders their responses.
		loadResume(resumeId);
		loadExamList(1, 500);
	}

	/**
	 * Fills the empty placeholder with a message and icon. With showReloadButton true it reveals
	 * the reload button and tracks repeated failures through loadAttempted; with false it hides
	 * the button.
	 */
	public void showEmptyState(String info, int resourceID,
			boolean showReloadButton) {
		setEmptyText(info);
		setEmptyIcon(resourceID);
		if (showReloadButton) {
			showReloadButton();
			// loadAttempted is checked before it is set, so the toast is skipped on the first call
			// and shown on every later call that asks for the reload button.
			if (loadAttempted) {
				showToast("加载失败");
			}
			loadAttempted = true;
		} else {
			Button btn = (Button) findViewById(R.id.btn_empty_reload);
			btn.setVisibility(View.GONE);
		}
	}

	private void showReloadButton() {
		Button btn = (Button) findViewById(R.id.btn_empty_reload);
		btn.setVisibility(View.VISIBLE);
		// The listener is replaced each time the button is shown; it wraps a
		// FullResumeOpenListener for this activity inside a ThrottledClickListener.
		btn.setOnClickListener(new ThrottledClickListener(new FullResumeOpenListener(this)));
	}

	/**
	 * Clears the placeholder by emptying the text and using a transparent colour as the icon,
	 * rather than changing view visibility.
	 */
	public void hideEmptyState() {
		setEmptyText("");
		setEmptyIcon(R.color.transparent);
	}

	public void setEmptyIcon(int resourceID) {
		ImageView iv = (ImageView) findViewById(R.id.empty_icon);
		iv.setImageResource(resourceID);
	}

	public void setEmptyText(String info) {
		TextView tv = (TextView) findViewById(R.id.empty_text);
		tv.setText(info);
	}
	
	/**
	 * Handles only the report button. It sends the exam object, its title and a report URL marked
	 * as a preview to TSpeedExamWebActivity.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.rd_ckbg:// 报告
				if(exam != null){
					Intent intent = new Intent(this,TSpeedExamWebActivity.class);
					intent.putExtra("exam", exam);
					intent.putExtra("title", exam.getTitle());
					String reportUrl = exam.getReportUrl();
					// The flag is joined with '&' when the URL already has a query string and with
					// '?' otherwise, e.g. "report?id=3" becomes "report?id=3&isPreview=1" and
					// "report" becomes "report?isPreview=1".
					if(reportUrl.contains("?")){
						reportUrl =reportUrl + "&isPreview=1";
					}else{
						reportUrl =reportUrl + "?isPreview=1";
					}
					intent.putExtra("url", reportUrl);
					this.startActivity(intent);
				}
				break;
		}
	}

	/**
	 * Fills every section from the given resume. Each list section turns its items into multi-line
	 * strings for FullResumeExpLayout.setTexts, and any section whose data is missing is set to
	 * GONE. Resume type 2 (实习生) adds extra fields in several sections.
	 */
	void bindResume(Resume resume) {

		DisplayImageOptions options = CepinApplication
				.createDisplayOptions(R.drawable.resume_preview_person);
		// The photo is loaded by the image loader with the default person drawable passed in
		// through the display options.
		ImageLoader.getInstance().displayImage(resume.getPhotoUrlPath(),
				photoView, options);

		// 姓名
		String name = resume.getChineseName();
		nameView.setText(name);

		// 性别 年龄 工作经验 求职状态
		String gender = resume.getGender() == 1 ? "男"
				: (resume.getGender() == 2 ? "女" : "保密");
		// The gender code maps 1 to "男", 2 to "女" and anything else to "保密". Later parts are added
		// with " | " only when present, e.g. gender 2, age 23, empty work year and no job status
		// gives "女 | 23".
		StringBuffer sbDescribe = new StringBuffer();
		sbDescribe.append(gender);
		if (resume.getAge() != 0) {
			sbDescribe.append(" | ");
			sbDescribe.append(resume.getAge());
		}
		if (!TextUtils.isEmpty(resume.getWorkYear())) {
			sbDescribe.append(" | ");
			sbDescribe.append(resume.getWorkYear());
		}
		if (!TextUtils.isEmpty(resume.getJobStatus())) {
			// The job status key is resolved against the "JobStatus" code table, and it is
			// appended only when a matching code is found.
			BaseCode bc = findCodeByKey("JobStatus", resume.getJobStatus());
			if (bc != null) {
				sbDescribe.append(" | ");
				sbDescribe.append(bc.getCodeName());
			}
		}
		baseDescribeView.setText(sbDescribe.toString());

		// basic list
		int healthType = resume.getHealthType();
		String healthy_String = "";
		if (healthType == 1) {
			healthy_String = "健康";
		} else if (healthType == 2) {
			healthy_String = "良好";
		} else if (healthType == 3) {
			healthy_String = "有病史";
		}
		List<NameValue> list = new ArrayList<NameValue>();
		// names and values are parallel arrays and must keep the same length and order, because
		// the loop indexes values by names.length. Interns get 18 rows and other resume types get
		// 7.
		if (resume.getResumeType() == 2) {// 实习生

			String[] names = { "常用邮箱 : ", "联系电话 : ", "婚姻状况 : ", "现居住地: ",
					"所在户籍 : ", "籍贯 : ", "民族 : ", "QQ号码 : ", "政治面貌 : ", "毕业时间 : ",
					"身高（cm） : ", "体重（kg） : ", "健康状况 : ", "身份证号 : ", "邮政编码 : ",
					"紧急联系人 : ", "紧急联系方式 : ", "联系地址  : " };
			// Marital code 1 shows "未婚" and any other code "已婚". Appending "" turns the non-String
			// fields into text. Weight is blank unless it is above zero.
			String[] values = {
					resume.getEmail(),// 邮箱
					resume.getMobile(),//手机号码
					resume.getMarital() == 1 ? "未婚" : "已婚",
					resume.getRegion(),// 地区
					resume.getHukou(),// 户口
					resume.getNativeCity() + "", // 籍贯
					resume.getNation(),// 民族
					resume.getQQ() + "",// QQ
					resume.getPolitics(),// 政治面貌
					resume.getGraduateDate(), resume.getHeight() + "", // 身高
					resume.getWeight() > 0 ? resume.getWeight() + "" : "",
					healthy_String, resume.getIdCardNumber(), // 身份证号
					resume.getZipCode() + "", // 邮政编码 
					resume.getEmergencyContact() + "", // 紧急联系人 
					resume.getEmergencyContactPhone() + "", // 紧急联系人方式
					resume.getAddress() // 联系地址
			};
			for (int i = 0; i < names.length; i++) {
				list.add(new NameValue(names[i], values[i]));
			}
		} else {// 其他
			String[] names = { "常用邮箱 : ", "联系电话 : ", "婚姻状况 : ", "现居住地: ",
					"所在户籍 : ", "政治面貌 : ", "联系地址 : " };
			String[] values = {
					resume.getEmail(),// 邮箱
					resume.getMobile(),//手机号码
					resume.getMarital() == 1 ? "未婚" : "已婚",
					resume.getRegion(),// 地区
					resume.getHukou(),// 户口
					resume.getPolitics(),// 政治面貌
					resume.getAddress() // 联系地址
			};
			for (int i = 0; i < names.length; i++) {
				list.add(new NameValue(names[i], values[i]));
			}
		}

		NameValueAdapter adapter = new NameValueAdapter(this, list);
		// The same converted height of 20 is used as the divider height and, together with the row
		// count, to size the list to fit all rows.
		int height = LayoutUtils.toScreenPx(this, 20.0F);
		baseListView.setDividerHeight(height);
		baseListView.setAdapter(adapter);
		LayoutUtils.fitListViewHeightByCount(baseListView, height, list.size());

		// 工作或则实习经历
		if (resume.getResumeType() == 2) {// 实习生
			// Only interns relabel the work section; other types keep the label defined by the
			// layout.
			workLayout.setText("实习经历");
		}

		// 求职意向
		String expectCity = resume.getExpectCity();
		String cityName = "";
		String expectEmployType = resume.getExpectEmployType();
		String employTypeName = "";
		String expectSalary = resume.getExpectSalary();
		String expectSalaryName = "";
		String expectJobFunction = resume.getExpectJobFunction();
		String availableType = resume.getAvailableType();

		/* 实习生意向 */
		if (!TextUtils.isEmpty(availableType)) {
			// The availability text gets "到岗" appended, and it is used only in the intern branch
			// below.
			availableType += "到岗";
		}

		Boolean isAllowDistributionBoolean = resume
				.isIsAllowDistribution();
		// The flag is a Boolean, so both null and false fall back to "不服从分配".
		String isAllowDistribution = " , 不服从分配";
		if (isAllowDistributionBoolean != null
				&& isAllowDistributionBoolean) {
			isAllowDistribution = " , 服从分配";
		}
		if (!TextUtils.isEmpty(expectCity)) {
			cityName = getRegionNames(expectCity);
		}

		if (!TextUtils.isEmpty(expectEmployType)) {
			BaseCode bc = findJobTypeCode(expectEmployType);
			if (bc != null) {
				employTypeName = bc.getCodeName();
			}
		}

		if (!TextUtils.isEmpty(expectSalary)) {
			BaseCode bc = findSalaryCode(expectSalary);
			if (bc != null) {
				expectSalaryName = bc.getCodeName();
			}
		}

		// Each missing or unresolved part gets a "不限…" placeholder. For example, no city, employ
		// type code named "全职", no salary and no function gives "不限城市 , 全职 , 不限薪酬 , 不限职能". Interns
		// then get the availability and the distribution text appended.
		StringBuffer work = new StringBuffer();
		work.append(TextUtils.isEmpty(cityName) ? "不限城市" : cityName);
		work.append(" , ");
		work.append(TextUtils.isEmpty(employTypeName) ? "不限工作性质"
				: employTypeName);
		work.append(" , ");
		work.append(TextUtils.isEmpty(expectSalaryName) ? "不限薪酬"
				: expectSalaryName);
		work.append(" , ");
		work.append(TextUtils.isEmpty(expectJobFunction) ? "不限职能"
				: getCodeNamesByKeys(expectJobFunction));
		if (resume.getResumeType() == 2) {// 实习生
			if (!TextUtils.isEmpty(availableType)) {
				work.append(" , ");
				work.append(availableType);
			}
			work.append(isAllowDistribution);
		}
		workDescribe.setContent(work.toString());
		// 其他补充
		remarkDescribe.setContent(TextUtils.isEmpty(resume.getUserRemark()) ? "无"
				: resume.getUserRemark());
		// The placeholder "无" is still set as the content, but the section is hidden whenever the
		// remark is empty.
		if (TextUtils.isEmpty(resume.getUserRemark())) {
			remarkDescribe.setVisibility(View.GONE);
		}

		/* 附件 */
		attachDescribe.setContent(TextUtils.isEmpty(resume.getAdditionInfo()) ? "无"
				: resume.getAdditionInfo());
		// The attachment text follows the same pattern: "无" is set as its content, and the section
		// is hidden when empty.
		if (TextUtils.isEmpty(resume.getAdditionInfo())) {
			attachDescribe.setVisibility(View.GONE);
		}

		// 教育经历，学历 学校，专业，入学日期，毕业日期，学历
		List<Education> eduList = resume.getEducationList();
		// A null list is replaced by an empty one, so the emptiness check below decides visibility
		// the same way for null and empty. Every list section below repeats this.
		if (eduList == null) {
			eduList = new ArrayList<Education>();
		}
		String[] educationArray;
		// There is one display string per education entry. When there are none, the section is
		// hidden and setTexts is not called.
		if (!eduList.isEmpty()) {
			educationArray = new String[eduList.size()];
			for (int i = 0; i < eduList.size(); i++) {
				Education education = eduList.get(i);

				String startDate = DateUtils.formatYearMonth(education
						.getStartDate());
				String endDate = DateUtils.formatYearMonth(education
						.getEndDate());
				StringBuffer sb_ed = new StringBuffer();
				sb_ed.append(startDate);
				sb_ed.append(" - ");
				// An empty formatted end date is shown as "至今", meaning the entry is still
				// ongoing.
				sb_ed.append(TextUtils.isEmpty(endDate) ? "至今" : endDate);
				sb_ed.append("\n");
				sb_ed.append(education.getSchool());
				sb_ed.append("\n");
				sb_ed.append(education.getMajor());
				sb_ed.append(" | ");
				sb_ed.append(education.getDegree());
				// Interns also get the degree, score ranking and main courses. Each is skipped
				// when empty or equal to the literal text "null".
				if (resume.getResumeType() == 2) {
					// 如果是实习生
					// 显示学位、成绩排名、主修课程
					if (!TextUtils.isEmpty(education.getXueWei())
							&& !TextUtils.equals(education.getXueWei(), "null")) {
						sb_ed.append(" | ");
						sb_ed.append(education.getXueWei());
						sb_ed.append("学位");
					}
					// The ranking code is resolved through findTopPercentName once for the check
					// and again for the displayed text.
					if (!TextUtils.isEmpty(education.getScoreRanking())
							&& !TextUtils.equals(
									findTopPercentName(education
											.getScoreRanking()), "null")) {
						sb_ed.append("\n");
						sb_ed.append("成绩排名: "
								+ findTopPercentName(education
										.getScoreRanking()));
					}
					if (!TextUtils.isEmpty(education.getDescription())
							&& !TextUtils.equals(education.getDescription(),
									"null")) {
						sb_ed.append("\n");
						sb_ed.append("主修课程: " + education.getDescription());
					}
				}

				educationArray[i] = sb_ed.toString();
			}
			educationLayout.setTexts(educationArray);
		} else {
			educationArray = new String[] { "无" };
			educationLayout.setVisibility(View.GONE);
		}

		// 工作经历 开始时间 结束时间 公司 职位
		List<WorkExperience> wList = resume.getWorkList();
		if (wList == null) {
			wList = new ArrayList<WorkExperience>();
		}
		String[] workArray;
		if (!wList.isEmpty()) {
			workArray = new String[wList.size()];
			for (int i = 0; i < wList.size(); i++) {
				WorkExperience we = wList.get(i);

				StringBuffer sb_we = new StringBuffer();
				sb_we.append(DateUtils.formatYearMonth(we.getStartDate()));
				sb_we.append(" - ");
				// Unlike the other sections, "至今" here depends on the raw end date being empty,
				// not on the formatted one.
				sb_we.append(TextUtils.isEmpty(we.getEndDate()) ? "至今"
						: DateUtils.formatYearMonth(we.getEndDate()));
				sb_we.append("\n");
				sb_we.append(we.getCompany());
				sb_we.append("\n");
				sb_we.append(we.getJobFunction());
				// For interns, a named attestor gets one line with name, relation, position and
				// phone joined by " / ". Otherwise only the name field is printed. The attestor's
				// company line is always added for interns.
				if (resume.getResumeType() == 2) {
					//如果是实习生 添加证明人信息
					sb_we.append("\n");
					if(!TextUtils.isEmpty(we.getAttestorName())){
						sb_we.append("证明人: " + we.getAttestorName() + " / " + we.getAttestorRelation() + " / " + we.getAttestorPosition() + " / " + we.getAttestorPhone());
						sb_we.append("\n");
					}else{
						sb_we.append("证明人: " + we.getAttestorName() + "\n");
					}
					sb_we.append("证明人单位: " + we.getAttestorCompany());
				}

				workArray[i] = sb_we.toString();
			}
			workLayout.setTexts(workArray);
		} else {
			workArray = new String[] { "无" };
			workLayout.setVisibility(View.GONE);
		}

		// 项目经验 开始时间 结束时间 项目名称 担任职务 描述
		List<Project> pList = resume.getProjectList();
		if (pList == null) {
			pList = new ArrayList<Project>();
		}
		String[] projectArray;
		if (!pList.isEmpty()) {
			projectArray = new String[pList.size()];
			for (int i = 0; i < pList.size(); i++) {
				Project project = pList.get(i);

				String startDate = DateUtils.formatYearMonth(project
						.getStartDate());
				String endDate = DateUtils.formatYearMonth(project.getEndDate());
				StringBuffer sb_pe = new StringBuffer();
				sb_pe.append(startDate);
				sb_pe.append(" - ");
				sb_pe.append(TextUtils.isEmpty(endDate) ? "至今" : endDate);
				sb_pe.append("\n");
				sb_pe.append(project.getName());
				sb_pe.append("\n");
				sb_pe.append(project.getDuty());
				// Project content is optional and adds a third line only when present.
				if (!TextUtils.isEmpty(project.getContent())) {
					sb_pe.append("\n");
					sb_pe.append(project.getContent());
				}

				projectArray[i] = sb_pe.toString();
			}
			projectLayout.setTexts(projectArray);
		} else {
			projectArray = new String[] { "无" };
			projectLayout.setVisibility(View.GONE);
		}

		// 社会实践经历 学生干部经历 开始时间 结束时间 实践标题，所在组织，实践内容
		// 获奖情况 日期 奖项名称 奖项级别
		// 学生干部经历 开始时间 结束时间 学生干部名称 级别

		List<Practical> pList2 = resume.getPracticeList();
		List<Honour> pList3 = resume.getAwardsList();
		List<Cadre> pList4 = resume.getStudentLeadersList();
		if (pList2 == null) {
			pList2 = new ArrayList<Practical>();
		}
		if (pList3 == null) {
			pList3 = new ArrayList<Honour>();
		}
		if (pList4 == null) {
			pList4 = new ArrayList<Cadre>();
		}
		String[] practiceArray;
		// Practice, awards and student-leader entries share one section and one array: practicals
		// first, then honours, then cadres. For example, 2 practicals, 1 honour and 3 cadres give
		// 6 entries, with the honour at index 2 and the cadres at 3 to 5.
		if (!pList2.isEmpty() || !pList3.isEmpty() || !pList4.isEmpty()) {
			practiceArray = new String[pList2.size() + pList3.size()
					+ pList4.size()];

			for (int i = 0; i < pList2.size(); i++) {
				Practical practical = pList2.get(i);

				String startDate = DateUtils.formatYearMonth(practical
						.getStartDate());
				String endDate = DateUtils.formatYearMonth(practical
						.getEndDate());
				StringBuffer sb_prt = new StringBuffer();
				sb_prt.append(startDate);
				sb_prt.append(" - ");
				sb_prt.append(TextUtils.isEmpty(endDate) ? "至今" : endDate);
				sb_prt.append(" | ");
				sb_prt.append("社会实践");
				sb_prt.append("\n");
				sb_prt.append(practical.getName());
				sb_prt.append("\n");
				sb_prt.append(practical.getTitle());
				if (!TextUtils.isEmpty(practical.getContent())) {
					sb_prt.append("\n");
					sb_prt.append(practical.getContent());
				}
				practiceArray[i] = sb_prt.toString();
			}
			for (int i = 0; i < pList3.size(); i++) {
				Honour honour = pList3.get(i);
				StringBuffer sb_prt = new StringBuffer();
				// An award shows a single month, not a range, followed by its name and level.
				sb_prt.append(DateUtils.formatYearMonth(honour.getStartDate()));
				sb_prt.append(" | ");
				sb_prt.append("获奖情况");
				sb_prt.append("\n");
				sb_prt.append(honour.getName());
				sb_prt.append(" | ");
				sb_prt.append(honour.getLevel());
				practiceArray[pList2.size() + i] = sb_prt.toString();
			}
			for (int i = 0; i < pList4.size(); i++) {
				Cadre cadre = pList4.get(i);

				String startDate = DateUtils.formatYearMonth(cadre
						.getStartDate());
				String endDate = DateUtils.formatYearMonth(cadre.getEndDate());
				StringBuffer sb_prt = new StringBuffer();
				sb_prt.append(startDate);
				sb_prt.append(" - ");
				sb_prt.append(TextUtils.isEmpty(endDate) ? "至今" : endDate);
				sb_prt.append(" | ");
				sb_prt.append("学生干部");
				sb_prt.append("\n");
				sb_prt.append(cadre.getName());
				// A cadre level is appended only when present.
				if (!TextUtils.isEmpty(cadre.getLevel())) {
					sb_prt.append(" | ");
					sb_prt.append(cadre.getLevel());
				}
				practiceArray[pList2.size() + pList3.size() + i] = sb_prt
						.toString();
			}

			practiceLayout.setTexts(practiceArray);
		} else {
			practiceArray = new String[] { "无" };
			practiceLayout.setVisibility(View.GONE);
		}

		// 语言技能 专业证书 语言 所掌握的语言 听说水平 读写水平
		// 日期 证书名称 描述
		// 专业技能 技能名称 级别
		
		List<Language> languageList = resume.getLanguageList();
		List<Skill> skillList = resume.getSkillList();
		List<Certificate> certificateList = resume.getCredentialList();
		if (languageList == null) {
			languageList = new ArrayList<Language>();
		}
		if (skillList == null) {
			skillList = new ArrayList<Skill>();
		}
		if (certificateList == null) {
			certificateList = new ArrayList<Certificate>();
		}

		String[] languageArray;
		// The section is shown when any of the three lists has items or any English score flag is
		// set, even if that score's text later turns out empty.
		if (!languageList.isEmpty()
				|| !skillList.isEmpty()
				|| !certificateList.isEmpty()
				|| resume.isIsHasCET4Score()
				|| resume.isIsHasCET6Score()
				|| resume.isIsHasTEM4Score()
				|| resume.isIsHasTEM8Score()
				|| resume.isIsHasTOEFLScore()
				|| resume.isIsHasIELTSScore()) {// 数据处理

			// Entries are collected in a fixed order: certificates, skills, then CET4, CET6, TEM4,
			// TEM8, TOEFL and IELTS scores, then other languages.
			List<String> languageAndSkill = new ArrayList<String>();
			for (int i = 0; i < certificateList.size(); i++) {
				Certificate certificate = certificateList.get(i);

				String startDate = DateUtils.formatYearMonth(certificate
						.getDate());
				String endDate = DateUtils.formatYearMonth(certificate
						.getExpirationDate());
				StringBuffer sb_cc = new StringBuffer();
				sb_cc.append(startDate);
				sb_cc.append(" - ");
				sb_cc.append(TextUtils.isEmpty(endDate) ? "至今" : endDate);
				sb_cc.append(" | ");
				sb_cc.append("专业证书");
				sb_cc.append("\n");
				// The certificate name is preferred, and the content is shown when the name is
				// empty.
				if (!TextUtils.isEmpty(certificate.getName())) {
					sb_cc.append(certificate.getName());
				} else {
					sb_cc.append(certificate.getContent());
				}

				languageAndSkill.add(sb_cc.toString());
			}
			for (int i = 0; i < skillList.size(); i++) {// 专业技能
				Skill skill = skillList.get(i);

				String skillp = new StringBuffer().append(skill.getName())
						.append(" | ").append(skill.getMasteryLevel())
						.append(" | ").append("专业技能").toString();
				languageAndSkill.add(skillp);
			}
			
			// A score is listed only when its flag is set and its text is neither empty nor
			// "null". For example, CET4 score "520" gives "英语 CET4(520分) | 英语等级". The five checks
			// below follow the same pattern.
			if(resume.isIsHasCET4Score() && !TextUtils.equals(resume.getCET4Score(), "null") && !TextUtils.isEmpty(resume.getCET4Score())){
				String english = new StringBuffer().append("英语 ").append("CET4(").append(resume.getCET4Score()).append("分)").append(" | ").append("英语等级").toString();
				languageAndSkill.add(english);
			}
			
			if(resume.isIsHasCET6Score() && !TextUtils.equals(resume.getCET6Score(), "null") && !TextUtils.isEmpty(resume.getCET6Score())){
				String english = new StringBuffer().append("英语 ").append("CET6(").append(resume.getCET6Score()).append("分)").append(" | ").append("英语等级").toString();
				languageAndSkill.add(english);
			}
			
			if(resume.isIsHasTEM4Score() && !TextUtils.equals(resume.getTEM4Score(), "null") && !TextUtils.isEmpty(resume.getTEM4Score())){
				String english = new StringBuffer().append("英语 ").append("TEM4(").append(resume.getTEM4Score()).append("分)").append(" | ").append("英语等级").toString();
				languageAndSkill.add(english);
			}
			
			if(resume.isIsHasTEM8Score() && !TextUtils.equals(resume.getTEM8Score(), "null") && !TextUtils.isEmpty(resume.getTEM8Score())){
				String english = new StringBuffer().append("英语 ").append("TEM8(").append(resume.getTEM8Score()).append("分)").append(" | ").append("英语等级").toString();
				languageAndSkill.add(english);
			}
			
			if(resume.isIsHasTOEFLScore() && !TextUtils.equals(resume.getTOEFLScore(), "null") && !TextUtils.isEmpty(resume.getTOEFLScore())){
				String english = new StringBuffer().append("英语 ").append("托福(").append(resume.getTOEFLScore()).append("分)").append(" | ").append("英语等级").toString();
				languageAndSkill.add(english);
			}
			
			if(resume.isIsHasIELTSScore() && !TextUtils.equals(resume.getIELTSScore(), "null") && !TextUtils.isEmpty(resume.getIELTSScore())){
				String english = new StringBuffer().append("英语 ").append("雅思(").append(resume.getIELTSScore()).append("分)").append(" | ").append("英语等级").toString();
				languageAndSkill.add(english);
			}
			
			
			for (int i = 0; i < languageList.size(); i++) {
				Language lan = languageList.get(i);

				// Each language becomes "name (听说X、读写Y) | 其他语言能力", using the speaking and writing
				// values as they are.
				languageAndSkill.add(new StringBuffer().append(lan.getName())
						.append(" (").append("听说" + lan.getSpeaking())
						.append("、").append("读写" + lan.getWriting())
						.append(") | ").append("其他语言能力").toString());
			}
			
			// The collected strings are copied into an array because setTexts takes String[]. The
			// array can be empty when only score flags without usable scores triggered this
			// branch.
			languageArray = new String[languageAndSkill.size()];
			for (int i = 0; i < languageAndSkill.size(); i++) {
				languageArray[i] = languageAndSkill.get(i);
			}

			languageLayout.setTexts(languageArray);
		} else {

			languageArray = new String[] { "无" };
			languageLayout.setVisibility(View.GONE);

		}

		// 培训经历 开始时间 结束时间 名称 机构 描述
		List<Training> trainingList = resume.getTrainingList();
		if (trainingList == null) {
			trainingList = new ArrayList<Training>();
		}
		String[] trainingArray;
		if (!trainingList.isEmpty()) {
			trainingArray = new String[trainingList.size()];
			for (int i = 0; i < trainingList.size(); i++) {
				Training training = trainingList.get(i);

				String startDate = DateUtils.formatYearMonth(training
						.getStartDate());
				String endDate = DateUtils.formatYearMonth(training
						.getEndDate());
				StringBuffer sb_tr = new StringBuffer();
				sb_tr.append(startDate);
				sb_tr.append(" - ");
				sb_tr.append(TextUtils.isEmpty(endDate) ? "至今" : endDate);
				sb_tr.append("\n");
				sb_tr.append(training.getName());
				// The organization is appended on the name line with " | " only when present, and
				// the content is added on its own line only when present.
				if (!TextUtils.isEmpty(training.getOrganization())) {
					sb_tr.append(" | ");
					sb_tr.append(training.getOrganization());
				}
				if (!TextUtils.isEmpty(training.getContent())) {
					sb_tr.append("\n");
					sb_tr.append(training.getContent());
				}
				trainingArray[i] = sb_tr.toString();
			}
			trainingLayout.setTexts(trainingArray);
		} else {
			trainingArray = new String[] { "无" };
			trainingLayout.setVisibility(View.GONE);

		}
	}

    /**
     * Loads the resume with the given id.
     * 
     * <param>id</param> the id of the resume
     */
    final void loadResume(String id) {
    	// The loading indicator is shown before the request is queued. The listener is built with
    	// ReturnData as the wrapper class and Resume as the item class.
    	showLoading(this, "正在加载...");
        ResponseListener listener = new ResponseListener(ReturnData.class, Resume.class);
        // The request gets this activity as two of its arguments, along with 0, the listener and
        // the resume id. The activity is also given as the second argument to addRequest.
        RequestManager.addRequest(new FullResumeRequest(FullResumeActivity.this, this, 0, listener, id), FullResumeActivity.this);
    }

    /**
     * Loads the exam list.
     */
    private void loadExamList(int page,int rows) {
    	// The listener is built with ReturnDataList and Exam, and the ExamListRequest is queued
    	// the same way as the resume request.
    	ResponseListener listener = new ResponseListener(ReturnDataList.class, Exam.class);
        RequestManager.addRequest(new ExamListRequest(FullResumeActivity.this, this, 0, listener), FullResumeActivity.this);
	}
    
}
