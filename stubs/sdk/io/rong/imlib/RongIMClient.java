// Stand-in for the Rong IM client library (chat service, not served by a registry): the types the
// app names, holding only what it reads.
package io.rong.imlib;

public class RongIMClient {

	public static abstract class ConnectCallback {
		public abstract void onSuccess(String userId);

		public abstract void onError(ErrorCode errorCode);

		public enum ErrorCode {
			/**
			 * Only the code connect uses; the SDK's enum has many more.
			 */
			TOKEN_INCORRECT(2004, "token incorrect");

			private final int value;
			private final String message;

			ErrorCode(int value, String message) {
				this.value = value;
				this.message = message;
			}

			public int getValue() {
				return value;
			}

			public String getMessage() {
				return message;
			}
		}
	}

	public static class Message {
	}

	public enum ConversationType {
		PRIVATE
	}

	public enum SentStatus {
		SENT, RECEIVED
	}

	public static class UserInfo {
		private final String userId;
		private final String name;
		private final String portraitUri;

		public UserInfo(String userId, String name, String portraitUri) {
			this.userId = userId;
			this.name = name;
			this.portraitUri = portraitUri;
		}

		public String getUserId() {
			return userId;
		}

	}

	public static abstract class MessageContent {
	}

	/**
	 * Nothing sets these fields, so every getter gives null or zero; the SDK fills them from
	 * messages.
	 */
	public static class Conversation {
		private MessageContent latestMessage;
		private long receivedTime;
		private int unreadMessageCount;
		private SentStatus sentStatus;
		private String targetId;
		private String senderUserId;

		public MessageContent getLatestMessage() {
			return latestMessage;
		}

		public long getReceivedTime() {
			return receivedTime;
		}

		public int getUnreadMessageCount() {
			return unreadMessageCount;
		}

		public SentStatus getSentStatus() {
			return sentStatus;
		}

		public String getTargetId() {
			return targetId;
		}

		public String getSenderUserId() {
			return senderUserId;
		}
	}
}
