/*
 * Maps an Android permission string to a new instance of the PermissionSettingBase subclass that
 * handles it.
 */
package app.permission2

import android.Manifest

object PermissionFactory {

    fun create(permission: String): PermissionSettingBase {
        return when (permission) {
            Manifest.permission.CAMERA -> CameraPermission()
            Manifest.permission.RECORD_AUDIO -> MicPermissionStore()
            // Both storage permissions share one handler; any other string gets
            // UnsupportedPermissionStore.
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> StoragePermission()
            else -> UnsupportedPermissionStore()
        }
    }
}
