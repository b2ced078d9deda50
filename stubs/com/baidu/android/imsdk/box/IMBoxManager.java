/* Stand-in for the IM SDK's box manager (com.baidu.android.imsdk), which no registry serves: its local message store, kept in memory. */
package com.baidu.android.imsdk.box;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.imsdk.chatmessage.IOnRegisterNotifyListener;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.pubaccount.PaInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IMBoxManager {
    /** Broadcast with the newly arrived messages in the "messagelist" extra. */
    public static final String ACTION_MESSAGE = "com.baidu.android.imsdk.message";

    private static final List<ChatMsg> MESSAGES = new CopyOnWriteArrayList<>();

    private static volatile String notifyChannel;

    private IMBoxManager() {
    }

    /** Deletes every locally stored message. */
    public static void deleteAllMsg(Context context) {
        MESSAGES.clear();
    }

    /** Registers this device's push channel for message-arrival notifications; the result goes to the listener. */
    public static void registerNotify(Context context, String channelId, String userId, String appId,
            IOnRegisterNotifyListener listener) {
        boolean ok = channelId != null && !channelId.isEmpty() && userId != null && !userId.isEmpty();
        if (ok) {
            notifyChannel = appId + ":" + channelId + ":" + userId;
        }
        if (listener != null) {
            listener.onRegisterNotifyResult(ok ? 0 : -1, ok ? "success" : "empty channel");
        }
    }

    /** A message from contacter arrives: it is stored and announced to the app by broadcast. */
    public static ChatMsg receiveMessage(Context context, long contacter, String content) {
        ChatMsg msg = new ChatMsg(contacter, MESSAGES.size() + 1, content, System.currentTimeMillis() / 1000);
        MESSAGES.add(msg);
        ArrayList<ChatMsg> list = new ArrayList<>();
        list.add(msg);
        context.sendBroadcast(new Intent(ACTION_MESSAGE).setPackage(context.getPackageName())
                .putParcelableArrayListExtra("messagelist", list));
        return msg;
    }

    /** Up to count stored messages of the contacters older than beginMsgId (0: from the newest), newest first. */
    public static List<ChatMsg> fetchMsgs(Context context, List<Long> contacters, long beginMsgId, int count) {
        List<ChatMsg> page = new ArrayList<>();
        for (int i = MESSAGES.size() - 1; i >= 0 && page.size() < count; i--) {
            ChatMsg msg = MESSAGES.get(i);
            if ((beginMsgId <= 0 || msg.getMsgId() < beginMsgId) && contacters.contains(msg.getContacter())) {
                page.add(msg);
            }
        }
        return page;
    }

    /** The public account that sent messages here, or null for a contacter the store doesn't know. */
    public static PaInfo getPaInfoSync(Context context, long paId) {
        for (ChatMsg msg : MESSAGES) {
            if (msg.getContacter() == paId) {
                return new PaInfo(paId, 0);
            }
        }
        return null;
    }
}
