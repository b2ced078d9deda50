/*
 * Permission dialog callback that ignores both the open-settings choice and the cancel choice.
 */
package app.input2

import app.permission3.PermissionDialogCallback

internal class NoOpCallback : PermissionDialogCallback {
    override fun onOpenSettings() {}
    override fun onCancel() {}
}
