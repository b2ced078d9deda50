/*
 * Supplies, when invoked, a newbrowse link to the host's user-privacy page, with a localized title
 * and a back button.
 */
package chat.links

import com.wantalk.dralatec.R

import appcontext.AppContextHolder

internal object UserPrivacyUrl : () -> String {
    override fun invoke(): String {
        val title = AppContextHolder.getAppContext().resources.getString(R.string.privacy_user_rule_text)
        return buildNewBrowseUrl(getHostUrl() + "/app/userprivacy" ,
            topLeftBtnType = "back", title = title )

    }
}
