package com.prilario.cepin.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MultipartRequest extends Request implements MultipartParams {
	private Map<String, File> files = new HashMap<String, File>();
	private Map<String, String> params = new HashMap<String, String>();
	
	public MultipartRequest(int method, String url,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		   
	}

	@Override
	protected void deliverResponse(Object response) {
		onStringResponse((String)response);
	}

	protected void onStringResponse(String response) {
		
	}
	
	
	@Override
	public Map<String, File> getFiles() {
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
	        parsed = new String(response.data);  
	    }  
	    return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}   

}
