/*
 * Builds the position subscription request from the options picked on TBFavouriteActivity and
 * posts it with the session's auth params. Each picked Option gives its value; an Option that was
 * never picked is sent as an empty string.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.model.Option;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * Saves the chosen preferences as the position subscription (region, work type, company nature,
 * salary); a step left unchosen is sent empty. The guide has closed by then, so nothing is shown.
 */
class FavouriteSaveCallback extends GsonRequest<ReturnData<String>> {
	final TBFavouriteActivity host;

	FavouriteSaveCallback(TBFavouriteActivity host, Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.host = host;
	}

	/**
	 * Null means the step was skipped, so a null region gives "" rather than a
	 * NullPointerException.
	 */
	private static String value(Option option) {
		return option == null ? "" : option.getValue();
	}

	@Override
	public String getUrl() {
		return ApiUrls.subscribePositionUrl();
	}

	@Override
	protected Map<String, String> getParams() {
		// Argument order matters: uuid, region, work type, salary, two empty strings, company
		// nature, and then one more empty string. The empty slots are fields this screen does not
		// set.
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).sendWorkSubscribeParam(host.uuid, value(host.region), value(host.workType), value(host.salary), "", "", value(host.companyNature), "");
	}

	@Override
	public void deliverError(VolleyError error) {
	}
}
