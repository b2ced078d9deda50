/*
 * Contract for the host's download services: directories and URIs for saved files, intents for
 * installing or opening them, task control by long identifier, record updates through
 * ContentValues, receiver registration, notification styling and event recording. Callers get an
 * implementation from DownloadAppLocator, which falls back to EMPTY, so code using this interface
 * must cope with the null, false and zero answers that EMPTY gives.
 */
package download;

import android.app.Notification;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

public interface DownloadApp {

  /**
   * Shared instance created once when the interface initializes; EmptyDownloadApp returns null,
   * false or 0 and performs nothing unless its own interceptor is set.
   */
  DownloadApp EMPTY = new EmptyDownloadApp();

  String getDownloadDirectory();

  Uri getUriForFile(String savePath);

  String getCacheDirectory();

  Intent createInstallIntent(Context context);

  void updateRecord(ContentValues contentValues, String where, String downloadId);

  Class getReceiverClass();

  void recordDownloadEvent(long identifier, String eventFlow, String eventSource,
                           String eventType, int scene, String extras);

  void resetState();

  Intent wrapIntent(Context context, Intent intent);

  void stopAllTasks();

  void notifyRecordChanged(ContentValues values, Uri uri, boolean syncToNetwork, int flags);

  String getDefaultTitle();

  String getMimeType();

  void recordTaskInfo(long identifier, String page, String source, String downloadUrl,
                      String fileName, long fileSize, String cookies, int netType);

  String getSavePath();

  /**
   * Varargs, so it accepts zero or more identifiers, which implementations receive as one long
   * array that may be empty.
   */
  void cancelTasks(Context context, long... identifierArray);

  String getCookie();

  boolean hasTask(long identifier);

  void pauseTask(long identifier);

  Intent createOpenFileIntent(Context context, String savePath, String mimeType,
                              String downloadId);

  String getFileName();

  Uri getContentUri(Context context);

  void applyNotificationStyle(Notification.Builder builder, String totalSize);

  String getAppName();

  int getMaxTasks();

  Cursor queryTask(long identifier);

  String getTaskField(long identifier, String downloadId, String downloadPath);

  void logEvent(String downloadId, String downloadPath, String apkFilePath);

  void registerReceiver(Context context);

  Intent processIntent(Intent intent);

  void removeTasks(long... downloadIds);

  boolean isInstalled(Context context, String packageName);

  String getPackageLabel(String packageName);

  void notifyUriChanged(boolean messageId, Uri uri);

  void saveRecord(ContentValues contentValues);

  void unregisterReceiver(Context context);

  String getDownloadUrl();

  int getProgress();

  String getErrorMessage();

  String formatError(Context context, com.baidu.searchbox.download.model.DownloadTask task,
                     Throwable cause, int flags);

  int getStatus();

  void retryTask(long identifier);

  void addHeaders(String userIdentifier, String vipLevel, String bdussId);

  void clearCache();

  void showNotification(Context context, boolean updateExisting);

  void cancelTask(long identifier);

  void refreshState();

  String getAuthority();
}
