/*
 * Saves the free-text addition section: logs a statistics event, hides the keyboard, shows a
 * loading indicator and queues a POST of the inputView text as a SaveAdditionInfoRequest through
 * RequestManager.
 */
package com.prilario.cepin.activity.resume;

import com.android.volley.Request;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.sdk.StatisticsAgent;

public class AdditionActivity extends InputActivity {

	@Override
	public void save() {
		StatisticsAgent.onEvent(this, "edit_addition");
		// The text is read before the keyboard is hidden and the request is built, so the
		// submitted content is what was on screen when save was tapped.
		String content = inputView.getText().toString();
		hideKeyboard(inputView);
		showLoading(this, "正在提交...");
		ResponseListener responseListener = new ResponseListener(ReturnData.class, String.class);
		GsonRequest<ReturnData<String>> saveInfoRequest = new SaveAdditionInfoRequest(this, this,
				Request.Method.POST, responseListener, content);
		RequestManager.addRequest(saveInfoRequest, this);
	}
}
