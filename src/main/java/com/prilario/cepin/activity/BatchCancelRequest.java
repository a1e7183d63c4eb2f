/*
 * The shared base for batch cancels on the collection lists. Subclasses give the url, the
 * parameter builder and idOf; this class joins the chosen ids and handles the answer. On success
 * the server's message is shown and the host's refresh reloads page 0, so cancelled items drop out
 * of the list. On a failed status or a network error the list is left as it is.
 */
package com.prilario.cepin.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.ArrayList;

/**
 * Cancels the collection of the items chosen on a collection list, then reads the list again.
 */
abstract class BatchCancelRequest<T> extends GsonRequest<ReturnData<String>> {
	final BaseListActivity<T> host;
	/**
	 * The list the screen handed in, kept by reference; ids reads it whenever a subclass builds
	 * its parameters.
	 */
	private final ArrayList<T> items;

	BatchCancelRequest(BaseListActivity<T> host, Context context, int method, ResponseListener listener, ArrayList<T> items) {
		super(context, method, listener);
		this.host = host;
		this.items = items;
	}

	/** The id the server knows the item by. */
	abstract String idOf(T item);

	/**
	 * A new params object on every call, signed with the session current at that moment.
	 */
	final CepinAuthRequestParams auth() {
		return new CepinAuthRequestParams(SessionManager.getInstance().getSession(host));
	}

	/** The chosen items' ids, comma separated. */
	final String ids() {
		StringBuilder sb = new StringBuilder();
		for (T item : items) {
			// A comma goes before every id except the first. For example, ids "7", "9" and "12"
			// give "7,9,12", one item gives "7", an empty list gives "", and a null id is appended
			// as the text null.
			sb.append(sb.length() > 0 ? "," : "").append(idOf(item));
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
