/*
 * Lets the user create a new micro résumé or edit an existing one, then posts it to the server.
 * onCreate reads the operation type, the résumé being edited and the names already in use from the
 * launching Intent. It then sets up the graduation-year, gender and degree spinners, pre-fills
 * every field in edit mode, and starts two background loads that fill the school and major
 * suggestion adapters from the local database. save checks the form, looks up the school and major
 * by name in that same database, copies the values into the shared resume field and passes a
 * parameter map to submitResume. finishWithResult returns that same resume object and the
 * operation type to the caller.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.prilario.cepin.R;
import com.prilario.cepin.adapter.GenericListAdapter;
import com.prilario.cepin.db.dao2.BaseCodeDao;
import com.prilario.cepin.db.dao2.SchoolDao;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.db.model.School;
import com.prilario.cepin.model.MicroResume;
import com.prilario.cepin.model.ResumeResponse;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.widget.TextChipsLayout;
import com.prilario.cepin.widget.TextEditLayout;
import com.prilario.cepin.widget.TextSpinnerLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * @description 添加/修改微简历页面
 */
public class MicroResumeOperateActivity extends BaseActivity {
	/**
	 * Autocomplete fields for school and major; save reads their chip text and requires a matching
	 * local database row, not just any typed value.
	 */
	private TextChipsLayout schoolChips;
	private TextChipsLayout majorChips;
	
	private GenericListAdapter schoolAdapter;
	private GenericListAdapter majorAdapter;
	
	/**
	 * Spinner adapters; their positions are meaningful because save turns the gender index into a
	 * code and uses the degree index to pick a value.
	 */
	private GenericListAdapter<String> graduationYearAdapter = null;
	private GenericListAdapter<String> genderAdapter = null;
	private GenericListAdapter<String> degreeAdapter = null;
	
	/**
	 * 操作类型
	 */
	private int operateType = ADD_RESUME;//添加
	/**
	 * 添加
	 */
	public final static int ADD_RESUME = 17;
	/**
	 * 修改
	 */
	public final static int UPDATE_RESUME = 16;
	/**
	 * 微简历
	 */
	protected MicroResume resume = null;//编辑微简历
	/**
	 * 微简历名称编辑框
	 */
	private EditText resumeNameEdit = null;
	/**
	 * 自我评价编辑框
	 */
	private EditText selfEvalEdit = null;
	/**
	 * 中文名称编辑框
	 */
	private TextEditLayout chineseNameLayout = null;
	
	/**
	 * 毕业时间下拉框
	 */
	private TextSpinnerLayout graduationSpinner = null; // 下拉框
	/**
	 * 性别下拉框
	 */
	private TextSpinnerLayout genderSpinner = null; // 下拉框
	/**
	 * 学历下拉框
	 */
	private TextSpinnerLayout degreeSpinner = null; // 下拉框

	/**
	 * 已有的微简历名称列表
	 */
	private ArrayList<String> existingNames = null;

	/** 保存按钮 */
	protected Button saveButton = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		super.setContentView(R.layout.activity_micro_resume_operate);
		super.setTitleRightView(R.layout.edit_item);
		
		Intent intent = getIntent();
		if (intent != null) {
			// Any value other than UPDATE_RESUME is treated as an add; the name list is used only
			// for the duplicate-name check in save.
			operateType = intent.getIntExtra("resume.operate", ADD_RESUME);//添加
			existingNames = intent.getStringArrayListExtra("resume.name.list");// 获取微简历名称列表
			
			if (operateType == UPDATE_RESUME) {// 修改
				// In update mode the résumé comes from the Intent; if that extra is missing,
				// resume stays null and the form falls back to the add defaults below.
				resume = (MicroResume) intent.getSerializableExtra("resume");
				super.setTitleText(R.string.update_resume);
			} else {// 添加
				super.setTitleText(R.string.add_resume);
			}
		}

