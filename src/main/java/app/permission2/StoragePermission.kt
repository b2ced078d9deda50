package app.permission2

import android.app.Activity
import androidx.core.app.ActivityCompat

class StoragePermission : PermissionSettingBase() {

    // Denied for good only when neither storage permission asks for a rationale; a null activity yields false.
    override fun isPermanentlyDenied(activity: Activity?): Boolean {
        return try {
            // Permanently denied only when both checks lack a rationale. If either still offers
            // one, the user can be asked again.
            !ActivityCompat.shouldShowRequestPermissionRationale(
                activity!!,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                "android.permission.READ_EXTERNAL_STORAGE"
            )
        } catch (e: Exception) {
            // A null activity throws at activity!! before the second call, whose activity is
            // smart-cast non-null.
            e.printStackTrace()
            false
        }
    }

    override fun getPrefKey(): String {
        return "has_deny_sdcard_permission"
    }

    override fun getPermissionName(): String {
        return "storage"
    }
}
