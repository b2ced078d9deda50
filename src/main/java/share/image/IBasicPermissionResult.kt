package share.image

import com.baidu.searchbox.permission.DangerousPermissionManager

/**
 * The answer to a runtime-permission request, as the permission helper hands it on.
 */
internal interface IBasicPermissionResult : DangerousPermissionManager.RequestSystemPermissionCallBack {
    fun onPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        onPermissionResult(requestCode, permissions, grantResults)
    }
}
