/*
 * Reads a file's last access time through lstat, using one lazily created shared instance. Its
 * constructor tries to load the native "atime" library and records in soLoaded whether loading
 * succeeded. getAccessTime uses only lstat, not the native library.
 */
package com.baidu.searchbox.file.watcher.time;

import android.system.Os;
import android.util.Log;

import com.baidu.android.util.soloader.SoLoader;

import java.io.File;

import appcontext.AppContextHolder;

public class FileTimeHelper {
    public static FileTimeHelper instance = null;
    public boolean soLoaded;

    private native void updateAccessTime(String str);

    public FileTimeHelper() {
        try {
            if (!this.soLoaded) {
                SoLoader.load(AppContextHolder.getAppContext(), "atime");
                // soLoaded comes from the loader's own success check rather than from the absence
                // of an exception.
                this.soLoaded = SoLoader.isSoLoadedSucc("atime");
            }
        } catch (Throwable e) {
            Log.e("FileWatcherTime", "atime so load failed.", e);
        }
    }

    public static FileTimeHelper getInstance() {
        if (instance == null) {
            synchronized (FileTimeHelper.class) {
                // The second null check under the class lock keeps two racing threads from both
                // constructing an instance.
                if (instance == null) {
                    instance = new FileTimeHelper();
                }
            }
        }
        return instance;
    }

    public long getAccessTime(File file) {
        // The result is -1 when the file is null or missing, or when lstat throws. Otherwise
        // seconds become milliseconds, for example 12 s becomes 12000.
        long accessTime = -1;
        if (file != null && file.exists()) {
            try {
                if (file.exists()) {
                    // st_atime is in seconds; convert to milliseconds
                    accessTime = Os.lstat(file.getAbsolutePath()).st_atime * 1000;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return accessTime;
    }
}
