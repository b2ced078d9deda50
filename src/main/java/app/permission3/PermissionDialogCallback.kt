/*
 * Lets a host react to the settings action sheet's two buttons.
 */
package app.permission3

/**
 * [VoicePermissionFragment] 权限管理弹框回调.
 */
interface PermissionDialogCallback {

    fun onCancel()

    fun onOpenSettings()
}
