/*
 * Holds the shared DownloadCenter taken from DownloadConfig at class load; getInstance replaces a
 * null one with DownloadCenter.EMPTY, logging a warning, before returning it.
 */
package download;

import android.util.Log;

public final class DownloadCenterHolder {
    public static DownloadCenter instance = DownloadConfig.getDownloadHelper();

    public static DownloadCenter getInstance() {
        if (instance == null) {
            Log.w("IDownloadDownloadCenter", "Fetch IDownloadCenter implementation failed, " +
                    "IDownloadCenter.EMPTY applied");
            instance = DownloadCenter.EMPTY;
        }
        return instance;
    }
}
