/*
 * Serves the more panel's host calls by delegating to the owner's input controller, its panel and
 * its style config.
 */
package app.chat.landing

import android.content.Intent
import chat.landing.more.IxvaTraMoreHost
import com.baidu.wanhua.input.InputMode
import app.chat.landing5.IxvaTraBotInfo

/**
 * IxvaTraMoreHost for player callbacks.
 */
class NavigationCallback(
    private val owner: IxvaTraController
) : IxvaTraMoreHost {

    override fun onRestart() {
        // An online character finishes the page with an Intent whose action extra is restart;
        // otherwise the panel is only told that the page is ready.
        if (owner.isCharacterOnline()) {
            owner.finishCallback?.invoke(Intent().putExtra("action", "restart"))
        } else {
            owner.panel.notifyPageReady()
        }
    }

    override fun onTag(tag: String) {
        owner.inputController.switchMode(InputMode.MODE_ENTRY)
    }

    override fun canGoBack(): Boolean {
        return owner.inputController.canGoBack()
    }

    override fun onSync() {
        owner.panel.sendCharacterInfo()
    }

    override fun getSession(): IxvaTraBotInfo? {
        return owner.styleConfig
    }
}
