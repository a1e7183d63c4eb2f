/*
 * Upload request keeping files and text fields in two mutable maps, which MultipartHurlStack reads
 * through MultipartParams when it builds the body. The reply is decoded to a String with the
 * charset from its headers. That String is then parsed with Gson as ReturnData and passed to
 * onSuccess. Errors go first to the base request's error handling, then to onFailure.
 */
package com.prilario.cepin.volley.request;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.VolleyErrorHelper;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MultipartRequest<T> extends Request implements MultipartParams {
	private Map<String, File> files = new HashMap<String, File>();
	private Map<String, String> params = new HashMap<String, String>();
	
	public MultipartRequest(int method, String url,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		   
	}

	/** Uploads the file at filePath as the part "file"; the answer goes to onSuccess, a failure to onFailure. */
	public MultipartRequest(int method, String url,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener, String filePath) {
		this(method, url, listener, errorListener);
		files.put("file", new File(filePath));
	}

	public void onPreExecute() {
	}

	public void onFailure(VolleyErrorHelper error) {
	}

	public void onSuccess(T response) {
	}

	@Override
	public void deliverError(VolleyError error) {
		super.deliverError(error);
		// The base class runs the error listener first. onFailure then gets a helper built with a
		// null context.
		onFailure(new VolleyErrorHelper(null, error));
	}

	@Override
	protected void deliverResponse(Object response) {
		onStringResponse((String)response);
	}

	@SuppressWarnings("unchecked")
	protected void onStringResponse(String response) {
		T data = null;
		try {
			// The reply is always parsed as ReturnData, whatever T is. The cast is unchecked, so T
			// must be ReturnData or a supertype of it, or the code using the value in onSuccess
			// fails.
			data = (T) new Gson().fromJson(response, ReturnData.class);
		} catch (RuntimeException e) {
			// not JSON: onSuccess gets null
		}
		onSuccess(data);
	}
	
	
	@Override
	public Map<String, File> getFiles() {
		// Returns the live map, so entries put in before the request is queued are what the stack
		// sends.
		return files;
	}

	@Override
	public Map<String, String> getTextParams() {
		return params;
	}

	@Override  
	protected Response<String> parseNetworkResponse(NetworkResponse response) {  
	    String parsed;  
	    try {  
	        parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));  
	    } catch (UnsupportedEncodingException e) {  
	        // An unknown charset name falls back to the platform default.
	        parsed = new String(response.data);  
	    }  
	    return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}   

}
