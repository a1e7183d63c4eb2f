/*
 * Turns RongIM conversations into Dynamic entries for the app's feed. getConversationList runs on
 * a background thread and only while connected. For each conversation it derives a preview text
 * and the other participant's id. loadUserInfo then fetches that user's name and photo, saves a
 * Dynamic keyed by the user id and broadcasts ACTION_DYNAMIC_SERVICE. isConnected supplies the
 * connection gate.
 */
package com.prilario.cepin.rong;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.prilario.cepin.enums.DynamicType;
import com.prilario.cepin.model.Dynamic;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.TBConstant;
import com.prilario.cepin.model.User;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.utils.DynamicStore;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongIM.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.RongIMClient.Conversation;
import io.rong.imlib.RongIMClient.MessageContent;
import io.rong.imlib.RongIMClient.SentStatus;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class RongAuth {

    /**
     * 获取单聊列表
     */
    public static void getConversationList(final Context context) {
        // Each call starts a new plain thread, so repeated calls run overlapping scans that each
        // issue their own user info requests.
        Thread thread = new Thread() {
            @Override
            public void run() {
                if (isConnected()) {
                    List<Conversation> list = RongIM.getInstance().getConversationList();
                    for (Conversation conversation : list) {
                        // The preview is the text for text messages and a fixed placeholder label
                        // for images or voice. It stays empty for any other message type and for a
                        // null latest message.
                        String content = "";
                        MessageContent messageContent = conversation.getLatestMessage();
                        if (messageContent instanceof TextMessage) {
                            content = ((TextMessage) messageContent).getContent();
                        } else
                            if (messageContent instanceof ImageMessage) {
                                content = "[图片]";
                            } else
                                if (messageContent instanceof VoiceMessage) {
                                    content = "[语音]";
                                }
                        long time = conversation.getReceivedTime();
                        int un_read = conversation.getUnreadMessageCount();
                        // For a conversation last marked SENT the partner is the target id; for
                        // RECEIVED it is the sender id. Any other sent status produces no Dynamic.
                        if (conversation.getSentStatus().name() == SentStatus.SENT.name())
                            loadUserInfo(context,conversation.getTargetId(), DynamicType.TALK.getOperateType(), content, un_read, time);
                        else if (conversation.getSentStatus().name() == SentStatus.RECEIVED.name())
                            loadUserInfo(context,conversation.getSenderUserId(), DynamicType.TALK.getOperateType(), content, un_read, time);
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * 判断连接状态
     */
    public static boolean isConnected() {
        // True only when an instance exists and its status value equals CONNECTED; a null
        // instance, a null status or any other status gives false.
        RongIM im = RongIM.getInstance();
        if (im != null) {
            ConnectionStatus connectionStatus = im.getCurrentConnectionStatus();
            if (connectionStatus != null) {
                if (connectionStatus.getValue() == ConnectionStatus.CONNECTED.getValue()) {
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    /*
     * 获取对方头像
	 */
    static void loadUserInfo(final Context context,final String userId, final int OperateType, final String content, final int unReadMessageCount, final long time) {
        ResponseListener spec = new ResponseListener(ReturnData.class, User.class);
        GsonRequest<ReturnData<User>> request = new GsonRequest<ReturnData<User>>(null, Request.Method.GET, spec) {
            @Override
            protected void onResponse(ReturnData<User> response) {
                // Only a non-null reply with a true status stores anything; any other reply is
                // dropped without notice.
                if (response != null) {
                    if (response.isStatus()) {
                        User user = response.getData();
                        Dynamic mDynamic = new Dynamic();
                        mDynamic.setLogo(user.getPhotoUrl());
                        mDynamic.setTitle(user.getUserName());
                        mDynamic.setType(OperateType);
                        mDynamic.setMessage(content);
                        // The unique sign is the partner's user id, the same value RongActivity
                        // broadcasts with ACTION_DYNAMIC_LOOK, and count carries the unread total.
                        mDynamic.setUniqueSign(userId);
                        mDynamic.setCount(unReadMessageCount);
                        mDynamic.setCreateDate(DateUtils.formatTime(time));
                        DynamicStore.save(mDynamic, context);
                        Intent mIntent = new Intent(TBConstant.ACTION_DYNAMIC_SERVICE);
                        context.sendBroadcast(mIntent);

                    }
                }
            }

            @Override
            public String getUrl() {
                String url = ApiUrls.getUserInfoUrl();
                UserInfo session = SessionManager.getInstance().getSession(context);
                // The target user id and the session's auth data go into the GET URL through
                // buildUrl.
                return buildUrl(url, new CepinAuthRequestParams(session).userInfoParams(userId));
            }

        };
        // Queued with null as the second argument, since this static helper has no activity to
        // pass.
        RequestManager.addRequest(request, null);
    }
}
