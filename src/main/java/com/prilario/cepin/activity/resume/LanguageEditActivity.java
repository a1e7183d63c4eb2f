/*
 * Form for adding or editing one language entry: the language, the listening and speaking level,
 * and the reading and writing level, each chosen on FiltrateCommonActivity. Each field launches
 * the picker with its own request code. onActivityResult uses that code to route the returned
 * choice back to the matching field. The language's code key travels in its value view's tag.
 * save() requires all three texts, then queues a LanguageSaveRequest with the name, code key and
 * both levels.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prilario.cepin.R;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.filtrate.FiltrateCommonActivity;
import com.prilario.cepin.model.Language;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.TextViewResume;
import com.prilario.cepin.sdk.StatisticsAgent;

public class LanguageEditActivity extends AbstractEditActivity implements View.OnClickListener {

	/**
	 * Null when adding. It is set from the "language" extra when an existing entry is edited.
	 */
	Language language;
	private TextViewResume languageView;
	private TextViewResume listeningView;
	private TextViewResume readingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_language_edit);
		super.setTitleText("其他语言能力");
		languageView = (TextViewResume) findViewById(R.id.btn_yylb);
		languageView.setOnClickListener(this);
		listeningView = (TextViewResume) findViewById(R.id.btn_tsnl);
		listeningView.setOnClickListener(this);
		readingView = (TextViewResume) findViewById(R.id.btn_dxnl);
		readingView.setOnClickListener(this);
		language = (Language) getIntent().getSerializableExtra("language");
		if (language != null) {
			fillForm(language);
		}
		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_yylb) {
			//语言类别
			String name = languageView.getValueView().getText().toString();
			// The tag holds the language code key; an untagged field sends an empty key.
			String codeKey = languageView.getValueView().getTag() == null ? "" : languageView.getValueView().getTag().toString();
			BaseCode result = new BaseCode();
			result.setCodeName(name);
			result.setCodeKey(codeKey);
			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			intent.putExtra("options", getLanguageCodes());
			intent.putExtra("result", result);
			intent.putExtra("title", "语言类别");
			// 10000, 10001 and 10002 identify the language, listening and reading pickers in
			// onActivityResult.
			startActivityForResult(intent, 10000);
		}
		if (v.getId() == R.id.btn_tsnl) {
			//听说能力
			String name = listeningView.getValueView().getText().toString();
			String codeKey = listeningView.getValueView().getTag() == null ? "" : listeningView.getValueView().getTag().toString();
			BaseCode result = new BaseCode();
			result.setCodeName(name);
			result.setCodeKey(codeKey);
			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			// Listening and reading offer the same skill-level options and are told apart only by
			// title and request code.
			intent.putExtra("options", getSkillLevelCodes());// 技能
			intent.putExtra("result", result);
			intent.putExtra("title", "听说能力");
			startActivityForResult(intent, 10001);
		}
		if (v.getId() == R.id.btn_dxnl) {
			//读写能力
			String name = readingView.getValueView().getText().toString();
			String codeKey = readingView.getValueView().getTag() == null ? "" : readingView.getValueView().getTag().toString();
			BaseCode result = new BaseCode();
			result.setCodeName(name);
			result.setCodeKey(codeKey);
			Intent intent = new Intent(this, FiltrateCommonActivity.class);
			intent.putExtra("options", getSkillLevelCodes());// 技能
			intent.putExtra("result", result);
			intent.putExtra("title", "读写能力");
			startActivityForResult(intent, 10002);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch checks RESULT_OK and its own request code, so a cancelled picker or a
		// missing result leaves that field unchanged.
		if (resultCode == RESULT_OK && requestCode == 10000) {
			BaseCode result = (BaseCode) data.getSerializableExtra("result");
			if (result != null) {
				languageView.getValueView().setText(result.getCodeName());
				languageView.getValueView().setTag(result.getCodeKey());
			}
		}
		if (resultCode == RESULT_OK && requestCode == 10001) {
			BaseCode result = (BaseCode) data.getSerializableExtra("result");
			if (result != null) {
				listeningView.getValueView().setText(result.getCodeName());
				listeningView.getValueView().setTag(result.getCodeKey());
			}
		}
		if (resultCode == RESULT_OK && requestCode == 10002) {
			BaseCode result = (BaseCode) data.getSerializableExtra("result");
			if (result != null) {
				readingView.getValueView().setText(result.getCodeName());
				readingView.getValueView().setTag(result.getCodeKey());
			}
		}
	}

	/**
	 * Only the language field gets a tag here. The two level fields receive text alone, so they
	 * carry no code key until they are picked again.
	 */
	private void fillForm(Language language) {
		String name = language.getName();
		String baseCodeKey = language.getBaseCodeKey();
		String speaking = language.getSpeaking();
		String writing = language.getWriting();
		if (!TextUtils.isEmpty(name)) {
			languageView.getValueView().setText(name);
			languageView.getValueView().setTag(baseCodeKey);
		}
		if (!TextUtils.isEmpty(speaking)) {
			listeningView.getValueView().setText(speaking);
		}
		if (!TextUtils.isEmpty(writing)) {
			readingView.getValueView().setText(writing);
		}
	}
	
	@Override
	public void save() {
		// The event is recorded on every save attempt, before validation.
		StatisticsAgent.onEvent(this, "edit_language");
		String name = languageView.getValueView().getText().toString();
		String codeKey = languageView.getValueView().getTag() == null ? "" : languageView
				.getValueView().getTag().toString();
		String tsnl = listeningView.getValueView().getText().toString();
		String dxnl = readingView.getValueView().getText().toString();
		// Validation stops at the first empty field, checked in language, listening, reading
		// order.
		if (TextUtils.isEmpty(name)) {
			showMessageDialog("请选择语言类别");
			return;
		}
		if (TextUtils.isEmpty(tsnl)) {
			showMessageDialog("请选择听说能力");
			return;
		}
		if (TextUtils.isEmpty(dxnl)) {
			showMessageDialog("请填写读写能力");
			return;
		}
		showCancelableLoading(this, "正在保存...");
		ResponseListener listener = new ResponseListener(ReturnData.class, String.class);
		// The reading level (dxnl) is passed before the listening level (tsnl), following this
		// call's argument order.
		RequestManager.addRequest(new LanguageSaveRequest(this, this, 1, listener, name, codeKey, dxnl, tsnl), this);
	}
}
