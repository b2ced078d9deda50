/*
 * Creates a ChunkedImageSaver for the presenter's activity and model, along with a handler that
 * tears down the presenter's share UI.
 */
package app.browser3

import app.screenimg.ChunkedImageSaver

class ShareDialogProvider
    (private val host:DetailMenuPresenter):()->ChunkedImageSaver
{
    override fun invoke(): ChunkedImageSaver {
        val dialogProvider=host.getDismissDialog()
        val saver= ChunkedImageSaver(
            host.activity,host.model, dialogProvider)
        return saver
    }

    // The handler makes the bottom sheet cancelable, dismisses the menu dialog and hides the
    // panel, skipping any dialog that is null.
    private fun DetailMenuPresenter.getDismissDialog(): () -> Unit {
        val handler: () -> Unit = {
            host.bottomSheetDialog?.setCancelable(true)
            host.menuDialog?.dismiss()
            host.hidePanel()
        }
        return handler
    }

}
