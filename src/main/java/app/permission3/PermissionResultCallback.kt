package app.permission3

/**
 * [VoicePermissionFragment] 权限管理回调.
 */
interface PermissionResultCallback {
    /**
     * 已授权.
     */
    fun onGranted(requestCode: Int)

    /**
     * 未授权.
     */
    fun onDenied(requestCode: Int)
}
