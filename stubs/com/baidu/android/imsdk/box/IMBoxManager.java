/* Stand-in for the IM SDK's box manager (com.baidu.android.imsdk), which no registry serves: its local message store, kept in memory. */
package com.baidu.android.imsdk.box;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IMBoxManager {
    private static final List<Object> MESSAGES = new CopyOnWriteArrayList<>();

    private IMBoxManager() {
    }

    /** Deletes every locally stored message. */
    public static void deleteAllMsg(Context context) {
        MESSAGES.clear();
    }
}
