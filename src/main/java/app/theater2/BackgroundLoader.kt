/*
 * Shows a page created through the router service as a background. The callback attaches the
 * page's view, and the image is set in a posted task. When the page's animation ends, the view is
 * detached and the page released.
 */
package app.theater2

import android.content.Context
import app.theater.TheaterPageView
import panel.host.RouterFactory

/**
 * 背景加载器实现
 */
class BackgroundLoader(private val context: Context) : BackgroundController {
    /**
     * Assigned before the null check, so a failed creation clears the previous reference and
     * release() then does nothing.
     */
    private var currentView: TheaterPageView? = null
    private var callback: BackgroundController.BackgroundCallback? = null

    override fun showBackground(bgImgUri: String) {
        val theaterView = RouterFactory.getService().createPage(context)
        currentView = theaterView
        if (theaterView == null) return
        callback?.onAttach(theaterView.view)
        theaterView.setAnimEndCallback {
            // 动画结束后移除视图并释放资源
            theaterView.view.post {
                callback?.onDetach(theaterView.view)
                theaterView.release()
            }
        }
        theaterView.view.post { theaterView.setBgImage(bgImgUri) }
    }

    override fun release() {
        currentView?.release()
    }

    override fun setCallback(callback: BackgroundController.BackgroundCallback) {
        this.callback = callback
    }
}
