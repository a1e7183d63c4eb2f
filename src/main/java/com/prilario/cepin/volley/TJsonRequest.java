/*
 * A Volley request that parses the body as a JSON object and, when Status is true, wraps the Data
 * value under the key "result" in a ListInForm. Subclasses supply POST parameters through
 * getPostParams and receive every outcome in onResult. A false or missing Status gives a null
 * form, and so does any network or parse failure through deliverError, so onResult must treat null
 * as failure.
 */
package com.prilario.cepin.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.Map;

/**
 * 返回结果的Data以"result"键交给onResult；Status为false或请求失败时form为null
 */
public class TJsonRequest extends GsonRequest<ListInForm> {
	private final ResponseListener listener;

	public TJsonRequest(Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.listener = listener;
	}

	/** 子类给出POST参数 */
	protected Map<String, String> getPostParams() {
		return null;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Volley reads the request body from getParams, so subclasses override getPostParams. The
		// default null means no body parameters.
		return getPostParams();
	}

	/** 子类处理结果 */
	protected void onResult(ResponseListener request, ListInForm form) {
	}

	@Override
	protected Response<ListInForm> parseNetworkResponse(NetworkResponse response) {
		try {
			// Decoded with the charset named in the response headers.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			// A body that is not a JSON object throws here and becomes a ParseError.
			JsonObject object = JsonParser.parseString(json.trim()).getAsJsonObject();
			JsonElement status = object.get("Status");
			ListInForm form = null;
			// A missing Status counts as false and leaves form null.
			if (status != null && status.getAsBoolean()) {
				// 调用者从"result"键取出返回的实体
				JsonObject result = new JsonObject();
				// If Data is absent, add stores a JSON null, so getForm("result", ...) then
				// returns null.
				result.add("result", object.get("Data"));
				form = new ListInForm(result);
			}
			// A null form still goes through Response.success, so deliverResponse, not
			// deliverError, handles a false Status.
			return Response.success(form, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(ListInForm form) {
		onResult(listener, form);
	}

	@Override
	public void deliverError(VolleyError error) {
		// Failures reach onResult with null too, so subclasses handle both outcomes in one method.
		onResult(listener, null);
	}
}
