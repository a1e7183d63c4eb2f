/*
 * Shows one school-type resume for editing. onResume fetches the resume named by the resumeId
 * intent extra, and fillResume spreads it over the base-info, expectation, education,
 * self-description, work, project, skill, practice, training and attachment sections, swapping
 * each section's add button for an edit icon once it has content. Each section's add button or
 * edit icon starts a separate editor activity with the Resume as an extra. Coming back runs
 * onResume again, so the whole resume is reloaded and redrawn rather than patched. Requests go
 * through RequestManager as GsonRequest subclasses whose getUrl adds userId and tokenId from
 * SessionManager. The same screen also offers jump links that scroll to a section, an exam lookup
 * that chooses between the report button and the take-test layout, resume renaming and portrait
 * upload.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.sdk.StatisticsAgent;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.CepinApplication;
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
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.model.Skill;
import com.prilario.cepin.model.Training;
import com.prilario.cepin.model.WorkExperience;
import com.prilario.cepin.portrait.ImageBucketActivity;
import com.prilario.cepin.util.ImageUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.FileUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.MultipartRequest;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.VolleyErrorHelper;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.request.ApiUrls;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilario.cepin.widget.EditTextResume;
import com.prilario.cepin.widget.FlowLayout;
import com.prilario.cepin.widget.FullResumeAboutSkill;
import com.prilario.cepin.widget.FullResumeExpLayoutEducationExperience;
import com.prilario.cepin.widget.FullResumeExpLayoutPracticalExperience;
import com.prilario.cepin.widget.FullResumeExpLayoutProjectExperience;
import com.prilario.cepin.widget.FullResumeExpLayoutTrainExperience;
import com.prilario.cepin.widget.FullResumeExpLayoutWorkExperienceNew;
import com.prilario.cepin.widget.TextViewResume;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for its own buttons, dispatching by view id in onClick, and overrides
 * the save and action-bar hooks of AbstractEditActivity.
 */
public class SchoolResumeDetailActivity extends AbstractEditActivity implements View.OnClickListener{
    /**
     * Stays GONE until the first successful loadResume, so none of the section buttons inside it
     * can be tapped before resume is set.
     */
    View rootView;
    private View workExperienceIcon;
    private View projectExperienceIcon;
    private View addAboutSkillView;
    private View showAboutInfoView;
    private View practicalExperienceIcon;
    private View trainExperienceIcon;
    private View aboutInfoIcon;
    /**
     * scrollRoot and the section views below are measured in onClick to compute how far to scroll
     * for each jump link.
     */
    ScrollView scrollRoot;
    View baseInfoView;
    View educationExperienceView;
    View expectWorkView;
    View selfDescriptionView;
    View jlNameView;
    View imageView;

    /**
     * The show and hide buttons for the right-hand slide panel; onClick toggles rightSlideView and
     * the hide button together.
     */
    private ImageView slideShowButton;
    private ImageView slideMissButton;
    private View rightSlideView;
    
    /**
     * Jump links; each one scrolls scrollRoot so that its own section comes to the top.
     */
    private View toBaseInfoView;
    private View toExpectWorkView;
    private View toWorkExperienceView;
    private View toSchoolExperienceView;
    
    /**
     * Null until loadResume succeeds. Click handlers such as the education and work ones call its
     * getters without a check, so they rely on rootView being hidden before loading.
     */
    public Resume resume;
    private TextViewResume resumeIndicate;
    /**
     * Path of the locally saved cropped portrait, set in onActivityResult before it is uploaded.
     */
    private String photoPath = null;
    private FlowLayout tagFlowLayout = null;
    /**
     * Set by the first failure that can be retried; from the second such failure on, showLoadState
     * also shows a toast.
     */
    private boolean loadFailed = false;
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    private CircleImageView personImage;
    EditTextResume resumeNameEdit;
    private View baseInfoIcon;
    private TextView nameText;
    private TextView mobileText;
    private TextView emailText;
    private TextView sexText;
    private TextView bornYearText;
    private TextView workYearText;
    private TextView cityText;
    private TextView workConditionText;
    private TextView wordText;
    private TextView idCardText;
    private View addExpectWorkButton;
    private View expectWorkIcon;
    private TextView expectJobFunctionText;
    private TextView expectJobOthersText;
    private TextView expectJobDaoGangText;
    private View showExpectWorkView;
    private View addSchoolExperienceButton;
    private View educationExperienceIcon;
    private FullResumeExpLayoutEducationExperience educationExperienceLayout;
    private ImageView seeMustImage;
    private View addSelfDescribButton;
    private View selfDescribIcon;
    private TextView describeText;
    private View viewDescribeView;
    private View addMoreButton;
    private View resumeOthersView;
    private ImageView addChangeImage;
    private TextView addText;
    private FullResumeExpLayoutWorkExperienceNew workExperienceLayout;
    private FullResumeExpLayoutProjectExperience projectExperienceLayout;
    private FullResumeAboutSkill aboutSkillLayout;
    private FullResumeExpLayoutTrainExperience trainExperienceLayout;
    private FullResumeExpLayoutPracticalExperience practicalExperienceLayout;
    private View btnWorkExperience;
    private View addProjectButton;
    private View editAboutSkillIcon;
    private View addPracticalButton;
    private View addTrainExperienceButton;
    private View showWordView;
    private View addAboutInfoButton;
    private TextView statusText;
    private TextView aboutInfoDescribeText;
    private GridView fileGrid;
    private AttachmentAdapter attachmentAdapter;
    /**
     * Report button, shown only when loadExamList finds a matching exam; noCepinLayout is shown in
     * the other case.
     */
    View speedExamButton;
    View noCepinLayout;
    private Button doCepinButton;
    /**
     * The exam chosen by loadExamList, passed to TSpeedExamWebActivity by the report button; null
     * when nothing matched.
     */
    Exam exam;
    
    /**
     * Read once from the intent in onCreate; onResume skips loading entirely when it is empty.
     */
    String resumeId;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout holds every section view looked up below, so it must be set before any
        // findViewById call.
        super.setContentView(R.layout.school_activity_resume_not_perfect);
        super.setActionbarTitle((getIntent().getStringExtra("title")));
        super.setActionbarItem1IconResource(R.drawable.ic_preview);
        // The preview icon becomes visible only after a resume loads (see loadResume), so tapping
        // it earlier cannot reach a null resume.
        super.setActionbarIconSize(LayoutUtils.dipToPx(this, 70f));

