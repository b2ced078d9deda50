/*
 * Reports click and show analytics for feed_post cards on discover_2_page through UbcEventLogger.
 * One builder turns a card into item JSON: the click event sends it directly as ext, while the
 * show event wraps it in a one-element item array.
 */
package app.feed.track

import app.feed.card.NaResponseInfo
import app.stats.UbcEventLogger
import org.json.JSONArray
import org.json.JSONObject

/*
 * @Description: feed_post 卡片的点击与展示打点
 */

fun buildFeedPostJson(data: NaResponseInfo): JSONObject {
    return JSONObject().apply {
        // Joins the content type and id with an underscore, so type video with id 12 gives
        // video_12.
        putOpt("id", data.contentType + "_" + data.id)
        putOpt("pos", data.rank)
        putOpt("ext", JSONObject().apply {
            putOpt("rdc_ext", JSONObject().apply {
                putOpt("content_type", data.contentType)
                putOpt("module_pos", data.index)
            })
        })
    }
}

fun trackFeedPost(data: NaResponseInfo) {
    UbcEventLogger.sendPositionedEvent(
        eventId = "6991",
        page = "discover_2_page",
        value = "feed_post",
        posId = "4148__",
        ext = buildFeedPostJson(data)
    )
}

fun trackFeedShow(data: NaResponseInfo) {
    val ext = JSONObject()
    val itemArray = JSONArray()
    itemArray.put(buildFeedPostJson(data))
    ext.put("item", itemArray)
    UbcEventLogger.sendShowEvent(
        page = "discover_2_page",
        value = "feed_post",
        ext = ext,
        posId = "4148__",
        evLt = "show"
    )
}
