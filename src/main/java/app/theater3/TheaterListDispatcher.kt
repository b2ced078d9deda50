/*
 * Handles scheme calls for the "wantheater" dispatcher. Its one accepted path, openTheaterList,
 * reads the optional type and theaterId query parameters into a route map and asks the page host
 * to open the theater list page. Result codes are returned through entity.result, and no
 * sub-dispatchers are used.
 */
package app.theater3

import android.content.Context
import appcontext.AppContextHolder
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import panel.host.RouterFactory

class TheaterListDispatcher : UnitedSchemeBaseDispatcher() {
    override fun invoke(context: Context?, entity: UnitedSchemeEntity?, handler: CallbackHandler?): Boolean {
        // A null context or entity gives 202, and a null entity means the code cannot be stored.
        if (context == null || entity == null) {
            entity?.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }
        if (entity.getPath(false) == "openTheaterList") {
            val uri = entity.uri
            val typeStr = uri.getQueryParameter("type")
            var theaterIdStr = uri.getQueryParameter("theaterId")
            val route = mutableMapOf<String, Int>()
            if (!typeStr.isNullOrEmpty()) {
                // A value that is not a number becomes -1 instead of being dropped. For example,
                // type=abc gives route["type"] = -1, while a missing or empty parameter leaves the
                // key out.
                val value = typeStr.toIntOrNull() ?: -1
                route["type"] = value
            }
            if (!theaterIdStr.isNullOrEmpty()) {
                val theaterId = theaterIdStr.toIntOrNull() ?: -1
                route["theaterId"] = theaterId
            }
            // The page opens with the application context, not the context passed in.
            RouterFactory.getPageHost().loadTheaterListPage(AppContextHolder.getAppContext(), route)
            entity.result = UnitedSchemeUtility.wrapCallbackParams(0)
            return true
        }
        // Any other path gets 302.
        entity.result = UnitedSchemeUtility.wrapCallbackParams(302)
        return false
    }

    override fun getDispatcherName(): String {
        return "wantheater"
    }

    override fun getSubDispatcher(path: String?): Class<out UnitedSchemeBaseDispatcher>? {
        return null
    }
}
