/*
 * No-op DownloadApp used as the fallback answer: with no interceptor in the static $ic, every
 * method returns null, false or 0, or simply returns when void. When an interceptor is present,
 * each method forwards its own int id, this and its arguments through the invoke variant matching
 * the argument kinds; value methods return the result field of the right type, while void methods
 * discard it. A null InterceptResult means the default applies.
 */
package download;

import android.app.Notification;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class EmptyDownloadApp implements DownloadApp {
  /**
   * Static, so one interceptor serves all instances, including the shared DownloadApp.EMPTY.
   */
  public static Interceptable $ic;
  public transient FieldHolder $fh;

  /**
   * Without an interceptor the constructor does nothing; with one, a fresh InitContext goes to
   * invokeUnInit and, if the lowest flag bit comes back set, the same context carries this into
   * invokeInitBody.
   */
  public EmptyDownloadApp() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InitContext context = TitanRuntime.newInitContext();
      interceptable.invokeUnInit(65536, context);
      int flag = context.flag;
      if ((flag & 1) != 0) {
        int i = flag & 2;
        context.thisArg = this;
        interceptable.invokeInitBody(65536, context);
        return;
      }
    }
  }

  @Override
  public String getDownloadDirectory() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // The ids rise by one per method in source order from this one onward; the interceptor
      // receives only the id to tell the methods apart, so keep each id paired with its method.
      InterceptResult result = interceptable.invokeV(1048576, this);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    return null;
  }

  @Override
  public Uri getUriForFile(String path) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // A single object argument goes through invokeL; the default is a null Uri.
      InterceptResult result = interceptable.invokeL(1048577, this, path);
      if (result != null) {
        return (Uri) result.objValue;
      }
    }
    return null;
  }

  @Override
  public String getCacheDirectory() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // No-argument methods use invokeV with only this; the default directory is null.
      InterceptResult result = interceptable.invokeV(1048578, this);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    return null;
  }

  @Override
  public Intent createInstallIntent(Context context) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // Returns whatever Intent the interceptor holds, null included, because only a null result
      // object triggers the fallback.
      InterceptResult result = interceptable.invokeL(1048579, this, context);
      if (result != null) {
        return (Intent) result.objValue;
      }
    }
    return null;
  }

  @Override
  public void updateRecord(ContentValues values, String selection, String selectionArgs) {
    Interceptable interceptable = $ic;
    // Both branches of this condition end the method, so the interceptor's answer is only checked
    // for null and then ignored.
    if (interceptable == null || interceptable.invokeLLL(1048580, this, values, selection, selectionArgs) == null) {
      return;
    }
  }

  @Override
  public Class getReceiverClass() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // The default is null, so callers get no receiver class unless intercepted.
      InterceptResult result = interceptable.invokeV(1048581, this);
      if (result != null) {
        return (Class) result.objValue;
      }
    }
    return null;
  }

  @Override
  public void recordDownloadEvent(long identifier, String eventFlow, String eventSource,
                                  String eventType, int scene, String extras) {
    Interceptable interceptable = $ic;
    // Mixed primitive and object arguments go in an Object array through invokeCommon, with
    // identifier boxed to Long and scene to Integer.
    if (interceptable == null
        || interceptable.invokeCommon(1048582, this,
            new Object[]{identifier, eventFlow, eventSource, eventType, scene, extras}) == null) {
      return;
    }
  }

  @Override
  public void resetState() {
    Interceptable interceptable = $ic;
    // Void and argument-free, so the interceptor call is the method's only possible effect.
    if (interceptable == null || interceptable.invokeV(1048583, this) == null) {
      return;
    }
  }

  @Override
  public Intent wrapIntent(Context context, Intent intent) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // Two object arguments use invokeLL; the default returns null rather than the incoming
      // intent.
      InterceptResult result = interceptable.invokeLL(1048584, this, context, intent);
      if (result != null) {
        return (Intent) result.objValue;
      }
    }
    return null;
  }

  @Override
  public void stopAllTasks() {
    Interceptable interceptable = $ic;
    // Stops nothing by default; any work happens only inside the interceptor.
    if (interceptable == null || interceptable.invokeV(1048585, this) == null) {
      return;
    }
  }

  @Override
  public void notifyRecordChanged(ContentValues values, Uri uri, boolean syncToNetwork, int flags) {
    Interceptable interceptable = $ic;
    // syncToNetwork and flags are boxed to Boolean and Integer inside the array passed to
    // invokeCommon.
    if (interceptable == null
        || interceptable.invokeCommon(1048586, this, new Object[]{values, uri, syncToNetwork, flags}) == null) {
      return;
    }
  }

  @Override
  public String getDefaultTitle() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // Value getters like this one fall back to null, so callers should not assume a title
      // string.
      InterceptResult result = interceptable.invokeV(1048587, this);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    return null;
  }

  @Override
  public String getMimeType() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(1048588, this);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    return null;
  }

  @Override
  public void recordTaskInfo(long identifier, String page, String source, String downloadUrl,
                             String fileName, long fileSize, String cookies, int netType) {
    Interceptable interceptable = $ic;
    // Eight arguments in declaration order, with identifier and fileSize boxed to Long and netType
    // to Integer inside the array.
    if (interceptable == null
        || interceptable.invokeCommon(1048589, this,
            new Object[]{identifier, page, source, downloadUrl, fileName, fileSize, cookies, netType}) == null) {
      return;
    }
  }

  @Override
  public String getSavePath() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // Same cast-and-return pattern; a null save path is the fallback.
      InterceptResult result = interceptable.invokeV(1048590, this);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    return null;
  }

  @Override
  public void cancelTasks(Context context, long... identifierArray) {
    Interceptable interceptable = $ic;
    // The varargs array, possibly empty, is passed whole as one object next to the context; by
    // default no task is cancelled.
    if (interceptable == null || interceptable.invokeLL(1048591, this, context, identifierArray) == null) {
      return;
    }
  }

  @Override
  public String getCookie() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // Returns a null cookie string by default; an interceptor's result is cast without further
      // checks.
      InterceptResult result = interceptable.invokeV(1048592, this);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    return null;
  }

  @Override
  public boolean hasTask(long identifier) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // invokeJ carries the long identifier unboxed; the default false reports no such task for
      // any identifier.
      InterceptResult result = interceptable.invokeJ(1048593, this, identifier);
      if (result != null) {
        return result.booleanValue;
      }
    }
    return false;
  }

  @Override
  public void pauseTask(long identifier) {
    Interceptable interceptable = $ic;
    // Like hasTask it passes the identifier through invokeJ; nothing is paused by default.
    if (interceptable == null || interceptable.invokeJ(1048594, this, identifier) == null) {
      return;
    }
  }

  @Override
  public Intent createOpenFileIntent(Context context, String savePath, String mimeType,
                                     String downloadId) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // Four object arguments map onto invokeLLLL in the order context, savePath, mimeType,
      // downloadId.
      InterceptResult result = interceptable.invokeLLLL(1048595, this, context, savePath, mimeType, downloadId);
      if (result != null) {
        return (Intent) result.objValue;
      }
    }
    return null;
  }

  @Override
  public String getFileName() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(1048596, this);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    return null;
  }

  @Override
  public Uri getContentUri(Context context) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // The single Context goes through invokeL; the fallback content Uri is null.
      InterceptResult result = interceptable.invokeL(1048597, this, context);
      if (result != null) {
        return (Uri) result.objValue;
      }
    }
    return null;
  }

  @Override
  public void applyNotificationStyle(Notification.Builder builder, String totalSize) {
    Interceptable interceptable = $ic;
    // Leaves the builder untouched unless the interceptor acts on it.
    if (interceptable == null || interceptable.invokeLL(1048598, this, builder, totalSize) == null) {
      return;
    }
  }

  @Override
  public String getAppName() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(1048599, this);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    return null;
  }

  @Override
  public int getMaxTasks() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // int answers read result.intValue; the default limit of 0 is what callers see without an
      // interceptor.
      InterceptResult result = interceptable.invokeV(1048600, this);
      if (result != null) {
        return result.intValue;
      }
    }
    return 0;
  }

  @Override
  public Cursor queryTask(long identifier) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // The default is a null Cursor, so callers must check before reading rows or closing it.
      InterceptResult result = interceptable.invokeJ(1048601, this, identifier);
      if (result != null) {
        return (Cursor) result.objValue;
      }
    }
    return null;
  }

  @Override
  public String getTaskField(long identifier, String downloadId, String downloadPath) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // The identifier is boxed to Long at index 0, followed by the two strings, in the array
      // given to invokeCommon.
      InterceptResult result = interceptable.invokeCommon(1048602, this,
          new Object[]{identifier, downloadId, downloadPath});
      if (result != null) {
        return (String) result.objValue;
      }
    }
    return null;
  }

  @Override
  public void logEvent(String downloadId, String downloadPath, String apkFilePath) {
    Interceptable interceptable = $ic;
    // Three strings go through invokeLLL; the result is discarded either way.
    if (interceptable == null || interceptable.invokeLLL(1048603, this, downloadId, downloadPath, apkFilePath) == null) {
      return;
    }
  }

  @Override
  public void registerReceiver(Context context) {
    Interceptable interceptable = $ic;
    // Registers nothing by default; only the interceptor can act on the context.
    if (interceptable == null || interceptable.invokeL(1048604, this, context) == null) {
      return;
    }
  }

  @Override
  public Intent processIntent(Intent intent) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // The default returns null, not the intent it was given.
      InterceptResult result = interceptable.invokeL(1048605, this, intent);
      if (result != null) {
        return (Intent) result.objValue;
      }
    }
    return null;
  }

  @Override
  public void removeTasks(long... downloadIds) {
    Interceptable interceptable = $ic;
    // The long varargs array is handed to invokeL as a single object.
    if (interceptable == null || interceptable.invokeL(1048606, this, downloadIds) == null) {
      return;
    }
  }

  @Override
  public boolean isInstalled(Context context, String packageName) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // boolean answers read result.booleanValue; the default false means every package is
      // reported as not installed.
      InterceptResult result = interceptable.invokeLL(1048607, this, context, packageName);
      if (result != null) {
        return result.booleanValue;
      }
    }
    return false;
  }

  @Override
  public String getPackageLabel(String packageName) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // Null label by default for any package name.
      InterceptResult result = interceptable.invokeL(1048608, this, packageName);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    return null;
  }

  @Override
  public void notifyUriChanged(boolean messageId, Uri uri) {
    Interceptable interceptable = $ic;
    // invokeZL keeps messageId as a primitive boolean and the uri as an object.
    if (interceptable == null || interceptable.invokeZL(1048609, this, messageId, uri) == null) {
      return;
    }
  }

  @Override
  public void saveRecord(ContentValues values) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeL(1048610, this, values) == null) {
      // The ContentValues reach only the interceptor; nothing is stored by default.
      return;
    }
  }

  @Override
  public void unregisterReceiver(Context context) {
    Interceptable interceptable = $ic;
    // Mirrors registerReceiver with its own id.
    if (interceptable == null || interceptable.invokeL(1048611, this, context) == null) {
      return;
    }
  }

  @Override
  public String getDownloadUrl() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(1048612, this);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    return null;
  }

  @Override
  public int getProgress() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // Progress defaults to 0 on the fallback path.
      InterceptResult result = interceptable.invokeV(1048613, this);
      if (result != null) {
        return result.intValue;
      }
    }
    return 0;
  }

  @Override
  public String getErrorMessage() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(1048614, this);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    return null;
  }

  @Override
  public String formatError(Context context, com.baidu.searchbox.download.model.DownloadTask installTask,
                            Throwable throwable, int errorCode) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // invokeLLLI takes three objects then the int errorCode unboxed; the fallback error text is
      // null.
      InterceptResult result = interceptable.invokeLLLI(1048615, this, context, installTask, throwable, errorCode);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    return null;
  }

  @Override
  public int getStatus() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // Status defaults to 0, the same value getProgress and getMaxTasks fall back to.
      InterceptResult result = interceptable.invokeV(1048616, this);
      if (result != null) {
        return result.intValue;
      }
    }
    return 0;
  }

  @Override
  public void retryTask(long identifier) {
    Interceptable interceptable = $ic;
    // Retries nothing by default; the identifier reaches the interceptor through invokeJ.
    if (interceptable == null || interceptable.invokeJ(1048617, this, identifier) == null) {
      return;
    }
  }

  @Override
  public void addHeaders(String userIdentifier, String vipLevel, String bdussId) {
    Interceptable interceptable = $ic;
    // The three header values reach only the interceptor.
    if (interceptable == null || interceptable.invokeLLL(1048618, this, userIdentifier, vipLevel, bdussId) == null) {
      return;
    }
  }

  @Override
  public void clearCache() {
    Interceptable interceptable = $ic;
    // Clears nothing unless intercepted.
    if (interceptable == null || interceptable.invokeV(1048619, this) == null) {
      return;
    }
  }

  @Override
  public void showNotification(Context context, boolean updateExisting) {
    Interceptable interceptable = $ic;
    // invokeLZ takes the context as an object and updateExisting as a primitive boolean; no
    // notification is shown by default.
    if (interceptable == null || interceptable.invokeLZ(1048620, this, context, updateExisting) == null) {
      return;
    }
  }

  @Override
  public void cancelTask(long identifier) {
    Interceptable interceptable = $ic;
    // Single-task form of cancelTasks, without a context; passes the id through invokeJ.
    if (interceptable == null || interceptable.invokeJ(1048621, this, identifier) == null) {
      return;
    }
  }

  @Override
  public void refreshState() {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeV(1048622, this) == null) {
      return;
    }
  }

  @Override
  public String getAuthority() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // Last id in the sequence; the default authority is null.
      InterceptResult result = interceptable.invokeV(1048623, this);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    return null;
  }
}