		saveButton = (Button)findViewById(R.id.btn_edit);
		saveButton.setOnClickListener(new SaveClickListener(this));
		saveButton.setText(R.string.btn_save);
		resumeNameEdit = (EditText)findViewById(R.id.et_resume_name);
		chineseNameLayout = (TextEditLayout)findViewById(R.id.te_name);
		selfEvalEdit = (EditText)findViewById(R.id.et_self_eval);
		selfEvalEdit.setOnTouchListener(new SelfEvalTouchListener(this));

		// The graduation-year list runs from 1990 to the current year + 8, so with current year Y
		// the count is Y - 1981 and count - 9 is Y - 1990, which is the index of Y itself.
		graduationSpinner = (TextSpinnerLayout) findViewById(R.id.ts_time_graduation);
		// 毕业时间列表
		graduationYearAdapter = new GenericListAdapter<String>(this, R.layout.sp_item, buildGraduationYears());
		// 设置毕业时间下拉列表
		graduationSpinner.setAdapter(graduationYearAdapter);
		// 默认选中当前年份（列表末尾为当前年+8）
		graduationSpinner.setSelectPosition(graduationYearAdapter.getCount() - 9);
		// 毕业时间内容框居右靠近Spinner下拉框
		TextView graduationContentTextView = graduationSpinner.getContentTextView();
		graduationContentTextView.setGravity(Gravity.RIGHT);
		// One scaled right padding is shared by all three spinner content views so their text
		// lines up.
		int padding = LayoutUtils.scaleSize(this, getResources().getDimension(R.dimen.px_40));
		graduationContentTextView.setPadding(0, 0, padding, 0);
		
		genderSpinner = (TextSpinnerLayout) findViewById(R.id.ts_sex);
		// 性别列表
		genderAdapter = new GenericListAdapter<String>(this, R.layout.sp_item, buildGenders());
		// 设置性别下拉列表
		genderSpinner.setAdapter(genderAdapter);
		// 性别内容框居右靠近Spinner下拉框
		TextView genderContentTextView = genderSpinner.getContentTextView();
		genderContentTextView.setGravity(Gravity.RIGHT);
		genderContentTextView.setPadding(0, 0, padding, 0);

		degreeSpinner = (TextSpinnerLayout) findViewById(R.id.ts_degree);
		degreeAdapter = new GenericListAdapter<String>(this, R.layout.sp_item, getResources().getStringArray(R.array.degreeName));
		degreeSpinner.setAdapter(degreeAdapter);
		// 学历内容框居右靠近Spinner下拉框
		TextView degreeContentTextView = degreeSpinner.getContentTextView();
		degreeContentTextView.setGravity(Gravity.RIGHT);
		degreeContentTextView.setPadding(0, 0, padding, 0);

		schoolChips = (TextChipsLayout)findViewById(R.id.tc_school);
		schoolChips.setThreshold(1);// 输入可显示选择项的文本起始位置
		schoolAdapter = new GenericListAdapter<String>(this);
		schoolChips.setAdapter(schoolAdapter);// 设置学校联想适配器
		
		majorChips = (TextChipsLayout)findViewById(R.id.tc_specialty);
		majorChips.setThreshold(1);// 输入可显示选择项的文本起始位置
		majorAdapter = new GenericListAdapter<String>(this);
		majorChips.setAdapter(majorAdapter);// 设置专业联想适配器

