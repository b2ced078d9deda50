/*
 * Builds and sends bottom bar statistics events. Click and show events read from, page and ext
 * from a map and parse ext as JSON into string entries. They overlay the element's own statistic
 * entries and derive the source from the bar option's type. Both then send event "6035" through
 * sendEvent, which packs the fields into a JSONObject. getPraiseIconKey builds a key string from
 * the praise state, and parsing or sending failures are swallowed.
 */
package bottombar.stats

import app.format.mapToJsonString
import app.stats.UbcEventLogger
import app.format.putJsonEntries
import com.baidu.searchbox.unifiedtoolbar.base.BottomBarElement
import com.baidu.searchbox.unifiedtoolbar.base.PraiseIconResType
import com.baidu.searchbox.unifiedtoolbar.option.BottomBarOptionFloatingBack
import com.baidu.searchbox.unifiedtoolbar.option.UnifiedBottomBarOption
import org.json.JSONObject
import toolbar.config.BottomBarOptionBrowse

object BottomBarStats {
    fun sendEvent(
        eventId: String?,
        from: String?,
        source: String?,
        page: String?,
        type: String?,
        value: String?,
        ext: String?
    ) {
        // org.json drops a key put with a null value, so null fields are left out. Any exception
        // skips the event.
        try {
            val data = JSONObject()
            data.put("from", from)
            data.put("source", source)
            data.put("page", page)
            data.put("type", type)
            data.put("value", value)
            data.put("ext", ext)
            UbcEventLogger.sendUbcEvent(eventId, data)
        } catch (ignore: Exception) {

        }
    }

    /**
     * A null or any other option type yields "".
     */
    fun getBottomBarSource(bottombarOption: UnifiedBottomBarOption?): String {
        return when (bottombarOption) {
            is BottomBarOptionFloatingBack -> "bottombar_xuanfu"
            is BottomBarOptionBrowse -> "liulan_gongneng"
            else -> ""
        }
    }

    fun getPraiseIconKey(
        praiseType: PraiseIconResType,
        isPraise: Boolean,
        praiseCount: Int
    ): String {
        // For example, isPraise true, HEART and a count of 3 give "likes_xin_1", while a count of
        // 0 or below gives suffix "0".
        val prefix = if (isPraise) "likes" else "notlikes"
        val style = when (praiseType) {
            PraiseIconResType.REGULAR -> "dmz"
            PraiseIconResType.HEART -> "xin"
            PraiseIconResType.SPECIAL -> "special"
        }
        val suffix = if (praiseCount > 0) "1" else "0"
        return "${prefix}_${style}_${suffix}"
    }

    fun sendClickEvent(
        bottomBarOption: UnifiedBottomBarOption,
        element: BottomBarElement,
        datas: Map<String, Any?>,
        type: String = element.statisticTypeClickValue
    ) {
        val from = datas["from"] as String? ?: ""
        val page = datas["page"] as String? ?: ""
        val exts = HashMap<String, String>()
        // Malformed ext JSON is ignored, leaving only the element's entries.
        try {
            (datas["ext"] as String?)?.let {
                exts.putJsonEntries(JSONObject(it))
            }
        } catch (ignore: Throwable) {

        }
        // Added after the parsed entries, so the element's values win on duplicate keys.
        exts.putAll(element.statisticExt)
        // The type defaults to the element's click value, and value is fixed to "click".
        sendEvent("6035", from, getBottomBarSource(bottomBarOption), page, type, "click", mapToJsonString(exts))
    }

    fun sendShowEvent(
        bottomBarOption: UnifiedBottomBarOption,
        element: BottomBarElement,
        datas: Map<String, Any?>
    ) {
        val from = datas["from"] as String? ?: ""
        val page = datas["page"] as String? ?: ""
        val exts = HashMap<String, String>()
        try {
            (datas["ext"] as String?)?.let {
                exts.putJsonEntries(JSONObject(it))
            }
        } catch (ignore: Throwable) {

        }
        exts.putAll(element.statisticExt)
        // Same as the click path except for the element's show type and the fixed value "show".
        sendEvent("6035", from, getBottomBarSource(bottomBarOption), page, element.statisticTypeShowValue, "show", mapToJsonString(exts))
    }
}
