// Stand-in for the Rong IM kit (chat service, not served by a registry): no chat is rebuilt. It
// keeps what the app registers, and connect() answers with the token it was given.
package io.rong.imkit;

import android.content.Context;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

public class RongIM {
	private static final RongIM instance = new RongIM();
	private static ConversationBehaviorListener behaviorListener;
	private static GetUserInfoProvider userInfoProvider;
	private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
	private OnReceiveMessageListener receiveListener;

	public interface ConversationBehaviorListener {
		boolean onClickUserPortrait(Context context, RongIMClient.ConversationType conversationType, RongIMClient.UserInfo userInfo);

		boolean onClickMessage(Context context, RongIMClient.Message message);
	}

	public interface OnReceiveMessageListener {
		void onReceived(RongIMClient.Message message, int left);
	}

	public interface GetUserInfoProvider {
		RongIMClient.UserInfo getUserInfo(String userId);
	}

	public interface ConnectionStatusListener {
		enum ConnectionStatus {
			CONNECTED(0), DISCONNECTED(2);

			private final int value;

			ConnectionStatus(int value) {
				this.value = value;
			}

			public int getValue() {
				return value;
			}
		}
	}

	public static RongIM getInstance() {
		return instance;
	}

	/** A token is accepted as given: the callback gets it back as the connected id. */
	public static void connect(String token, RongIMClient.ConnectCallback callback) {
		// The callback runs before connect returns, unlike the SDK, which answers later from its
		// server.
		if (TextUtils.isEmpty(token)) {
			callback.onError(RongIMClient.ConnectCallback.ErrorCode.TOKEN_INCORRECT);
			return;
		}
		instance.status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
		callback.onSuccess(token);
	}

	public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
		behaviorListener = listener;
	}

	/** The chat screen's side: what a tap in it reaches. */
	public static ConversationBehaviorListener getConversationBehaviorListener() {
		return behaviorListener;
	}

	/**
	 * The cache flag is ignored and the provider is never asked for a user here.
	 */
	public static void setGetUserInfoProvider(GetUserInfoProvider provider, boolean cache) {
		userInfoProvider = provider;
	}

	/** No messages travel here, so there is no conversation. */
	public List<RongIMClient.Conversation> getConversationList() {
		return new ArrayList<RongIMClient.Conversation>();
	}

	public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
		return status;
	}

	/**
	 * Kept but never called, since no message arrives in this stub.
	 */
	public void setReceiveMessageListener(OnReceiveMessageListener listener) {
		receiveListener = listener;
	}

	public void disconnect(boolean receivePush) {
		status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
	}
}
