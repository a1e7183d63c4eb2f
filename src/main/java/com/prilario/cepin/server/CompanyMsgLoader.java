/*
 * Fetches company messages using the session's auth parameters. A successful, non-empty reply is
 * saved message by message through DynamicStore, then announced by one notification built from the
 * first message in the list. That notification carries the message itself, the company name under
 * the company-talk sign, and how many messages in the batch share its unique sign, as counted by
 * the service.
 */
package com.prilario.cepin.server;

import android.content.Context;

import com.prilario.cepin.enums.DynamicType;
import com.prilario.cepin.model.CompanyMsg;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.model.TBConstant;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.utils.DynamicStore;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Letters of companies to the user: kept on the device (the company's message screen reads them)
 * and told in a notification that opens the latest writer's messages.
 */
class CompanyMsgLoader extends GsonRequest<ReturnDataList<CompanyMsg>> {
	final DynamicService service;

	/**
	 * The stored service is owner. It supplies the session, storage and notification, and the
	 * first parameter is not kept.
	 */
	CompanyMsgLoader(DynamicService service, Context context, int method, ResponseListener listener, DynamicService owner) {
		super(context, method, listener);
		this.service = owner;
	}

	@Override
	public String getUrl() {
		return buildUrl(ApiUrls.getCompanyMessageListUrl(), new CepinAuthRequestParams(SessionManager.getInstance().getSession(service)).getAuthParams());
	}

	@Override
	protected void onSuccess(ReturnDataList<CompanyMsg> response) {
		// A failed status, null data or an empty list ends here with nothing saved or shown, which
		// also keeps msgs.get(0) below in range.
		if (!response.isStatus() || response.getData() == null || response.getData().isEmpty()) {
			return;
		}
		ArrayList<CompanyMsg> msgs = new ArrayList<CompanyMsg>(response.getData());
		for (CompanyMsg msg : msgs) {
			// Every message is stored before the notification is built.
			DynamicStore.save(msg, service);
		}
		// The first element is treated as the latest, so the order rests on the list as the server
		// sent it.
		CompanyMsg latest = msgs.get(0);
		HashMap<String, String> hm = new HashMap<String, String>();
		hm.put(DynamicType.CPMPANY_TALK.getSign(), latest.getCompanyName());
		service.showNotification(service.countBySign(msgs, latest.getUniqueSign()), TBConstant.EXTRA_NOTIFY_CAMPANY_ID, latest, hm);
	}
}
