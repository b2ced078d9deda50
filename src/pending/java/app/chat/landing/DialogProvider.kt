package app.chat.landing

import com.baidu.newapp.appframework.BaseActivity
import app.imagedialog.ImageLoadCallback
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
        val controller = ScreenImgController(owner.context as BaseActivity, owner.panel.pageInfo())
        controller.setCallback(object : ImageLoadCallback {
            override fun onConfirm() {
                owner.exitPage()
            }

            // Both outcomes leave the page; cancel shows a toast first.
            override fun onCancel() {
                showToast(owner.context, 2131560089)
                owner.exitPage()
            }
        })
        return controller
    }
}
