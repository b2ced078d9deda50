/*
 * Routes page-load results, posted as messages by the web client or the activity, back onto the
 * activity. A finished load hides the status view, and a failed load shows its empty state and
 * logs the message's arg1 in debug builds.
 */
package com.baidu.dralatec.permission;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class MessageHandler extends Handler {
    /**
     * These are the msg.what values that handleMessage acts on; any other value is ignored.
     */
    static final int MSG_PAGE_LOAD_FINISHED = 0;
    static final int MSG_PAGE_LOAD_FAILED = 1;
    public static final int ARG_PAGE_LOAD_FAILED_NO_CONNECT = 1;


    public PrivacyLinkActivity activity;

    public MessageHandler(PrivacyLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PAGE_LOAD_FINISHED:
                activity.onLoadFinished();
                break;
            case MSG_PAGE_LOAD_FAILED:
                activity.onLoadFailed();
                if (PrivacyLinkActivity.debug) {
                    Log.e(PrivacyLinkActivity.TAG, "handleMessage: MSG_PAGE_LOAD_FAILED, errorType = " + msg.arg1);
                }
                break;
        }
    }
}
