/* Stand-in for the speech SDK's long connection to its dialogue server, which can't be had: it never connects. */
package com.baidu.speech.dcs.connection;

import android.content.Context;

import com.baidu.speech.LcMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DcsLongConnectionService {
    public static final int STATUS_DISCONNECTED = 0;
    private static final List<LcMessageListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static String url;

    private DcsLongConnectionService() {
    }

    public static void startLcService(Context context, LcMessageListener listener) {
        startLcService(context, listener, url);
    }

    public static void startLcService(Context context, LcMessageListener listener, String serverUrl) {
        addConnMessageListener(listener);
        url = serverUrl;
    }

    public static void addConnMessageListener(LcMessageListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void connect(String serverUrl) {
        url = serverUrl;
    }

    public static void disConnect(String serverUrl) {
        url = null;
    }

    public static int getConnectStatus() {
        return STATUS_DISCONNECTED;
    }

    public static int isConnected() {
        return 0;
    }

    public static int isDisConnected() {
        return 1;
    }

    public static void onDestroy() {
        LISTENERS.clear();
        url = null;
    }
}
