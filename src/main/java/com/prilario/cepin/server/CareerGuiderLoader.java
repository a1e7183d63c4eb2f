/*
 * Asks the server which career-guide sections have news, sending the session's auth parameters and
 * the device id. On success it broadcasts the state as TBConstant.ACTION_CAREERGUIDER_STATE with
 * the "careerGuider" extra. The DynamicService given to the constructor supplies the session
 * context, the device id and the broadcast.
 */
package com.prilario.cepin.server;

import android.content.Context;
import android.content.Intent;

import com.prilario.cepin.model.CareerGuiderState;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.TBConstant;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls2;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

/**
 * What is new in each section of the career guide; the guide's grid marks those sections.
 */
class CareerGuiderLoader extends GsonRequest<ReturnData<CareerGuiderState>> {
	final DynamicService service;

	CareerGuiderLoader(DynamicService service, Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.service = service;
	}

	@Override
	public String getUrl() {
		// The parameters are built into the URL on each call, so they reflect the session at that
		// moment.
		return buildUrl(ApiUrls2.getIsNewNewsUrl(), new CepinAuthRequestParams(SessionManager.getInstance().getSession(service)).getDynamicNumLists(service.deviceUuid));
	}

	@Override
	protected void onSuccess(ReturnData<CareerGuiderState> response) {
		// A false status or missing data sends no broadcast, so receivers keep whatever state they
		// last got.
		if (response.isStatus() && response.getData() != null) {
			Intent intent = new Intent(TBConstant.ACTION_CAREERGUIDER_STATE);
			intent.putExtra("careerGuider", response.getData());
			service.sendBroadcast(intent);
		}
	}
}
