/*
 * Turns a Volley error into a user-facing string resource chosen by the error's class. It also
 * gives a fixed error icon and always allows a reload.
 */
package com.prilario.cepin.volley;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;

/**
 * 请求失败的说明文字，按错误类型取R.string.error_*
 */
public class VolleyErrorHelper {
	private final Context context;
	private final VolleyError error;

	public VolleyErrorHelper(Context context, VolleyError error) {
		this.context = context;
		this.error = error;
	}

	public String getMessage() {
		// Uses the context given to the constructor.
		return describe(context, false);
	}

	public int getIcon() {
		return R.drawable.ic_error;
	}

	public boolean canReload() {
		return true;
	}

	/** detail is not used: the text names only the kind of failure */
	public String describe(Context context, boolean detail) {
		int res;
		// Checked in order, and the first match wins. Volley's NoConnectionError, a NetworkError
		// subclass, gets the network text, and any unlisted kind gets error_other.
		if (error instanceof NetworkError) {
			res = R.string.error_network;
		} else if (error instanceof ParseError) {
			res = R.string.error_parse;
		} else if (error instanceof ServerError) {
			res = R.string.error_server;
		} else if (error instanceof TimeoutError) {
			res = R.string.error_timeout;
		} else {
			res = R.string.error_other;
		}
		// Falls back to RequestManager's context when the caller passes null.
		Context ctx = context != null ? context : RequestManager.getContext();
		return ctx.getString(res);
	}
}
