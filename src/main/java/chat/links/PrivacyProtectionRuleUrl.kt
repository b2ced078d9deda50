/*
 * Supplies, when invoked, a newbrowse link to the host's Android protection-rule page, with a
 * localized title and a back button.
 */
package chat.links

import com.wantalk.dralatec.R

import appcontext.AppContextHolder

internal object PrivacyProtectionRuleUrl : () -> String {
    override fun invoke(): String {
        val title = AppContextHolder.getAppContext().resources.getString(R.string.privacy_protest_text)
        return buildNewBrowseUrl(getHostUrl() + "/app/protectionrule-android" ,
            topLeftBtnType = "back", title = title )
    }
}
