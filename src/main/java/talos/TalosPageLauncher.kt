package talos

import appcontext.AppContextHolder
import com.baidu.searchbox.unitedscheme.BaseRouter

/**
 * Opens a page of the Talos page container (a purchase panel, for one) by its scheme and tells
 * how it ended. The app holds no Talos container, so the router finds no page for the scheme and
 * the launch ends as failed: nothing is bought. onSuccess is kept for a container that reports
 * a completed purchase.
 */
object TalosPageLauncher {
    @JvmStatic
    fun launch(scheme: String, type: Int, onSuccess: () -> Unit, onFailure: () -> Unit) {
        if (!BaseRouter.invokeScheme(AppContextHolder.getAppContext(), scheme)) {
            onFailure()
        }
    }
}