        rootView = findViewById(R.id.root);
        // Hidden until data arrives, which also controls whether loadResume shows its loading
        // dialog.
        rootView.setVisibility(View.GONE);
        scrollRoot = (ScrollView) (findViewById(R.id.scroll_root));
        resumeId = getIntent().getStringExtra("resumeId");
        slideShowButton = (ImageView) rootView.findViewById(R.id.slid_show);
        slideShowButton.setOnClickListener(this);
        slideMissButton = (ImageView) rootView.findViewById(R.id.slid_miss);
        slideMissButton.setOnClickListener(this);
        rightSlideView = rootView.findViewById(R.id.right_slid);
        noCepinLayout = rootView.findViewById(R.id.noCepinLayout);
        jlNameView = (View) findViewById(R.id.jl_name);
        imageView = (View) findViewById(R.id.image);
        toBaseInfoView = (View)findViewById(R.id.to_base_info);
        toExpectWorkView = (View)findViewById(R.id.to_expect_work);
        toWorkExperienceView = (View)findViewById(R.id.to_work_experience);
        toSchoolExperienceView = (View)findViewById(R.id.to_school_experience);
        toBaseInfoView.setOnClickListener(this);
        toExpectWorkView.setOnClickListener(this);
        toSchoolExperienceView.setOnClickListener(this);
        toWorkExperienceView.setOnClickListener(this);
        resumeNameEdit = (EditTextResume) rootView.findViewById(R.id.btn_jlmc);
        // Caps the resume name at 16 characters as typed; saveResumeName itself doesn't check the
        // length.
        resumeNameEdit.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
        // The keyboard's Done action saves a non-blank trimmed name or shows a toast. Returning
        // true marks the action as handled, and any other action returns false so the default
        // handling still applies.
        resumeNameEdit.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String resumeName = resumeNameEdit.getEditText().getText().toString().trim();
                    if (!TextUtils.isEmpty(resumeName)) {
                        saveResumeName(resumeName);
                    } else {
                        showToast("简历名称不能为空");
                    }
                    return true;
                }

                return false;
            }
        });
        baseInfoView = rootView.findViewById(R.id.base_info);
        baseInfoIcon = rootView.findViewById(R.id.ic_base_info);
        baseInfoIcon.setOnClickListener(this);
        nameText = (TextView) rootView.findViewById(R.id.tv_name);
        mobileText = (TextView) rootView.findViewById(R.id.tv_mobil);
        emailText = (TextView) rootView.findViewById(R.id.tv_email);
        sexText = (TextView) rootView.findViewById(R.id.tv_sex);
        bornYearText = (TextView) rootView.findViewById(R.id.tv_born_year);
        workYearText = (TextView) rootView.findViewById(R.id.tv_work_year);
        cityText = (TextView) rootView.findViewById(R.id.tv_city);
        workConditionText = (TextView) rootView.findViewById(R.id.tv_work_condition);
        wordText = (TextView) rootView.findViewById(R.id.tv_word);
        
        showWordView = rootView.findViewById(R.id.show_word);
        // The self-introduction row is hidden on this screen, although fillResume still writes
        // into wordText.
        showWordView.setVisibility(View.GONE);
        
        statusText = (TextView)findViewById(R.id.tv7);
        // Replaces the tv7 label from the shared layout with the school-resume wording.
        statusText.setText("就读状态");
        idCardText = (TextView) rootView.findViewById(R.id.tv_sfz);
        expectWorkView = rootView.findViewById(R.id.expect_work);
        addExpectWorkButton = rootView.findViewById(R.id.btn_add_expect_work);
        addExpectWorkButton.setOnClickListener(this);
        expectWorkIcon = rootView.findViewById(R.id.ic_expect_work);
        expectWorkIcon.setOnClickListener(this);
        expectJobFunctionText = (TextView) rootView.findViewById(R.id.expect_job_function);
        expectJobOthersText = (TextView) rootView.findViewById(R.id.expect_job_others);
        expectJobDaoGangText = (TextView) rootView.findViewById(R.id.expect_job_daoGang);
        showExpectWorkView = rootView.findViewById(R.id.tv_show_expect_work);

        educationExperienceView = rootView.findViewById(R.id.education_experience);
        addSchoolExperienceButton = rootView.findViewById(R.id.btn_add_school_experience);
        addSchoolExperienceButton.setOnClickListener(this);
        educationExperienceIcon = rootView.findViewById(R.id.ic_education_experience);
        educationExperienceIcon.setOnClickListener(this);
        educationExperienceLayout = (FullResumeExpLayoutEducationExperience) (rootView.findViewById(R.id.re_jy_education_experience));
        seeMustImage = (ImageView) rootView.findViewById(R.id.see_must_img);
        // The must-fill marker on the education section is forced visible here.
        seeMustImage.setVisibility(View.VISIBLE);
        selfDescriptionView = rootView.findViewById(R.id.self_description);
        addSelfDescribButton = rootView.findViewById(R.id.btn_add_self_describ);
        addSelfDescribButton.setOnClickListener(this);
        selfDescribIcon = rootView.findViewById(R.id.ic_self_describtion);
        selfDescribIcon.setOnClickListener(this);
        describeText = (TextView) rootView.findViewById(R.id.describe);
        // Only two lines of the self description are shown here; the full text is edited in
        // UserRemarkActivity.
        describeText.setMaxLines(2);
        
        
        viewDescribeView = rootView.findViewById(R.id.view_describe);
        addMoreButton = rootView.findViewById(R.id.add_more);
        addMoreButton.setOnClickListener(this);
        resumeOthersView = rootView.findViewById(R.id.resume_others);
        addChangeImage = (ImageView) findViewById(R.id.img_add_change);
        addText = (TextView) findViewById(R.id.tv_add);

        btnWorkExperience = rootView.findViewById(R.id.btn_work_experience);
        btnWorkExperience.setOnClickListener(this);
        workExperienceIcon = rootView.findViewById(R.id.ic_work_experience);
        workExperienceIcon.setOnClickListener(this);
        workExperienceLayout = (FullResumeExpLayoutWorkExperienceNew) (rootView.findViewById(R.id.re_jy_practice));

        addProjectButton = rootView.findViewById(R.id.img_add_project);
        addProjectButton.setOnClickListener(this);
        projectExperienceIcon = rootView.findViewById(R.id.ic_project_experience);
        projectExperienceIcon.setOnClickListener(this);
        projectExperienceLayout = (FullResumeExpLayoutProjectExperience) (rootView.findViewById(R.id.re_jy_project_experience));

        addAboutSkillView = rootView.findViewById(R.id.add_about_skill);
        addAboutSkillView.setOnClickListener(this);
        editAboutSkillIcon = rootView.findViewById(R.id.ic_edit_about_skill);
        editAboutSkillIcon.setOnClickListener(this);
        aboutSkillLayout = (FullResumeAboutSkill) rootView.findViewById(R.id.re_jy_about_skill);
        
        addPracticalButton = rootView.findViewById(R.id.img_add_practical);
        addPracticalButton.setOnClickListener(this);
        practicalExperienceIcon = rootView.findViewById(R.id.ic_practical_experience);
        practicalExperienceIcon.setOnClickListener(this);
        practicalExperienceLayout = (FullResumeExpLayoutPracticalExperience) (rootView.findViewById(R.id.re_jy_practical_experience));
        addTrainExperienceButton = rootView.findViewById(R.id.btn_add_train_experience);
        addTrainExperienceButton.setOnClickListener(this);
        trainExperienceIcon = rootView.findViewById(R.id.ic_train_experience);
        trainExperienceIcon.setOnClickListener(this);
        trainExperienceLayout = (FullResumeExpLayoutTrainExperience) (rootView.findViewById(R.id.re_jy_train_experience));
        addAboutInfoButton = rootView.findViewById(R.id.btn_add_about_info);
        addAboutInfoButton.setOnClickListener(this);
        aboutInfoIcon = rootView.findViewById(R.id.ic_about_info);
        aboutInfoIcon.setOnClickListener(this);
        showAboutInfoView = rootView.findViewById(R.id.show_about_info);
        aboutInfoDescribeText = (TextView) rootView.findViewById(R.id.about_info_describe);

        attachmentAdapter = new AttachmentAdapter(this);
        fileGrid = (GridView) findViewById(R.id.fileGrid);
        // Grid spacing is converted from 40dip to pixels so it matches across screen densities.
        fileGrid.setHorizontalSpacing(LayoutUtils.dipToPx(this, 40f));
        fileGrid.setVerticalSpacing(LayoutUtils.dipToPx(this, 40f));
        fileGrid.setAdapter(attachmentAdapter);

        speedExamButton = rootView.findViewById(R.id.btn_speed_exam);
        speedExamButton.setOnClickListener(this);
        doCepinButton = (Button)rootView.findViewById(R.id.btn_do_cepin);
        doCepinButton.setOnClickListener(this);
        // The exam list is fetched only here and from the reload button, never in onResume, so the
        // report/take-test choice is not refreshed when returning to this screen.
        loadExamList(1, 500);
        personImage = (CircleImageView) rootView.findViewById(R.id.img_person);
        personImage.setOnClickListener(this);
        // Scaling runs last, after all child views have been looked up and configured.
        LayoutUtils.scaleLayout((ViewGroup) rootView.findViewById(R.id.root));
    }

    @Override
    public void onBackPressed() {
        // When offline the screen closes at once, with no completeness prompt and no attempt to
        // save the name.
        if (!isNetworkConnected(this)) {
            finish();
        } else {
            // An unloaded or incomplete resume asks for confirmation. The positive button finishes
            // the activity, and the null negative listener just closes the dialog and stays.
            if (resume == null || !(this.resume.isIsCompleteResume())) {
                showTipDialog("简历还不够完整哦，看到心仪的职位会无法投递，确认退出吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }, null);
            } else {
                super.onBackPressed();
            }
            // The edited name is queued for saving right after the dialog is shown or
            // super.onBackPressed runs, whatever the user answers. It is sent only when non-blank
            // and different from the loaded resume's name.
            if (resumeNameEdit != null) {
                String resumeName = resumeNameEdit.getEditText().getText().toString().trim();
                if (!TextUtils.isEmpty(resumeName) && !TextUtils.equals(resume.getResumeName(), resumeName)) {
                    saveResumeName(resumeName);
                }
            }
        }
    }

    /**
     * Scans every network the ConnectivityManager reports and returns true at the first CONNECTED
     * one whose type is Wi-Fi or mobile. Connected networks of other types, a missing service and
     * a null array all give false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean netstate = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        NetworkInfo network = info[i];
                        int nType = network.getType();
                        if (nType == ConnectivityManager.TYPE_WIFI) {
                            netstate = true;
                            return netstate;
                        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                            netstate = true;
                            return netstate;
                        }
                    }
                }
            }
        }
        return netstate;
    }

    /**
     * Looks for an exam to link the report button to, and switches between the report button and
     * the take-test layout according to the result.
     */
    private void loadExamList(int pageIndex, int pagerSize) {
        ResponseListener<Exam> examListReq = new ResponseListener<Exam>(ReturnDataList.class, Exam.class);
        // Method 0 is Volley's Request.Method.GET, so the auth values travel as URL parameters
        // built by buildUrl.
        RequestManager.addRequest(new GsonRequest<ReturnDataList<Exam>>(this, 0, examListReq) {

            @Override
            public String getUrl() {
                UserInfo user = new SessionManager().getUserInfo(SchoolResumeDetailActivity.this);
                Map<String, String> auth = new HashMap<String, String>();
                auth.put("userId", user.getUserId());
                auth.put("tokenId", user.getTokenId());
                return buildUrl("https://app3.jobsite.example/ThridEdition/User/ExamList", auth);
            }

            @Override
            public void onSuccess(ReturnDataList<Exam> examData) {
                List<Exam> examList = examData.getData();
                // Cleared first so that an exam from an earlier response can't survive a response
                // with no match.
                exam = null;
                if (!examList.isEmpty()) {
                    for (Exam exam : examList) {
                        // The first exam with type 3 and state 1 or 4 wins, and later matches are
                        // ignored. With states [2, 4, 1] among type-3 exams, the second entry is
                        // chosen.
                        if (exam.getType() == 3 && (exam.getState() == 1 || exam.getState() == 4)) {
                            SchoolResumeDetailActivity.this.exam = exam;
                            break;
                        }
                    }
                }
                if (exam != null) {
                    noCepinLayout.setVisibility(View.GONE);
                    speedExamButton.setVisibility(View.VISIBLE);
                } else {
                    noCepinLayout.setVisibility(View.VISIBLE);
                    speedExamButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(VolleyErrorHelper error) {
                super.onFailure(error);
                // Failures go to the shared empty area; if the error can be retried, showLoadState
                // adds a button that repeats this exam-list query.
                showLoadState(error.getMessage(), error.getIcon(), error.canReload());
            }
        }, this);
    }

    /** The action bar item shows the full resume (onActionbarItem1Click); nothing is saved here. */
    @Override
    public void save() {
        onActionbarItem1Click(null);
    }

    @Override
    public void onActionbarItem1Click(View item1) {
        // Does nothing before a resume has loaded. Afterwards it opens the full-resume screen with
        // the resume's name as title and its id.
        if (this.resume != null) {
            Intent intent = new Intent(this, SchoolFullResumeActivity.class);
            intent.putExtra("title", resume.getResumeName());
            intent.putExtra("resumeId", this.resume.getResumeId());
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return from an editor activity, so changes made there appear through a
        // full reload and fillResume.
        if (!TextUtils.isEmpty(resumeId)) {
            loadResume();
        }
    }

    /**
     * Fills the shared empty area with a message and icon, and either shows the retry button or
     * hides it depending on reload.
     */
    public void showLoadState(String text, int icon, boolean reload) {
        setEmptyText(text);
        setEmptyIcon(icon);
        // First retryable failure: reload button shown, no toast, loadFailed becomes true. A
        // second retryable failure shows the button again and also the failure toast.
        if (reload) {
            showReloadButton();
            if (loadFailed) {
                showToast("加载失败");
            }
            loadFailed = true;
        } else {
            Button button = (Button) findViewById(R.id.btn_empty_reload);
            button.setVisibility(View.GONE);
        }
    }

    private void showReloadButton() {
        Button button = (Button) findViewById(R.id.btn_empty_reload);
        button.setVisibility(View.VISIBLE);
        // The retry repeats loadExamList(1, 500), the same query onCreate made.
        button.setOnClickListener(new ThrottledClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadExamList(1, 500);
            }
        }));
    }

    /**
     * Blanks the empty area by clearing its text and using a transparent colour as its icon;
     * called after a resume loads.
     */
    public void showEmpty() {
        setEmptyText("");
        setEmptyIcon(R.color.transparent);
    }

    public void setEmptyIcon(int icon) {
        ((ImageView) findViewById(R.id.empty_icon)).setImageResource(icon);
    }

    public void setEmptyText(String text) {
        ((TextView) findViewById(R.id.empty_text)).setText(text);
    }

    @Override
    public void onClick(View v) {
        // measure(0, 0) measures with an UNSPECIFIED spec, giving each view its natural height
        // even before layout. The post lets the click finish first. The scroll is reset to 0, then
        // moved down by the heights of the views above plus the link's own top. Example: name 100
        // px, image 200 px, link top 30 px gives a scroll of 330.
        if(v.getId() == R.id.to_base_info){
            jlNameView.measure(0, 0);
            imageView.measure(0, 0);
            new Handler().post(new Runnable() {
                public void run() {
                    scrollRoot.scrollTo(0, 0);
                    scrollRoot.scrollBy(0, jlNameView.getMeasuredHeight()+imageView.getMeasuredHeight()+toBaseInfoView.getTop());
                }
            });
        }
        // Same scheme as the base-info link, with the base-info section's height added because it
        // sits above the expectation section.
        if(v.getId() == R.id.to_expect_work){
            int[] viewLocation = new int[2];
            expectWorkView.getLocationOnScreen(viewLocation);
            expectWorkView.measure(0, 0);
            jlNameView.measure(0, 0);
            imageView.measure(0, 0);
            baseInfoView.measure(0, 0);
            new Handler().post(new Runnable() {
                public void run() {
                    scrollRoot.scrollTo(0, 0);
                    scrollRoot.scrollBy(0,jlNameView.getMeasuredHeight()+imageView.getMeasuredHeight()+baseInfoView.getMeasuredHeight()+toExpectWorkView.getTop());
                }
            });
        }
        // Adds the expectation section's height as well, so the target lies below name, image,
        // base info and expectations.
        if(v.getId() == R.id.to_school_experience){
            educationExperienceView.measure(0, 0);
            expectWorkView.measure(0, 0);
            baseInfoView.measure(0, 0);
            jlNameView.measure(0, 0);
            imageView.measure(0, 0);
            new Handler().post(new Runnable() {
                public void run() {
                    scrollRoot.scrollTo(0, 0);
                    scrollRoot.scrollBy(0, jlNameView.getMeasuredHeight()+imageView.getMeasuredHeight()+baseInfoView.getMeasuredHeight()+expectWorkView.getMeasuredHeight()+toSchoolExperienceView.getTop());
                }
            });
        }
        // Adds the education section's height too; the order of the sum follows the stacking order
        // of sections in the layout.
        if(v.getId() == R.id.to_work_experience){
            educationExperienceView.measure(0, 0);
            expectWorkView.measure(0, 0);
            jlNameView.measure(0, 0);
            imageView.measure(0, 0);
            baseInfoView.measure(0, 0);
            new Handler().post(new Runnable() {
                public void run() {
                    scrollRoot.scrollTo(0, 0);
                    scrollRoot.scrollBy(0, jlNameView.getMeasuredHeight()+imageView.getMeasuredHeight()+baseInfoView.getMeasuredHeight()+expectWorkView.getMeasuredHeight()+educationExperienceView.getMeasuredHeight()+toWorkExperienceView.getTop());
                }
            });
        }
        // Hides the slide panel together with its own hide button; slid_show brings both back.
        if(v.getId() == R.id.slid_miss){
            rightSlideView.setVisibility(View.GONE);
            slideMissButton.setVisibility(View.GONE);
        }
        
        if(v.getId() == R.id.slid_show){
            rightSlideView.setVisibility(View.VISIBLE);
            slideMissButton.setVisibility(View.VISIBLE);
        }
        
        
     
        // Toggles the optional modules. getVisibility() == 0 means VISIBLE, and setVisibility(0)
        // shows the block. When it opens, the arrow and label change, and the screen scrolls so
        // the self-description section starts at the top.
        if (v.getId() == R.id.add_more) {
            StatisticsAgent.onEvent(this, "btn_more_baseinfo");
            if (resumeOthersView.getVisibility() == 0) {
                resumeOthersView.setVisibility(View.GONE);
                addChangeImage.setBackgroundResource(R.drawable.ic_down);
                addText.setText("添加更多模块");
            } else {
                int[] viewLocation = new int[2];
                v.getLocationOnScreen(viewLocation);
                resumeOthersView.setVisibility(0);
                resumeOthersView.measure(0, 0);
                addMoreButton.measure(0, 0);
                addChangeImage.setBackgroundResource(R.drawable.ic_up);
                addText.setText("收起更多模块");
                educationExperienceView.measure(0, 0);
                expectWorkView.measure(0, 0);
                baseInfoView.measure(0, 0);
                jlNameView.measure(0, 0);
                imageView.measure(0, 0);
                selfDescriptionView.measure(0, 0);
                new Handler().post(new Runnable() {
                    public void run() {
                        scrollRoot.scrollTo(0, 0);
                        scrollRoot.scrollBy(0, jlNameView.getMeasuredHeight() + imageView.getMeasuredHeight() + baseInfoView.getMeasuredHeight() + expectWorkView.getMeasuredHeight() + educationExperienceView.getMeasuredHeight()
                                + selfDescriptionView.getTop());
                    }
                });
            }
        }

        // Base-info editor, started with request code 10000 and an extra flag "1".
        if (v.getId() == R.id.ic_base_info) {
            Intent intent = new Intent(this, BaseInfoActivity.class);
            intent.putExtra("resume", this.resume);
            intent.putExtra("tag_head_different", "1");
            startActivityForResult(intent, 10000);
        }

        // The picker's result comes back through onActivityResult with request code 10006, where a
        // bitmap in the "data" extra becomes the new portrait.
        if (v.getId() == R.id.img_person) {
            Intent intent = new Intent(this, ImageBucketActivity.class);
            startActivityForResult(intent, 10006);
        }

        if(v.getId()==R.id.fl_post_feature){ 
            StatisticsAgent.onEvent(this, "resume_label_edit");
            Intent intent = new Intent(this,ResumeLabelActivity.class);
            intent.putExtra("resumeId", resumeId);
            intent.putExtra("keywords", resume.getKeywords());
            startActivity(intent);
        }

        // The expectation add button and its edit icon both open the same editor with the whole
        // resume.
        if (v.getId() == R.id.btn_add_expect_work || v.getId() == R.id.ic_expect_work) {
            Intent intent = new Intent(this, ExpectActivity.class);
            intent.putExtra("resume", this.resume);
            startActivityForResult(intent, 10009);
        }
        
        // The education list editor receives the resume, its id and its type; resume must already
        // be loaded here.
        if (v.getId() == R.id.btn_add_school_experience || v.getId() == R.id.ic_education_experience) {
            StatisticsAgent.onEvent(this, "openlist_education_experience");
            Intent intent = new Intent(this, SchoolEducationExperienceListActivity.class);
            intent.putExtra("resumeId", resumeId);
            intent.putExtra("resume", resume);
            intent.putExtra("resumeType", resume.getResumeType());
            startActivityForResult(intent, 10004);
        }
        
        if (v.getId() == R.id.btn_add_self_describ || v.getId() == R.id.ic_self_describtion) {
            String resumeRemark = null;
            Intent intent = new Intent(this, UserRemarkActivity.class);
            if (v.getId() == R.id.self_description) {
                resumeRemark = resumeIndicate.getSelectedView().getTag() == null ? "" : resumeIndicate.getSelectedView().getTag().toString();
                intent.putExtra("resumeType", 2);
            }
            // The editor gets a hint, the resume and its id, a title, no "next" step, and a
            // prefill in "result" that starts out null.
            intent.putExtra("hint", "添加性格、能力、优势等，最多填写500字");
            intent.putExtra("resume", resume);
            intent.putExtra("resumeId", resumeId);
            intent.putExtra("title", "填写自我描述");
            intent.putExtra("showNext", false);
            intent.putExtra("result", resumeRemark);
            startActivityForResult(intent, 10007);
        }
        
        // The work list editor opens with the internship title and the resume type, so it can tell
        // school resumes from others.
        if (v.getId() == R.id.btn_work_experience || v.getId() == R.id.ic_work_experience) {
            StatisticsAgent.onEvent(this, "openlist_work_experience");
            Intent intent = new Intent(this, SchoolWorkExperienceListActivity.class);
            intent.putExtra("title", "实习经历");
            intent.putExtra("resumeType", resume.getResumeType());
            intent.putExtra("resumeId", resumeId);
            intent.putExtra("resume", resume);
            startActivityForResult(intent, 10001);
        }

        if (v.getId() == R.id.img_add_project || v.getId() == R.id.ic_project_experience) {
            StatisticsAgent.onEvent(this, "openlist_project_experience");
            Intent intent = new Intent(this, ProjectExperienceListActivity.class);
            intent.putExtra("resumeId", resumeId);
            intent.putExtra("resume", resume);
            startActivityForResult(intent, 10003);
        }

        // Languages, skills, certificates and test scores are all edited in one screen, matching
        // the combined section that fillLanguage builds.
        if (v.getId() == R.id.add_about_skill || v.getId() == R.id.ic_edit_about_skill) {
            StatisticsAgent.onEvent(this, "edit_language_skill");
            Intent intent = new Intent(this, LanguageSkillEditActivity.class);
            intent.putExtra("resume", resume);
            startActivityForResult(intent, 10002);
        }

        if (v.getId() == R.id.img_add_practical || v.getId() == R.id.ic_practical_experience) {
            Intent intent = new Intent(this, PracticalExperienceEditActivity.class);
            intent.putExtra("resume", resume);
            startActivityForResult(intent, 10006);
        }
        if (v.getId() == R.id.btn_add_train_experience || v.getId() == R.id.ic_train_experience) {
            Intent intent = new Intent(this, TrainExperienceListActivity.class);
            intent.putExtra("resumeId", resumeId);
            intent.putExtra("resume", resume);
            startActivityForResult(intent, 10005);
        }
        // Prefills the editor with the trimmed text currently shown; an empty section passes an
        // empty string rather than null.
        if (v.getId() == R.id.btn_add_about_info || v.getId() == R.id.ic_about_info) {
            String aboutInfo = "";
            if (!TextUtils.isEmpty(aboutInfoDescribeText.getText().toString().trim())) {
                aboutInfo = aboutInfoDescribeText.getText().toString().trim();
            }
            Intent intent = new Intent(this, EditResumeFileActivity.class);
            intent.putExtra("resume", resume);
            intent.putExtra("title", "填写附加信息");
            intent.putExtra("hint", "你可以添加证书信息或你觉得有意思的经历（最多500字）");
            intent.putExtra("result", aboutInfo);
            startActivityForResult(intent, 10008);
        }

        if (v.getId() == R.id.btn_speed_exam) {
            if (exam != null) {
                StatisticsAgent.onEvent(this, "check_report");
                Intent intent = new Intent(this, TSpeedExamWebActivity.class);
                intent.putExtra("exam", exam);
                intent.putExtra("title", exam.getTitle());
                String url = exam.getReportUrl();
                // Adds the preview flag with the right separator: "r/report" becomes
                // "r/report?isPreview=1", and "r/report?x=1" becomes "r/report?x=1&isPreview=1".
                url = url.contains("?") ? (url + "&isPreview=1") : (url + "?isPreview=1");
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }
        // Shown when no matching exam exists; it opens the test page with isCepin set, and no exam
        // extra is passed.
        if (v.getId() == R.id.btn_do_cepin) {
                Intent intent = new Intent(this, TSpeedExamWebActivity.class);
                intent.putExtra("title", "极速职业测评");
                intent.putExtra("url", "http://m.exam.example/#/examcenter/desc?id=2");
                intent.putExtra("isCepin", true);
                startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with request code 10006 is handled here. All other editors' changes are
        // picked up by the reload in onResume, which Android runs after this callback.
        if(resultCode==RESULT_OK){
            if (requestCode == 10006) {
                if(data!=null){
                    Bitmap bitmap = data.getExtras().getParcelable("data");
                    personImage.setImageBitmap(bitmap);
                    // The bitmap is written to temp.jpg in the app's image directory, overwriting
                    // any earlier pick, at quality 100, and that file is then uploaded.
                    photoPath = FileUtils.getImageDir(this);
                    photoPath += "temp.jpg";
                    ImageUtils.save(photoPath, bitmap, 100);
                    if (!TextUtils.isEmpty(photoPath)) {
                        uploadPhoto(photoPath);
                        // Set before the onResume reload that follows, so fillResume keeps the
                        // local bitmap and doesn't load the server photo over it for the rest of
                        // this activity's life.
                        photoChanged = true;
                    }
                }
            }
        }
    }

    boolean photoChanged;

    /**
     * Sends the file as a multipart POST to the photo URL. Every outcome only shows a toast:
     * success, a server refusal with its message, a null body, or a transport error. Nothing is
     * retried and the resume is not reloaded.
     */
    private void uploadPhoto(String filePath) {
        MultipartRequest<ReturnData> multiPartRequest = new MultipartRequest<ReturnData>(Request.Method.POST, ApiUrls.uploadPhotoUrl(), null, null, filePath) {

            @Override
            public void onPreExecute() {}

            @Override
            public void onFailure(VolleyErrorHelper error) {
                showToast("上传失败，" + error.getMessage());
            }

            @Override
            public void onSuccess(ReturnData ret) {
                if (ret != null) {
                    if (ret.isSuccess()) {
                        showToast("上传成功");
                    } else {
                        showToast("上传失败，" + ret.getReturnMsg());
                    }
                } else {
                    showToast("上传失败");
                }
            }
        };
        RequestManager.addMultiPartRequest(multiPartRequest, this);

    }

    /**
     * Fills every section from one Resume; a null resume leaves the screen unchanged. Fields that
     * are empty skip their setText, so a view keeps whatever text it showed before.
     */
    private void fillResume(Resume resume) {
        if (resume != null) {
            String resumeName = resume.getResumeName();
            int resumeType = resume.getResumeType();
            String chineseName = resume.getChineseName();
            String mobile = resume.getMobile();
            String email = resume.getEmail();
            
            String region = resume.getRegion();
            String workYear = resume.getWorkYear();
            // The work-year code "-1" becomes the current-student label and "0" the new-graduate
            // label; any other value is shown unchanged.
            if (!TextUtils.isEmpty(workYear)) {
                if (TextUtils.equals(workYear, "-1")) {
                    workYear = "在读学生";
                }
                if (TextUtils.equals(workYear, "0")) {
                    workYear = "应届生";
                }
            }
            String fullYear = resume.getBirthday();
            String year = null;
            // Keeps the text before the first '-', so "YYYY-MM-DD" shows as "YYYY". A birthday
            // without '-' is shown whole.
            if (fullYear != null) {
                year = fullYear.split("-")[0];
            }
            String workStatus = resume.getJobStatus();
            String introduces = resume.getIntroduces();
            int sex = resume.getGender();
            String sexName = "";
            String idCard = resume.getIdCardNumber();

            if (!TextUtils.isEmpty(resumeName)) {
                resumeNameEdit.getEditText().setText(resumeName);
            }
            // Gender 1 and 2 map to the two labels; any other value leaves sexName empty, so
            // sexText is not touched.
            if (sex == 1) {
                sexName = "男";
            }
            if (sex == 2) {
                sexName = "女";
            }

            if (!TextUtils.isEmpty(chineseName)) {
                nameText.setText(chineseName);
            }

            if (!TextUtils.isEmpty(mobile)) {
                
                mobileText.setText(mobile);
            }
            if (!TextUtils.isEmpty(email)) {
                emailText.setText(email);
            }

            if (!TextUtils.isEmpty(sexName)) {
                sexText.setText(sexName);
            }
            if (!TextUtils.isEmpty(year)) {
                bornYearText.setText(year);
            }
            if (!TextUtils.isEmpty(workYear)) {
                workYearText.setText(workYear);
            }
            if (!TextUtils.isEmpty(workStatus)) {
                // The job-status key is turned into its display name through the inherited code
                // lookup. The raw key is kept as the tag, and unknown keys leave the view
                // unchanged.
                BaseCode code = getJobStatusCodeByKey(workStatus);
                if (code != null) {
                    workConditionText.setText(code.getCodeName());
                    workConditionText.setTag(workStatus);
                }
                
            }
            
            if (!TextUtils.isEmpty(region)) {
                cityText.setText(region);
            }

            if (!TextUtils.isEmpty(introduces)) {
                wordText.setText(introduces);
            }
            
            if (!TextUtils.isEmpty(idCard)) {
                idCardText.setText(idCard);
            }
            // Each section fill handles its own empty case by swapping its add button, edit icon
            // and content view.
            fillExpect(resume);
            fillEducation(resume);
            fillUserRemark(resume);
            fillWork(resume);
            fillProject(resume);
            fillLanguage(resume);
            fillPractice(resume);
            fillTraining(resume);
            fillAdditionInfo(resume);
            // The server photo is loaded only while no local portrait has been picked;
            // portrait_edit serves as the placeholder image.
            if (!photoChanged) {
                DisplayImageOptions options = CepinApplication.getDisplayImageOptions(R.drawable.portrait_edit);
                ImageLoader.getInstance().displayImage(resume.getPhotoUrlPath(), personImage, options);
            }
        }
    }

    /**
     * The section counts as empty only when the extra text and the attachment list are both empty.
     */
    private void fillAdditionInfo(Resume resume) {
        String aboutInfo = resume.getAdditionInfo();
        if (TextUtils.isEmpty(aboutInfo) && (resume.getResumeAttachmentList() == null || resume.getResumeAttachmentList().isEmpty())) {
            aboutInfoDescribeText.setText("");
            showAboutInfoView.setVisibility(View.GONE);
            addAboutInfoButton.setVisibility(View.VISIBLE);
            aboutInfoIcon.setVisibility(View.GONE);
        } else {
            addAboutInfoButton.setVisibility(View.GONE);
            showAboutInfoView.setVisibility(View.VISIBLE);
            aboutInfoIcon.setVisibility(View.VISIBLE);
            aboutInfoDescribeText.setText(aboutInfo);
            // With attachments but no text, the text row is hidden and only the grid shows.
            if (TextUtils.isEmpty(aboutInfo)) {
                aboutInfoDescribeText.setVisibility(View.GONE);
            } else {
                aboutInfoDescribeText.setVisibility(View.VISIBLE);
            }
            // With no attachments the adapter gets a fresh empty list, so files from an earlier
            // load don't stay in the grid.
            if (resume.getResumeAttachmentList() != null && !resume.getResumeAttachmentList().isEmpty()) {
                attachmentAdapter.setAttachments(resume.getResumeAttachmentList());
                attachmentAdapter.notifyDataSetChanged();
            } else {
                attachmentAdapter.setAttachments(new ArrayList());
                attachmentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds one '^'-separated string per training entry: "S - E^Name | Org^Content". An empty end
     * date becomes the until-now label, and " | Org" and the content are left out when empty, e.g.
     * "S - <now>^Name^".
     */
    private void fillTraining(Resume resume) {
        List<Training> trainingList = resume.getTrainingList();
        if (trainingList == null) {
            trainingList = new ArrayList<Training>();
        }
        // A null list is treated like an empty one, which shows the add button and hides the
        // layout.
        if (!trainingList.isEmpty()) {
            addTrainExperienceButton.setVisibility(View.GONE);
            trainExperienceIcon.setVisibility(View.VISIBLE);
            trainExperienceLayout.setVisibility(View.VISIBLE);
            String[] items = new String[trainingList.size()];
            for (int i = 0; i < trainingList.size(); i++) {
                Training training = trainingList.get(i);

                String startDate = DateUtils.formatDate(training.getStartDate());
                String endDate = DateUtils.formatDate(training.getEndDate());

                StringBuffer item1 = new StringBuffer();
                item1.append(startDate).append(" - ");
                if (!TextUtils.isEmpty(endDate)) {
                    item1.append(endDate);
                } else {
                    item1.append("至今");
                }

                item1.append("^");
                item1.append(training.getName());
                if (!TextUtils.isEmpty(training.getOrganization())) {
                    item1.append(" | ").append(training.getOrganization());
                }
                item1.append("^");

                if (!TextUtils.isEmpty(training.getContent())) {
                    item1.append(training.getContent());
                }
                items[i] = item1.toString();
            }
            // Old rows are removed first; otherwise each onResume reload would add the entries
            // again.
            if (trainExperienceLayout.getChildCount() > 0) {
                trainExperienceLayout.removeAllViews();
            }
            trainExperienceLayout.addItems(items, true);
        } else {
            String nullStr[] = { "无" };
            addTrainExperienceButton.setVisibility(View.VISIBLE);
            trainExperienceIcon.setVisibility(View.GONE);
            trainExperienceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Joins practice, awards and student-leader entries into one array in that order. For sizes 2,
     * 1 and 3 the array has 6 slots: practice at 0–1, the award at 2 and leaders at 3–5.
     */
    private void fillPractice(Resume resume) {
        List<Practical> practicalList = resume.getPracticeList();
        List<Honour> awardsList = resume.getAwardsList();
        List<Cadre> leaderList = resume.getStudentLeadersList();

        if (practicalList == null) {
            practicalList = new ArrayList<Practical>();
        }
        if (awardsList == null) {
            awardsList = new ArrayList<Honour>();
        }
        if (leaderList == null) {
            leaderList = new ArrayList<Cadre>();
        }
        if (!practicalList.isEmpty() || !awardsList.isEmpty() || !leaderList.isEmpty()) {
            addPracticalButton.setVisibility(View.GONE);
            practicalExperienceIcon.setVisibility(View.VISIBLE);
            practicalExperienceLayout.setVisibility(View.VISIBLE);
            String[] items = new String[practicalList.size() + awardsList.size() + leaderList.size()];

            for (int i = 0; i < practicalList.size(); i++) {
                Practical practical = practicalList.get(i);

                String startDate = DateUtils.formatDate(practical.getStartDate());
                String endDate = DateUtils.formatDate(practical.getEndDate());

                StringBuffer item1 = new StringBuffer();
                item1.append(startDate).append(" - ");
                if (!TextUtils.isEmpty(endDate)) {
                    item1.append(endDate);
                } else {
                    item1.append("至今");
                }

                item1.append("^");
                // Practice rows have the form "S - E^Name^Title^" followed by the prefixed
                // description, which is added only when non-empty.
                item1.append(practical.getName()).append("^").append(practical.getTitle()).append("^");
                if (!TextUtils.isEmpty(practical.getContent())) {
                    item1.append("实践描述:" + practical.getContent());
                }
                items[i] = item1.toString();
            }
            for (int o = 0; o < awardsList.size(); o++) {
                Honour award = awardsList.get(o);
                StringBuffer item1 = new StringBuffer();
                // Award rows use one date and no range; " | " goes between name and level only
                // when both are non-empty.
                item1.append(DateUtils.formatDate(award.getStartDate())).append("^");
                item1.append(award.getName());
                if (!TextUtils.isEmpty(award.getName()) && !TextUtils.isEmpty(award.getLevel())) {
                    item1.append(" | ");
                }
                item1.append(award.getLevel());
                items[practicalList.size() + o] = item1.toString();
            }

            for (int o = 0; o < leaderList.size(); o++) {
                Cadre cadre = leaderList.get(o);

                String startDate = DateUtils.formatDate(cadre.getStartDate());
                String endDate = DateUtils.formatDate(cadre.getEndDate());

                StringBuffer item1 = new StringBuffer();
                item1.append(startDate).append(" - ");
                if (!TextUtils.isEmpty(endDate)) {
                    item1.append(endDate);
                } else {
                    item1.append("至今");
                }
                item1.append("^");
                item1.append(cadre.getName());
                // A level given as the literal string "null" is treated as missing for both the
                // separator and the value.
                if (!TextUtils.isEmpty(cadre.getName()) && !TextUtils.isEmpty(cadre.getLevel()) && !TextUtils.equals(cadre.getLevel(), "null")) {
                    item1.append(" | ");
                }

                if (!TextUtils.isEmpty(cadre.getLevel()) && !TextUtils.equals(cadre.getLevel(), "null")) {
                    item1.append(cadre.getLevel());
                }
                items[practicalList.size() + awardsList.size() + o] = item1.toString();
            }
            if (practicalExperienceLayout.getChildCount() > 0) {
                practicalExperienceLayout.removeAllViews();
            }
            practicalExperienceLayout.addItems(items, true);
        } else {
            String nullStr[] = { "无" };

            addPracticalButton.setVisibility(View.VISIBLE);
            practicalExperienceIcon.setVisibility(View.GONE);
            practicalExperienceLayout.setVisibility(View.GONE);
        }
    }

    private void fillLanguage(Resume resume) {
        List<Language> languageList = resume.getLanguageList();
        List<Skill> skillList = resume.getSkillList();
        List<Certificate> credentialList = resume.getCredentialList();
        if (languageList == null) {
            languageList = new ArrayList<Language>();
        }
        if (skillList == null) {
            skillList = new ArrayList<Skill>();
        }
        if (credentialList == null) {
            credentialList = new ArrayList<Certificate>();
        }
        // The section shows when any of the three lists has entries or any of the six score flags
        // is set. A flag whose score is empty or "null" still makes the section visible but adds
        // no row.
        if (!languageList.isEmpty() || !skillList.isEmpty() || !credentialList.isEmpty() || resume.isIsHasCET4Score() || resume.isIsHasCET6Score() || resume.isIsHasTEM4Score() || resume.isIsHasTEM8Score()
                || resume.isIsHasTOEFLScore() || resume.isIsHasIELTSScore()) {
            aboutSkillLayout.setVisibility(View.VISIBLE);
            addAboutSkillView.setVisibility(View.GONE);
            editAboutSkillIcon.setVisibility(View.VISIBLE);

            List<String> aboutSkillValues = new ArrayList<String>();
            for (int i = 0; i < credentialList.size(); i++) {
                Certificate certificate = (Certificate) credentialList.get(i);
                String certificateDateStr = DateUtils.formatDate(certificate.getDate());
                String certificateExpirationDate = DateUtils.formatDate(certificate.getExpirationDate());
                StringBuffer value1 = new StringBuffer();
                // Certificate rows are "D | ^label^X", where X is the name, or the content when
                // the name is empty; the expiration date is formatted but not used.
                value1.append(certificateDateStr).append(" | ").append("^").append("专业证书").append("^");
                if (TextUtils.isEmpty(certificate.getName())) {
                    value1.append(certificate.getContent());
                } else {
                    value1.append(certificate.getName());
                }
                aboutSkillValues.add(value1.toString());
            }
            for (int i = 0; i < skillList.size(); i++) {
                Skill skill = skillList.get(i);
                StringBuffer value1 = new StringBuffer();
                value1.append(skill.getName()).append("^").append(" | " + skill.getMasteryLevel());
                aboutSkillValues.add(value1.toString());
            }

            // Each test-score row needs both its flag and a score that is non-empty and not
            // "null"; rows come in the order CET4, CET6, TEM4, TEM8, TOEFL, IELTS.
            if (resume.isIsHasCET4Score() && !TextUtils.equals(resume.getCET4Score(), "null") && !TextUtils.isEmpty(resume.getCET4Score())) {
                StringBuffer value3 = new StringBuffer();
                value3.append("英语 ").append("^").append(" | CET4(").append(resume.getCET4Score()).append("分) ");
                aboutSkillValues.add(value3.toString());
            }
            if (resume.isIsHasCET6Score() && !TextUtils.equals(resume.getCET6Score(), "null") && !TextUtils.isEmpty(resume.getCET6Score())) {
                StringBuffer value3 = new StringBuffer();
                value3.append("英语 ").append("^").append(" | CET6(").append(resume.getCET6Score()).append("分)");
                aboutSkillValues.add(value3.toString());
            }

            if (resume.isIsHasTEM4Score() && !TextUtils.equals(resume.getTEM4Score(), "null") && !TextUtils.isEmpty(resume.getTEM4Score())) {
                StringBuffer value3 = new StringBuffer();
                value3.append("英语 ").append("^").append(" | TEM4(").append(resume.getTEM4Score()).append("分) ");
                aboutSkillValues.add(value3.toString());
            }
            if (resume.isIsHasTEM8Score() && !TextUtils.equals(resume.getTEM8Score(), "null") && !TextUtils.isEmpty(resume.getTEM8Score())) {
                StringBuffer value3 = new StringBuffer();
                value3.append("英语 ").append("^").append(" | TEM8(").append(resume.getTEM8Score()).append("分) ");
                aboutSkillValues.add(value3.toString());
            }
            if (resume.isIsHasTOEFLScore() && !TextUtils.equals(resume.getTOEFLScore(), "null") && !TextUtils.isEmpty(resume.getTOEFLScore())) {
                StringBuffer value3 = new StringBuffer();
                value3.append("英语 ").append("^").append(" | 托福(").append(resume.getTOEFLScore()).append("分) ");
                aboutSkillValues.add(value3.toString());
            }
            if (resume.isIsHasIELTSScore() && !TextUtils.equals(resume.getIELTSScore(), "null") && !TextUtils.isEmpty(resume.getIELTSScore())) {
                StringBuffer value3 = new StringBuffer();
                value3.append("英语 ").append("^").append(" | 雅思(").append(resume.getIELTSScore()).append("分) ");
                aboutSkillValues.add(value3.toString());
            }

            for (int i = 0; i < languageList.size(); i++) {
                Language language = languageList.get(i);
                StringBuffer value1 = new StringBuffer();
                // Language rows are "Name^ | " followed by the speaking and writing levels joined
                // with the list mark.
                value1.append(language.getName()).append("^").append(" | " + "听说" + language.getSpeaking()).append("、").append("读写" + language.getWriting());
                aboutSkillValues.add(value1.toString());
            }

            // The list is copied into an array because addItems takes a String[]; the order is
            // certificates, skills, scores, then languages.
            String[] items = new String[aboutSkillValues.size()];
            for (int i = 0; i < aboutSkillValues.size(); i++) {
                items[i] = aboutSkillValues.get(i);
            }
            if (aboutSkillLayout.getChildCount() > 0) {
                aboutSkillLayout.removeAllViews();
            }
            aboutSkillLayout.addItems(items);
        } else {
            String nullStr[] = { "无" };
            aboutSkillLayout.setVisibility(View.GONE);
            addAboutSkillView.setVisibility(View.VISIBLE);
            editAboutSkillIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Project rows are "S - E^Name^Duty^" followed by the prefixed description. The description is
     * added whenever getContent is not null, so an empty string still adds its prefix.
     */
    private void fillProject(Resume resume) {
        List<Project> projectList = resume.getProjectList();
        if (projectList == null) {
            projectList = new ArrayList<Project>();
        }
        if (!projectList.isEmpty()) {
            projectExperienceLayout.setVisibility(View.VISIBLE);
            projectExperienceIcon.setVisibility(View.VISIBLE);
            addProjectButton.setVisibility(View.GONE);
            String[] items = new String[projectList.size()];
            for (int i = 0; i < projectList.size(); i++) {
                Project project = projectList.get(i);

                String startDate = DateUtils.formatDate(project.getStartDate());
                String endDate = DateUtils.formatDate(project.getEndDate());

                StringBuffer item1 = new StringBuffer();
                item1.append(startDate).append(" - ");
                if (!TextUtils.isEmpty(endDate)) {
                    item1.append(endDate);
                } else {
                    item1.append("至今");
                }

                item1.append("^");
                item1.append(project.getName()).append("^").append(project.getDuty()).append("^");
                if (project.getContent() != null) {
                    item1.append("项目描述：" + project.getContent());
                }
                items[i] = item1.toString();
            }
            if (projectExperienceLayout.getChildCount() > 0) {
                projectExperienceLayout.removeAllViews();
            }
            projectExperienceLayout.addItems(items, true);
        } else {
            String nullStr[] = { "无" };
            projectExperienceLayout.setVisibility(View.GONE);
            projectExperienceIcon.setVisibility(View.GONE);
            addProjectButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * True only when gender is 1 or 2 and name, mobile, email, birthday, region and work year are
     * all non-empty; resume must be loaded before calling.
     */
    private boolean isBasicInfoComplete() {
        String name = resume.getChineseName();
        String mobilePhone = resume.getMobile();
        String email = resume.getEmail();
        String birthDate = resume.getBirthday();
        String city = resume.getRegion();
        String workNo = resume.getWorkYear();
        int gender = resume.getGender();

        return (gender == 1 || gender == 2)
                && !TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(mobilePhone)
                && !TextUtils.isEmpty(email)
                && !TextUtils.isEmpty(birthDate)
                && !TextUtils.isEmpty(city)
                && !TextUtils.isEmpty(workNo);
    }


    /**
     * Work rows are "S - E^Company^Function" plus " | Industry" and " | Nature", added only when
     * the function is present and each value is non-empty and not "null", and then four more '^'.
     */
    private void fillWork(Resume resume) {
        List<WorkExperience> workList = resume.getWorkList();
        if (workList == null) {
            workList = new ArrayList<WorkExperience>();
        }
        if (!workList.isEmpty()) {
            workExperienceIcon.setVisibility(View.VISIBLE);
            workExperienceLayout.setVisibility(View.VISIBLE);
            btnWorkExperience.setVisibility(View.GONE);
            String[] items = new String[workList.size()];
            for (int i = 0; i < workList.size(); i++) {
                WorkExperience work = workList.get(i);
                StringBuffer item1 = new StringBuffer();
                String workStartDate = DateUtils.formatDate(work.getStartDate());
                item1.append(workStartDate).append(" - ");
                String workEndDate = "";
                // Here the raw end date is tested before formatting, so the until-now label
                // depends on the stored value being empty, not on the formatted one.
                if (TextUtils.isEmpty(work.getEndDate())) {
                    workEndDate = "至今";
                } else {
                    workEndDate = DateUtils.formatDate(work.getEndDate());
                }
                item1.append(workEndDate);
                item1.append("^").append(work.getCompany()).append("^").append(work.getJobFunction());
                if (!TextUtils.isEmpty(work.getJobFunction()) && !TextUtils.equals(work.getJobFunction(), "null")) {
                    if (!TextUtils.isEmpty(work.getIndustry()) && !TextUtils.equals(work.getIndustry(), "null")) {
                        item1.append(" | ").append(work.getIndustry());
                    }
                    if (!TextUtils.isEmpty(work.getNature()) && !TextUtils.equals(work.getNature(), "null")) {
                        item1.append(" | ").append(work.getNature());
                    }
                }
                item1.append("^").append("^").append("^").append("^");
                items[i] = item1.toString();
            }
            if (workExperienceLayout.getChildCount() > 0) {
                workExperienceLayout.removeAllViews();
            }
            // Unlike the other sections this layout takes addExperiences, with the same
            // clear-then-add step first.
            workExperienceLayout.addExperiences(items, true);
        } else {
            String nullStr[] = { "无" };
            workExperienceIcon.setVisibility(View.GONE);
            workExperienceLayout.setVisibility(View.GONE);
            btnWorkExperience.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds three lines: job functions, then cities plus employment type plus salary, then the
     * start-time and assignment line.
     */
    private void fillExpect(Resume resume) {
        String jobFunction = resume.getExpectJobFunction();
        String jobCity = resume.getExpectCity();
        String jobSalary = resume.getExpectSalary();
        String jobWorkStatus = resume.getExpectEmployType();
        StringBuffer ft = new StringBuffer();
        StringBuffer norFt = new StringBuffer();
        StringBuffer daoGangText = new StringBuffer();
        // The add button and icon change only when job functions are present; with none, this
        // section's visibility stays as it was.
        if (!TextUtils.isEmpty(jobFunction)) {
            addExpectWorkButton.setVisibility(View.GONE);
            expectWorkIcon.setVisibility(View.VISIBLE);
            showExpectWorkView.setVisibility(View.VISIBLE);
            // Keys are turned into comma-joined names and joined again with " | ", so names "A,B"
            // show as "A | B".
            String[] names = getCodeNamesByKeys(jobFunction).split(",");
            for (int i = 0; i < names.length; i++) {
                ft.append(names[i]);
                if (i != names.length - 1) {
                    ft.append(" | ");
                }
            }
        }

        if (!TextUtils.isEmpty(jobCity)) {
            String[] regions = getRegionNamesByPathCodes(jobCity).split(",");
            for (int i = 0; i < regions.length; i++) {
                norFt.append(regions[i]);
                if (i != regions.length - 1) {
                    norFt.append(" | ");
                }
            }
        }
        if (!TextUtils.isEmpty(jobWorkStatus)) {
            BaseCode code = getWorkStatusCodeByKey(jobWorkStatus);
            if (code != null) {
                // Employment type and salary add " | " only when something is already in the line,
                // so no line starts with a separator.
                if (norFt.length() > 0) {
                    norFt.append(" | ");
                }
                norFt.append(code.getCodeName());
            }
        }
        if (!TextUtils.isEmpty(jobSalary)) {
            if (norFt.length() > 0) {
                norFt.append(" | ");
            }
            norFt.append(jobSalary);
        }

        String availableType = resume.getAvailableType();
        if (!TextUtils.isEmpty(availableType)) {
            daoGangText.append(availableType + "到岗");
        }
        // A null Boolean counts as not allowed. The assignment text always starts with " , ", even
        // when no available type was written before it.
        Boolean isAllowDistribution = resume.isIsAllowDistribution();
        if (isAllowDistribution != null && isAllowDistribution) {
            daoGangText.append(" , 服从分配");
        } else {
            daoGangText.append(" , 不服从分配");
        }
        expectJobFunctionText.setText(ft.toString());
        expectJobOthersText.setText(norFt.toString());
        expectJobDaoGangText.setText(daoGangText.toString());

    }
    /**
     * A null list hides the section, while a non-null empty list shows it with no rows. Rows are
     * "S - E^School^Major | Degree".
     */
    private void fillEducation(Resume resume) {
        List<Education> educationList = resume.getEducationList();

        if (educationList != null) {
            addSchoolExperienceButton.setVisibility(View.GONE);
            educationExperienceIcon.setVisibility(View.VISIBLE);
            educationExperienceLayout.setVisibility(View.VISIBLE);
            String[] items = new String[educationList.size()];
            for (int i = 0; i < educationList.size(); i++) {
                Education education = educationList.get(i);
                String startDate = DateUtils.formatDate(education.getStartDate());
                String endDate = DateUtils.formatDate(education.getEndDate());
                StringBuffer item1 = new StringBuffer();
                item1.append(startDate).append(" - ");
                if (TextUtils.isEmpty(endDate)) {
                    item1.append("至今");
                } else {
                    item1.append(endDate);
                }
                item1.append("^").append(education.getSchool());
                item1.append("^").append(education.getMajor()).append(" | ");
                item1.append(education.getDegree());
                // Type-2 resumes also get " | <degree type>" and a fourth '^' field holding the
                // ranking name from getTopPercentName, followed by " | Description". The literal
                // "null" is skipped in each.
                if (resume.getResumeType() == 2) {     
                    if (!TextUtils.isEmpty(education.getXueWei()) && !TextUtils.equals(education.getXueWei(), "null")) {
                        item1.append(" | ").append(education.getXueWei()).append("学位");
                    }
                    item1.append("^");
                    if (!TextUtils.isEmpty(education.getScoreRanking()) && !TextUtils.equals(getTopPercentName(education.getScoreRanking()), "null")) {
                        item1.append(getTopPercentName(education.getScoreRanking()));
                    }
                    if (!TextUtils.isEmpty(education.getDescription()) && !TextUtils.equals(education.getDescription(), "null")) {
                        item1.append(" | ").append(education.getDescription());
                    }
                }

                items[i] = item1.toString();
            }
            if (educationExperienceLayout.getChildCount() > 0) {
                educationExperienceLayout.removeAllViews();
            }
            educationExperienceLayout.addItems(items, true);
        } else {
            educationList = new ArrayList<Education>();
            educationExperienceLayout.removeAllViews();
            
            addSchoolExperienceButton.setVisibility(View.VISIBLE);
            educationExperienceIcon.setVisibility(View.GONE);
            educationExperienceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only a non-empty remark changes visibility; an empty one leaves the add button and view as
     * they were.
     */
    private void fillUserRemark(Resume resume) {
        String remark = resume.getUserRemark();
        if (!TextUtils.isEmpty(remark)) {
            addSelfDescribButton.setVisibility(View.GONE);
            selfDescribIcon.setVisibility(View.VISIBLE);
            viewDescribeView.setVisibility(View.VISIBLE);
            describeText.setText(remark);
        }
    }
    /**
     * Builds a centred white-on-blue tag with 20/10 px padding and a scaled 40 text size, and
     * appends it to tagFlowLayout; empty strings are ignored.
     */
    private void addTag(String str) {
        if (!TextUtils.isEmpty(str)) {
            TextView tView = new TextView(this);
            tView.setGravity(Gravity.CENTER);
            LayoutUtils.setTextSize(tView, 40f);
            tView.setTextColor(getResources().getColor(R.color.white));
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tView.setPadding(20, 10, 20, 10);
            tView.setLayoutParams(lp);

            tView.setText(str);
            tView.setBackgroundResource(R.color.c_288add);
            tagFlowLayout.addView(tView);
       } 
    }
    /**
     * Posts ResumeId and the new name. Both callbacks are empty, so the result is silent, and the
     * local resume keeps its old name until the next loadResume replaces it.
     */
    final void saveResumeName(final String resumeName) {
        ResponseListener<String> r = new ResponseListener<String>(ReturnData.class, String.class);
        RequestManager.addRequest(new GsonRequest<ReturnData>(this, Request.Method.POST, r) {

            @Override
            public String getUrl() {
                UserInfo user = new SessionManager().getUserInfo(SchoolResumeDetailActivity.this);
                Map<String, String> auth = new HashMap<String, String>();
                auth.put("userId", user.getUserId());
                auth.put("tokenId", user.getTokenId());
                return buildUrl("https://app.resume-api.example/ThridEdition/Resume/EditBaseInfo", auth);
            }

            @Override
            public Map<String, String> params() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("ResumeId", resume.getResumeId());
                params.put("ResumeName", resumeName);
                return params;
            }

            @Override
            public void onFailure(VolleyErrorHelper error) {}

            @Override
            public void onSuccess(ReturnData data) {

            }

        }, this);
    }

    /**
     * The loading dialog appears only while rootView is hidden, that is, before the first success;
     * later reloads from onResume run without it.
     */
    final void loadResume() {
        if (rootView.getVisibility() != View.VISIBLE) {
            showLoadingDialog(this, "正在加载...");
        }
        ResponseListener<Resume> r = new ResponseListener<Resume>(ReturnData.class, Resume.class);
        RequestManager.addRequest(new GsonRequest<ReturnData<Resume>>(this, 0, r) {

            @Override
            public String getUrl() {
                UserInfo user = new SessionManager().getUserInfo(SchoolResumeDetailActivity.this);
                Map<String, String> auth = new HashMap<String, String>();
                auth.put("userId", user.getUserId());
                auth.put("tokenId", user.getTokenId());
                auth.put("resumeId", resumeId);
                return buildUrl("https://app3.jobs.example/ThridEdition/Resume/GetResumeInfo", auth);
            }

            @Override
            public void onPreExecute() {}

            @Override
            public void onFailure(VolleyErrorHelper error) {
                dismissLoadingDialog(SchoolResumeDetailActivity.this);
                showLoadState(error.getMessage(), error.getIcon(), error.canReload());
            }

            @Override
            public void onSuccess(ReturnData<Resume> returnData) {
                Resume data = returnData.getData();
                SchoolResumeDetailActivity.this.dismissLoadingDialog(SchoolResumeDetailActivity.this);
                // resume is set before rootView is shown and fillResume runs, so the section
                // buttons never see a null resume. A null payload shows the no-data state and
                // hides the preview icon.
                if (data != null) {
                    SchoolResumeDetailActivity.this.resume = data;
                    SchoolResumeDetailActivity.this.setActionbarItem1IconVisibility(View.VISIBLE);
                    rootView.setVisibility(View.VISIBLE);
                    showEmpty();
                    fillResume(SchoolResumeDetailActivity.this.resume);
                } else {
                    showLoadState("暂无数据", R.drawable.none_data, false);
                    SchoolResumeDetailActivity.this.setActionbarItem1IconVisibility(View.GONE);
                }
            }

        }, this);
    }

    @Override
    public void onEmptyRetry() {}

    /**
     * Options dialog for a resume: open the full view, flip pinned status, or delete after a
     * confirmation.
     */
    private void showResumeOptions(final Resume resume) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.resume_options, null);
        LayoutUtils.scaleLayout((ViewGroup) view.findViewById(R.id.ll));
        // The dialog is shown before setContentView is called on its window; the layout params
        // below are applied to that window once it exists.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.PopupAnimation);
        View v = (View) view.findViewById(R.id.btn_read);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(SchoolResumeDetailActivity.this, SchoolFullResumeActivity.class);
                intent.putExtra("title", resume.getResumeName());
                intent.putExtra("resumeId", resume.getResumeId());
                startActivity(intent);
            }
        });

        v = view.findViewById(R.id.btn_top);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The pinned flag is flipped on the resume object first and then sent; it stays
                // flipped locally whatever the server answers.
                resume.setIsTopResume(!resume.isIsTopResume());
                updateResumeStatus(resume);
            }
        });

        v = view.findViewById(R.id.btn_del);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showTipDialog("确定要删除此简历吗？", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteResume(resume);
                    }
                }, null);

            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        int screenWidth2 = d.widthPixels;
        int screenHeight2 = d.heightPixels;
        // lp.y is zeroed, so the condition is false and y becomes half the screen height minus
        // half the view height. The inflated view has not been laid out yet and reports height 0,
        // so on a 1920 px screen y is 960.
        lp.y = 0;
        lp.y += lp.y < 0 ? 0 : screenHeight2 / 2 - view.getHeight() / 2;
        lp.width = screenWidth2;
        dialogWindow.setAttributes(lp);
        dialogWindow.setContentView(view);
    }

    /**
     * Posts the id, name, open flag and pinned flag, with the booleans sent as "true" or "false"
     * through String.valueOf. The server's message or the described error is shown as a toast.
     */
    private void updateResumeStatus(final Resume resume) {
        ResponseListener<String> r = new ResponseListener<String>(ReturnData.class, String.class);
        RequestManager.addRequest(new GsonRequest<ReturnData>(this, Request.Method.POST, r) {

            @Override
            public String getUrl() {
                UserInfo user = new SessionManager().getUserInfo(SchoolResumeDetailActivity.this);
                Map<String, String> auth = new HashMap<String, String>();
                auth.put("userId", user.getUserId());
                auth.put("tokenId", user.getTokenId());
                return buildUrl(ApiUrls.setResumeTopUrl(), auth);
            }

            @Override
            public Map<String, String> params() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("ResumeId", resume.getResumeId());
                params.put("ResumeName", resume.getResumeName());
                params.put("IsOpen", String.valueOf(resume.isIsOpen()));
                params.put("IsTopResume", String.valueOf(resume.isIsTopResume()));
                return params;
            }

            @Override
            public void onFailure(VolleyErrorHelper error) {
                showToast(error.describe(SchoolResumeDetailActivity.this, false));
            }

            @Override
            public void onSuccess(ReturnData returnData) {
                if (returnData != null) {
                    showToast(returnData.getReturnMsg());
                }
            }

        }, this);
    }

    /**
     * The activity finishes only when the response reports success. A failure response without a
     * transport error does nothing visible, and a transport error shows the described message.
     */
    public void deleteResume(final Resume resume) {
        ResponseListener<String> r = new ResponseListener<String>(ReturnData.class, String.class);
        RequestManager.addRequest(new GsonRequest<ReturnData>(this, Request.Method.POST, r) {

            @Override
            public String getUrl() {
                UserInfo user = new SessionManager().getUserInfo(SchoolResumeDetailActivity.this);
                Map<String, String> auth = new HashMap<String, String>();
                auth.put("userId", user.getUserId());
                auth.put("tokenId", user.getTokenId());
                return buildUrl(ApiUrls.deletePlatformResumeUrl(), auth);
            }

            @Override
            public Map<String, String> params() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("ResumeId", resume.getResumeId());
                return params;
            }

            @Override
            public void onFailure(VolleyErrorHelper error) {
                showToast(error.describe(SchoolResumeDetailActivity.this, false));
            }

            @Override
            public void onSuccess(ReturnData returnData) {
                if (returnData != null && returnData.isSuccess()) {
                    finish();
                }
            }

        }, this);
    }

    /**
     * Returns 576dip in pixels for the given context; the view argument doesn't affect the result.
     */
    public static int getPopupWidth(Context context, View view) {
        int screenWidth = LayoutUtils.dipToPx(context, 576f);
        return screenWidth;
    }

}
