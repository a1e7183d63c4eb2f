/*
 * Edits the basic-information part of a resume. onCreate wires up every input row and fills in
 * defaults. When a Resume arrives in the launching intent, it also sets which rows show for that
 * resume's type and copies in the resume's values. Picker rows start child activities, each with
 * its own request code. onActivityResult then writes the chosen name into the row's value view and
 * the code key into that view's tag. save reads all text and tags back and stops at the first
 * required field that is empty; rows that depend on the resume type count only when visible.
 * Otherwise it queues one POST request carrying every value. A chosen photo is written to a JPEG
 * file and uploaded through its own request.
 */
package com.prilario.cepin.activity.resume;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.android.volley.Request.Method;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.ActivityStack;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.filtrate.FiltrateCommonActivity;
import com.prilario.cepin.filtrate.FiltrateRegionActivity;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.portrait.ImageBucketActivity;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.DebouncedClickListener;
import com.prilario.cepin.util.FileUtils;
import com.prilario.cepin.util.ImageUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.util.DialogUtils.DateSelectListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilario.cepin.widget.EditTextResume;
import com.prilario.cepin.widget.TextViewResume;
import com.prilario.cepin.sdk.StatisticsAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 基本信息
 *
 */

public class BaseInfoActivity extends AbstractEditActivity implements
        View.OnClickListener {

    /**
     * Free-text rows. Their content is always reached through getEditText(), both when filling
     * them and when save reads them.
     */
    private EditTextResume resumeNameEdit;
    private EditTextResume nameEdit;
    private EditTextResume emailEdit;
    protected EditTextResume mobileEdit;
    /**
     * Indicate rows hold two things: the display name, as the value view's text, and the code key,
     * as that view's tag. save turns each tag into text with toString, so a tag may be a String or
     * an Integer.
     */
    private TextViewResume sexIndicate;
    /**
     * Shows the birthday as yyyy-MM-dd text. The onClick birthday branch parses that text back to
     * seed the date picker.
     */
    TextViewResume birthdayIndicate;
    private EditTextResume nationEdit;
    TextViewResume studyStatusIndicate;
    private TextViewResume residenceIndicate;
    protected TextViewResume workYearIndicate;
    private TextViewResume jobStatusIndicate;
    /**
     * Holds the school graduation date as yyyy-MM text, parsed back with that pattern when the
     * picker opens again.
     */
    TextViewResume graduateDateIndicate;
    TextViewResume socialGraduateDateIndicate;
    TextViewResume politicsIndicate;
    TextViewResume socialPoliticsIndicate;
    private EditTextResume heightEdit;
    private EditTextResume weightEdit;
    private EditTextResume qqEdit;
    /**
     * Uses two tags. The value view's tag holds the health code key. The row's own tag holds the
     * extra health note returned as the "Health" extra.
     */
    private TextViewResume healthIndicate;
    private TextViewResume nativeCityIndicate;

    private TextViewResume hukouIndicate;
    private TextViewResume maritalIndicate;
    private EditTextResume idCardEdit;
    private EditTextResume addressEdit;
    private EditTextResume zipCodeEdit;
    private EditTextResume emergencyContactEdit;
    private EditTextResume emergencyPhoneEdit;
    /**
     * Its checked state is sent as isSendCustomer. Tapping the whole surrounding row toggles it
     * through onClick.
     */
    protected CheckBox sendCustomerBox;
    protected CircleImageView photoView;
    protected Button nextButton;
    protected Button createResumeButton;// 创建简历
    /**
     * Comes from the "resume" intent extra and is null when none was passed.
     * applyResumeTypeVisibility reads it without a null check, so it must only be called after the
     * extra is known to be present.
     */
    public Resume resume; // 简历main信息
    protected View moreView;
    protected LinearLayout moreLayout;

    /**
     * Path of the JPEG written for the last chosen photo. It is set just before uploadPhoto runs.
     */
    private String photoPath = null;

    /* 根布局 ScrollView */
    ScrollView rootScroll;

    /**
     * Order matters here. fillDefaultValues runs before the resume extra is read, so bindResume
     * overrides a default only where the resume has a non-empty value. The layout scale pass runs
     * last, once every row's content is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_resume_baseinfo);
        super.setTitleText("基本信息");
        // 简历页面流量统计
        MobclickTracker tracker = new MobclickTracker();
        // A tracking event is recorded each time this activity is created, before any view is
        // bound.
        tracker.trackEvent(BaseInfoActivity.this, "into_baseinfoactivity");

        rootScroll = (ScrollView) findViewById(R.id.root);

        resumeNameEdit = (EditTextResume) findViewById(R.id.btn_jlmc);
        // Setting the filters replaces any filters the edit text already had. Only the
        // 16-character length limit then applies to the resume name, and likewise to the person's
        // name below.
        resumeNameEdit.getEditText().setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(16)});
        nameEdit = (EditTextResume) findViewById(R.id.btn_xm);
        nameEdit.getEditText().setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(16)});
        emailEdit = (EditTextResume) findViewById(R.id.btn_email);
        mobileEdit = (EditTextResume) findViewById(R.id.btn_mobile);
        // Phone keyboards are used for the mobile and emergency phone rows. Height, weight, QQ and
        // zip code take TYPE_CLASS_NUMBER input.
        mobileEdit.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        sexIndicate = (TextViewResume) findViewById(R.id.btn_sex);
        sexIndicate.setOnClickListener(this);
        birthdayIndicate = (TextViewResume) findViewById(R.id.btn_birthday);
        birthdayIndicate.setOnClickListener(this);
        nationEdit = (EditTextResume) findViewById(R.id.btn_school_mz);
        studyStatusIndicate = (TextViewResume) findViewById(R.id.btn_school_jdzt);
        studyStatusIndicate.setOnClickListener(this);
        residenceIndicate = (TextViewResume) findViewById(R.id.btn_jzd);
        residenceIndicate.setOnClickListener(this);
        graduateDateIndicate = (TextViewResume) findViewById(R.id.btn_school_bysj);
        graduateDateIndicate.setOnClickListener(this);
        workYearIndicate = (TextViewResume) findViewById(R.id.btn_social_gznx);
        workYearIndicate.setOnClickListener(this);
        jobStatusIndicate = (TextViewResume) findViewById(R.id.btn_qzzt);
        jobStatusIndicate.setOnClickListener(this);
        politicsIndicate = (TextViewResume) findViewById(R.id.btn_school_zzmm);
        politicsIndicate.setOnClickListener(this);
        heightEdit = (EditTextResume) findViewById(R.id.btn_school_sg);
        heightEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        weightEdit = (EditTextResume) findViewById(R.id.btn_school_tz);
        weightEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        healthIndicate = (TextViewResume) findViewById(R.id.btn_school_jkzk);
        healthIndicate.setOnClickListener(this);
        nativeCityIndicate = (TextViewResume) findViewById(R.id.btn_school_jg);
        nativeCityIndicate.setOnClickListener(this);
        // The checkbox gets no listener of its own. Clicks on the row with id btn_social_checkbox
        // flip it in onClick.
        sendCustomerBox = (CheckBox) findViewById(R.id.checkbox);
        findViewById(R.id.btn_social_checkbox).setOnClickListener(this);

        qqEdit = (EditTextResume) findViewById(R.id.btn_school_qq);
        qqEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        socialPoliticsIndicate = (TextViewResume) findViewById(R.id.btn_social_zzmm);
        socialPoliticsIndicate.setOnClickListener(this);
        hukouIndicate = (TextViewResume) findViewById(R.id.btn_hkszd);
        hukouIndicate.setOnClickListener(this);
        maritalIndicate = (TextViewResume) findViewById(R.id.btn_hyzk);
        maritalIndicate.setOnClickListener(this);
        socialGraduateDateIndicate = (TextViewResume) findViewById(R.id.btn_social_bysj);
        socialGraduateDateIndicate.setOnClickListener(this);
        idCardEdit = (EditTextResume) findViewById(R.id.btn_sfz);
        addressEdit = (EditTextResume) findViewById(R.id.btn_txdz);
        zipCodeEdit = (EditTextResume) findViewById(R.id.btn_school_yzbm);
        zipCodeEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        emergencyContactEdit = (EditTextResume) findViewById(R.id.btn_school_jjlxr);
        emergencyPhoneEdit = (EditTextResume) findViewById(R.id.btn_school_jjlxrfs);
        emergencyPhoneEdit.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        photoView = (CircleImageView) findViewById(R.id.img_person);
        photoView.setOnClickListener(this);

        nextButton = (Button) findViewById(R.id.btn_next);
        // Both submit buttons are wrapped in DebouncedClickListener around this activity. All
        // other rows call onClick directly.
        nextButton.setOnClickListener(new DebouncedClickListener(this));
        createResumeButton = (Button) findViewById(R.id.btn_create_resume);
        createResumeButton.setOnClickListener(new DebouncedClickListener(this));
        moreView = findViewById(R.id.btn_more);
        moreView.setOnClickListener(this);
        moreLayout = (LinearLayout) findViewById(R.id.more_view);

        fillDefaultValues();
        // getSerializableExtra gives null when no resume was passed, which skips both the
        // type-specific visibility and the binding.
        resume = (Resume) getIntent().getSerializableExtra("resume");
        if (resume != null) {

            applyResumeTypeVisibility();
            bindResume(resume);
        }
        // Applied to the whole tree under the root ScrollView, after visibility and values are
        // set.
        LayoutUtils.applyScaleToGroup((ViewGroup)findViewById(R.id.root));
    }

    /**
     * 为不同类型简历显示不同信息(社招,校招)
     */
    public void applyResumeTypeVisibility() {
        // Type 1 keeps the layout's own visibility. Type 2 reveals the school rows and hides work
        // years and the social politics and social graduation rows. Any other value changes
        // nothing. Visibility matters later, because save only requires a type-dependent field
        // while its row is visible.
        if (resume.getResumeType() == 1) {
            // 社招: 保持默认显示
        } else if (resume.getResumeType() == 2) {
            // 校招
            nationEdit.setVisibility(View.VISIBLE);
            studyStatusIndicate.setVisibility(View.VISIBLE);
            graduateDateIndicate.setVisibility(View.VISIBLE);
            politicsIndicate.setVisibility(View.VISIBLE);
            heightEdit.setVisibility(View.VISIBLE);
            weightEdit.setVisibility(View.VISIBLE);
            healthIndicate.setVisibility(View.VISIBLE);
            nativeCityIndicate.setVisibility(View.VISIBLE);

            workYearIndicate.setVisibility(View.GONE); // 校招隐藏工作年限
            qqEdit.setVisibility(View.VISIBLE);
            zipCodeEdit.setVisibility(View.VISIBLE);
            emergencyContactEdit.setVisibility(View.VISIBLE);
            emergencyPhoneEdit.setVisibility(View.VISIBLE);

            // School and social versions of politics and graduation date are separate rows, and
            // bindResume fills both. Hiding the social pair leaves the school pair as the one the
            // user edits.
            socialPoliticsIndicate.setVisibility(View.GONE);
            socialGraduateDateIndicate.setVisibility(View.GONE);
        }
    }

    /**
     * 填入一些默认值
     */
    public void fillDefaultValues() {
        // Each indicate row gets both text and tag here, so save's required-field checks can pass
        // without the user opening a picker. The default sex tag "1" matches bindResume, which
        // maps gender 1 to the same text.
        resumeNameEdit.getEditText().setText("我的简历");
        sexIndicate.getValueView().setText("男");
        sexIndicate.getValueView().setTag("1");
        mobileEdit.getEditText().setText(
                PrefsUtils.getString2(this, "mobile", ""));
        emailEdit.getEditText().setText(PrefsUtils.getString2(this, "email", ""));
        jobStatusIndicate.getValueView().setText("目前正在找工作");
        jobStatusIndicate.getValueView().setTag("1331");
        studyStatusIndicate.getValueView().setText("应届毕业生");
        // The study status and work year tags are Integers while the others are Strings. save
        // converts all of them with toString, so the request receives text either way.
        studyStatusIndicate.getValueView().setTag(2);
        workYearIndicate.getValueView().setText("一年以上");
        workYearIndicate.getValueView().setTag(3);
        maritalIndicate.getValueView().setText("未婚");
        maritalIndicate.getValueView().setTag("1");
        // 从本地取出用户选择的城市
        if (!TextUtils.isEmpty(PrefsUtils.getString2(this, "city", ""))) {
            // The stored city is shortened by its last character before the region lookup. A
            // stored value of four characters is searched by its first three. If no region
            // matches, the residence row stays empty.
            String city = PrefsUtils.getString2(this, "city", "");
            city = city.substring(0, city.length() - 1);
            Region region = findRegionByName(city);
            if (region != null) {
                residenceIndicate.getValueView().setText(region.getRegionName());
                residenceIndicate.getValueView().setTag(region.getPathCode());
            }
        }

        // The send-to-customer box starts checked only when its row is visible in the layout.
        if (findViewById(R.id.btn_social_checkbox).getVisibility() == View.VISIBLE) {
            sendCustomerBox.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        // This is a chain of independent if blocks keyed on the view id, so one click runs only
        // the block for that id. Most picker blocks pack the row's current name and key into a
        // BaseCode passed as the "result" extra, along with "options" and "title". The request
        // code decides which onActivityResult branch handles the answer.
        if (v.getId() == R.id.btn_sex) {
            String title = "性别";
            String codeName = sexIndicate.getValueView().getText().toString();
            // A missing tag becomes "" rather than the text "null".
            String codeKey = sexIndicate.getValueView().getTag() == null ? "" : sexIndicate
                    .getValueView().getTag().toString();
            BaseCode code = new BaseCode();
            code.setCodeName(codeName);
            code.setCodeKey(codeKey);
            Intent intent = new Intent(this, FiltrateCommonActivity.class);
            intent.putExtra("options", getGenderCodes());
            intent.putExtra("result", code);
            intent.putExtra("title", title);
            startActivityForResult(intent, 10001);
        }

        if (v.getId() == R.id.btn_birthday) {

            String dateStr = birthdayIndicate.getValueView().getText().toString();
            Date date = null;
            // If parsing fails, date stays null and the exception is only printed. The picker is
            // then opened with a null date.
            try {
                if (!TextUtils.isEmpty(dateStr)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    date = sdf.parse(dateStr);
                } else {
                    // 当没有选择生日时. 弹出窗口年月日的默认值为22岁
                    date = new Date();
                    // Uses the deprecated Date setters: the year is moved back 22 years from
                    // today. The day is set to 15 before the month is set to index 5, which is
                    // June because Date months are zero-based. Setting the day first avoids a
                    // rollover: from the 31st, moving to June first would give a nonexistent June
                    // 31 and land in July.
                    date.setYear(date.getYear() - 22);
                    date.setDate(15);   // 没有指定到几号 给一个默认值
                    date.setMonth(5); // 没有指定到几月 给一个默认值
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            showDatePickerDefault(date, birthdayListener);

        }


        // Study status and work years open the same common picker. Request code 10002 or 20002
        // tells their results apart, and different option lists come from getWorkYearCodes.
        if (v.getId() == R.id.btn_school_jdzt
                || v.getId() == R.id.btn_social_gznx) {
            String title = null;
            String codeName = "";
            String codeKey = "";
            int requestCode = 0;
            Intent intent = new Intent(this,
                    FiltrateCommonActivity.class);
            if (v.getId() == R.id.btn_school_jdzt) {// 就读状态
                codeName = studyStatusIndicate.getValueView().getText().toString();
                codeKey = studyStatusIndicate.getValueView().getTag() == null ? ""
                        : studyStatusIndicate.getValueView().getTag().toString();
                title = "就读状态";
                intent.putExtra("options",
                        getWorkYearCodes(false, 2));
                requestCode = 10002;
            } else {// 工作年限
                codeName = workYearIndicate.getValueView().getText().toString();
                codeKey = workYearIndicate.getValueView().getTag() == null ? ""
                        : workYearIndicate.getValueView().getTag().toString();
                title = "工作年限";
                intent.putExtra("options",
                        getWorkYearCodes(false, 1));
                requestCode = 20002;
            }
            BaseCode code = new BaseCode();
            code.setCodeName(codeName);
            code.setCodeKey(codeKey);
            intent.putExtra("result", code);
            intent.putExtra("title", title);
            startActivityForResult(intent, requestCode);
        }

        if (v.getId() == R.id.btn_jzd) {
            // A region row's tag holds its key, which getRegionsByPathCodes resolves into Region
            // records. Each found region is marked checked and written back through regionDao,
            // matched on its PathCode, before the region picker starts.
            String regionKey = residenceIndicate.getValueView().getTag() == null ? ""
                    : residenceIndicate.getValueView().getTag().toString();
            List<Region> regions = getRegionsByPathCodes(regionKey);
            for (Region region : regions) {
                region.setChecked(true);
                regionDao
                        .update(region,
                                "PathCode = ? ",
                                new String[]{region.getPathCode() + ""});
            }
            Intent intent = new Intent(this, FiltrateRegionActivity.class);
            intent.putExtra("title", "居住地");
            // "MAX" is 1 for every region picker here, and the picker returns a single regionName
            // and regionKey pair.
            intent.putExtra("MAX", 1);
            startActivityForResult(intent, 10000);
        }

        if (v.getId() == R.id.btn_school_bysj
                || v.getId() == R.id.btn_social_bysj) {

            // The school and social graduation rows share this block and the same callback. Only
            // the row whose text seeds the picker differs.
            String dateStr = "";
            if (v.getId() == R.id.btn_school_bysj) { // 毕业时间
                dateStr = graduateDateIndicate.getValueView().getText().toString();
            } else {
                dateStr = socialGraduateDateIndicate.getValueView().getText().toString();
            }
            Date date = null;
            try {
                if (!TextUtils.isEmpty(dateStr)) {
                    // Graduation dates use yyyy-MM, unlike the birthday's yyyy-MM-dd. A failed
                    // parse again leaves date null.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                    date = sdf.parse(dateStr);
                } else {
                    // 未选择毕业时间时, 默认为当年
                    date = new Date();
                    // An empty row defaults to the 15th of June of the current year. The day is
                    // set before the month for the same rollover reason as the birthday.
                    date.setDate(15);   // 没有指定到几号 给一个默认值
                    date.setMonth(5); // 没有指定到几月 给一个默认值
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // graduateDateListener handles the chosen date for both graduation rows.
            showDatePicker(date, false, graduateDateListener);
        }

        if (v.getId() == R.id.btn_qzzt) {
            String title = "求职状态";
            String codeName = jobStatusIndicate.getValueView().getText().toString();
            String codeKey = jobStatusIndicate.getValueView().getTag() == null ? ""
                    : jobStatusIndicate.getValueView().getTag().toString();
            BaseCode code = new BaseCode();
            code.setCodeName(codeName);
            code.setCodeKey(codeKey);
            // Job status uses JobStatusActivity instead of the common picker, but passes the same
            // three extras.
            Intent intent = new Intent(this, JobStatusActivity.class);
            intent.putExtra("options", getJobStatusCodes());
            intent.putExtra("result", code);
            intent.putExtra("title", title);
            startActivityForResult(intent, 10007);
        }

        // Both politics rows use the same options and title. They differ only in which row
        // supplies the current value and in the request code, 10003 or 20003.
        if (v.getId() == R.id.btn_school_zzmm
                || v.getId() == R.id.btn_social_zzmm) {
            String title = "政治面貌";
            int requestCode = 0;
            String codeName = "";
            String codeKey = "";
            if (v.getId() == R.id.btn_school_zzmm) { // 政治面貌
                codeName = politicsIndicate.getValueView().getText().toString();
                codeKey = politicsIndicate.getValueView().getTag() == null ? ""
                        : politicsIndicate.getValueView().getTag().toString();
                requestCode = 10003;
            } else { // 社招
                codeName = socialPoliticsIndicate.getValueView().getText().toString();
                codeKey = socialPoliticsIndicate.getValueView().getTag() == null ? ""
                        : socialPoliticsIndicate.getValueView().getTag().toString();
                requestCode = 20003;
            }

            BaseCode code = new BaseCode();
            code.setCodeName(codeName);
            code.setCodeKey(codeKey);
            Intent intent = new Intent(this, FiltrateCommonActivity.class);
            intent.putExtra("options", getPoliticsCodes());
            intent.putExtra("result", code);
            intent.putExtra("title", title);
            startActivityForResult(intent, requestCode);
        }

        if (v.getId() == R.id.btn_school_jkzk) {// 健康状况
            String title = "健康状况";
            String codeName = healthIndicate.getValueView().getText().toString();
            String codeKey = healthIndicate.getValueView().getTag() == null ? ""
                    : healthIndicate.getValueView().getTag().toString();
            BaseCode code = new BaseCode();
            code.setCodeName(codeName);
            code.setCodeKey(codeKey);
            Intent intent = new Intent(this, HealthTypeEditActivity.class);
            intent.putExtra("options", getHealthCodes());
            intent.putExtra("result", code);
            // The health note held in the row's own tag goes out as "Health", so the picker gets
            // both the code and the note. The result branch stores the returned note back in the
            // same tag.
            intent.putExtra("Health", healthIndicate.getTag() == null ? "" :
                    healthIndicate.getTag().toString());
            intent.putExtra("title", title);
            startActivityForResult(intent, 10008);
        }

        if (v.getId() == R.id.btn_school_jg) {// 籍贯
            String regionKey = nativeCityIndicate.getValueView().getTag() == null ? ""
                    : nativeCityIndicate.getValueView().getTag().toString();
            List<Region> regions = getRegionsByPathCodes(regionKey);
            for (Region region : regions) {
                region.setChecked(true);
                regionDao
                        .update(region,
                                "PathCode = ? ",
                                new String[]{region.getPathCode() + ""});
            }

            Intent intent = new Intent(this, FiltrateRegionActivity.class);
            intent.putExtra("title", "籍贯");
            intent.putExtra("MAX", 1);
            startActivityForResult(intent, 10009);

        }

        if (v.getId() == R.id.btn_social_checkbox) {
            // Flips the current state, so repeated taps on the row alternate the box.
            sendCustomerBox.setChecked(!sendCustomerBox.isChecked());
        }

        if (v.getId() == R.id.btn_hkszd) {// 户口所在地
            String regionKey = hukouIndicate.getValueView().getTag() == null ? ""
                    : hukouIndicate.getValueView().getTag().toString();
            List<Region> regions = getRegionsByPathCodes(regionKey);
            for (Region region : regions) {
                region.setChecked(true);
                regionDao
                        .update(region,
                                "PathCode = ? ",
                                new String[]{region.getPathCode() + ""});
            }
            Intent intent = new Intent(this, FiltrateRegionActivity.class);
            intent.putExtra("title", "户口所在地");
            intent.putExtra("MAX", 1);
            startActivityForResult(intent, 10004);
        }

        if (v.getId() == R.id.btn_hyzk) {// 婚姻状况
            String title = "婚姻状况";
            String codeName = maritalIndicate.getValueView().getText().toString();
            String codeKey = maritalIndicate.getValueView().getTag() == null ? ""
                    : maritalIndicate.getValueView().getTag().toString();
            BaseCode code = new BaseCode();
            code.setCodeName(codeName);
            code.setCodeKey(codeKey);
            Intent intent = new Intent(this, FiltrateCommonActivity.class);
            intent.putExtra("options", getMaritalStatusCodes());
            intent.putExtra("result", code);
            intent.putExtra("title", title);
            startActivityForResult(intent, 10005);
        }

        if (v.getId() == R.id.img_person) {// 照片
            // The image picker's answer arrives under request code 10006, where the bitmap is
            // saved and uploaded.
            Intent intent = new Intent(this, ImageBucketActivity.class);
            startActivityForResult(intent, 10006);
        }

        if (v.getId() == R.id.btn_more) {
            // 统计"更多"按钮点击
            StatisticsAgent.onEvent(BaseInfoActivity.this, "btn_more_baseinfo");

            // The "more" row toggles moreLayout and tints itself: white when collapsed, grey when
            // expanded.
            if (moreLayout.getVisibility() == View.VISIBLE) {
                // 收起更多信息, 恢复背景颜色
                moreView.setBackgroundColor(getResources().getColor(R.color.white));
                moreLayout.setVisibility(View.GONE);
                // ScrollView 自动滚动的位置调整
                new Handler().post(new BaseInfoScrollToTopRunnable(BaseInfoActivity.this));
            } else {
                // 获取当前控件在屏幕上的位置
                int[] listTitlePosList = new int[2];
                // The row's screen position is taken before the layout expands and passed to the
                // scroll runnable.
                v.getLocationOnScreen(listTitlePosList);
                // 展开更多信息, 设定背景为灰色
                moreView.setBackgroundColor(getResources().getColor(R.color.c_eeeeee));
                moreLayout.setVisibility(View.VISIBLE);

                // ScrollView 自动滚动
                new Handler().post(new BaseInfoScrollToPositionRunnable(BaseInfoActivity.this,
                        listTitlePosList));
            }
        }

        if (v.getId() == R.id.btn_next) {
            // 统计 基本信息 next 按钮
            StatisticsAgent.onEvent(BaseInfoActivity.this, "baseinfo_next");

            save();
        }
        if (v.getId() == R.id.btn_jump) {
            // Starts the recommendation screen first and then calls ActivityStack.finishAll.
            startActivity(new Intent(this, TRecommendActivity.class));
            ActivityStack.finishAll();
        }
        // Create-resume and next both end in save. Only next records its own extra event first.
        if (v.getId() == R.id.btn_create_resume) {
            // 保存 数据
            save();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every branch requires RESULT_OK, so a cancelled picker leaves its row unchanged. Each
        // branch reads the extras from data directly.
        super.onActivityResult(requestCode, resultCode, data);
        // 居住地
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            // Region pickers return plain string extras instead of a BaseCode. Both name and key
            // are written as received, even when null.
            String regionName = data.getStringExtra("regionName");
            String regionKey = data.getStringExtra("regionKey");
            residenceIndicate.getValueView().setText(regionName);
            residenceIndicate.getValueView().setTag(regionKey);
        }

        // 性别
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            BaseCode code = (BaseCode) data.getSerializableExtra("result");
            // A missing "result" leaves the row as it was. The code-based branches below follow
            // the same rule.
            if (code != null) {
                sexIndicate.getValueView().setText(code.getCodeName());
                sexIndicate.getValueView().setTag(code.getCodeKey());
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 10002) {
            // 就读状态
            BaseCode code = (BaseCode) data.getSerializableExtra("result");
            if (code != null) {
                studyStatusIndicate.getValueView().setText(code.getCodeName());
                studyStatusIndicate.getValueView().setTag(code.getCodeKey());
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 20002) {// 工作年限
            BaseCode code = (BaseCode) data.getSerializableExtra("result");
            if (code != null) {
                workYearIndicate.getValueView().setText(code.getCodeName());
                workYearIndicate.getValueView().setTag(code.getCodeKey());
            }
        }

        // 政治面貌 选择
        if (resultCode == Activity.RESULT_OK && requestCode == 10003) {
            BaseCode code = (BaseCode) data.getSerializableExtra("result");
            if (code != null) {
                politicsIndicate.getValueView().setText(code.getCodeName());
                politicsIndicate.getValueView().setTag(code.getCodeKey());
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 20003) {// 社招政治面貌
            BaseCode code = (BaseCode) data.getSerializableExtra("result");
            if (code != null) {
                socialPoliticsIndicate.getValueView().setText(code.getCodeName());
                socialPoliticsIndicate.getValueView().setTag(code.getCodeKey());
            }
        }

        // 户口所在地
        if (resultCode == Activity.RESULT_OK && requestCode == 10004) {
            String regionName = data.getStringExtra("regionName");
            String regionKey = data.getStringExtra("regionKey");
            hukouIndicate.getValueView().setText(regionName);
            hukouIndicate.getValueView().setTag(regionKey);
        }
        // 籍贯
        if (resultCode == Activity.RESULT_OK && requestCode == 10009) {
            String regionName = data.getStringExtra("regionName");
            String regionKey = data.getStringExtra("regionKey");
            nativeCityIndicate.getValueView().setText(regionName);
            nativeCityIndicate.getValueView().setTag(regionKey);
        }
        // 婚姻状况
        if (resultCode == Activity.RESULT_OK && requestCode == 10005) {
            BaseCode code = (BaseCode) data.getSerializableExtra("result");
            if (code != null) {
                maritalIndicate.getValueView().setText(code.getCodeName());
                maritalIndicate.getValueView().setTag(code.getCodeKey());
            }
        }
        // 选择头像返回: 保存并上传照片
        if (resultCode == Activity.RESULT_OK && requestCode == 10006) {
            if (data != null) {

                // The picked bitmap comes from the "data" entry of the result extras. It is shown
                // at once, then written to the same temp.jpg name in the image directory each
                // time, at JPEG quality 100.
                Bitmap bitmap = data.getExtras().getParcelable("data");
                photoView.setImageBitmap(bitmap);

                photoPath = FileUtils.getImageDir(this)
                        + "temp.jpg";
                ImageUtils.saveJpeg(photoPath, bitmap, 100);

                if (!TextUtils.isEmpty(photoPath)) {
                    // The upload is queued from the saved file path, not from the in-memory
                    // bitmap.
                    uploadPhoto(photoPath);
                }

            }
        }
        // 求职状态 选择
        if (resultCode == Activity.RESULT_OK && requestCode == 10007) {
            BaseCode code = (BaseCode) data.getSerializableExtra("result");
            if (code != null) {
                jobStatusIndicate.getValueView().setText(code.getCodeName());
                jobStatusIndicate.getValueView().setTag(code.getCodeKey());
            }
        }
        // 健康状况选择
        if (resultCode == Activity.RESULT_OK && requestCode == 10008) {
            BaseCode code = (BaseCode) data.getSerializableExtra("result");
            String Health = data.getStringExtra("Health");
            // A null or empty note is stored as "". It is kept only when a code also came back.
            if (TextUtils.isEmpty(Health)) {
                Health = "";
            }
            if (code != null) {
                healthIndicate.getValueView().setText(code.getCodeName());
                healthIndicate.getValueView().setTag(code.getCodeKey());
                // The note goes on the row's own tag, separate from the code key on the value
                // view.
                healthIndicate.setTag(Health);
            }
        }
    }

    /**
     * 将简历基本信息表现到画面上
     *
     * @param resume
     */
    public void bindResume(final Resume resume) {

        // Every value is read from the resume first. Each non-empty one is then copied into its
        // row, so defaults from fillDefaultValues survive wherever the resume has nothing.
        String resumeName = resume.getResumeName();
        String name = resume.getChineseName();
        // Gender 0 maps to "" and is skipped, so the default sex stays. 1 maps to the male label.
        // Any other value maps to the female label.
        String codeName = 0 == resume.getGender() ? ""
                : 1 == resume.getGender() ? "男"
                : "女";
        String birthday = resume.getBirthday();
        String mail = resume.getEmail();
        String mobile = resume.getMobile();
        String ethnic = resume.getNation();
        String enrollDate = resume.getWorkYear();
        String enrollDateKey = resume.getWorkYearKey();
        String atPlace = resume.getRegionCode();
        String atPlaceName = resume.getRegion();
        String enrollDate2 = resume.getWorkYearKey();
        String enrollDate2name = resume.getWorkYear();
        String position = resume.getJobStatus();

        String graduateDate = resume.getGraduateDate();

        String studyStatus = resume.getPolitics();
        String studyStatusName = resume.getPolitics();

        String heightStr = resume.getHeight();
        // A weight of 0 or below becomes null, so the weight row is left blank rather than showing
        // "0".
        String weightStr = resume.getWeight() > 0 ? resume.getWeight() + "" : null;
        int healthType = resume.getHealthType();

        String nativeCityKey = resume.getNativeCityKey();
        String health = resume.getHealth() == null ? "" : resume.getHealth();
        String nativeCityName = resume.getNativeCity();

        boolean isSendCustomer = resume.isIsSendCustomer();

        // 社招
        String qq = resume.getQQ();
        String hukou = resume.getHukouKey();
        String hukouName = resume.getHukou();
        // Marital status 2 gives the married label and anything else the unmarried label. The text
        // is never empty, so the row is always overwritten, with the raw int as its tag.
        String marital = resume.getMarital() == 2 ? "已婚"
                : "未婚";
        String idCard = resume.getIdCardNumber();
        String postalAddress = resume.getAddress();
        String postalCode = resume.getZipCode();
        String relationship = resume.getEmergencyContact();
        String contactNumber = resume.getEmergencyContactPhone();

        if (!TextUtils.isEmpty(resumeName)) {
            resumeNameEdit.getEditText().setText(resumeName);
        }
        if (!TextUtils.isEmpty(name)) {
            nameEdit.getEditText().setText(name);
        }
        if (!TextUtils.isEmpty(codeName)) {
            sexIndicate.getValueView().setText(codeName);
            // The tag here is the int gender, while fillDefaultValues uses a String. save reads
            // either through toString.
            sexIndicate.getValueView().setTag(resume.getGender());
        }
        if (!TextUtils.isEmpty(birthday)) {
            birthdayIndicate.getValueView().setText(birthday);
        }
        if (!TextUtils.isEmpty(mail)) {
            emailEdit.getEditText().setText(mail);
        }

        if (!TextUtils.isEmpty(mobile)) {
            mobileEdit.getEditText().setText(mobile);
        }
        // 校招时候必须显示的信息
        if (!TextUtils.isEmpty(ethnic)) {
            nationEdit.getEditText().setText(ethnic);
        }
        if (!TextUtils.isEmpty(enrollDate)) {
            studyStatusIndicate.getValueView().setText(enrollDate);
            studyStatusIndicate.getValueView().setTag(enrollDateKey);
        }
        if (!TextUtils.isEmpty(atPlaceName)) {
            residenceIndicate.getValueView().setText(atPlaceName);
            residenceIndicate.getValueView().setTag(atPlace);
        }
        if (!TextUtils.isEmpty(enrollDate2name)) {
            workYearIndicate.getValueView().setText(enrollDate2name);
            workYearIndicate.getValueView().setTag(enrollDate2);
        }

        // 设定求职状态显示值
        if (!TextUtils.isEmpty(position)) {
            BaseCode code = findCodeByKey(
                    "JobStatus", position);  // 求职状态
            if (code != null) {
                jobStatusIndicate.getValueView().setText(code.getCodeName());
                jobStatusIndicate.getValueView().setTag(position);
            }
        }

        if (!TextUtils.isEmpty(graduateDate)) { // 毕业时间
            // The one graduation date fills both the school and the social row, each formatted by
            // DateUtils.formatYearMonth.
            graduateDateIndicate.getValueView().setText(
                    DateUtils.formatYearMonth(graduateDate));
            socialGraduateDateIndicate.getValueView().setText(
                    DateUtils.formatYearMonth(graduateDate));
        }
        if (!TextUtils.isEmpty(studyStatusName)) { // 政治面貌
            politicsIndicate.getValueView().setText(studyStatusName);
            politicsIndicate.getValueView().setTag(studyStatus);
            socialPoliticsIndicate.getValueView().setText(studyStatusName);
            socialPoliticsIndicate.getValueView().setTag(studyStatus);
        }
        if (!TextUtils.isEmpty(heightStr)) {
            heightEdit.getEditText().setText(heightStr);
        }
        if (!TextUtils.isEmpty(weightStr)) {
            weightEdit.getEditText().setText(weightStr);
        }
        // A health type of 0 is treated as unset. Otherwise the name comes from
        // getHealthStatusName and the int becomes the tag.
        if (healthType != 0) {
            healthIndicate.getValueView().setText(getHealthStatusName(healthType));
            healthIndicate.getValueView().setTag(healthType);
        }
        if (!TextUtils.isEmpty(health)) {
            healthIndicate.setTag(health);
        }
        if (!TextUtils.isEmpty(nativeCityName)) {
            nativeCityIndicate.getValueView().setText(nativeCityName);
            nativeCityIndicate.getValueView().setTag(nativeCityKey);
        }

        // Always overwritten from the resume, replacing whatever fillDefaultValues chose.
        sendCustomerBox.setChecked(isSendCustomer);

        // 社招
        if (!TextUtils.isEmpty(qq)) {
            qqEdit.getEditText().setText(qq);
        }
        if (!TextUtils.isEmpty(hukouName)) {
            hukouIndicate.getValueView().setText(hukouName);
            hukouIndicate.getValueView().setTag(hukou);
        }

        if (!TextUtils.isEmpty(marital)) {
            maritalIndicate.getValueView().setText(marital);
            maritalIndicate.getValueView().setTag(resume.getMarital());
        }

        if (!TextUtils.isEmpty(idCard)) {
            idCardEdit.getEditText().setText(idCard);
        }

        if (!TextUtils.isEmpty(postalAddress)) {
            addressEdit.getEditText().setText(postalAddress);
        }

        if (!TextUtils.isEmpty(postalCode)) {
            zipCodeEdit.getEditText().setText(postalCode);
        }

        if (!TextUtils.isEmpty(relationship)) {
            emergencyContactEdit.getEditText().setText(relationship);
        }

        if (!TextUtils.isEmpty(contactNumber)) {
            emergencyPhoneEdit.getEditText().setText(contactNumber);
        }

        // The photo is loaded by ImageLoader into the round view, with the avatar drawable as the
        // configured placeholder.
        DisplayImageOptions options = CepinApplication.createDisplayOptions(R.drawable.remenu_avatar);
        ImageLoader.getInstance().displayImage(resume.getPhotoUrlPath(), photoView, options);
    }

    /**
     * 保存修改过后的简历
     */
    @Override
    public void save() {
        // 统计保存简历
        StatisticsAgent.onEvent(BaseInfoActivity.this, "edit_baseinfo");

        // Every row is read before validation so the same values feed both the checks and the
        // request.
        String resumeNameStr = resumeNameEdit.getEditText().getText()
                .toString();
        final String nameStr = nameEdit.getEditText().getText().toString();
        // A missing sex tag becomes "", which the required-field check below rejects.
        String sex = sexIndicate.getValueView().getTag() == null ? "" : sexIndicate.getValueView()
                .getTag().toString();
        final String birthDayStr = birthdayIndicate.getValueView().getText().toString();
        String mailStr = emailEdit.getEditText().getText().toString();
        String mobileStr = mobileEdit.getEditText().getText().toString();
        // 校招必须显示的变量
        final String nationalityStr = nationEdit.getEditText().getText()
                .toString();
        // 教育状态
        final String edustateStr = studyStatusIndicate.getValueView().getText().toString();
        final String edustateKey = studyStatusIndicate.getValueView().getTag() == null ? ""
                : studyStatusIndicate.getValueView().getTag().toString();
        // 居住地
        final String residenceStr = residenceIndicate.getValueView().getText().toString();
        final String residenceKey = residenceIndicate.getValueView().getTag() == null ? ""
                : residenceIndicate.getValueView().getTag().toString();

        String workYear = workYearIndicate.getValueView().getText().toString();
        String workYearKey = workYearIndicate.getValueView().getTag() == null ? ""
                : workYearIndicate.getValueView().getTag().toString();

        final String positionStr = jobStatusIndicate.getValueView().getText()
                .toString();
        final String positionKey = jobStatusIndicate.getValueView().getTag() == null ? ""
                : jobStatusIndicate.getValueView().getTag().toString();

        final String graduationTimeStr = graduateDateIndicate.getValueView().getText()
                .toString();

        // 社招
        String socialGraduationTimeStr = socialGraduateDateIndicate.getValueView()
                .getText().toString();

        final String politicalStatusStr = politicsIndicate.getValueView().getText()
                .toString();
        final String politicalStatusKey = politicsIndicate.getValueView().getTag() == null ? ""
                : politicsIndicate.getValueView().getTag().toString();

        // 社招
        String socialPoliticalStatusStr = socialPoliticsIndicate.getValueView().getText()
                .toString();
        final String socialPoliticalStatusKey = socialPoliticsIndicate.getValueView()
                .getTag() == null ? "" : socialPoliticsIndicate.getValueView().getTag()
                .toString();

        final String heightStr = heightEdit.getEditText().getText().toString();
        final String weightStr = weightEdit.getEditText().getText().toString();
        final String healthTypeStr = healthIndicate.getValueView().getText().toString();
        final String healthTypeKey = healthIndicate.getValueView().getTag() == null ? ""
                : healthIndicate.getValueView().getTag().toString();
        // The health note comes from the row's own tag, not the value view.
        String healthNote = healthIndicate.getTag() == null ? "" : healthIndicate.getTag().toString();

        final String nativeCityStr = nativeCityIndicate.getValueView().getText()
                .toString();
        final String nativeCityKey = nativeCityIndicate.getValueView().getTag() == null ? ""
                : nativeCityIndicate.getValueView().getTag().toString();

        String qq = qqEdit.getEditText().getText().toString();
        final String hukouStr = hukouIndicate.getValueView().getText().toString();
        final String hukouKey = hukouIndicate.getValueView().getTag() == null ? ""
                : hukouIndicate.getValueView().getTag().toString();
        String maritalStatus = maritalIndicate.getValueView().getTag() == null ? ""
                : maritalIndicate.getValueView().getTag().toString();
        String identityCardNumber = idCardEdit.getEditText().getText()
                .toString();
        String postalAddress = addressEdit.getEditText().getText().toString();
        String postalCode = zipCodeEdit.getEditText().getText().toString();
        final String emergencyContact = emergencyContactEdit.getEditText()
                .getText().toString();
        final String emergencyContactPhone = emergencyPhoneEdit.getEditText()
                .getText().toString();

        boolean isSendCustomer = sendCustomerBox.isChecked();

        // Checks run in screen order, and the first empty required field shows one dialog and
        // sends nothing. Type-dependent fields are checked only while visible. For a type 2 resume
        // the work year row is hidden, so an empty work year passes.
        if (TextUtils.isEmpty(resumeNameStr)) {
            showMessageDialog("请输入简历名称");
        } else if (TextUtils.isEmpty(nameStr)) {
            showMessageDialog("请输入姓名");
        } else if (TextUtils.isEmpty(sex)) {
            showMessageDialog("请选择性别");
        } else if (TextUtils.isEmpty(birthDayStr)) {
            showMessageDialog("请选择出生日期");
        } else if (TextUtils.isEmpty(mailStr)) {
            showMessageDialog("请输入邮箱");
        } else if (TextUtils.isEmpty(mobileStr)) {
            showMessageDialog("请输入手机号码");
        } else if (nationEdit.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(nationalityStr)) {
            showMessageDialog("请输入民族");
        } else if (studyStatusIndicate.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(edustateStr)) {
            showMessageDialog("请选择就读状态");
        } else if (TextUtils.isEmpty(residenceStr)) {
            showMessageDialog("请选择居住地");
        } else if (workYearIndicate.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(workYear)) {
            showMessageDialog("请选择工作年限");
        } else if (TextUtils.isEmpty(positionStr)) {
            showMessageDialog("请选择求职状态");
        } else if (graduateDateIndicate.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(graduationTimeStr)) {
            showMessageDialog("请选择毕业时间");
        } else if (politicsIndicate.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(politicalStatusStr)) {
            showMessageDialog("请选择政治面貌");
        } else if (heightEdit.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(heightStr)) {
            showMessageDialog("请输入身高");
        } else if (weightEdit.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(weightStr)) {
            showMessageDialog("请输入体重");
        } else if (healthIndicate.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(healthTypeStr)) {
            showMessageDialog("请选择健康状况");
        } else if (nativeCityIndicate.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(nativeCityStr)) {
            showMessageDialog("请选择籍贯");

        } else {
            // The loading dialog is shown before the request is queued.
            showLoading(BaseInfoActivity.this, "正在提交...");

            ResponseListener listener = new ResponseListener(
                    ReturnData.class, String.class);
            // The constructor takes a long run of positional Strings. Swapping two of them still
            // compiles, so the order must match BaseInfoSaveRequest's parameters exactly.
            RequestManager
                    .addRequest(new BaseInfoSaveRequest(this, BaseInfoActivity.this, Method.POST,
                            listener, resumeNameStr, nameStr, sex,
                            birthDayStr, mailStr, mobileStr,
                            // 校招
                            nationalityStr, edustateStr, edustateKey,
                            residenceStr, residenceKey, workYear, workYearKey, positionKey,
                            graduationTimeStr, socialGraduationTimeStr,
                            politicalStatusStr, politicalStatusKey,
                            socialPoliticalStatusStr, socialPoliticalStatusKey,
                            heightStr, weightStr, healthTypeKey, healthNote,
                            nativeCityStr, nativeCityKey,

                            // 社招
                            qq, hukouStr, hukouKey, maritalStatus, postalAddress,
                            identityCardNumber, postalCode, emergencyContact,
                            emergencyContactPhone, isSendCustomer), this);
        }

    }

    /**
     * Both callbacks are built when the activity object is constructed, holding this activity. The
     * graduation callback serves both graduation rows.
     */
    private DateSelectListener graduateDateListener = new BaseInfoMultiFieldCallback(this);
    private DateSelectListener birthdayListener = new BaseInfoFieldCallback(this);

    /**
     * Marks the result as RESULT_OK before finishing, so the activity that started this one sees
     * success.
     */
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    private void uploadPhoto(String path) {
        // The upload URL comes from ApiUrls. The request is built with two null arguments besides
        // the file path and is queued as an upload request.
        String uploadUrl = ApiUrls.uploadResumePhotoUrl();
        ResumeFileUploadRequest request = new ResumeFileUploadRequest(this,
                Method.POST, uploadUrl, null, null, path);
        RequestManager.addUploadRequest(request, this);
    }

}
