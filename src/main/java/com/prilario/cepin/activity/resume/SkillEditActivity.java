/*
 * Edits or creates one professional skill. The name field and a mastery level picked in
 * FiltrateCommonActivity are checked, then sent by SaveSkillRequest. An existing Skill passed as
 * the "skill" extra prefills both fields. The level picker round-trips through request code 10000,
 * storing the picked code's name as the value view's text and its key as the view's tag.
 */
package com.prilario.cepin.activity.resume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.android.volley.Request.Method;
import com.prilario.cepin.R;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.filtrate.FiltrateCommonActivity;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.Skill;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.EditTextResume;
import com.prilario.cepin.widget.TextViewResume;
import com.prilario.cepin.sdk.StatisticsAgent;

/**
 * 技能编辑
 */
public class SkillEditActivity extends AbstractEditActivity implements OnClickListener {

	private TextViewResume levelIndicator;
	private EditTextResume nameInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_skill_edit);
		setTitleText("编辑专业技能");
		levelIndicator = (TextViewResume) findViewById(R.id.btn_level);
		levelIndicator.setOnClickListener(this);
		nameInput = (EditTextResume) findViewById(R.id.btn_jnmc);
		nameInput.setOnClickListener(this);
		skill = (Skill) getIntent().getSerializableExtra("skill");
		if (skill != null) {
			fillForm(skill);
		}
		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_level:
			String type = levelIndicator.getValueView().getText().toString();
			// The value view's tag holds the picked code key, or is read as empty when unset. It
			// is sent with the shown name as the current BaseCode result.
			String skillIndex = levelIndicator.getValueView().getTag() == null ? "" : levelIndicator.getValueView().getTag()
					.toString();
			BaseCode baseCode = new BaseCode();
			baseCode.setCodeName(type);
			baseCode.setCodeKey(skillIndex);
			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			intent.putExtra("options", getSkillLevelCodes());
			intent.putExtra("result", baseCode);
			intent.putExtra("title", "熟练度");
			startActivityForResult(intent, 10000);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 10000) {
				BaseCode result = (BaseCode) data.getSerializableExtra("result");
				// A null result leaves the current level untouched.
				if (result != null) {
					levelIndicator.getValueView().setText(result.getCodeName());
					levelIndicator.getValueView().setTag(result.getCodeKey());
				}
			}
		}
	}

	/**
	 * The Skill being edited, or null when the screen was opened to add a new one.
	 */
	Skill skill;

	/**
	 * Only non-empty values are copied. The level's text is restored but its tag is not, so the
	 * picker receives an empty key until a new level is chosen.
	 */
	private void fillForm(Skill skill) {
		String masteryLevel, skillName;
		skillName = skill.getName();
		masteryLevel = skill.getMasteryLevel();
		if (!TextUtils.isEmpty(skillName)) {
			nameInput.getEditText().setText(skillName);
		}
		if (!TextUtils.isEmpty(masteryLevel)) {
			levelIndicator.getValueView().setText(masteryLevel);
		}
	}

	@Override
	public void save() {
		StatisticsAgent.trackEvent(this, "edit_skill");
		String name = nameInput.getEditText().getText().toString();
		String level = levelIndicator.getValueView().getText().toString();
		// Name is checked before level, so a form missing both reports the name first.
		// SaveSkillRequest receives the level's displayed text, not its key.
		if (TextUtils.isEmpty(name)) {
			showMessageDialog("请输入技能名称");
		} else if (TextUtils.isEmpty(level)) {
			showMessageDialog("请选择熟练度");
		} else {
			showCancelableLoading(this, "正在保存...");
			ResponseListener responseListener = new ResponseListener(ReturnData.class, String.class);
			RequestManager.addRequest(new SaveSkillRequest(this, this, Method.POST, responseListener, name, level), this);
		}
	}
}
