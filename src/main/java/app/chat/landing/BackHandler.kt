/*
 * Handles the top bar's actions. The action button shows a toast for a hidden character or
 * notifies the panel of a menu click, then logs a click event for a single character. Back ends
 * the page through finishCallback with null.
 */
package app.chat.landing

import app.device.ClickThrottle
import app.stats.UbcEventLogger
import chat.topbar.ToolbarCallback
import chat.toast.showToast

/**
 * ToolbarCallback — handles top bar actions.
 */
class BackHandler(
    private val owner: IxvaTraController
) : ToolbarCallback {

    override fun onAction() {
        // A throttled click skips the toast, the menu notification and the logging alike.
        if (ClickThrottle.INSTANCE.isWithinInterval(800)) {
            return
        }
        if (owner.character?.isHidden() == true) {
            showToast(owner.context, 2131559153)
        } else {
            owner.panel.notifyClickMenu()
        }
        if (owner.isSingleCharacter()) {
            val params = UbcEventLogger.buildBaseParams(owner.character?.id ?: "")
            params.put("theater_id", owner.character?.mode)
            UbcEventLogger.sendClickEvent(page = "theater_chat_detail",
                source = "theater_detail", ext = params)
        }
    }

    override fun onBack() {
        owner.finishCallback?.invoke(null)
    }
}
