/*
 * Builds bottom-bar click and show statistics and sends them to StatsDispatcher under event id
 * 6035. Both public senders read from, page and an ext JSON string from the caller's map. They
 * merge the element's own statistic ext on top of that and take the source from the option's type.
 * getPraiseKey builds a separate key string from the praise state.
 */
package toolbar.stats

import stats.dispatch.StatsDispatcher
import toolbar.option.BrowseFunctionOption
import com.baidu.searchbox.unifiedtoolbar.base.BottomBarElement
import com.baidu.searchbox.unifiedtoolbar.base.PraiseIconResType
import com.baidu.searchbox.unifiedtoolbar.option.BottomBarOptionFloatingBack
import com.baidu.searchbox.unifiedtoolbar.option.UnifiedBottomBarOption
import org.json.JSONObject
import text.format.copyJsonToMap
import text.format.mapToJsonString

object BottomBarStats {
    /**
     * Any exception from building the JSON or dispatching it is caught and dropped, so recording a
     * statistic never throws to the caller.
     */
    private fun sendEvent(
        eventId: String,
        from: String,
        source: String,
        page: String,
        type: String,
        value: String,
        ext: String
    ) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("from", from)
            jsonObject.put("source", source)
            jsonObject.put("page", page)
            jsonObject.put("type", type)
            jsonObject.put("value", value)
            jsonObject.put("ext", ext)
            StatsDispatcher.getInstance().onEvent(eventId, jsonObject)
        } catch (e: Exception) {
            // statistics failures are ignored
        }
    }

    /**
     * The source is chosen by the option's runtime type; any other option type gives an empty
     * string.
     */
    private fun getOptionSource(option: UnifiedBottomBarOption) = when (option) {
        is BottomBarOptionFloatingBack -> "bottombar_xuanfu"
        is BrowseFunctionOption -> "liulan_gongneng"
        else -> ""
    }

    /**
     * For example, isPraise true, CHARM and number 3 give "likes_xin_1", while false, MY_DEVOTION
     * and 0 give "notlikes_dmz_0".
     */
    fun getPraiseKey(praiseType: PraiseIconResType, isPraise: Boolean, number: Int) =
        (if (isPraise) "likes" else "notlikes") + "_" + when (praiseType) {
            // As an expression this when must cover every PraiseIconResType value, so adding a
            // constant needs a branch here.
            PraiseIconResType.MY_DEVOTION -> "dmz"
            PraiseIconResType.CHARM -> "xin"
            PraiseIconResType.CHARACTER_SPECIAL -> "special"
        } + "_" + if (number > 0) "1" else "0"

    /**
     * type defaults to the element's click value and can be overridden by the caller.
     */
    fun sendClickStats(
        bottomBarOption: UnifiedBottomBarOption,
        element: BottomBarElement,
        datas: Map<String, Any?>,
        type: String = element.getStatisticTypeClickValue()
    ) {
        // A missing or null key becomes an empty string, but a value of another type makes the
        // cast throw.
        val from = datas["from"] as String? ?: ""
        val page = datas["page"] as String? ?: ""
        val ext = hashMapOf<String, Any?>()
        // A malformed ext string, or a non-string ext, is caught here, so the event is still sent.
        runCatching {
            val retExt = datas["ext"] as String?
            if (retExt != null) {
                copyJsonToMap(ext, JSONObject(retExt))
            }
        }
        // The element's entries go in last, so they replace any same-named keys taken from the
        // caller's ext.
        ext.putAll(element.getStatisticExt())
        sendEvent(
            "6035",
            from,
            getOptionSource(bottomBarOption),
            page,
            type,
            "click",
            ext.mapToJsonString()
        )
    }

    /**
     * Same merge as sendClickStats, but type always comes from the element's show value and value
     * is "show".
     */
    fun sendShowStats(
        bottomBarOption: UnifiedBottomBarOption,
        element: BottomBarElement,
        datas: Map<String, Any?>
    ) {
        val from = datas["from"] as String? ?: ""
        val page = datas["page"] as String? ?: ""
        val ext = hashMapOf<String, Any?>()
        runCatching {
            val retExt = datas["ext"] as String?
            if (retExt != null) {
                copyJsonToMap(ext, JSONObject(retExt))
            }
        }
        ext.putAll(element.getStatisticExt())
        sendEvent(
            "6035",
            from,
            getOptionSource(bottomBarOption),
            page,
            element.getStatisticTypeShowValue(),
            "show",
            ext.mapToJsonString()
        )
    }
}
