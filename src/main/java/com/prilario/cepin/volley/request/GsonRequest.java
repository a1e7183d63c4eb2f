/*
 * Runs a Volley request whose JSON reply Gson turns into the type that a ResponseListener
 * supplies, then passes the result or the error through a chain of overridable hooks.
 * parseNetworkResponse first reads the reply as an ErrorCode and records whether its code is 1000.
 * For code 1000, deliverResponse skips the hooks and starts a background relogin. The relogin
 * reads the saved platform and credentials from preferences, posts them with HttpClient, stores
 * the returned user through SessionManager and queues this same request again; on any failure it
 * posts a TimeoutRunnable to the main looper.
 */
package com.prilario.cepin.volley.request;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.enums.LoginType;
import com.prilario.cepin.model.LoginBin;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.VolleyErrorHelper;
import com.prilario.cepin.volley.model.ErrorCode;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * http请求返回结果、然后将结果转换为对象、并回送到UI线程
 * */
public class GsonRequest<T> extends Request<T> {
	private final Gson gson = new Gson();
	private Context context;
	/**
	 * Supplies the Type that parseNetworkResponse decodes into; if it is null, the parse fails and
	 * the request ends as a ParseError.
	 */
	private ResponseListener typeToken = null;
	/**
	 * Written by parseNetworkResponse before Volley calls deliverResponse, which reads it to
	 * choose between the hooks and the relogin.
	 */
	private boolean succeeded;
	
	public GsonRequest(Context context, int method, ResponseListener typeToken) {
		// No error listener is passed, because errors reach the hooks through the overridden
		// deliverError.
		super(method, null, null);
		this.context = context;
		this.typeToken = typeToken;
	}
	
	/**
	 * Adds "?" whenever the map is non-empty, then adds "key=value&" for each non-empty value, so
	 * a trailing "&" stays; for example "a" with {k:"v x"} gives "a?k=v%20x&". If every value is
	 * empty, the result is "a?".
	 */
	public String buildUrl(String apiUrl, Map<String, String> paramsMap){
		StringBuffer urlBuffer = new StringBuffer(apiUrl);
		if (!paramsMap.isEmpty()) {
		    urlBuffer.append("?");
		}
		for (String key : paramsMap.keySet()) {
		    String value = paramsMap.get(key);
		    if (!TextUtils.isEmpty(value)) {//只拼装有值的参数
		    	String paramMap = key + "=" + Uri.encode(value) + "&";
			    urlBuffer.append(paramMap);
		    }
		}
		LogUtils.debug(getClass().getName(), "url = "+urlBuffer.toString());
	    return urlBuffer.toString();
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			Type type = typeToken.getType();
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			//转换成字符串，便于调试
			json = json.trim();
			LogUtils.debug(getClass().getName(), "GsonRequest--->"+getUrl()+"\n返回的数据"+json);
			// The same text is parsed twice: once as ErrorCode for the flag, once as the caller's
			// type for the result; a reply with no error code object makes code null, and the
			// resulting exception becomes a ParseError.
			ErrorCode code = gson.fromJson(json, ErrorCode.class);
			if(code.getErrorCode() == 1000){
				succeeded = true;
			}else{
				succeeded = false;
			}
			// Response.success is returned even when the code is 1000; the flag alone decides what
			// happens on delivery.
			return Response.success(gson.fromJson(json, type), HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}
	
	private void startLogin(){
		// Runs on a new thread, because login() blocks on a network call.
		new Thread(new LoginRunnable(this)).start();
	}
	
	@Override
	protected void deliverResponse(T response) {
		// Hooks run in a fixed order and onAfter runs last; when the flag is true, none of them
		// run and the relogin takes over.
		if(!isSucceeded()){
			onSuccess(response);
			handleResponse(response);
			onResponse(response);
			onResponse(response, false);
			onResult(response);
			onAfter();
		}else{
			startLogin();
		}
	}
	
	/**子类实现此方法*/
	protected void onSuccess(T respones){
		
	}
	
	protected void handleResponse(T response){
	}
	
	protected void onResponse(T response){
	}
	
	protected void onResult(T response){
	}
	
	public void onResponse(T response, boolean isRefresh){
	}

	/** Called after the result or the failure has been handled. */
	public void onAfter(){
	}

	public void onFailure(VolleyErrorHelper error){
	}

	public void onFailure(Object error){
	}

	/** Called by the screens before they queue the request. */
	public void onPreExecute(){
	}

	/** Form params of subclasses that give them this way; getParams() returns them. */
	public Map<String, String> params(){
		return null;
	}

	@Override
	protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
		return params();
	}

	@Override
	public void deliverError(VolleyError error) {
		// Calls the helper overload first, then the raw error overload, then onAfter, mirroring
		// the order in deliverResponse.
		onFailure(new VolleyErrorHelper(context, error));
		onFailure((Object) error);
		onAfter();
	}

	public boolean isSucceeded() {
		return succeeded;
	}

