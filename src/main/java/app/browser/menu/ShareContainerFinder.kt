/*
 * Finds the share widget's LinearLayout inside the host's frame container, giving null when the
 * container is null or the view is not found.
 */
package app.browser.menu

import com.wantalk.dralatec.R

import android.widget.LinearLayout

/**
 * 容器查找器。
 *
 * 在宿主的容器视图中按 ID 定位分享面板部件的 LinearLayout 父容器。
 */
class ShareContainerFinder(
    private val host: BrowserMenuDialog
) : () -> LinearLayout? {
    override fun invoke(): LinearLayout? {
        return host.getFrameContainer()?.findViewById<LinearLayout?>(R.id.ll_share_widget_container)
    }
}
