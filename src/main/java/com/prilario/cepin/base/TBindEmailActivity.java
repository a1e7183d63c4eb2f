/*
 * Binds an email address to the account. Tapping the title bar's first item (the save icon) reads
 * the address from emailInput, which onCreate must set first. An address that passes
 * ValidateUtil.isValidEmail gets a loading indicator and a POST BindEmailRequest, queued through
 * RequestManager and tagged with this activity.
 */
package com.prilario.cepin.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.ValidateUtil;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.widget.EditTextHorizontal;

public class TBindEmailActivity extends TBaseActivity{

	EditTextHorizontal emailInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_bind_email);
		super.setTitleText("绑定邮箱");
		super.setItem1Icon(R.drawable.ic_save);

		emailInput = (EditTextHorizontal)findViewById(R.id.et_email);
		// Scales every view under the root layout; it runs after the content view is set, so the
		// lookups by id can find their views.
		LayoutUtils.applyScaleToGroup((ViewGroup)findViewById(R.id.root));
	}

	@Override
	public void onItem1Click(View view) {
		String emailAddress = emailInput.getEditText().getText().toString();
		// An address that fails ValidateUtil.isValidEmail only shows a dialog, so no request
		// is ever sent for it.
		if (!ValidateUtil.isValidEmail(emailAddress)) {
			showMessageDialog("邮箱输入错误");
		}
		else{
			submitEmail(emailAddress);
		}
	}

	View.OnClickListener clickListener = new BindEmailConfirmListener(this);

	private void submitEmail(final String emailAddress){
		
		showLoading(this, "正在绑定邮箱。。。");
		// The listener is built with ReturnData and String classes, which tell it how to read the
		// server's reply.
		ResponseListener responseListener = new ResponseListener(
				ReturnData.class, String.class);
		// method 1 = POST
		RequestManager.addRequest(new BindEmailRequest(this, this,
				1, responseListener, emailAddress), this);
	}
}
