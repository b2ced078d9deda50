/*
 * Keeps the DownloadSetting supplied by DownloadConfig; getInstance swaps a null for
 * DownloadSetting.EMPTY, with a logged warning, before returning it.
 */
package download;

import android.util.Log;

public final class DownloadSettingHolder {
    public static DownloadSetting instance = DownloadConfig.getDownloadStatistics();

    public static DownloadSetting getInstance() {
        if (instance == null) {
            Log.w("IDownloadSetting", "Fetch IHomeFeed implementation failed, " +
                    "IHomeFeed.EMPTY applied");
            instance = DownloadSetting.EMPTY;
        }
        return instance;
    }
}