		// In edit mode every field is filled from the stored résumé; otherwise the gender and
		// degree spinners start at their first entry.
		if (resume != null) {
			resumeNameEdit.setText(resume.getResumeName());
			chineseNameLayout.setEditText(resume.getChineseName());
			Calendar calendar = DateUtils.parseCalendar(resume.getGraduateDate());
			if (calendar != null) {
				String graduateYear = String.valueOf(calendar.get(Calendar.YEAR));
				// A stored year outside the generated range is not selected, so the spinner keeps
				// its default of the current year.
				if (buildGraduationYears().contains(graduateYear)) {
					graduationSpinner.selectObject(graduateYear);
				}
			}
			// Gender code 1 shows as male and any other code as female; this matches save, which
			// stores the spinner index + 1 (male 1, female 2).
			String sex = resume.getGender() == 1 ? getString(R.string.man) : getString(R.string.woman);
			genderSpinner.selectObject(sex);
			selfEvalEdit.setText(resume.getUserRemark());
			String degree = resume.getDegree();
			// Selection is by display text, so it only takes effect when the stored degree equals
			// an entry of the degreeName array.
			degreeSpinner.selectObject(degree);
			School select = new School();
			select.setName(resume.getSchool());
			select.setSchoolId(resume.getSchoolId());
			schoolChips.setEditText(select);
			BaseCode code = new BaseCode();
			code.setCodeName(resume.getMajor());
			code.setCodeType(resume.getMajorKey());
			majorChips.setEditText(code);
		} else {// 默认显示男
			genderSpinner.setSelectPosition(0);
			degreeSpinner.setSelectPosition(0);
		}

		// Scaling runs after all views are set up, so the padding set above is scaled along with
		// the rest of the layout.
		LayoutUtils.scaleViewGroup((ViewGroup)findViewById(R.id.ll_parent));
		
