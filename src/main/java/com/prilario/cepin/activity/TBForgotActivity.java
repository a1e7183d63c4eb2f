/*
 * Shows a password-recovery form with an email field and a commit button whose listener is built
 * with this activity. submitEmail trims the input and shows a toast when it is empty or is not a
 * valid email address. Otherwise it queues a ForgotSubmitCallback that carries the email.
 * onDestroy cancels requests tagged with this activity.
 */
package com.prilario.cepin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.EditTextWithLogin;

/**忘记密码*/
public class TBForgotActivity extends BaseActivity {
	private EditTextWithLogin emailInput;
	private Button commitButton;
	
	/**
	 * Created when the activity is constructed, before onCreate attaches it to the commit button.
	 */
	private View.OnClickListener commitListener = new ForgotClickListener(this);

	final void submitEmail() {
		String email = emailInput.getEditText()
				.getText().toString().trim();
		
		// The empty check comes first so blank input gets its own prompt instead of the format
		// error.
		if (TextUtils.isEmpty(email)) {
			ToastUtils.show(this, "请输入邮箱");
			return;
		}
		
		if (!ValidateUtil.isEmail(email)) {
			ToastUtils.show(this, "请输入正确的邮箱地址");
			return;
		}
		
		ResponseListener resultTypeSpec = new ResponseListener(ReturnData.class, 
				String.class);
		// The trimmed email is handed to the callback, so surrounding spaces never reach the
		// request.
		RequestManager.addRequest(new ForgotSubmitCallback(this, this, 
				1, resultTypeSpec, email
				), this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.tb_forgot_password);
		super.setTitleBarText("忘记密码");

		emailInput = (EditTextWithLogin) this.findViewById(R.id.back_email);

		commitButton = (Button) this.findViewById(R.id.forgot_commit);
		commitButton.setOnClickListener(commitListener);
		LayoutUtils.applyStyle((ViewGroup)findViewById(R.id.ll_parent));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops outstanding requests added with this activity as their tag.
		RequestManager.cancelAll(this);
	}

}
