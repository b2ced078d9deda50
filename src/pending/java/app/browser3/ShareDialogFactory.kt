/*
 * Builds a ScreenImgController for the presenter's activity and model, with a listener that sends
 * its events back to the presenter. On dismiss, the listener makes the bottom sheet cancelable
 * again, dismisses the menu dialog and hides the panel. A close-menu event goes to dismissDialog
 * instead.
 */
package app.browser3

import app.imagedialog.ImageLoadCallback
import app.screenimg.ScreenImgController

class ShareDialogFactory
    (private val host:DetailMenuPresenter):()->ScreenImgController
{
    override fun invoke(): ScreenImgController {
        val shareDialog = ScreenImgController(host.activity, host.model)
        // Each invocation creates a new controller with its own listener.
        shareDialog.setCallback(ShareDialogListener(host))
        return shareDialog
    }

    private class ShareDialogListener(host: DetailMenuPresenter)
        : ImageLoadCallback {
        private val host= host

        override fun onDismiss() {
            dismissSheet()
        }

        private fun dismissSheet() {
            host.bottomSheetDialog?.setCancelable(true)
            host.menuDialog?.dismiss()
            host.hidePanel()
        }

        override fun onCloseMenu() {
            host.dismissDialog()
        }
    }
}
