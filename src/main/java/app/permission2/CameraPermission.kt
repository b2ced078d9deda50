package app.permission2

import android.app.Activity
import androidx.core.app.ActivityCompat

class CameraPermission : PermissionSettingBase() {

    // No rationale to show means the user chose "don't ask again"; a null activity yields false.
    override fun isPermanentlyDenied(activity: Activity?): Boolean {
        return try {
            // Also false before the first request, so a never-asked camera permission reads as
            // permanently denied.
            !ActivityCompat.shouldShowRequestPermissionRationale(
                activity!!,
                "android.permission.CAMERA"
            )
        } catch (e: Exception) {
            // A null activity throws at activity!! and lands here.
            e.printStackTrace()
            false
        }
    }

    override fun getPrefKey(): String {
        return "has_deny_camera_permission"
    }

    override fun getPermissionName(): String {
        return "camera"
    }
}
