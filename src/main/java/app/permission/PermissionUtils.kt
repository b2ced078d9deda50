/*
 * Requests one runtime permission by callback or suspension, answering at once for missing input,
 * an already held permission or a background app, and otherwise launching a permission activity
 * with the callback parked under a unique tag in that activity's shared map.
 */
package app.permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.log.Logger2
import com.baidu.android.util.android.ActivityUtils
import com.baidu.newapp.base.permission.NewappPermissionActivity
import com.baidu.searchbox.permission.DangerousPermissionUtils
import kotlinx.coroutines.suspendCancellableCoroutine

object PermissionUtils {

    fun hasPermission(context: Context, permission: String?): Boolean {
        if (permission.isNullOrBlank()) return false
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    suspend fun requestPermissionSuspend(
        source: String?,
        context: Context?,
        permission: String?,
        permissionCode: Int
    ): Boolean {
        // Suspends until the callback resumes it; if the caller is cancelled first, a later result
        // is dropped by PermissionResumer.
        return suspendCancellableCoroutine { continuation ->
            val callback = PermissionResumer(continuation)
            requestPermissionWithCallback(source, context, permission, permissionCode, callback)
        }
    }

    fun requestPermissionWithCallback(
        source: String?,
        context: Context?,
        permission: String?,
        permissionCode: Int,
        callback: ((Boolean) -> Unit)?
    ) {
        // Each early exit calls the callback once, so a suspended caller is not left waiting on
        // these paths.
        if (source.isNullOrBlank() || context == null || permission.isNullOrBlank()) {
            callback?.invoke(false)
            return
        }

        if (hasPermission(context, permission)) {
            callback?.invoke(true)
            return
        }

        // Requests are refused while the app is not in the foreground and reported as not granted.
        if (!DangerousPermissionUtils.isAppOnForeground()) {
            Logger2.log(TAG, "requestPermissionsDialog: 应用处于后台， 不允许申请权限")
            callback?.invoke(false)
            return
        }

        startPermissionActivity(source, context, permission, permissionCode, callback)
    }

    fun startPermissionActivity(
        source: String,
        context: Context,
        permission: String,
        permissionCode: Int,
        callback: ((Boolean) -> Unit)?
    ) {
        val intent = Intent()
        intent.setClassName(context.packageName, NewappPermissionActivity::class.java.name)
        intent.putExtra("permission_source", source)
        intent.putExtra("permission_name", permission)
        intent.putExtra("permission_code", permissionCode)

        // Millisecond timestamp, moved past any key still pending, used as the key that pairs this
        // request with its callback.
        var stamp = System.currentTimeMillis()
        // If key 1000 is still pending, a second request in that millisecond takes 1001 instead of
        // sharing it.
        while (NewappPermissionActivity.getCallbackMap().containsKey(stamp.toString())) stamp++
        val tag = stamp.toString()
        intent.putExtra("permission_callback_tag", tag)

        // A null callback is stored as a no-op lambda, so the map always holds a callable entry.
        NewappPermissionActivity.getCallbackMap()[tag] = callback ?: {}

        ActivityUtils.startActivitySafely(context, intent)
    }

    private const val TAG = "DangerousPermission"
}
