package app.chat.landing

import com.baidu.newapp.appframework.BaseActivity
import app.screenimg.ImageLoadCallback
import app.screenimg.ScreenImgController
import chat.toast.showToast

/**
 * Provides the dialog controller (ScreenImgController).
 */
class DialogProvider(
    private val owner: IxvaTraController
) : () -> ScreenImgController {

    override fun invoke(): ScreenImgController {
        // The owner's context must be a BaseActivity; the cast throws otherwise.
        val controller = ScreenImgController(owner.context as BaseActivity, owner.panel.container)
        controller.setCallback(object : ImageLoadCallback {
            override fun onDialogShown() {
                owner.exitPage()
            }

            // Both outcomes leave the page; a load that ends without a dialog shows a toast first.
            override fun onLoadFinished() {
                showToast(owner.context, 2131560089)
                owner.exitPage()
            }
        })
        return controller
    }
}
