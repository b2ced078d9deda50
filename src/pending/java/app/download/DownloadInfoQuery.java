/*
 * Looks up one download record through DownloadManager and copies its columns into a DownloadInfo.
 * queryByUri turns a Uri into an id with DownloadUtils and hands it to queryById. Each public
 * method first offers the call to the Titan interceptor $ic, and a non-null InterceptResult
 * replaces the whole method body. isDebug is read from AppConfig during class initialization and
 * only decides whether query exceptions are printed.
 */
package app.download;

import android.database.Cursor;
import android.net.Uri;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.download.manager.DownloadManager;
import com.baidu.searchbox.download.util.DownloadUtils;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import lp.DownloadInfo;

import m3.IoUtils;

import np.StringUtils;

import zn.AppContextHolder;

public class DownloadInfoQuery {

    // Titan hotfix interceptor
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Stays false when the clinit interceptor result has flag bit 1 set, because that branch skips
     * AppConfig.isDebug().
     */
    public static boolean isDebug;

    public DownloadInfoQuery() {
    }

    /**
     * Returns null when the cursor is null, has no rows, or an Exception is thrown; otherwise it
     * maps only the first row. The cursor is closed on every exit path.
     */
    public static DownloadInfo queryById(long id) {
        DownloadInfo downloadInfo = null;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeJ = interceptable.invokeJ(65537, null, id);
            if (invokeJ != null) {
                return (DownloadInfo) invokeJ.objValue;
            }
        }
        Cursor cursor = null;
        try {
            // A new DownloadManager is built on each call from the application context's content
            // resolver and package name, and the query is filtered to the single id.
            cursor = new DownloadManager(AppContextHolder.getAppContext().getContentResolver(), AppContextHolder.getAppContext().getPackageName()).query(new DownloadManager.Query().setFilterById(id));
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    downloadInfo = new DownloadInfo();
                    downloadInfo.id = cursor.getLong(cursor.getColumnIndex("_id"));
                    downloadInfo.mimeType = cursor.getString(cursor.getColumnIndex("media_type"));
                    downloadInfo.fileType = StringUtils.valueOrDefault("", downloadInfo.mimeType);
                    downloadInfo.currentBytes = cursor.getLong(cursor.getColumnIndex("bytes_so_far"));
                    // Reads the same bytes_so_far column as currentBytes, but through
                    // getColumnIndexOrThrow, so a missing column throws and the catch below
                    // returns null.
                    downloadInfo.downloadedBytes = cursor.getInt(cursor.getColumnIndexOrThrow("bytes_so_far"));
                    downloadInfo.title = cursor.getString(cursor.getColumnIndex("title"));
                    downloadInfo.filePath = cursor.getString(cursor.getColumnIndex("_data"));
                    downloadInfo.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    downloadInfo.totalBytes = cursor.getLong(cursor.getColumnIndex("total_bytes"));
                    downloadInfo.lastModified = cursor.getLong(cursor.getColumnIndex("lastmod"));
                    // Counts as visible only when the column holds exactly 1; any other value,
                    // such as 0 or 2, gives false.
                    downloadInfo.visibleInDownloadsUi = cursor.getInt(cursor.getColumnIndex("is_visible_in_downloads_ui")) == 1;
                    downloadInfo.source = cursor.getString(cursor.getColumnIndex("source"));
                    downloadInfo.uri = cursor.getString(cursor.getColumnIndex("uri"));
                    downloadInfo.extraInfo = cursor.getString(cursor.getColumnIndex("extra_info"));
                    downloadInfo.createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
                    // business_type is optional: getColumnIndex returns -1 when the column is
                    // absent, and businessType then keeps its default.
                    int columnIndex = cursor.getColumnIndex("business_type");
                    if (columnIndex >= 0) {
                        downloadInfo.businessType = cursor.getInt(columnIndex);
                    }
                }
            }
            IoUtils.close(cursor);
        } catch (Exception e) {
            if (isDebug) {
                e.printStackTrace();
            }
            IoUtils.close(cursor);
            return null;
        } catch (Throwable th) {
            IoUtils.close(cursor);
            throw th;
        }
        return downloadInfo;
    }

    public static DownloadInfo queryByUri(Uri uri) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65538, null, uri);
            if (invokeL != null) {
                return (DownloadInfo) invokeL.objValue;
            }
        }
        // A null uri returns null without touching DownloadManager.
        if (uri == null) {
            return null;
        }
        return queryById(DownloadUtils.getDownloadId(uri));
    }

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-2015103206, "Lmp/a;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // With flag bit 1 set, only the post-clinit callback runs and isDebug is not read
                // here.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-2015103206, "Lmp/a;");
                } else {
                    isDebug = AppConfig.isDebug();
                }
            } else {
                isDebug = AppConfig.isDebug();
            }
        } else {
            isDebug = AppConfig.isDebug();
        }
    }
}
