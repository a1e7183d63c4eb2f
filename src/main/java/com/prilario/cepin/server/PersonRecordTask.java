/*
 * A TimerTask that, on each run while the user is logged in, queues a request for the status of
 * the user's records, with the session's auth parameters in the URL. A successful reply is
 * broadcast as TBConstant.ACTION_PERSON_RECORD_COUNT, with the status under
 * EXTRA_PERSON_RECORD_COUNT. Failures and a false status send nothing.
 */
package com.prilario.cepin.server;

import android.content.Intent;

import com.prilario.cepin.model.PersonRecordStatus;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.TBConstant;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.TimerTask;

/**
 * The hourly record: whether the user's collected positions, deliveries, followed companies and
 * fairs have news, told to the screens by a broadcast. Only while logged in.
 */
class PersonRecordTask extends TimerTask {
	final PersonRecordService service;

	PersonRecordTask(PersonRecordService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Checked on every run, so after a logout the runs simply do nothing while the timer keeps
		// firing.
		if (!SessionManager.getInstance().isLogin(service)) {
			return;
		}
		// Method 0 is Volley's GET, which is why getUrl builds the parameters into the URL.
		GsonRequest<ReturnData<PersonRecordStatus>> request = new GsonRequest<ReturnData<PersonRecordStatus>>(service, 0,
				new ResponseListener(ReturnData.class, PersonRecordStatus.class)) {
			@Override
			public String getUrl() {
				return buildUrl(ApiUrls.getCollectionStatusUrl(), new CepinAuthRequestParams(SessionManager.getInstance().getSession(service)).getAuthParams());
			}

			@Override
			protected void onSuccess(ReturnData<PersonRecordStatus> response) {
				if (response.isStatus() && response.getData() != null) {
					Intent intent = new Intent(TBConstant.ACTION_PERSON_RECORD_COUNT);
					intent.putExtra(TBConstant.EXTRA_PERSON_RECORD_COUNT, response.getData());
					service.sendBroadcast(intent);
				}
			}
		};
		// Queued through RequestManager with the service as context. run returns without waiting
		// for the answer.
		RequestManager.addRequest(request, service);
	}
}
