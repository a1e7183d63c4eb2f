/*
 * Feedback screen: the user types a message, the confirm button turns on and off with the content
 * field, and a click queues a SubmitFeedbackRequest after a length check. The activity is passed
 * as the second argument when the request is added and is also the argument to
 * VolleyHelper.cancelAll in onDestroy, so both calls use the same object for pending work.
 */
package com.prilario.cepin.activity.base;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.ViewUtils;
import com.prilario.cepin.volley.TypedRequest;
import com.prilario.cepin.volley.VolleyHelper;

public class TFeedBackCustomActivity extends TBaseActivity implements
		TextWatcher {

	EditText phoneEditText;
	private EditText contentEditText;
	private Button confirmButton;
	private View.OnClickListener confirmClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			submitFeedback();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_feedback);
		super.setActionbarTitle("意见反馈");
		phoneEditText = (EditText) findViewById(R.id.et_phoneNumber);
		contentEditText = (EditText) findViewById(R.id.et_content);
		// The activity itself is the watcher, so onTextChanged below restyles the confirm button
		// on every edit of the content field.
		contentEditText.addTextChangedListener(this);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(confirmClickListener);
		ViewUtils.setupViews((ViewGroup)findViewById(R.id.activity_feed_back));
	}

	protected void submitFeedback() {
		String content = contentEditText.getText().toString().trim();
		// The text is trimmed before the check: 501 characters after trimming shows the tip and
		// sends nothing, while exactly 500 goes on to submit.
		if (!TextUtils.isEmpty(content) && content.length() > 500) {
			showTipDialog("反馈内容大于500字");
		} else {
			showLoadingDialog(this, "正在提交...");
			TypedRequest req = new TypedRequest(ReturnData.class, String.class);
			// The request gets the trimmed content and the activity twice, and the activity is
			// also the second argument to addRequest, matching cancelAll in onDestroy.
			VolleyHelper
					.addRequest(new SubmitFeedbackRequest(this,
							TFeedBackCustomActivity.this, 1, req,content), this);
		}
	}

	/**
	 * Returns the installed versionName from the package manager, or an empty string when the
	 * lookup throws.
	 */
	public String getVersionName() {
		String versionName = "";
		try {
			versionName = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VolleyHelper.cancelAll(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Uses the raw, untrimmed length, so any character, even a space, enables the button, and
		// clearing the field disables it with the gray background.
		if(s.length() !=0){
			updateButtonStyle(confirmButton, true,R.drawable.btn_common_selector_new);
		}else{
			updateButtonStyle(confirmButton, false,R.drawable.btn_gray_normal_new_background_gray);
		}
		
	}

	private void updateButtonStyle(Button button, boolean enable,
			int resourceid) {
		button.setBackgroundResource(resourceid);
		button.setEnabled(enable);
		
	}


	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
