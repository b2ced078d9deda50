/*
 * Contract for download settings: supply the task to download or a pending one, decide whether a
 * URI is handled, react to a finished download's id and file, and clear cache or reset settings.
 */
package download;

import android.content.Context;
import android.net.Uri;

import download.DownloadTask;

import java.io.File;

public interface DownloadSetting {
    /**
     * 当前没有下载配置时应当实现的默认值
     */
    DownloadSetting EMPTY = new EmptyDownloadSetting();

    DownloadTask getDownloadInfo(Context cxt);

    boolean handleUri(Context cxt, Uri download, DownloadTask downloadTask);

    void onDownloadComplete(Context cxt, long downloadId, File file,
                            DownloadTask downloadTask);

    void clearCache();

    void resetSettings();

    DownloadTask getPendingInfo(final Context context);
}
