/* Stand-in for the push SDK's (com.baidu.android.pushservice) receiver base class, which no registry serves:
 * it turns the stand-in service's broadcasts (bind result, notification click) into the callbacks. */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
    public static final String EXTRA_TITLE = "notification_title";
    public static final String EXTRA_DESCRIPTION = "notification_content";
    public static final String EXTRA_CUSTOM_CONTENT = "extra_extra_custom_content";

    /**
     * Only the bind and click broadcasts reach a callback in this stub, so onUnbind, onMessage,
     * onNotificationArrived and the tag callbacks are never called, whereas the push SDK also
     * delivers those events.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_RECEIVE.equals(intent.getAction())) {
            onBind(context, intent.getIntExtra("error_msg", 0), intent.getStringExtra("app_id"),
                    intent.getStringExtra("user_id"), intent.getStringExtra("channel_id"),
                    intent.getStringExtra("request_id"));
        } else if (ACTION_CLICK.equals(intent.getAction())) {
            onNotificationClicked(context, intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_DESCRIPTION), intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
        }
    }

    public abstract void onBind(Context context, int errorCode, String appId, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onMessage(Context context, String title, String content, int messageType);

    public abstract void onNotificationArrived(Context context, String title, String description, String customContent);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContent);

    public abstract void onSetTags(Context context, int errorCode, List<Object> successTags, List<Object> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<Object> successTags, List<Object> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<Object> tags, String requestId);
}
