/*
 * A feedback form. Typing in the content field switches the confirm button on or off. The confirm
 * click is handled by FeedBackClickListener, and submitFeedback checks the trimmed content and
 * queues a FeedBackRequest tagged with this activity. onDestroy cancels that request if it is
 * still pending.
 */
package com.prilario.cepin.base;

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
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

public class TFeedBackCustomActivity extends TBaseActivity implements TextWatcher {
	
	// 电话号码
	EditText phoneEdit;
	// 反馈信息
	private EditText contentEdit;
	// 确认按钮
	private Button confirmButton;
	// 添加按钮监听
	private View.OnClickListener confirmClickListener = new FeedBackClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		super.setContentView(R.layout.activity_feedback);
		super.setTitleText("意见反馈");
		
		// 电话号码
		phoneEdit = (EditText) findViewById(R.id.et_phoneNumber);
		// 反馈信息
		contentEdit = (EditText) findViewById(R.id.et_content);
		// 监听输入事件
		contentEdit.addTextChangedListener(this);
		
		// 确认按钮
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(confirmClickListener);

		LayoutUtils.applyScaleToGroup((ViewGroup)findViewById(R.id.activity_feed_back));
	}
	
	/**
	 * 意见反馈界面提交数据
	 */
	protected void submitFeedback() {
		
		// The length limit is applied after trimming, so surrounding spaces do not count.
		String content = contentEdit.getText().toString().trim();
		
		// 501 characters shows the dialog and sends nothing. Empty content passes this check and
		// is submitted.
		if(!TextUtils.isEmpty(content) && content.length()>500){
			this.showMessageDialog("反馈内容大于500字");
		}else{
			showLoading(this, "正在提交...");
			
			// 提交数据请求
			ResponseListener listener = new ResponseListener(ReturnData.class, String.class);
			RequestManager.addRequest(new FeedBackRequest(this, this, 1, listener,content),this);
		}
		
		
		
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// 取消网络请求
		RequestManager.cancelRequests(this);
	}
	
	/**
	 * An enabled button gets white text and a disabled one gets the c_e1782e color, along with the
	 * given background.
	 */
	private void setButtonState(Button button, boolean enable, int selectorResId) {
		button.setBackgroundResource(selectorResId);
		button.setEnabled(enable);
		
		if (enable)
			button.setTextColor(getResources().getColor(R.color.white));
		else
			button.setTextColor(getResources().getColor(R.color.c_e1782e));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The raw, untrimmed length is used here, so text made only of spaces still enables the
		// button.
		if(s.length() != 0){
			setButtonState(confirmButton, true, R.drawable.btn_common_selector);
		}else{
			setButtonState(confirmButton, false, R.drawable.btn_gray_normal);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
