/*
 * Builds, on each call, the browse URL for the user privacy page, titled with a localized string
 * and given a back button.
 */
package app.chat.config

import com.wantalk.dralatec.R

import appcontext.AppContextHolder

object UserPrivacyUrl : () -> String {
    override fun invoke(): String {
        // The object caches nothing, so the title and base URL are read again on every invoke.
        val context = AppContextHolder.getAppContext()
        val title = context.resources.getString(R.string.privacy_user_rule_text)
        val url = ChatHostConfig.getBaseUrl() + "/app/userprivacy"
        return ChatHostConfig.buildCachedBrowseUrl(
            url,
            topLeftBtnType = "back",
            title = title
        )
    }
}
