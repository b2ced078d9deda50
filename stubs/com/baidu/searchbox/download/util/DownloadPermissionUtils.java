/* Stand-in for the download framework's permission helper (com.baidu.searchbox.download), which no registry serves: asks for storage through the app's own permission screen. */
package com.baidu.searchbox.download.util;

import android.Manifest;

import app.permission.PermissionUtils;
import appcontext.AppContextHolder;
import kotlin.Unit;
import result.ResultCallback;

public final class DownloadPermissionUtils {
    private DownloadPermissionUtils() {
    }

    public static void requestStoragePermission(ResultCallback callback) {
        PermissionUtils.INSTANCE.requestPermissionWithCallback("download", AppContextHolder.getAppContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, 1, granted -> {
                    if (callback != null) {
                        callback.onResult(granted);
                    }
                    return Unit.INSTANCE;
                });
    }
}
