/*
 * Supplies, when invoked, a newbrowse link to the host's individuated page, with a title from a
 * string resource and a back button.
 */
package chat.links

import com.wantalk.dralatec.R

import appcontext.AppContextHolder

internal object IndividuatedDetailUrl : () -> String {
    override fun invoke(): String {
        val title = AppContextHolder.getAppContext().resources.getString(R.string.setting_individuated_detail)
        return buildNewBrowseUrl(getHostUrl() + "/talk/individuated" ,
            topLeftBtnType = "back", title = title )
    }

}
