package com.baidu.searchbox.discovery.picture.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.download.util.DownloadPermissionUtils;
import com.baidu.searchbox.permission.DangerousPermissionUtils;

import java.text.DecimalFormat;

import appcontext.AppContextHolder;

import callback.BooleanCallback;
import callback.ResourceLoader;

import configcenter.ConfigCenter;

import fileutil.FileUtils;

import md5.Md5Util;

import runtime.AppRuntime;

public final class PictureUtils {

    public static void notifyCallback(boolean z, BooleanCallback booleanCallback) {
        if (booleanCallback != null) {
            booleanCallback.onResult(z);
        }
    }

    public static String formatCount(Context context, int i) {
        String str = "";
        // Zero and negative counts give an empty string.
        if (i <= 0) {
            return str;
        }
        // Below ten thousand the plain digits are returned, e.g. 9999 gives "9999".
        if (((long) i) < 10000) {
            return str + i;
        }
        String string;
        Float valueOf;
        if (((long) i) < 100000000) {
            // unit suffix for ten thousand
            string = context.getString(2131559597);
            // E.g. 12345 gives 1.2345, formatted "1.2"; 20000 gives "2" since the pattern drops a
            // trailing zero.
            valueOf = Float.valueOf(((float) i) / 10000.0f);
        } else {
            // unit suffix for one hundred million
            string = context.getString(2131559585);
            valueOf = Float.valueOf(((float) i) / 1.0E8f);
        }
        return new DecimalFormat("####.#").format(valueOf) + string;
    }

    /**
     * Returns the given default for null, empty or non-numeric text, e.g. "12a".
     */
    public static int parseIntOrDefault(String str, int i) {
        if (!TextUtils.isEmpty(str)) {
            try {
                i = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return i;
    }

    public static void downloadWithPermission(Context context, String str, String str2, boolean z, BooleanCallback booleanCallback) {
        // Without a context or url the callback gets false at once.
        if (context == null || TextUtils.isEmpty(str)) {
            notifyCallback(false, booleanCallback);
            return;
        }
        ResourceLoader browserPictureSaver = new BrowserPictureSaver(context);
        // Both storage permissions must be granted to save directly; otherwise the save waits on
        // the permission request.
        if (DangerousPermissionUtils.isPermissionGroupGranted(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            browserPictureSaver.load(str, booleanCallback);
        } else {
            DownloadPermissionUtils.requestStoragePermission(new DelayedCallback(browserPictureSaver, str, booleanCallback));
        }
    }

    public static void downloadImage(Context context, String str, boolean z) {
        downloadImageWithCallback(context, str, z, null);
    }

    public static void downloadImageWithCallback(Context context, String str, boolean z, BooleanCallback booleanCallback) {
        downloadWithPermission(context, str, "", z, booleanCallback);
    }

    public static int getDimensionPixelSize2(int i) {
        return AppRuntime.getAppContext().getResources().getDimensionPixelSize(i);
    }

    public static String getImageSrCacheName(String str) {
        // The fixed suffix makes the name depend on the url alone, so one url always maps to one
        // cache name.
        return Md5Util.md5(str + "_img_sr_baidu_searchbox", AppContextHolder.getAppContext());
    }

    public static boolean isLocalImageUri(String str) {
        // Local means a content or file scheme, or a plain path that FileUtils treats as local.
        return !TextUtils.isEmpty(str) && (str.startsWith("content://") || str.startsWith("file://") || FileUtils.isLocalFilePath(str));
    }

    public static boolean isImageSrEnabled() {
        // Off when the config key is absent.
        return ConfigCenter.getInstance().getBoolean("feed_imgsr_switch", false);
    }
}
