/*
 * Hub screen for a resume's language and skill sections. Four indicator rows each open their own
 * editor, passing the resume id, and each row shows 已完善 once its section has content. The first
 * states come from the Resume passed in the intent. Later states come from each editor's result:
 * an entry count from the three list screens, and an isPerfect flag from the English level screen.
 * Request codes 10000 to 10003 tie each result back to its row.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prilario.cepin.R;
import com.prilario.cepin.base.TBaseActivity;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.widget.TextViewResume;

public class LanguageSkillEditActivity extends TBaseActivity implements
		View.OnClickListener {

	/**
	 * Null when the intent carries no resume extra. Clicks then do nothing, and every row keeps
	 * its layout default.
	 */
	private Resume resume;
	private TextViewResume skillIndicator;
	private TextViewResume certificateIndicator;
	private TextViewResume languageIndicator;
	private TextViewResume englishIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_language_skill_edit);
		super.setTitleText("语言及技能");

		skillIndicator = (TextViewResume) findViewById(R.id.btn_zyjn);
		skillIndicator.setOnClickListener(this);
		certificateIndicator = (TextViewResume) findViewById(R.id.btn_zyzs);
		certificateIndicator.setOnClickListener(this);
		englishIndicator = (TextViewResume) findViewById(R.id.btn_yydj);
		englishIndicator.setOnClickListener(this);
		languageIndicator = (TextViewResume) findViewById(R.id.btn_other_yynl);
		languageIndicator.setOnClickListener(this);

		// 获取传来的简历
		resume = (Resume) getIntent().getSerializableExtra("resume");

		// Prefilling needs a resume; without one, only the layout defaults show.
		if (resume != null) {
			// 现有个人信息数据显示
			showExistingData(resume);
		}

		// 缩放
		final ViewGroup contentView = (ViewGroup) findViewById(R.id.root);
		// Scaling runs once per create over every view under root.
		LayoutUtils.applyScaleToGroup(contentView);
	}

	@Override
	public void onClick(View view) {
		// Without a resume there is no id to pass on, so every click is ignored.
		if (resume == null) {
			return;
		}

		// 专业技能
		if (view.getId() == R.id.btn_zyjn) {
			// Each editor gets its own request code (10000 skills, 10001 certificates, 10002
			// languages, 10003 English), so onActivityResult knows which row to update.
			Intent intent = new Intent(this,
					SkillListActivity.class);
			intent.putExtra("resumeId", resume.getResumeId());
			startActivityForResult(intent, 10000);
		}

		// 专业证书
		if (view.getId() == R.id.btn_zyzs) {
			Intent intent = new Intent(this,
					CertificateListActivity.class);
			intent.putExtra("resumeId", resume.getResumeId());
			startActivityForResult(intent, 10001);
		}

		// 其他语言能力
		if (view.getId() == R.id.btn_other_yynl) {
			Intent intent = new Intent(this,
					LanguageListActivity.class);
			intent.putExtra("resumeId", resume.getResumeId());
			startActivityForResult(intent, 10002);
		}

		// 英语等级
		if (view.getId() == R.id.btn_yydj) {
			Intent intent = new Intent(this,
					EnglishLevelEditActivity.class);
			intent.putExtra("resumeId", resume.getResumeId());
			// Only the English level editor also receives the resume type.
			intent.putExtra("resumeType", resume.getResumeType());
			startActivityForResult(intent, 10003);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A returned count above zero marks the row filled. Zero clears the text and shows the 请完善
		// hint. For example, deleting the last language and pressing back in LanguageListActivity
		// returns size 0, so the language row falls back to the hint.
		if (resultCode == RESULT_OK && requestCode == 10000) {
			int size = data.getIntExtra("size", 0);
			if (size > 0) {
				skillIndicator.getValueView().setText("已完善");
			} else {
				skillIndicator.getValueView().setText("");
				skillIndicator.getValueView().setHint("请完善");
			}
		}
		// A missing size extra defaults to 0 and is treated as empty.
		if (resultCode == RESULT_OK && requestCode == 10001) {
			int size = data.getIntExtra("size", 0);
			if (size > 0) {
				certificateIndicator.getValueView().setText("已完善");
			} else {
				certificateIndicator.getValueView().setText("");
				certificateIndicator.getValueView().setHint("请完善");
			}
		}
		if (resultCode == RESULT_OK && requestCode == 10002) {
			int size = data.getIntExtra("size", 0);
			if (size > 0) {
				languageIndicator.getValueView().setText("已完善");
			} else {
				languageIndicator.getValueView().setText("");
				languageIndicator.getValueView().setHint("请完善");
			}
		}
		if (resultCode == RESULT_OK && requestCode == 10003) {
			// The English editor reports a boolean instead of a count. A missing extra counts as
			// not filled.
			boolean isSuc = data.getBooleanExtra("isPerfect", false);
			if (isSuc) {
				englishIndicator.getValueView().setText("已完善");
			} else {
				englishIndicator.getValueView().setText("");
				englishIndicator.getValueView().setHint("请完善");
			}
		}
	}

	/**
	 * Only sets rows to filled. A null or empty section keeps the layout's default text.
	 */
	private void showExistingData(Resume resume) {
		if (resume.getSkillList() != null && !resume.getSkillList().isEmpty()) {
			skillIndicator.getValueView().setText("已完善");
		}
		if (resume.getCredentialList() != null
				&& !resume.getCredentialList().isEmpty()) {
			certificateIndicator.getValueView().setText("已完善");
		}
		if (resume.getLanguageList() != null
				&& !resume.getLanguageList().isEmpty()) {
			languageIndicator.getValueView().setText("已完善");
		}
		// English counts as filled when any one of the six score fields is non-empty.
		if (!TextUtils.isEmpty(resume.getCET4Score())
				|| !TextUtils.isEmpty(resume.getCET6Score())
				|| !TextUtils.isEmpty(resume.getTEM4Score())
				|| !TextUtils.isEmpty(resume.getTEM8Score())
				|| !TextUtils.isEmpty(resume.getTOEFLScore())
				|| !TextUtils.isEmpty(resume.getIELTSScore())) {
			englishIndicator.getValueView().setText("已完善");
		}
	}

}
