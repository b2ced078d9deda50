/*
 * Handles taps on the long-press float menu shown over selected browser text. onMenuItemClick logs
 * the tap, sends the menu tag to a matching handler, then passes the same tag and text to the
 * optional callback. Most handlers first hide the float menu through the browser container. Only
 * copying acts on the text: it copies through a store that is created on first use and shows a
 * confirmation toast.
 */
package app.browser2

import com.wantalk.dralatec.R

import android.content.Context
import app.browser.BrowserContainerImpl
import app.device2.AbstractStore
import app.link.bridge.LoggerLocator
import app.ui.util.showToastByIdAlways
import app.view2.BrowserEventListener
import floatmenu.DefaultFloatMenuListener

class NewAppBrowser(
    private val context: Context,
    private val browserContainer: BrowserContainerImpl
): DefaultFloatMenuListener() {

    /**
     * Optional listener; while it is null, menu taps are handled only by the handlers here.
     */
    var callback: BrowserEventListener? = null

    /**
     * Lazy, so the store is created on the first copy rather than when the listener is built.
     */
    private val menu: AbstractStore by lazy {
        AbstractStore.create(context)
    }

    override fun onMenuItemClick(selectedText: String, menuTag: Int): Boolean {
        LoggerLocator.getLogger().d("NewAppBrowser", "点击长按菜单：" + menuTag +
            ", text: " + selectedText
        )
        // A tag that matches no branch does nothing here but still reaches the callback, and every
        // tap returns true.
        when (menuTag) {
            FloatMenuIds.instance.copyMenuId -> copyText(selectedText)
            FloatMenuIds.instance.selectAllMenuId -> highlight(selectedText)
            FloatMenuIds.instance.translateMenuId -> share(selectedText)
            FloatMenuIds.instance.whatMenuId -> search(selectedText)
            FloatMenuIds.instance.multiSelectMenuId -> multiSelect(selectedText)
        }
        callback?.onEvent(menuTag, selectedText)
        return true
    }

    private fun highlight(selectText: String) {

    }

    private fun multiSelect(selectText: String) {
        browserContainer.hideFloatMenu()
        LoggerLocator.getLogger().d("NewAppBrowser", "点击多选: $selectText")

    }

    private fun copyText(selectText: String) {
        LoggerLocator.getLogger().d("NewAppBrowser", "点击复制: $selectText")
        browserContainer.hideFloatMenu()
        // The float menu is already hidden at this point, so an empty selection just closes the
        // menu, with nothing copied and no toast.
        if (selectText.isEmpty()) return
        menu.copyText(selectText)
        context.showToastByIdAlways(R.string.ss_copy_done)
    }

    private fun share(selectText: String) {
        browserContainer.hideFloatMenu()
    }

    private fun search(selectText: String) {
        browserContainer.hideFloatMenu()
    }
}
