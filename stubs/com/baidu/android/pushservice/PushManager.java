/* Stand-in for the push SDK's (com.baidu.android.pushservice) manager, which no registry serves: startWork makes and
 * keeps this device's channel id and user id and delivers the bind result to the app's push receiver; the vendor
 * proxies, badge and push-back settings are kept as set. */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.baidu.android.pushservice.iconbadge.IconBadgeUpdateListener;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class PushManager {
    private static final String PREFS = "push_service_stand_in";
    private static final Set<String> PROXIES = new HashSet<>();
    private static volatile boolean pushBackNoToast;

    /** Result of an uploadBduss call: 0 on success. */
    public interface UploadBdussListener {
        void onResult(int code);
    }

    private PushManager() {
    }

    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String channelId = prefs.getString("channel_id", null);
        String userId = prefs.getString("user_id", null);
        if (channelId == null || userId == null) {
            channelId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
            userId = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits()));
            prefs.edit().putString("channel_id", channelId).putString("user_id", userId).apply();
        }
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra("error_msg", 0).putExtra("app_id", apiKey).putExtra("user_id", userId)
                .putExtra("channel_id", channelId).putExtra("request_id", UUID.randomUUID().toString());
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            context.sendBroadcast(new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name));
        }
    }

    public static void enableHuaweiProxy(Context context, boolean enable) {
        setProxy("huawei", enable);
    }

    public static void enableXiaomiProxy(Context context, boolean enable, String appId, String appKey) {
        setProxy("xiaomi", enable);
    }

    public static void enableOppoProxy(Context context, boolean enable, String appKey, String appSecret) {
        setProxy("oppo", enable);
    }

    public static void enableVivoProxy(Context context, boolean enable) {
        setProxy("vivo", enable);
    }

    public static void enableHonorProxy(Context context, boolean enable) {
        setProxy("honor", enable);
    }

    private static synchronized void setProxy(String vendor, boolean enable) {
        if (enable) {
            PROXIES.add(vendor);
        } else {
            PROXIES.remove(vendor);
        }
    }

    public static void setPushBackStatus(Context context, boolean noShowToast) {
        pushBackNoToast = noShowToast;
    }

    /** Keeps the account token bound (bindCode 1) or unbound (2) with this device's push ids. */
    public static void uploadBduss(Context context, int bindCode, String bduss, UploadBdussListener listener) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (bindCode == 1) {
            editor.putString("bduss", bduss);
        } else {
            editor.remove("bduss");
        }
        editor.apply();
        if (listener != null) {
            listener.onResult(0);
        }
    }

    /** The stand-in shows no badge, so clearing always succeeds. */
    public static void clearIconBadge(Context context, IconBadgeUpdateListener listener) {
        if (listener != null) {
            listener.onResult(0, 0, 0);
        }
    }
}
