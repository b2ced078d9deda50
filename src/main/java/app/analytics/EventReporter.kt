/*
 * Forwards tracker callbacks to UbcEventLogger, keeping no state of its own, so each call stands
 * alone. Show, click and short click go to the logger. Enter and the three opt-empty callbacks
 * record nothing. buildPayload ignores its arguments.
 */
package app.analytics

import app.link.bridge.EventTracker
import app.stats.UbcEventLogger
import org.json.JSONObject

/**
 * [EventTracker] 的实现，把展示和点击事件转交给 [UbcEventLogger]。
 */
class EventReporter : EventTracker {
    override fun onEnter(eventId: String, from: String, page: String, value: String, ext: JSONObject?) {
    }

    override fun onShow(
        eventId: String,
        from: String,
        page: String,
        value: String,
        objId: JSONObject?,
    ) {
        // Show events carry an empty source and the fixed type "show"; objId is passed on
        // unchanged, null included.
        UbcEventLogger.sendTypedSourceEvent(eventId, from, page, value, "", "show", objId)
    }

    override fun onShowOptEmpty(
        eventId: String,
        from: String,
        page: String,
        value: String?,
        source: String?,
        ext: JSONObject?,
    ) {
    }

    override fun onDisplayOptEmpty(
        eventId: String,
        from: String,
        page: String,
        value: String?,
        source: String?,
        ext: JSONObject?,
    ) {
    }

    override fun onClick(
        eventId: String,
        from: String,
        page: String,
        value: String,
        source: String,
        objId: JSONObject?,
    ) {
        // Unlike show, clicks keep the caller's source.
        UbcEventLogger.sendClickEvent(eventId, from, page, value, source, objId)
    }

    override fun onClickOptEmpty(
        eventId: String,
        from: String,
        page: String,
        value: String?,
        source: String?,
        ext: JSONObject?,
    ) {
    }

    override fun onClickShort(eventId: String, from: String, page: String, value: String, ext: JSONObject?) {
        // Source is left out here, so sendClickEvent falls back to its own default for it, and ext
        // is passed by name.
        UbcEventLogger.sendClickEvent(eventId, from, page, value, ext = ext)
    }

    override fun buildPayload(
        contentType: String,
        promptId: String,
        characterId: String,
    ): JSONObject {
        // Each call returns a new, empty object.
        return JSONObject()
    }
}
