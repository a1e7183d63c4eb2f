package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.CompanyFoucs;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.ArrayList;
import java.util.Map;

/**
 * Cancels the following of the chosen companies, then reads the list again.
 */
class CompanyCollectRequest extends GsonRequest<ReturnData<String>> {
	final CompanyCollectActivity host;
	private final ArrayList<CompanyFoucs> items;

	CompanyCollectRequest(CompanyCollectActivity host, Context context, int method, ResponseListener listener, ArrayList<CompanyFoucs> items) {
		super(context, method, listener);
		this.host = host;
		this.items = items;
	}

	@Override
	public String getUrl() {
		return ApiUrls.batchCancelCompanyCollectUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).getCancelCollectEnterprisesParam(ids());
	}

	private String ids() {
		StringBuilder sb = new StringBuilder();
		for (CompanyFoucs item : items) {
			sb.append(sb.length() > 0 ? "," : "").append(item.getCustomerId());
		}
		return sb.toString();
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		if (response.isStatus()) {
			ToastUtils.show(host, response.getMessage());
			host.refresh();
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
