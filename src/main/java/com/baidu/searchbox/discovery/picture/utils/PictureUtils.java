/*
 * Static helpers for the picture viewer. They cover count formatting, safe integer parsing,
 * cache-name hashing, local-URI checks and a config switch. The download path runs from
 * downloadImage through downloadImageWithCallback to downloadWithPermission. That method saves
 * through BrowserPictureSaver at once when storage permission is held; otherwise it requests
 * permission and leaves the save to DelayedCallback.
 */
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

    /**
     * Lets callers pass a null callback without checking it themselves.
     */
    public static void notifyCallback(boolean result, BooleanCallback booleanCallback) {
        if (booleanCallback != null) {
            booleanCallback.onResult(result);
        }
    }

    /**
     * Counts of zero or below give an empty string. Counts under 10000 are shown as digits. Larger
     * ones are scaled and given a unit string. For example, 12345 gives 1.2345, formatted as "1.2"
     * plus the ten-thousand unit, and 150000000 gives "1.5" plus the hundred-million unit.
     */
    public static String formatCount(Context context, int count) {
        String empty = "";
        if (count <= 0) {
            return empty;
        }
        if (((long) count) < 10000) {
            return empty + count;
        }
        String unit;
        Float scaled;
        if (((long) count) < 100000000) {
            // unit suffix for ten thousand
            unit = context.getString(2131559597);
            scaled = Float.valueOf(((float) count) / 10000.0f);
        } else {
            // unit suffix for one hundred million
            unit = context.getString(2131559585);
            scaled = Float.valueOf(((float) count) / 1.0E8f);
        }
        return new DecimalFormat("####.#").format(scaled) + unit;
    }

    /**
     * Returns the given default for empty or unparsable text. For example, "07" gives 7, and "x"
     * with a default of 5 gives 5.
     */
    public static int parseIntOrDefault(String text, int value) {
        if (!TextUtils.isEmpty(text)) {
            try {
                value = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * A null context or an empty URL reports false at once. The save then runs directly only when
     * both storage permissions are already granted.
     */
    public static void downloadWithPermission(Context context, String url, String str2, boolean z, BooleanCallback booleanCallback) {
        if (context == null || TextUtils.isEmpty(url)) {
            notifyCallback(false, booleanCallback);
            return;
        }
        ResourceLoader browserPictureSaver = new BrowserPictureSaver(context);
        if (DangerousPermissionUtils.isPermissionGroupGranted(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            browserPictureSaver.load(url, booleanCallback);
        } else {
            DownloadPermissionUtils.requestStoragePermission(new DelayedCallback(browserPictureSaver, url, booleanCallback));
        }
    }

    public static void downloadImage(Context context, String url, boolean z) {
        downloadImageWithCallback(context, url, z, null);
    }

    public static void downloadImageWithCallback(Context context, String url, boolean z, BooleanCallback booleanCallback) {
        downloadWithPermission(context, url, "", z, booleanCallback);
    }

    public static int getDimensionPixelSize(int resId) {
        return AppRuntime.getAppContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * Appends a fixed suffix before hashing, so each URL maps to a stable cache name.
     */
    public static String getImageSrCacheName(String url) {
        return Md5Util.md5(url + "_img_sr_baidu_searchbox", AppContextHolder.getAppContext());
    }

    /**
     * Treats content and file scheme URIs, and anything FileUtils accepts as a local path, as
     * local.
     */
    public static boolean isLocalImageUri(String uri) {
        return !TextUtils.isEmpty(uri) && (uri.startsWith("content://") || uri.startsWith("file://") || FileUtils.isLocalFilePath(uri));
    }

    /**
     * Defaults to off when the config center has no value.
     */
    public static boolean isImageSrEnabled() {
        return ConfigCenter.getInstance().getBoolean("feed_imgsr_switch", false);
    }
}
