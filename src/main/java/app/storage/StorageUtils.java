package app.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its cache files.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** The external cache directory when storage is mounted, else the internal one. */
    public static String getCacheRootPath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
