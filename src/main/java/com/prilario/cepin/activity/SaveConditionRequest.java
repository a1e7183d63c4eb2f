/*
 * Volley request that posts the conditions chosen on PostConditionActivity to the position
 * subscribe endpoint, together with host.userUuid and the session's auth parameters. On success
 * three of the seven conditions are stored in preferences, the shared SubscribeManager is cleared,
 * the server's message is shown and the screen finishes. Any failure keeps the screen open with a
 * toast.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.utils.SubscribeManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * Saves the position subscription with the chosen conditions; the screen closes when it is saved.
 */
class SaveConditionRequest extends GsonRequest<ReturnData<String>> {
	final PostConditionActivity host;
	private final String region;
	private final String workProperty;
	private final String paymentId;
	private final String positionFunctionId;
	private final String positionIndustryId;
	private final String companyNature;
	private final String companySize;

	SaveConditionRequest(PostConditionActivity host, Context context, int method, ResponseListener listener, String region, String workProperty, String paymentId, String positionFunctionId, String positionIndustryId, String companyNature, String companySize) {
		super(context, method, listener);
		this.host = host;
		this.region = region;
		this.workProperty = workProperty;
		this.paymentId = paymentId;
		this.positionFunctionId = positionFunctionId;
		this.positionIndustryId = positionIndustryId;
		this.companyNature = companyNature;
		this.companySize = companySize;
	}

	@Override
	public String getUrl() {
		return ApiUrls.subscribePositionUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		// host.userUuid is read when the body is built, not when the request is constructed.
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).sendWorkSubscribeParam(host.userUuid, region, workProperty, paymentId, positionFunctionId, positionIndustryId, companyNature, companySize);
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		if (response.isStatus()) {
			// Only region, work property and salary are written to preferences. Function,
			// industry, company nature and size are sent but not stored locally.
			PrefsUtils.putString(host, "post_region", region);
			PrefsUtils.putString(host, "post_property", workProperty);
			PrefsUtils.putString(host, "post_salary", paymentId);
			// SubscribeManager is emptied after the save, so anything it held under the old
			// conditions is dropped.
			SubscribeManager.getInstance().clearAll();
			ToastUtils.show(host, response.getMessage());
			host.finish();
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
