package app.permission3

import com.baidu.dralatec.chat.landing.topbar.IxvaTraTopbar.ActionListener

/**
 * 拒绝授权弹框事件监听.
 */
class PermissionDialogListener(private val fragment: VoicePermissionFragment) : ActionListener {

    override fun onCancelClick() {
        fragment.dialogCallback?.onCancel()
    }

    override fun onConfirmClick() {
        // Settings open first, then the callback is notified. Nothing is notified when
        // dialogCallback is null.
        fragment.openAppSettings()
        fragment.dialogCallback?.onOpenSettings()
    }
}
