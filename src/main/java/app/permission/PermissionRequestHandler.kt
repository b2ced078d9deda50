/*
 * Routes a permission result for request code 111 to a held callback, then either reports
 * all-granted to the settings callback or, when the helper reports a permanent denial, disables
 * that helper.
 */
package app.permission

import android.app.Activity
import android.content.pm.PackageManager
import app.permission2.PermissionSettingBase
import com.baidu.searchbox.permission.DangerousPermissionManager.RequestSystemPermissionCallBack

class PermissionRequestHandler {
    var permissionCallback: RequestSystemPermissionCallBack? = null
    var activity: Activity? = null
    var permissionHelper: PermissionSettingBase? = null
    var settingsCallback: AppContextProvider? = null

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 111) {
            // The raw result is forwarded before any granted check, so this callback sees every
            // 111 result.
            permissionCallback?.onRequestPermissionsResult(requestCode, permissions, grantResults)
            // An empty grantResults array (an interrupted request) counts as not granted.
            val allGranted = grantResults.isNotEmpty() && grantResults.none { it == PackageManager.PERMISSION_DENIED }
            if (allGranted) {
                settingsCallback?.onAllGranted()
            } else if (shouldShowRationale()) {
                permissionHelper?.setEnabled(false)
            }
        }
    }

    fun shouldShowRationale(): Boolean {
        // With no helper set this is false, so the disable step is skipped.
        return permissionHelper?.isPermanentlyDenied(activity) ?: false
    }
}