		// Each loader is its own AsyncTask carrying one type code; the two finish independently
		// and fill different adapters.
		new OptionLoader().execute(OptionLoader.SCHOOLS);
		new OptionLoader().execute(OptionLoader.MAJORS);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any save request still queued under this activity's tag, so no response is
		// handled after the screen is gone.
		RequestManager.cancelAll(this);
	}
	
	/**
	 * 生成毕业年份，1990 到当前年+8
	 */
	private ArrayList<String> buildGraduationYears(){
		// Rebuilt on every call from the current clock; onCreate calls it twice, once for the
		// adapter and once for the range check when pre-filling.
		ArrayList<String> years = new ArrayList<String>();
		int startYear = 1990;
		
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		Date date = new Date();
		calendar.setTime(date);
		int year = calendar.get(Calendar.YEAR);
		for (int i = startYear; i <= year + 8; i++) {
			years.add(String.valueOf(i));
		}
		
		return years;
	}
	
	/**
	 * 生成性别
	 */
	private ArrayList<String> buildGenders(){
		ArrayList<String> sexes = new ArrayList<String>();
		sexes.add(getString(R.string.man));
		sexes.add(getString(R.string.woman));
		return sexes;
	}
	
	/**
	 * 保存编辑好的微简历
	 */
	public void save(View view) {
		// Reads the displayed spinner text rather than the selected object, so the graduation year
		// and degree sent are exactly what the user sees.
		String resumeName = resumeNameEdit.getText().toString();
		String selfEval = selfEvalEdit.getText().toString();
		String chineseName = chineseNameLayout.getEdit();
		String graduateYear = graduationSpinner.getContentTextView().getText().toString();
		String degree = degreeSpinner.getContentTextView().getText().toString();
		int degreeIndex = degreeSpinner.getSelectIndex();
		// The degree key is taken from degreeValue at the spinner's index, so degreeValue must
		// list its entries in the same order as degreeName.
		String degreeKey = getResources().getStringArray(R.array.degreeValue)[degreeIndex];
		String school = schoolChips.getChipObject();
		String major = majorChips.getChipObject();
		
		// Checks run in a fixed order and stop at the first failure, showing only that field's
		// message.
		if (TextUtils.isEmpty(resumeName)) {// 微简历名称
			ToastUtils.show(MicroResumeOperateActivity.this, R.string.resume_no_null);
		} else if(TextUtils.isEmpty(chineseName)){//姓名
			ToastUtils.show(MicroResumeOperateActivity.this, R.string.name_no_null);
		}else if (TextUtils.isEmpty(school)) {// 学校
			ToastUtils.show(MicroResumeOperateActivity.this, R.string.no_match_school);
		}else if (TextUtils.isEmpty(major)) {// 专业
			ToastUtils.show(MicroResumeOperateActivity.this, R.string.no_match_major);
		}else{
			// The chip text must match a school by name in the local table; the school ID sent
			// comes from that row. The major key comes from the BaseCode row in the same way.
			School selectSchool = new SchoolDao(this).findByName(school);
			if (selectSchool == null) {
				ToastUtils.show(MicroResumeOperateActivity.this, R.string.no_match_school);
				return;
			}
			String schoolId = selectSchool.getSchoolId();
			BaseCode majorCode = new BaseCodeDao(this).findByName(major);
			if (majorCode == null) {
				ToastUtils.show(MicroResumeOperateActivity.this, R.string.no_match_major);
				return;
			}
			String majorKey = String.valueOf(majorCode.getCodeKey());
			
			if (TextUtils.isEmpty(graduateYear)) {// 毕业时间
				ToastUtils.show(MicroResumeOperateActivity.this, R.string.graduationTime_no_null);
			} else if (TextUtils.isEmpty(selfEval)) {// 自我评价
				ToastUtils.show(MicroResumeOperateActivity.this, R.string.selfEval_no_null);
			} else {
				// A name already in the list is rejected, except in edit mode when the name is
				// unchanged from the résumé being edited.
				if(existingNames != null && existingNames.contains(resumeName)){// 微简历名称已存在
					if(resume != null){
						if(resumeName.equals(resume.getResumeName())){// 未更改名称
							
						}else{// 可查询列表,改变不为自身的名称
							ToastUtils.show(MicroResumeOperateActivity.this, R.string.name_is_exist);
							return;
						}
					}else{//添加
						ToastUtils.show(MicroResumeOperateActivity.this, R.string.name_is_exist);
						return;
					}
				}
				
				// In edit mode the résumé passed in is changed in place, so finishWithResult
				// returns the edited object.
				if(resume == null){//添加
					resume = new MicroResume();
				}
				
				// 获取用户登录信息
				UserInfo userSession = SessionManager.getInstance().getUserSession(this);
				if (userSession == null) {
					ToastUtils.show(this, R.string.no_login);
					return;
				}
				
				// 填充微简历
				resume.setResumeName(resumeName);
				resume.setChineseName(chineseName);
				resume.setSchool(school);
				resume.setSchoolId(schoolId);
				resume.setMajor(major);
				resume.setMajorKey(majorKey);
				resume.setDegree(degree);
				resume.setDegreeKey(degreeKey);
				// The date is January 1 of the chosen year; the time part keeps the current time
				// of day because set only changes year, month and day.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.CHINA);
				Calendar mCalendar = Calendar.getInstance();
				mCalendar.set(Integer.parseInt(graduateYear), Calendar.JANUARY, 1);
				String graduationTime = sdf.format(mCalendar.getTime());
				resume.setGraduateDate(graduationTime);
				int gender = genderSpinner.getSelectIndex() + 1;
				resume.setGender(gender);
				resume.setUserRemark(selfEval);

				HashMap<String, String> resumeParams = null;
				String resumeApi = null;
				// Only an update passes the résumé ID, so only the update request carries a
				// ResumeId entry.
				if (operateType == ADD_RESUME) {// 添加
					resumeParams = buildResumeParams(resume, userSession,null);
					resumeApi = ApiUrls.getAddResumeUrl();
				} else {// 更新
					resumeParams = buildResumeParams(resume, userSession,resume.getResumeId());
					resumeApi = ApiUrls.getUpdateResumeUrl();
				}
				
				submitResume(resumeApi, resumeParams);
			}
		}
	}
	
	/**
	 * Requires a non-null userSession; a null resume yields an empty map. Keys are the form field
	 * names the add and update endpoints receive.
	 */
	private HashMap<String,String> buildResumeParams(MicroResume resume,UserInfo userSession,String id){
		HashMap<String,String> resumeParams = new HashMap<String,String>();
		if(resume != null){
			resumeParams.put("tokenId", userSession.getTokenId());
			resumeParams.put("userId", userSession.getUserId());
			
			resumeParams.put("ResumeName", resume.getResumeName());
			resumeParams.put("ChineseName", resume.getChineseName());
			resumeParams.put("School", resume.getSchool());
			resumeParams.put("SchoolId", resume.getSchoolId());
			resumeParams.put("Major", resume.getMajor());
			resumeParams.put("MajorKey", resume.getMajorKey());
			
			resumeParams.put("GraduateDate", resume.getGraduateDate());
			resumeParams.put("Gender", String.valueOf(resume.getGender()));
			resumeParams.put("UserRemark", resume.getUserRemark());
			resumeParams.put("Degree", resume.getDegree());
			resumeParams.put("DegreeKey", resume.getDegreeKey());
			
			if(!TextUtils.isEmpty(id)){
				resumeParams.put("ResumeId", id);
			}
		}
		
		return resumeParams;
	}
	
	private void submitResume(String submitUrl,HashMap<String,String> resumeParams) {
		ResponseListener typeSpec = new ResponseListener(ReturnData.class, ResumeResponse.class);
		// The request is built with this activity and a response type spec expecting ReturnData
		// wrapping a ResumeResponse.
		ResumeSubmitRequest resumeRequest = new ResumeSubmitRequest(this, this, Request.Method.POST,typeSpec, submitUrl,resumeParams);
		// 添加到请求队列
		RequestManager.addRequest(resumeRequest, this);
	}
	
	/**
	 * 从本地数据库取学校数据
	 */
	private ArrayList<School> loadSchools() {
		return new SchoolDao(this).query(null, null, null, null);
	}

	/**
	 * 从本地数据库取专业数据
	 */
	private ArrayList<BaseCode> loadMajors() {
		// Only rows whose CodeType is "Major" are offered as major suggestions.
		return new BaseCodeDao(this).query("CodeType = ?", new String[] { "Major" }, null, null);
	}

	private class OptionLoader extends AsyncTask<Integer, Void, ArrayList<?>> {
		public static final int SCHOOLS = 0;
		public static final int MAJORS = 1;

		/**
		 * Set in doInBackground and read in onPostExecute; AsyncTask makes the background write
		 * visible there, so each task knows which adapter to fill.
		 */
		private int selectedType = -1;

		@Override
		protected ArrayList<?> doInBackground(Integer... params) {
			return queryData(params);
		}

		@Override
		protected void onPostExecute(ArrayList<?> result) {
			deliverResult(result);
		}

		protected ArrayList<?> queryData(Integer... params) {
			int type = params[0];
			selectedType = type;
			if (type == SCHOOLS) {// 学校
				return loadSchools();
			} else if (type == MAJORS) {// 专业
				return loadMajors();
			}
			// An unknown type yields null, which deliverResult ignores, leaving both adapters
			// unchanged.
			return null;
		}

		protected void deliverResult(ArrayList<?> result) {
			if (result != null) {
				if (selectedType == SCHOOLS) {
					schoolAdapter.setItems(result);
				} else if (selectedType == MAJORS) {
					majorAdapter.setItems(result);
				}
			}
		}
	}
	
	/**
	 * 结束操作并返回结果
	 */
	protected void finishWithResult(){
		// Returns the same résumé object the form filled, with the operation type, so the caller
		// can tell an add from an update.
		Intent data = new Intent();
		data.putExtra("resume",resume);
		data.putExtra("resume.operate",operateType);
		setResult(RESULT_OK, data);
		finish();
		overridePendingTransition(R.anim.right_out, R.anim.left_in);
	}
}
