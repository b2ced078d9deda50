/*
 * Routes the action sheet's buttons to the fragment's dialog callback, and opens app settings
 * before reporting the positive button.
 */
package app.permission3

import app.dialog2.ActionListener

/**
 * 拒绝授权弹框事件监听.
 */
class PermissionDialogListener(private val fragment: VoicePermissionFragment) : ActionListener {

    override fun onNegativeClick() {
        fragment.dialogCallback?.onCancel()
    }

    override fun onPositiveClick() {
        // Settings open first, so onOpenSettings runs after the settings activity has been
        // started.
        fragment.openAppSettings()
        fragment.dialogCallback?.onOpenSettings()
    }
}
