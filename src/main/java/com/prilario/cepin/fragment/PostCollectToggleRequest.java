/*
 * Volley request that toggles the collect state of the post shown by FragmentPostDetail. The
 * caller fixes the URL and the form params. Every reply and error ends in an alert on the
 * fragment. On a positive status the fragment's collected flag is flipped and pushed to its
 * activity's favorite state.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * Sends the collect toggle for the post, using the URL and params supplied by the caller.
 */
class PostCollectToggleRequest extends GsonRequest<ReturnData<String>> {
	final FragmentPostDetail fragment;
	private final String url;
	private final Map params;

	PostCollectToggleRequest(FragmentPostDetail fragment, Context context, int method, ResponseListener listener, String url, Map params) {
		super(context, method, listener);
		this.fragment = fragment;
		this.url = url;
		this.params = params;
	}

	@Override
	public String getUrl() {
		return url;
	}

	/**
	 * Volley sends this map as the body for methods that carry one; it is the caller's own map,
	 * stored without a copy.
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params;
	}

	/**
	 * Error subclasses are tested in this order, so NoConnectionError, a NetworkError subclass,
	 * gets the network message, while AuthFailureError and any other type fall to error_other.
	 */
	@Override
	public void deliverError(VolleyError error) {
		if (error instanceof NetworkError) {
			fragment.showAlert(fragment.getString(R.string.error_network));
		} else if (error instanceof ParseError) {
			fragment.showAlert(fragment.getString(R.string.error_parse));
		} else if (error instanceof ServerError) {
			fragment.showAlert(fragment.getString(R.string.error_server));
		} else if (error instanceof TimeoutError) {
			fragment.showAlert(fragment.getString(R.string.error_timeout));
		} else {
			fragment.showAlert(fragment.getString(R.string.error_other));
		}
	}

	@Override
	protected void onSuccess(ReturnData<String> result) {
		if (result.isStatus()) {
			// On success the local flag is inverted rather than read from the reply. It stays
			// correct only if each request toggles the state currently shown.
			fragment.collected = !fragment.collected;
			fragment.activity.setFavorite(fragment.collected);
			// A success shows getMessage, while a failure shows getErrorMessage.
			fragment.showAlert(result.getMessage());
		} else {
			fragment.showAlert(result.getErrorMessage());
		}
	}

}
