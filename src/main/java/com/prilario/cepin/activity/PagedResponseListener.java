/*
 * Base for requests that carry their construction values in value and show the network-error toast
 * on the context they were built with.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

/**
 * A request of the old screens that keeps the values it was made with (value) for its url, its
 * params and its result; the screen's subclass names the url and takes the result in onSuccess.
 */
abstract class PagedResponseListener<T> extends GsonRequest<ReturnData<T>> {
	/**
	 * Kept so that deliverError can show its toast after the constructor has returned.
	 */
	final Context context;
	/**
	 * Holds the varargs array as given; with no extra arguments it is an empty array, not null.
	 */
	protected Object[] value;

	protected PagedResponseListener(Context context, int method, ResponseListener listener, Object... value) {
		super(context, method, listener);
		this.context = context;
		this.value = value;
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(context, R.string.error_network);
	}
}
