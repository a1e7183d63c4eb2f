/*
 * Keeps the app's RongIM session: a "connect" action fetches a RongIM token from the app server
 * and logs in with it, and a "disconnect" action logs out on a background thread and then stops
 * the service. After a successful login the service registers itself as the receive-message and
 * conversation-behaviour listener, so incoming messages and portrait taps come back to it. The
 * static flag, once set, stops further token re-fetches after error 2004.
 */
package com.prilario.cepin.rong;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.prilario.cepin.activity.UserInfoActivity;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * @Description: 与融云通信的服务
 */
public class RongConnectService extends Service implements RongIM.ConversationBehaviorListener,
		RongIM.OnReceiveMessageListener {

	public final static String ACTION_CONNECT = "connect";
	public final static String ACTION_DISCONNECT = "disconnect";
	public final static String ACTION_RECONNECT = "reconnect";
	/**
	 * Static, so it is shared by every instance of the service; connect sets it after the first
	 * token re-fetch.
	 */
	public static boolean flag = false;

	@Override
	public IBinder onBind(Intent intent) {
		// Used only as a started service; binding returns no binder.
		return null;
	}

	@Override
	public boolean onClickMessage(Context context, RongIMClient.Message message) {
		LogUtils.log(this.getClass().getName(), "点击了我的消息");
		// Returning false does not consume the click, so RongIM keeps its own handling.
		return false;
	}

	@Override
	public boolean onClickUserPortrait(Context context, RongIMClient.ConversationType conversationType,
			RongIMClient.UserInfo userInfo) {
		Intent intent = new Intent(this, UserInfoActivity.class);
		intent.putExtra("userId", userInfo.getUserId());
		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service
		// context, not from an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		// Returning true marks the portrait tap as handled.
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels pending Volley requests tagged with this service, such as the token request
		// added in loadToken.
		RequestManager.cancelAll(this);
	}

	@Override
	public void onReceived(RongIMClient.Message message, int i) {
		// Each received message refreshes the conversation list; the message and the count are not
		// used.
		RongAuth.getConversationList(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int result;

		// A null intent carries no action, so nothing is connected or disconnected.
		if (intent == null)
			result = super.onStartCommand(intent, flags, startId);
		else {
			// Actions other than connect and disconnect, including ACTION_RECONNECT, only reach
			// the default handling.
			if (TextUtils.equals(ACTION_CONNECT, intent.getAction()))
				loadToken();
			else if (TextUtils.equals(ACTION_DISCONNECT, intent.getAction()))
				disconnect();
			result = super.onStartCommand(intent, flags, startId);
		}
		return result;
	}

	final void loadToken() {
		ResponseListener type = new ResponseListener(ReturnData.class, RongToken.class);
		RequestManager.addRequest(new GsonRequest<ReturnData<RongToken>>(null, 1, type) {
			@Override
			public String getUrl() {
				// The URL is built when the request is sent, so it carries the session that is
				// current then.
				String url = ApiUrls.getRongTokenUrl();
				UserInfo session = SessionManager.getInstance().getSession(RongConnectService.this);
				return buildUrl(url, new CepinAuthRequestParams(session).build());
			}

			@Override
			protected void onResponse(ReturnData<RongToken> data) {
				// A null response or a false status ends here without connecting or retrying.
				if (data != null && data.isStatus()) {
					RongToken t = data.getData();
					connect(t.getRongYunTokenId());
				}
			}

		}, this);

	}

	public void connect(String token) {
		// A null or empty token is skipped, so no login is attempted.
		if (!TextUtils.isEmpty(token)) {
			try {
				RongIM.connect(token, new RongIMClient.ConnectCallback() {

					@Override
					public void onError(ErrorCode errorCode) {
						LogUtils.log("Connect:", "error ===========" + errorCode.getValue());
						LogUtils.log("Connect:", "error ===========" + errorCode.getMessage());
						LogUtils.log("Connect:", "RongIM Login failed.");
						// token 失效时只重新获取一次
						if (errorCode.getValue() == 2004 && !flag) {
							loadToken();
							flag = true;
						}
					}

					@Override
					public void onSuccess(String id) {
						// Listeners are set only after login succeeds, so callbacks start once a
						// session exists.
						RongIM.getInstance().setReceiveMessageListener(RongConnectService.this);
						RongIM.setConversationBehaviorListener(RongConnectService.this);
						LogUtils.log("Connect:", "RongIM Login successfully.");
						RongAuth.getConversationList(RongConnectService.this);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void disconnect() {
		// The disconnect runs off the calling thread, and stopSelf runs only if a RongIM instance
		// exists.
		new Thread() {
			@Override
			public void run() {
				RongIM instance = RongIM.getInstance();
				if (instance != null) {
					instance.disconnect(false);
					stopSelf();
				}
			}
		}.start();
	}
}
