/* Stand-in for the framework's identity manager (com.baidu.searchbox.util), which no registry serves. */
package com.baidu.searchbox.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.searchbox.common.runtime.AppRuntime;

import java.util.UUID;

/**
 * The device and install identity sent with requests: a device id (cuid) made once and kept, the
 * app version, and the install channel (tn) from the manifest's "channel" meta-data.
 */
public final class BaiduIdentityManager {
    private static final String PREFS = "identity";
    private static final String KEY_CUID = "cuid";
    private static final String KEY_LAST_TN = "last_tn";
    private static BaiduIdentityManager instance;

    /** The app's version name. */
    public final String i;
    private final String cuid;
    private final String tn;
    private final String lastTn;

    private BaiduIdentityManager(Context context) {
        String versionName = "";
        String channel = "official";
        String id = null;
        String previousTn = null;
        if (context != null) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName == null ? "" : info.versionName;
                ApplicationInfo app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (app.metaData != null && app.metaData.get("channel") != null) {
                    channel = String.valueOf(app.metaData.get("channel"));
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            id = prefs.getString(KEY_CUID, null);
            previousTn = prefs.getString(KEY_LAST_TN, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            }
            prefs.edit().putString(KEY_CUID, id).putString(KEY_LAST_TN, channel).apply();
        }
        i = versionName;
        cuid = id == null ? UUID.randomUUID().toString().replace("-", "").toUpperCase() : id;
        tn = channel;
        lastTn = previousTn == null ? channel : previousTn;
    }

    public static synchronized BaiduIdentityManager getInstance() {
        if (instance == null) {
            instance = new BaiduIdentityManager(AppRuntime.getAppContext());
        }
        return instance;
    }

    /** The device id (cuid). */
    public String G() {
        return cuid;
    }

    public String getDeviceId() {
        return cuid;
    }

    public String getUid() {
        return cuid;
    }

    public String getTn() {
        return tn;
    }

    public String getLastTn() {
        return lastTn;
    }

    public String getProductChannel() {
        return tn;
    }

    /** The ids of the server-side experiments this install is in; none are assigned here. */
    public String getSid() {
        return "";
    }

    /** The security device id; this install's device id stands for it. */
    public String getZid() {
        return cuid;
    }

    public String getC3Aid() {
        return "";
    }

    public String getAppVersionName() {
        return i;
    }

    /** The app and platform description: "android_{version}_{sdk}_{model}". */
    public String p(boolean encode, int fields, String extra) {
        String info = "android_" + i + "_" + Build.VERSION.SDK_INT + "_" + Build.MODEL;
        if (!TextUtils.isEmpty(extra)) {
            info = info + "_" + extra;
        }
        return encode ? Uri.encode(info) : info;
    }

    /** url with the identity params (cuid, appvn, tn, os) added where missing. */
    public String appendParam(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return url;
        }
        Uri.Builder builder = uri.buildUpon();
        addIfMissing(uri, builder, "cuid", cuid);
        addIfMissing(uri, builder, "appvn", i);
        addIfMissing(uri, builder, "tn", tn);
        addIfMissing(uri, builder, "osname", "android");
        return builder.build().toString();
    }

    public String processUrl(String url) {
        return appendParam(url, 1);
    }

    private static void addIfMissing(Uri uri, Uri.Builder builder, String key, String value) {
        if (uri.getQueryParameter(key) == null) {
            builder.appendQueryParameter(key, value);
        }
    }
}
