/*
 * Edits the English test scores of a resume. On open it fetches the resume, and fillScores writes
 * each score whose has-score flag is set. On save, each non-empty field must be below 1000, as an
 * integer for the first four and as a decimal for TOEFL and IELTS. All six strings, empty ones
 * included, are then posted in one EnglishLevelSaveRequest.
 */
package com.prilario.cepin.activity.resume;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.prilario.cepin.R;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.EditTextResume;

public class EnglishLevelEditActivity extends AbstractEditActivity {

	private EditTextResume cet4Field;
	private EditTextResume cet6Field;
	private EditTextResume tem4Field;
	private EditTextResume tem8Field;
	private EditTextResume toeflField;
	private EditTextResume ieltsField;
	Resume resume;
	boolean hasLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.setContentView(R.layout.activity_resume_english_level_edit);
		super.setTitleText("英语等级");

		cet4Field = (EditTextResume) findViewById(R.id.et_cet4);
		// The four integer scores get number-only keyboards; TOEFL and IELTS also allow a decimal
		// point.
		cet4Field.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		cet6Field = (EditTextResume) findViewById(R.id.et_cet6);
		cet6Field.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		tem4Field = (EditTextResume) findViewById(R.id.et_tem4);
		tem4Field.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		tem8Field = (EditTextResume) findViewById(R.id.et_tem8);
		tem8Field.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		toeflField = (EditTextResume) findViewById(R.id.et_toefl);
		toeflField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		ieltsField = (EditTextResume) findViewById(R.id.et_ielts);
		ieltsField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
		// Runs after all fields are bound, since the fetched resume is written into them.
		loadResume();
	}

	private void loadResume() {
		showLoading(this, "正在加载...");
		// Item 1 is made unclickable while the resume loads.
		setItemClickable(1, false);
		ResponseListener l = new ResponseListener(
				ReturnData.class, Resume.class);
		RequestManager.addRequest(new ResumeInfoRequest(this, this, 0, l), this);
	}

	/**
	 * Fields whose flag is false are left untouched, so they stay empty instead of showing a
	 * stored value.
	 */
	void fillScores(Resume resume) {
		if (resume.isIsHasCET4Score()) {
			cet4Field.getEditText().setText(resume.getCET4Score());
		}
		if (resume.isIsHasCET6Score()) {
			cet6Field.getEditText().setText(resume.getCET6Score());
		}
		if (resume.isIsHasTEM4Score()) {
			tem4Field.getEditText().setText(resume.getTEM4Score());
		}
		if (resume.isIsHasTEM8Score()) {
			tem8Field.getEditText().setText(resume.getTEM8Score());
		}
		if (resume.isIsHasTOEFLScore()) {
			toeflField.getEditText().setText(resume.getTOEFLScore());
		}
		if (resume.isIsHasIELTSScore()) {
			ieltsField.getEditText().setText(resume.getIELTSScore());
		}
	}

	/**
	 * True when the text is not a number or is 1000 or more: "7.5" gives false, "1000" gives true,
	 * and "." gives true because Double.valueOf throws.
	 */
	private static boolean isBadDecimalScore(String s) {
		try {
			return Double.valueOf(s) >= 1000;
		} catch (NumberFormatException e) {
			return true;
		}
	}

	@Override
	public void save() {
		String cet4 = cet4Field.getEditText().getText().toString();
		String cet6 = cet6Field.getEditText().getText().toString();
		String tem4 = tem4Field.getEditText().getText().toString();
		String tem8 = tem8Field.getEditText().getText().toString();
		String toefl = toeflField.getEditText().getText().toString();
		String ielts = ieltsField.getEditText().getText().toString();
		// Checks stop at the first bad field with one toast. Empty fields skip the check, so ""
		// passes, "710" passes and "1000" fails.
		if (!TextUtils.isEmpty(cet4) && Integer.valueOf(cet4) >= 1000) {
			showToast("请输入正确的CET4成绩");
		} else if (!TextUtils.isEmpty(cet6) && Integer.valueOf(cet6) >= 1000) {
			showToast("请输入正确的CET6成绩");
		} else if (!TextUtils.isEmpty(tem4) && Integer.valueOf(tem4) >= 1000) {
			showToast("请输入正确的TEM4成绩");
		} else if (!TextUtils.isEmpty(tem8) && Integer.valueOf(tem8) >= 1000) {
			showToast("请输入正确的TEM8成绩");
		} else if (!TextUtils.isEmpty(toefl) && isBadDecimalScore(toefl)) {
			showToast("请输入正确的托福成绩");
		} else if (!TextUtils.isEmpty(ielts) && isBadDecimalScore(ielts)) {
			showToast("请输入正确的雅思成绩");
		} else {
			showLoading(this, "正在保存...");
			ResponseListener l = new ResponseListener(
					ReturnData.class, String.class);
			RequestManager.addRequest(new EnglishLevelSaveRequest(this, this, 1, l,
					cet4, cet6, tem4, tem8, toefl, ielts), this);
		}

	}

}
