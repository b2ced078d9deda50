package z9

import app.chat.config.ChatHostConfig
import java.util.function.Supplier

/**
 * Where the recharge agreement is: a page of the app's site, opened in the in-app browser through
 * its newbrowse scheme, like the app's other agreement pages.
 */
class ProtocolConfigManager {

    fun getProtocolScheme(): String =
        ChatHostConfig.buildCachedBrowseUrl("${ChatHostConfig.getBaseUrl()}/app/rechargeprotocol")

    object ProtocolConfigHolder {
        val instance: Supplier<ProtocolConfigManager> = Supplier { ProtocolConfigManager() }
    }
}
