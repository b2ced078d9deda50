/*
 * Null-object DownloadSetting: both task getters return null, handleUri returns false so the URI
 * counts as unhandled, and completion, cache clearing and reset do nothing, so callers of the
 * getters must check for null.
 */
package download;

import android.content.Context;
import android.net.Uri;

import download.DownloadTask;

import java.io.File;

public class EmptyDownloadSetting implements DownloadSetting {
    @Override
    public DownloadTask getDownloadInfo(Context cxt) {
        return null;
    }

    @Override
    public boolean handleUri(Context cxt, Uri download, DownloadTask downloadTask) {
        return false;
    }

    @Override
    public void onDownloadComplete(Context cxt, long downloadId, File file,
                                   DownloadTask downloadTask) {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void resetSettings() {
    }

    @Override
    public DownloadTask getPendingInfo(final Context context) {
        return null;
    }
}
