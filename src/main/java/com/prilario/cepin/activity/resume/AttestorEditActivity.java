/*
 * Edits one attestor (reference) entry without any network call. The five fields are prefilled
 * from intent extras. save() checks them in order, and when all are filled it returns them to the
 * caller as RESULT_OK extras under the same keys it read. The caller therefore gets back exactly
 * the shape it sent and decides how to store it.
 */
package com.prilario.cepin.activity.resume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.widget.EditTextResume;

public class AttestorEditActivity extends AbstractEditActivity {
    private EditTextResume nameField;
    private EditTextResume relationField;
    private EditTextResume positionField;
    private EditTextResume companyField;
    private EditTextResume phoneField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_attestor_edit);
        setTitleText("证明人");

        nameField = (EditTextResume) findViewById(R.id.et_attestor_name);
        relationField = (EditTextResume) findViewById(R.id.et_attestor_relation);
        positionField = (EditTextResume) findViewById(R.id.et_attestor_position);
        companyField = (EditTextResume) findViewById(R.id.et_attestor_company);
        phoneField = (EditTextResume) findViewById(R.id.et_attestor_phone);
        // Limits the phone field's keyboard to plain digits, so characters such as '+' or '-'
        // cannot be typed.
        phoneField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);


        ViewGroup root = (ViewGroup) findViewById(R.id.root);
        LayoutUtils.applyScaleToGroup(root);

        // Called after setContentView and the view lookups, because it writes into those views. A
        // missing extra gives a null string, and setText(null) leaves the field empty.
        fillFields();
    }

    private void fillFields() {
        nameField.getEditText().setText(getIntent().getStringExtra("attestorName"));
        relationField.getEditText().setText(getIntent().getStringExtra("attestorRelation"));
        positionField.getEditText().setText(getIntent().getStringExtra("attestorPosition"));
        companyField.getEditText().setText(getIntent().getStringExtra("attestorCompany"));
        phoneField.getEditText().setText(getIntent().getStringExtra("attestorPhone"));
    }

    /**
     * Fields are checked in screen order and only the first empty one is reported, so the user
     * fixes them one at a time. Whitespace-only input counts as filled, because TextUtils.isEmpty
     * checks only null or zero length.
     */
    @Override
    public void save() {
        String name = nameField.getEditText().getText().toString();
        String relation = relationField.getEditText().getText().toString();
        String position = positionField.getEditText().getText().toString();
        String company = companyField.getEditText().getText().toString();
        String phone = phoneField.getEditText().getText().toString();

        if (TextUtils.isEmpty(name)) {
            showMessageDialog("请输入证明人姓名");
        } else if (TextUtils.isEmpty(relation)) {
            showMessageDialog("请输入证明人关系");
        } else if (TextUtils.isEmpty(position)) {
            showMessageDialog("请输入证明人职务");
        } else if (TextUtils.isEmpty(company)) {
            showMessageDialog("请输入证明人单位");
        } else if (TextUtils.isEmpty(phone)) {
            showMessageDialog("请输入证明人电话");
        } else {
            Intent data = new Intent();

            data.putExtra("attestorName", name);
            data.putExtra("attestorRelation", relation);
            data.putExtra("attestorPosition", position);
            data.putExtra("attestorCompany", company);
            data.putExtra("attestorPhone", phone);
            // The result keys match those fillFields reads, so the caller can pass the returned
            // extras straight back to reopen the form with the same values.
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
