/*
 * Edit screen for one training entry. An existing Training passed in the intent extra "training"
 * is loaded into the fields. Dates are picked through showDatePicker with two callback objects,
 * and the long content is edited in InputActivity for a result. The full content text lives in the
 * value view's tag, while the visible text only shows 已完善 or stays empty. save checks the fields
 * in a fixed order and then sends a SaveTrainingRequest.
 */
package com.prilario.cepin.activity.resume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.Training;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.DialogUtils.DateSelectListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.EditTextResume;
import com.prilario.cepin.widget.TextViewResume;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TrainExperienceEditActivity extends AbstractEditActivity implements View.OnClickListener {

    /**
     * Package-visible; the two date callbacks are constructed with this activity.
     */
    TextViewResume startDateIndicate;
    TextViewResume endDateIndicate;
    private EditTextResume courseEdit, organizationEdit;
    private TextViewResume contentIndicate;
    /**
     * Stays null when no "training" extra is passed, and in that case the form starts empty.
     */
    Training training;
    /**
     * Both listeners are created during field initialization and receive this activity, so they
     * exist before onCreate runs.
     */
    private DateSelectListener startDateListener = new TrainFirstFieldCallback(this);
    private DateSelectListener endDateListener = new TrainSecondFieldCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_train_experience_edit);
        super.setTitleText("编辑培训经历");
        startDateIndicate = (TextViewResume) findViewById(R.id.btn_kssj);
        startDateIndicate.setOnClickListener(this);
        endDateIndicate = (TextViewResume) findViewById(R.id.btn_jssj);
        // An empty end date is shown as the hint 至今, so the hint colour is set to match normal
        // text.
        endDateIndicate.getValueView().setHintTextColor(getResources().getColor(R.color.c_404040));
        endDateIndicate.setOnClickListener(this);
        courseEdit = (EditTextResume) findViewById(R.id.btn_pxkc);
        courseEdit.setOnClickListener(this);
        organizationEdit = (EditTextResume) findViewById(R.id.btn_pxjg);
        organizationEdit.setOnClickListener(this);
        contentIndicate = (TextViewResume) findViewById(R.id.btn_pxnr);
        contentIndicate.setOnClickListener(this);
        training = (Training) getIntent().getSerializableExtra("training");
        if (training != null) {
            loadTraining(training);
        }

        LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_kssj) {
            // If the shown text does not match yyyy-MM-dd, including when it is empty, parse
            // throws and dt stays null, and null is then passed to showDatePicker.
            String start = startDateIndicate.getValueView().getText().toString();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date dt = null;
            try {
                dt = simpleDateFormat.parse(start);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The false argument is the same for both date pickers.
            showDatePicker(dt, false, startDateListener);
        }
        if (view.getId() == R.id.btn_jssj) {
            // the end date picker opens at the start date
            String start = startDateIndicate.getValueView().getText().toString();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date dt = null;
            try {
                dt = simpleDateFormat.parse(start);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            showDatePicker(dt, false, endDateListener);
        }
        if (view.getId() == R.id.btn_pxnr) {
            // The full content comes from the tag and is "" when none has been entered yet. It is
            // handed to InputActivity as the starting text.
            String result = contentIndicate.getValueView().getTag() == null ? "" : contentIndicate.getValueView().getTag().toString();
            Intent intent = new Intent(this, InputActivity.class);
            intent.putExtra("hint", "请输入培训内容，最多不超过500个字符");
            intent.putExtra("result", result);
            intent.putExtra("title", "培训内容");
            // Request code 10000 is the code checked in onActivityResult.
            startActivityForResult(intent, 10000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so a RESULT_OK reply is expected to carry an intent.
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            String result = data.getStringExtra("result");
            // An empty result clears both the text and the tag, so save's content check sees ""
            // and rejects the form.
            if (!TextUtils.isEmpty(result)) {
                contentIndicate.getValueView().setText("已完善");
                contentIndicate.getValueView().setTag(result);
            } else {
                contentIndicate.getValueView().setText("");
                contentIndicate.getValueView().setHint("请完善");
                contentIndicate.getValueView().setTag(null);
            }
        }
    }

    private void loadTraining(Training training) {
        String startDate = training.getStartDate();
        String endDate = training.getEndDate();
        String name = training.getName();
        String organization = training.getOrganization();
        String content = training.getContent();
        // Only non-empty fields are copied. A missing end date sets the hint instead of the text,
        // so the end-date text stays empty.
        if (!TextUtils.isEmpty(startDate)) {
            startDateIndicate.getValueView().setText(DateUtils.formatYearMonth(startDate));
        }
        if (!TextUtils.isEmpty(endDate)) {
            endDateIndicate.getValueView().setText(DateUtils.formatYearMonth(endDate));
        } else {
            endDateIndicate.getValueView().setHint("至今");
        }
        if (!TextUtils.isEmpty(name)) {
            courseEdit.getEditText().setText(name);
        }
        if (!TextUtils.isEmpty(organization)) {
            organizationEdit.getEditText().setText(organization);
        }
        if (!TextUtils.isEmpty(content)) {
            contentIndicate.getValueView().setText("已完善");
            contentIndicate.getValueView().setTag(content);
        }
    }

    @Override
    public void save() {
        helper.trackEvent(this, "save_train_experience");
        String start = startDateIndicate.getValueView().getText().toString();
        // Despite its name, education holds the end-date text, which is empty for an entry that is
        // still ongoing.
        String education = endDateIndicate.getValueView().getText().toString();
        String course = courseEdit.getEditText().getText().toString();
        String organization = organizationEdit.getEditText().getText().toString();
        // The content is read from the tag, not from the visible "已完善" label.
        String purpose = contentIndicate.getValueView().getTag() == null ? "" : contentIndicate.getValueView().getTag().toString();
        // Only the first failing check shows its dialog; the checks run start date, date order,
        // course, organization, then content.
        if (TextUtils.isEmpty(start)) {
            showMessageDialog("请输入开始时间");
        } else if (!DateUtils.isAfterMonth(start, education)) {
            showMessageDialog("结束日期不能小于开始日期");
        } else if (TextUtils.isEmpty(course)) {
            showMessageDialog("请输入培训课程");
        } else if (TextUtils.isEmpty(organization)) {
            showMessageDialog("请输入培训机构");
        } else if (TextUtils.isEmpty(purpose)) {
            showMessageDialog("请输入培训内容");
        } else {
            // This loading indicator is cancelable, unlike the ones opened by the list screens.
            showCancelableLoading(this, "正在保存...");
            ResponseListener listener = new ResponseListener(ReturnData.class,
                    String.class);
            // The activity is passed twice, once as the owner and once as the Context.
            SaveTrainingRequest request = new SaveTrainingRequest(this, this, Request.Method.POST, listener, start,
                    education, course, organization, purpose);
            RequestManager.addRequest(request, this);
        }
    }
}
