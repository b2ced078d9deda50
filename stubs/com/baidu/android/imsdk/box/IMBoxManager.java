/* Stand-in for the IM SDK's box manager (com.baidu.android.imsdk), which no registry serves: its local message store, kept in memory. */
package com.baidu.android.imsdk.box;

import android.content.Context;

import com.baidu.android.imsdk.chatmessage.IOnRegisterNotifyListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IMBoxManager {
    private static final List<Object> MESSAGES = new CopyOnWriteArrayList<>();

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
}