	/** Where the relogin reads and saves the login; requests made without a context use the application's. */
	private Context prefsContext(){
		// Falls back to the application context from RequestManager when the request was built
		// with a null context.
		return context != null ? context : RequestManager.getContext();
	}
	
	public String getPlatform(){
		// Defaults to the CEPIN type when no platform has been saved, which sends the relogin down
		// the account/password path.
		return PrefsUtils.getString2(prefsContext(), "platform", LoginType.CEPIN.getType());
	}
	
	public String getLoginUrl(String platform){
		String url = null;
		// Only the CEPIN type uses the account login URL; any other platform string, including
		// unknown ones, goes to the third-party URL.
		if(TextUtils.equals(platform, LoginType.CEPIN.getType())){
			url = ApiUrls2.getLoginUrl();
		}else{
			url = ApiUrls2.getThirdPartLoginUrl();
		}
		return url;
	}
	
	public List<NameValuePair> buildParams(String platform){
		List<NameValuePair> params = null;
		if(TextUtils.equals(platform, LoginType.CEPIN.getType())){
			String account = PrefsUtils.getString2(prefsContext(), "user_account", "");
			String password = PrefsUtils.getString2(prefsContext(), "user_password", "");
			params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("account", account));
			params.add(new BasicNameValuePair("password", password));
		}else if(TextUtils.equals(platform, SHARE_MEDIA.WEIXIN.name())){
			String uId = PrefsUtils.getString2(prefsContext(), "unionid", "");
			String userName = PrefsUtils.getString2(prefsContext(), "screen_name", "");
			params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("uId", uId));
			params.add(new BasicNameValuePair("userName", userName));
			params.add(new BasicNameValuePair("type", platform));
		}else{
			String uId = PrefsUtils.getString2(prefsContext(), "uid", "");
			String userName = PrefsUtils.getString2(prefsContext(), "screen_name", "");
			params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("uId", uId));
			params.add(new BasicNameValuePair("userName", userName));
			params.add(new BasicNameValuePair("type", platform));
		}
		return params;
	}
	
	public boolean saveLoginData(String loginJsonResult){
		ResponseListener responseType = new ResponseListener(ReturnData.class, LoginBin.class);
		// A null or unparsable body throws here, and login() catches that as a failed relogin.
		ReturnData returnData = gson.fromJson(loginJsonResult, responseType.getType());
		/**登录成功返回登录信息*/
		if(returnData.isStatus()){
			LoginBin loginBin = (LoginBin) returnData.getData();
			String userId = loginBin.getUserId();
			String realName = loginBin.getRealName();
			String userName = loginBin.getUserName();
			String tokenId = loginBin.getTokenId();
			int expiresIn = loginBin.getExpiresIn();
			String photoUrl = loginBin.getPhotoUrl();
			String signature = loginBin.getPersonalitySignature();
			String lastActiveTime = loginBin.getLastActiveTime();
			
			UserInfo userInfo = new UserInfo();
			userInfo.setUserId(userId);
			userInfo.setUserName(userName);
			userInfo.setRealName(realName);
			userInfo.setTokenId(tokenId);
			userInfo.setExpiresIn(expiresIn);
			userInfo.setLastActiveTime(lastActiveTime);
			userInfo.setPhotoUrl(photoUrl);
			userInfo.setSignature(signature);
			
			SessionManager sessionManager = new SessionManager();
			// The session is saved only when the status is true, and the same status is returned
			// to decide whether the request is queued again.
			sessionManager.saveUserInfo(prefsContext(), userInfo);
		}
		return returnData.isStatus();
	}
	
	final void login(){
		String platform = getPlatform();
		String loginUrl = getLoginUrl(platform);
		List<NameValuePair> params = buildParams(platform);
		try {
			HttpPost httpPost = new HttpPost(loginUrl);
			// The form body is encoded as gb2312.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "gb2312");
			httpPost.setEntity(entity);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if(httpResponse.getStatusLine().getStatusCode() == 200){
				String jsonResult = EntityUtils.toString(httpResponse.getEntity());
				if(!TextUtils.isEmpty(jsonResult) && saveLoginData(jsonResult)){
					// Queues this same request again, so a success brings a fresh
					// parseNetworkResponse and deliverResponse cycle.
					RequestManager.addRequest(this, context);
				}else{
					LogUtils.error("GsonRequest", "超时登录失败:");
					deliverTimeoutOnLooper();
				}
			}else{
				LogUtils.error("GsonRequest", "超时登录失败");
				deliverTimeoutOnLooper();
			}
		}catch (Exception e) {
			LogUtils.error("GsonRequest", "超时登录失败");
			deliverTimeoutOnLooper();
		}
	}
	
	private void deliverTimeoutOnLooper(){
		// Posts to the main looper because login() runs on a background thread.
		new Handler(Looper.getMainLooper()).post(new TimeoutRunnable(this));
	}
}
