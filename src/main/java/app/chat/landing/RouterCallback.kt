/*
 * On load, hands the context and the usage-rule URL to SchemeRouter; on failure, the panel
 * receives the failure data as an event.
 */
package app.chat.landing

import app.chat.config.LazyStrings
import chat.landing.edit.LoadCallback
import com.baidu.searchbox.unitedscheme.SchemeRouter

/**
 * LoadCallback for the landing edit page.
 */
class RouterCallback(
    private val owner: IxvaTraController
) : LoadCallback {

    override fun onLoaded() {
        SchemeRouter.a(owner.context, LazyStrings.INSTANCE.usageRuleUrl)
    }

    override fun onFailed(data: String) {
        owner.panel.pushEvent(data)
    }
}
