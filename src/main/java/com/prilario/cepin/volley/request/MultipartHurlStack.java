/*
 * Sends requests that implement MultipartParams through Apache HttpClient with a multipart body,
 * and leaves every other request to Volley's HurlStack. createHttpRequest maps the Volley method
 * to an HttpGet, HttpDelete or HttpPost, attaches the multipart entity to POSTs only, then copies
 * the headers. performMultipartRequest executes the result on a new DefaultHttpClient for each
 * call.
 */
package com.prilario.cepin.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;

public class MultipartHurlStack extends HurlStack {


	@Override
	public HttpResponse performRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws IOException,
			AuthFailureError {
		if (!(request instanceof MultipartParams)) {
			return super.performRequest(request, additionalHeaders);
		}  else { 
			return performMultipartRequest(request, additionalHeaders);
		} 
	}
	
	public HttpResponse performMultipartRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws IOException,
			AuthFailureError {
			HttpUriRequest httpRequest = createHttpRequest(request, additionalHeaders);
			// Each upload gets its own client, so connections and cookies are not shared between
			// calls.
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(httpRequest);

			return response;
	}
	
	/**
	 * 为请求添加实体
	 */
	private static void addMultipartEntity(HttpEntityEnclosingRequestBase httpRequest,
			Request<?> request) throws AuthFailureError {

		// A POST from a request without MultipartParams is sent with no entity.
		if (!(request instanceof MultipartParams)) {
			return;
		}

		MultipartParams multipartParams = (MultipartParams) request;// 获取多提交参数

		MultipartEntityBuilder builder = MultipartEntityBuilder.create();

		Map<String, File> parameters = multipartParams.getFiles();

		for (Map.Entry<String, File> entry : parameters.entrySet()) {
			String key = entry.getKey();
			File value = entry.getValue();
			
			// Every file goes as application/octet-stream under its map key, with the file's own
			// name as the part's file name. A null map or null File throws.
			ContentType contentType = ContentType.APPLICATION_OCTET_STREAM;//内容的类型
			String fileName = value.getName();
			builder.addBinaryBody(key, value, contentType, fileName);// 加入二进制模块
		}
		
		Map<String, String> mapParams = multipartParams.getTextParams();
		for (Map.Entry<String, String> entry : mapParams.entrySet()) {
			try {
				// Text fields go as text/plain in UTF-8. A field whose part cannot be built is
				// printed and left out, and the remaining fields are still added.
				ContentType textContentType = ContentType.create("text/plain",  
	                    Charset.forName("UTF-8"));  
				builder.addTextBody(entry.getKey(), entry.getValue(), textContentType);// 加入文本模块
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		httpRequest.setEntity(builder.build());

	}
	
	/**
	 * 创建请求
	 */
	static HttpUriRequest createHttpRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws AuthFailureError {
		HttpUriRequest httpRequest;
		// Only GET, DELETE and POST are handled, and any other method throws
		// IllegalStateException. GET and DELETE carry no body, even for a multipart request.
		switch (request.getMethod()) {
		case Request.Method.GET:
			httpRequest = new HttpGet(request.getUrl());
			break;
		case Request.Method.DELETE:
			httpRequest = new HttpDelete(request.getUrl());
			break;
		case Request.Method.POST:
			httpRequest = new HttpPost(request.getUrl());
			addMultipartEntity((HttpPost) httpRequest, request);
			break;

		default:
			throw new IllegalStateException("Unknown request method.");
		}
		for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
			httpRequest.setHeader(header.getKey(), header.getValue());
		}
		// setHeader replaces a header of the same name. The request's own headers are set after
		// the additional ones, so they win on a clash.
		for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
			httpRequest.setHeader(header.getKey(), header.getValue());
		}
		return httpRequest;
	}

}
