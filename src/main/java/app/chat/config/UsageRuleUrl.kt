/*
 * Builds, on each call, the browse URL for the usage rule page, titled with a localized string and
 * given a back button.
 */
package app.chat.config

import com.wantalk.dralatec.R

import appcontext.AppContextHolder

object UsageRuleUrl : () -> String {
    override fun invoke(): String {
        // The object caches nothing, so the title and base URL are read again on every invoke.
        val context = AppContextHolder.getAppContext()
        val title = context.resources.getString(R.string.chat_edit_input_protocal)
        val url = ChatHostConfig.getBaseUrl() + "/app/usage-rule"
        return ChatHostConfig.buildCachedBrowseUrl(
            url,
            topLeftBtnType = "back",
            title = title
        )
    }
}
