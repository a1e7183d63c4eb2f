/*
 * Edits one education entry of a resume. onCreate wires the form and, when a "resume" extra is
 * present, prefills it through fillForm. Degree, academic degree, ranking and course choices open
 * other activities, and their answers come back to onActivityResult, routed by request code.
 * School and major fields get text watchers once the window first gains focus; these call
 * showSuggestions, which queries local tables and shows matches in one shared popup list, and a
 * tapped row writes its name and key back. save checks the visible fields in a fixed order before
 * queuing a save request, and the delete button queues a delete request.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.sdk.StatisticsAgent;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.prilario.cepin.R;
import com.prilario.cepin.filtrate.FiltrateCommonActivity;
import com.prilario.cepin.adapter.BaseCodeAdapter;
import com.prilario.cepin.adapter.SchoolAdapter;
import com.prilario.cepin.db.dao2.BaseCodeDao;
import com.prilario.cepin.db.dao2.SchoolDao;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.db.model.School;
import com.prilario.cepin.model.Education;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.DialogUtils.DatePickListener;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.widget.EditTextResume;
import com.prilario.cepin.widget.TextViewResume;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** 教育经历 */
@SuppressWarnings({ "deprecation", "unchecked" })
public class LeadEducationExperienceEditActivity extends
        AbstractEditActivity implements OnClickListener {

    // Compact-mode degree chooser: its value view's text holds the degree name and its tag the
    // code key, and save and onClick both read them from there.
    TextViewResume degreeIndicator;
    // Degree chooser used instead of degreeIndicator when editMode is 2; its picker answer comes
    // back under request code 10006.
    TextViewResume degreeIndicator2;
    // Only the text is stored here, with no key tag, so save sends just the displayed name.
    private TextViewResume xueweiIndicator;
    // The EditText's text is the school name, and its tag is the school id when the value came
    // from a suggestion, a picker result or the prefilled resume.
    EditTextResume schoolInput;
    EditTextResume majorInput;
    TextViewResume startDateIndicator;
    TextViewResume endDateIndicator;
    // The tag holds the ranking code key, which save requires, and the text holds its display
    // name.
    private TextViewResume rankingIndicator;
    // The visible text is only a marker, and the full course text lives in the value view's tag,
    // which is what save reads.
    protected TextViewResume courseIndicator;
    // Never null after onCreate, because a missing "education" extra is replaced by a new
    // Education.
    Education education;
    private Button deleteButton;
    String titleText;
    String seeDeleteFlag;

    /** 学校、专业名称下拉列表弹出框 */
    PopupWindow popupWindow;
    // One ListView serves both suggestion lists, and whichever adapter is attached decides whether
    // a tapped row fills the school field or the major field.
    ListView popupListView;
    SchoolAdapter schoolAdapter;
    BaseCodeAdapter majorAdapter;
    // popupOffsetX and popupWidth use 0 to mean not yet scaled; showSuggestions fills them, along
    // with popupHeight, on first use.
    int popupOffsetX;
    int popupWidth = 0;
    int popupHeight;

    private int selectedIndex;
    // Keeps the text watchers from being added again, since onWindowFocusChanged fires every time
    // the window regains focus.
    private boolean textWatchersAdded;
    // Source for prefilling the form; when it is null the fields keep what the layout gives them.
    Resume resume;
    /** 2: the fuller form (second degree, degree, ranking, courses) */
    int editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_resume_education_experience_edit_school);

        MobclickTracker tracker = new MobclickTracker();
        tracker.onEvent(this, "into_educationexperience_editactivity");

        // Any title other than exactly "false", including a missing extra, gives the edit title,
        // and only "false" gives the add title.
        String title = getIntent().getStringExtra("title");
        getIntent().getStringExtra("resumeId");
        resume = (Resume) getIntent().getSerializableExtra("resume");
        if (title == null || !title.equals("false")) {
            super.setActionbarTitle("编辑教育经历");
        } else {
            super.setActionbarTitle("添加教育经历");
        }

        // Each chooser sends its clicks to onClick, which tells them apart by view id.
        degreeIndicator = (TextViewResume) findViewById(R.id.btn_degree);
        degreeIndicator.setOnClickListener(this);

        degreeIndicator2 = (TextViewResume) findViewById(R.id.btn_degree1);
        degreeIndicator2.setOnClickListener(this);

        xueweiIndicator = (TextViewResume) findViewById(R.id.btn_school_xuewei);
        xueweiIndicator.setOnClickListener(this);

        // No click listener is set on the two inputs here; their suggestions come from the text
        // watchers added in onWindowFocusChanged.
        schoolInput = (EditTextResume) findViewById(R.id.btn_school);
        majorInput = (EditTextResume) findViewById(R.id.btn_major);

        startDateIndicator = (TextViewResume) findViewById(R.id.btn_rxsj);
        startDateIndicator.setOnClickListener(this);

        endDateIndicator = (TextViewResume) findViewById(R.id.btn_bysj);
        endDateIndicator.getValueView().setHintTextColor(
                getResources().getColor(R.color.c_404040));
        endDateIndicator.setOnClickListener(this);

        rankingIndicator = (TextViewResume) findViewById(R.id.btn_school_cjpm);
        rankingIndicator.setOnClickListener(this);

        courseIndicator = (TextViewResume) findViewById(R.id.btn_school_zxkc);
        courseIndicator.setOnClickListener(this);
        // With editMode still at its default 0, this leaves the visibility set by the layout
        // unchanged.
        refreshDegreeVisibility();

        deleteButton = (Button) findViewById(R.id.delete_work_experience);
        deleteButton.setOnClickListener(this);
        deleteButton.setText("删除该项教育经历");

        String seeDelete = getIntent().getStringExtra("seeDelete");
        // The delete button is hidden only when the extra is exactly "false"; a missing extra
        // keeps it visible.
        if (seeDelete != null && seeDelete.equals("false")) {
            deleteButton.setVisibility(View.GONE);
        }

        education = (Education) this.getIntent().getSerializableExtra(
                "education");
        if (education == null) {
            education = new Education();
        }

        // fillForm runs here, before any text watcher exists, so its setText calls open no
        // suggestion popup.
        if (resume != null) {
            fillForm(resume);
        }

        LayoutUtils.adjustLayout((ViewGroup)findViewById(R.id.root));
    }

    // Only editMode 2 changes anything: it swaps the two degree choosers and shows the academic
    // degree, ranking and course rows. Because save checks those fields only when they are
    // visible, this also decides which of them are required.
    public void refreshDegreeVisibility() {

        if (editMode == 2) {
            degreeIndicator2.setVisibility(View.VISIBLE);
            degreeIndicator.setVisibility(View.GONE);
            xueweiIndicator.setVisibility(View.VISIBLE);
            rankingIndicator.setVisibility(View.VISIBLE);
            courseIndicator.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Adding the watchers after focus rather than in onCreate keeps the prefilled text from
        // opening suggestions. Text set later from a chosen suggestion still passes through the
        // watchers and runs another query with the full name.
        if (hasFocus && !textWatchersAdded) {
            textWatchersAdded = true;
            schoolInput.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                        int count) {
                    // Type 1 selects school suggestions and the full current text is the query;
                    // the major watcher below passes type 2.
                    showSuggestions(schoolInput, 1, s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                        int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            majorInput.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                        int count) {
                    showSuggestions(majorInput, 2, s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                        int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    };

    // Dismisses any open popup so it can be re-anchored, and builds the popup and its list only
    // once, then reuses them. Type 1 queries SchoolDao and any other type queries BaseCodeDao for
    // Major codes. Both match names containing s and order them by length, so shorter names come
    // first. An empty result returns early, leaving the popup dismissed and the adapter's old rows
    // in place.
    private void showSuggestions(View view, int type, CharSequence s) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (popupWindow == null) {
            popupListView = new ListView(this);
            popupListView.setCacheColorHint(android.R.color.transparent);
            popupListView.setFadingEdgeLength(0);
            popupListView.setDivider(null);
            popupListView
                    .setBackgroundResource(R.drawable.right_column_bg);
            popupListView.requestFocus();
            // Sizes are design units scaled to the screen: width 785, height 500 and offset 40.
            if (popupWidth == 0) {
                popupWidth = LayoutUtils.scale(
                        LeadEducationExperienceEditActivity.this, 785.0F);
                popupHeight = LayoutUtils.scale(
                        LeadEducationExperienceEditActivity.this, 500.0F);
            }
            if (popupOffsetX == 0) {
                popupOffsetX = LayoutUtils.scale(
                        LeadEducationExperienceEditActivity.this, 40.0F);

            }
            popupWindow = new PopupWindow(popupWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set so that the outside-touch setting can dismiss the popup
            // on older platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setContentView(popupListView);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    if (popupWindow.isShowing())
                        popupWindow.dismiss();
                }
            });
        }
        if (type == 1) {
            if (schoolAdapter == null) {
                schoolAdapter = new SchoolAdapter(this);
                schoolAdapter
                        .setOnItemClickListener(adapterItemClickListener);
            }
            popupListView.setAdapter(schoolAdapter);

            baseCodeDao = new BaseCodeDao(this);
            SchoolDao schoolDao = new SchoolDao(this);
            // The query text goes in as a bound argument wrapped in % wildcards, so typing "广州"
            // matches every name that contains it.
            List<School> baseCodeList = schoolDao.query("Name like ? order by LENGTH(Name)", new String[] {"%"+s+"%"},null,null);

            if (baseCodeList == null || baseCodeList.isEmpty()) {
                return;
            }
            // Old rows are cleared before the new ones are added, so the list shows only this
            // query's matches.
            schoolAdapter
                    .getList().clear();
            schoolAdapter
                    .addItems(baseCodeList);
            // Results of five or more rows get the fixed scaled 648 height for the list.
            if (baseCodeList.size() > 4) {
                popupWindow.setHeight(LayoutUtils.scale(this, 648.0F));
            }
        } else {
            if (majorAdapter == null) {
                majorAdapter = new BaseCodeAdapter(this);
                majorAdapter
                        .setOnItemClickListener(adapterItemClickListener);
            }
            popupListView.setAdapter(majorAdapter);

            baseCodeDao = new BaseCodeDao(this);
            List<BaseCode> baseCodeList = baseCodeDao.query("CodeName like ?  and CodeType='Major' order by LENGTH(CodeName)", 
            		new String[] {"%"+s+"%"},null,null);

            if (baseCodeList == null || baseCodeList.isEmpty()) {
                return;
            }
            majorAdapter
                    .getCodes().clear();
            majorAdapter
                    .addItems(baseCodeList);
            if (baseCodeList.size() > 4) {
                popupWindow.setHeight(LayoutUtils.scale(this, 648.0F));
            }
        }
        // Centers the popup under the anchor view, then shifts it right by popupOffsetX. For
        // example, with a popup width of 785, a view width of 1000 and an offset of 40: -392 + 500
        // + 40 = 148 pixels.
        int offsetX = - popupWindow.getWidth()/2 + view.getWidth()/2 + popupOffsetX;
        popupWindow.showAsDropDown(view, offsetX, 0);
    }

    // Each branch is a separate if keyed on view id. The picker branches pass the current choice
    // as a BaseCode under "result" and start FiltrateCommonActivity with a distinct request code,
    // which onActivityResult uses to route the answer.
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_degree) {// 学历
            String name = degreeIndicator.getValueView()
                    .getText().toString();
            String key = degreeIndicator.getValueView()
                    .getTag() == null ? "" : degreeIndicator
                    .getValueView().getTag().toString();

            BaseCode info = new BaseCode();
            info.setCodeName(name);
            info.setCodeKey(key);

            Intent intent = new Intent(this, FiltrateCommonActivity.class);
            intent.putExtra("options", getEducationCodes());
            intent.putExtra("result", info);
            intent.putExtra("title", "学历");
            startActivityForResult(intent, 10002);
        }

        if (view.getId() == R.id.btn_degree1) {// 学历1
            String name = degreeIndicator2.getValueView()
                    .getText().toString();
            String key = degreeIndicator2.getValueView()
                    .getTag() == null ? "" : degreeIndicator2
                    .getValueView().getTag().toString();

            BaseCode info = new BaseCode();
            info.setCodeName(name);
            info.setCodeKey(key);

            Intent intent = new Intent(this, FiltrateCommonActivity.class);
            intent.putExtra("options", getEducationCodes());
            intent.putExtra("result", info);
            intent.putExtra("title", "学历");
            startActivityForResult(intent, 10006);
        }

        if (view.getId() == R.id.btn_school_xuewei) {// 学位
            String name = xueweiIndicator.getValueView().getText()
                    .toString();

            BaseCode info = new BaseCode();
            info.setCodeName(name);

            Intent intent = new Intent(this, FiltrateCommonActivity.class);
            intent.putExtra("options", getDegreeCodes());
            intent.putExtra("result", info);
            intent.putExtra("title", "学位");
            startActivityForResult(intent, 10003);
        }

        if (view.getId() == R.id.btn_school) {// 学校
            // Opens the suggestion popup with a fixed seed query instead of the field's text.
            showSuggestions(view, 1, "广州");
        }

        if (view.getId() == R.id.btn_major) {// 专业
            showSuggestions(view, 2, "软件");
        }

        // The current text is used as the picker's preset only if it parses as yyyy-MM-dd;
        // otherwise date stays null and the stack trace is printed.
        if (view.getId() == R.id.btn_rxsj) {// 入学时间
            String presetDate = startDateIndicator.getValueView()
                    .getText().toString();
            Date date = null;
            try {
                date = new SimpleDateFormat("yyyy-MM-dd")
                        .parse(presetDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Bounds passed to the picker for current year Y are Y and Y − 50.
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);

            showDatePickerWithRange(date, true, startDateListener,
                    currentYear, currentYear - 50);
        }

        if (view.getId() == R.id.btn_bysj) {// 毕业时间
            String presetDate = endDateIndicator.getValueView().getText()
                    .toString();
            Date date = null;
            try {
                date = new SimpleDateFormat("yyyy-MM-dd")
                        .parse(presetDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            showDatePickerWithRange(date, true, endDateListener,
                    currentYear, currentYear - 50);
        }

        if (view.getId() == R.id.btn_school_cjpm) {// 成绩排名

            String name = rankingIndicator.getValueView().getText()
                    .toString();

            BaseCode info = new BaseCode();
            info.setCodeName(name);

            Intent intent = new Intent(this, FiltrateCommonActivity.class);
            intent.putExtra("options", getTopPercentCodes());
            intent.putExtra("result", info);
            intent.putExtra("title", "成绩排名");
            startActivityForResult(intent, 10004);
        }

        // The full course text from the tag, not the marker text, is handed to InputActivity for
        // editing.
        if (view.getId() == R.id.btn_school_zxkc) {
            // 主修课程
            String hint = "请输入主修课程";
            String title = "主修课程";
            String text = "";
            if (courseIndicator.getValueView().getTag() != null) {
                text = courseIndicator.getValueView().getTag().toString();
            }

            Intent intent = new Intent(this, InputActivity.class);
            intent.putExtra("hint", hint);
            intent.putExtra("result", text);
            intent.putExtra("title", title);
            startActivityForResult(intent, 10005);
        }

        // Shows a loading dialog and queues the delete request through RequestManager, passing
        // this activity both as context and as a further argument.
        if (view.getId() == R.id.delete_work_experience) {
            showLoadingDialog(LeadEducationExperienceEditActivity.this, "正在删除...");
            ResponseListener request = new ResponseListener(ReturnData.class,
                    String.class);
            RequestManager.addRequest(new DeleteEducationRequest(this, this, 1, request), this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // -1 is Activity.RESULT_OK; a canceled picker leaves every field untouched.
        if (resultCode == -1 && requestCode == 10000) {
            School school = (School) result.getSerializableExtra("result");
            if (school != null) {
                schoolInput.getEditText().setText(school.getName());
                schoolInput.getEditText().setTag(school.getSchoolId());
            }
        }

        // The major's code key goes into the EditText tag, which save sends as majorKey.
        if (resultCode == -1 && requestCode == 10001) {
            BaseCode major = (BaseCode) result.getSerializableExtra("result");
            if (major != null) {
                majorInput.getEditText().setText(major.getCodeName());
                majorInput.getEditText().setTag(major.getCodeKey());
            }
        }

        if (resultCode == -1 && requestCode == 10002) {
            BaseCode degree = (BaseCode) result.getSerializableExtra("result");
            if (degree != null) {
                degreeIndicator.getValueView().setText(degree.getCodeName());
                degreeIndicator.getValueView().setTag(degree.getCodeKey());
            }
        }

        if (resultCode == -1 && requestCode == 10006) {
            BaseCode degree = (BaseCode) result.getSerializableExtra("result");
            if (degree != null) {
                degreeIndicator2.getValueView().setText(degree.getCodeName());
                degreeIndicator2.getValueView().setTag(degree.getCodeKey());
            }
        }

        if (resultCode == -1 && requestCode == 10003) {
            BaseCode xuewei = (BaseCode) result.getSerializableExtra("result");
            if (xuewei != null) {
                xueweiIndicator.getValueView().setText(xuewei.getCodeName());
            }
        }

        if (resultCode == -1 && requestCode == 10004) {
            BaseCode topPercent = (BaseCode) result
                    .getSerializableExtra("result");
            if (topPercent != null) {
                rankingIndicator.getValueView().setTag(
                        topPercent.getCodeKey());
                rankingIndicator.getValueView().setText(
                        topPercent.getCodeName());
            }
        }
        // A non-empty answer sets the marker text and keeps the full text in the tag. An empty
        // answer clears both and restores the hint, so save then sees "" and stops when the course
        // row is visible.
        if (resultCode == -1 && requestCode == 10005) {
            String courses = result.getStringExtra("result");
            if (!TextUtils.isEmpty(courses)) {
                courseIndicator.getValueView().setText(
                        "已完善");
                courseIndicator.getValueView().setTag(courses);
            } else {
                courseIndicator.getValueView().setText("");
                courseIndicator.getValueView()
                        .setHint("请输入主修课程");
                courseIndicator.getValueView().setTag(null);
            }
        }

    }

    // Copies resume fields into the form, skipping empty ones except for the dates and degrees,
    // which get defaults. Both degree choosers get the same value and fall back to "本科" with the
    // fixed key "14".
    private void fillForm(Resume resume) {
        String degreeText = resume.getDegree(), degreeKey = resume
                .getDegreeKey(), xueweiText = resume.getXueWei(), schoolText = resume
                .getSchool(), schoolKey = resume.getSchoolCode(), majorText = resume
                .getMajor(), majorKey = resume.getMajorKey(), startDate = resume
                .getStartDate(), endDate = resume.getEndDate(), topPercent = resume
                .getScoreRanking(), courses = resume.getDescription();

        if (!TextUtils.isEmpty(degreeText)) {
            degreeIndicator.getValueView().setText(degreeText);
            degreeIndicator.getValueView().setTag(degreeKey);
        } else {
            degreeIndicator.getValueView().setText("本科");
            degreeIndicator.getValueView().setTag("14");
        }

        if (!TextUtils.isEmpty(degreeText)) {
            degreeIndicator2.getValueView().setText(degreeText);
            degreeIndicator2.getValueView().setTag(degreeKey);
        } else {
            degreeIndicator2.getValueView().setText("本科");
            degreeIndicator2.getValueView().setTag("14");
        }

        if (!TextUtils.isEmpty(xueweiText)) {
            xueweiIndicator.getValueView().setText(xueweiText);
        }

        if (!TextUtils.isEmpty(schoolText)) {
            schoolInput.getEditText().setText(schoolText);
            schoolInput.getEditText().setTag(schoolKey);
        }

        if (!TextUtils.isEmpty(majorText)) {
            majorInput.getEditText().setText(majorText);
            majorInput.getEditText().setTag(majorKey);
        }

        // When the resume has no start date, one is derived from this year Y and the work-year
        // key. For key "3" the start is (Y−3−4)-09, and the end below is (Y−3)-06. Keys "0", "-1"
        // or empty give (Y−4)-09 and Y-06. A key that is not an integer makes Integer.valueOf
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(startDate)) {
            startDateIndicator.getValueView().setText(DateUtils.formatYearMonth(startDate));
            
        }else{			
    		Calendar calendar = Calendar.getInstance();
    		int year = calendar.get(Calendar.YEAR);
    		if(resume!=null&&!"0".equals(resume.getWorkYearKey())&&!"-1".equals(resume.getWorkYearKey())){
    			if(!TextUtils.isEmpty(resume.getWorkYearKey())){
    				int inputyear = year-Integer.valueOf(resume.getWorkYearKey())-4;
					startDateIndicator.getValueView().setText(inputyear+"-09");
				}else{
					year = year-4;
					startDateIndicator.getValueView().setText(year+"-09");
				}
    		} else {
				year = year-4;
				startDateIndicator.getValueView().setText(year+"-09");
			}
    	}

        if (!TextUtils.isEmpty(endDate)) {
            endDateIndicator.getValueView().setText(DateUtils.formatYearMonth(endDate));
        } else {
        	Calendar calendar =  Calendar.getInstance();
    		int year = calendar.get(Calendar.YEAR);
    		if(resume!=null&&!"0".equals(resume.getWorkYearKey())&&!"-1".equals(resume.getWorkYearKey())){
    			if(!TextUtils.isEmpty(resume.getWorkYearKey())){
					int inputyear = year-Integer.valueOf(resume.getWorkYearKey());
					endDateIndicator.getValueView().setText(inputyear+"-06");
				}else{
					endDateIndicator.getValueView().setText(year+"-06");
				}
    		}else{
    			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-DD");
    			String currentDate = sdf.format(calendar.getTime());
    			endDateIndicator.getValueView().setText(year+"-06");
    		}
        }

        // The tag keeps the raw ranking key, and the text shows the name looked up from that key.
        if (!TextUtils.isEmpty(topPercent)) {
            rankingIndicator.getValueView().setTag(
                    topPercent);
            rankingIndicator.getValueView().setText(
                    getTopPercentName(topPercent));
        }

        if (!TextUtils.isEmpty(courses)) {
            courseIndicator.getValueView().setText(
                    "已完善");
            courseIndicator.getValueView().setTag(courses);
        }
    }

    // Sets a default graduation year from this year Y: Y − 4 plus 4 for 本科 gives Y, plus 3 for 大专
    // or 中专及以下 gives Y − 1, plus 6 for 硕士 gives Y + 2, and plus 9 for any other name gives Y + 5.
    // The month is always 06, and a null degree changes nothing.
    public void setGraduationDate(BaseCode degree) {
        if(degree != null){
        int currentYear = new Date().getYear() + 1900;
		currentYear = currentYear - 4;
		int result = currentYear;
		if (degree.getCodeName().equals("本科")) {
			result = result + 4;
		} else if (degree.getCodeName().equals("大专") ||
				degree.getCodeName().equals("中专及以下")) {
			result = result + 3;
		} else if (degree.getCodeName().equals("硕士")) {
			result = result + 6;
		} else {
			result = result + 9;
		}
		endDateIndicator.getValueView().setText(result+"-06");;
		
        }
    };

    // The month arrives zero-based and is shifted up and padded to two digits: month 8 becomes
    // "09" and month 9 becomes "10". The day is dropped, leaving yyyy-MM text.
    private DatePickListener startDateListener = new DatePickListener() {

        @Override
        public void onPick(int year, int month, int date) {
            StringBuilder startDate = new StringBuilder().append(year)
                    .append("-");
            if (month < 9) {
                startDate.append("0").append(++month);
            } else {
                startDate.append(++month);
            }

            startDateIndicator.getValueView().setText(startDate);
        }
    };

    private DatePickListener endDateListener = new DatePickListener() {

        @Override
        public void onPick(int year, int month, int date) {
            StringBuilder endDate = new StringBuilder().append(year).append("-");
            if (month < 9) {
                endDate.append("0").append(++month);
            } else {
                endDate.append(++month);
            }
            endDateIndicator.getValueView().setText(endDate);
        }
    };

    // Reads every field first, then checks them in a fixed order and stops at the first failure
    // with a tip dialog. Degree, academic degree, ranking and courses are checked only when their
    // rows are visible. School, major and start date are always required, and the end date must
    // not be before the start date. Only after all checks pass does it show a cancelable loading
    // dialog and queue SaveEducationRequest with the values.
    @Override
    public void save() {
    	
        StatisticsAgent.onEvent(LeadEducationExperienceEditActivity.this,
                "save_education_experience");
        final String degree = degreeIndicator.getValueView()
                .getText().toString();
        final String degreeKey = degreeIndicator.getValueView()
                .getTag() == null ? "" : degreeIndicator.getValueView().getTag()
                .toString();
        final String degree2 = degreeIndicator2.getValueView()
                .getText().toString();
        final String degreeKey2 = degreeIndicator2.getValueView()
                .getTag() == null ? "" : degreeIndicator2.getValueView().getTag()
                .toString();

        final String xuewei = xueweiIndicator.getValueView().getText()
                .toString();
        final String school = schoolInput.getEditText().getText()
                .toString();
        // Spaces are removed only for the validity check; the unstripped school text is what gets
        // sent.
        final String tempSchool = school.replaceAll(" ", "");
        final String schoolKey = schoolInput.getEditText().getTag() == null ? ""
                : schoolInput.getEditText().getTag().toString();
        final String major = majorInput.getEditText().getText().toString();
        final String majorKey = majorInput.getEditText().getTag() == null ? ""
                : majorInput.getEditText().getTag().toString();
        final String startDateStr = startDateIndicator.getValueView()
                .getText().toString();
        final String endDateStr = endDateIndicator.getValueView().getText()
                .toString();
        final String topPercent = rankingIndicator.getValueView().getTag() == null ? ""
                : rankingIndicator.getValueView().getTag().toString();
        final String courses = courseIndicator.getValueView().getTag() == null ? ""
                : courseIndicator.getValueView().getTag().toString();

        if (TextUtils.isEmpty(degree) && degreeIndicator.getVisibility() == View.VISIBLE) {
            showTipDialog("请选择学历");
            return;
        }
        if (TextUtils.isEmpty(degree2) && degreeIndicator2.getVisibility() == View.VISIBLE) {
            showTipDialog("请选择学历");
            return;
        }
        if (xueweiIndicator.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(xuewei)) {
                showTipDialog("请选择学位");
                return;
            }
        }
        if (TextUtils.isEmpty(school)) {
            showTipDialog("请输入学校名称");
            return;
        }
        if (!ValidateUtil.isValidName(tempSchool)) {
            showTipDialog("请输入有效的学校名称");
            return;
        }

		if (TextUtils.isEmpty(major)) {
			showTipDialog("请输入专业名称");
			return;
		}

        if (TextUtils.isEmpty(startDateStr)) {
            showTipDialog("请输入入学时间");
            return;
        }

        if (!DateUtils.isEndAfterStart(startDateStr, endDateStr)) {
            showTipDialog("毕业日期不能小于入学日期");
            return;
        }

        // The ranking check uses the tag key, so a displayed name without a key still fails.
        if (rankingIndicator.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(topPercent)) {
                showTipDialog("请选择成绩排名");
                return;
            }
        }
        if (courseIndicator.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(courses)) {
                showTipDialog("请输入主修课程");
                return;
            }
        }

        showCancelableLoadingDialog(this, "正在提交...");

        ResponseListener request = new ResponseListener(ReturnData.class,
                String.class);
        RequestManager.addRequest(new SaveEducationRequest(this, this, 1, request,
                degree, degree2, degreeKey, degreeKey2, xuewei, school, major,
                majorKey, startDateStr, endDateStr, topPercent, courses), this);

    }

    // Sets RESULT_OK before finishing, so the activity that started this one sees success.
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    private OnClickListener adapterItemClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // The row view's tag must hold its position as an Integer. Only the adapter shown in
            // the popup list is used for the selection.
            int selectedIndex = ((Integer) view.getTag()).intValue();
            // The popup is dismissed before the field text is set.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
			// A zero-count guard skips an empty list; otherwise the row's School fills the text
			// and the id goes into the tag.
			if (popupListView.getAdapter() == schoolAdapter && schoolAdapter.getCount() > 0) {
				School school = (School) schoolAdapter
						.getItem(selectedIndex);
				schoolInput.getEditText().setText(school.getName());
				schoolInput.getEditText().setTag(school.getSchoolId());
				// Moves the cursor to the end of the inserted name.
				schoolInput.getEditText().setSelection(school.getName().length());
			}

			if (popupListView.getAdapter() == majorAdapter && majorAdapter.getCount() > 0) {
				BaseCode major = (BaseCode) majorAdapter
						.getItem(selectedIndex);
				majorInput.getEditText().setText(major.getCodeName());
				majorInput.getEditText().setSelection(major.getCodeName().length());
				majorInput.getEditText().setTag(major.getCodeKey());
				// Records the chosen position in the major adapter; the school adapter has no such
				// call.
				majorAdapter.setSelectedPosition(selectedIndex);
			}
        }

    };

}
