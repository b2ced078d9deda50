/*
 * Implements EventTracker by accepting show, click, enter and empty-option events and dropping
 * them, so reporting an event has no side effect.
 */
package app.link.bridge

import org.json.JSONObject

/**
 * No-op tracker: every event is ignored and the payload is empty.
 */
class EventSinkImpl : EventTracker {

    override fun onShow(eventId: String, from: String, page: String, value: String, ext: JSONObject?) {
    }

    override fun onClick(eventId: String, from: String, page: String, value: String, source: String, ext: JSONObject?) {
    }

    /**
     * The OptEmpty variants take a nullable value and source, and a null is ignored like every
     * other argument.
     */
    override fun onDisplayOptEmpty(eventId: String, from: String, page: String, value: String?, source: String?, ext: JSONObject?) {
    }

    override fun onClickShort(eventId: String, from: String, page: String, value: String, ext: JSONObject?) {
    }

    override fun onEnter(eventId: String, from: String, page: String, value: String, ext: JSONObject?) {
    }

    override fun onShowOptEmpty(eventId: String, from: String, page: String, value: String?, source: String?, ext: JSONObject?) {
    }

    override fun onClickOptEmpty(eventId: String, from: String, page: String, value: String?, source: String?, ext: JSONObject?) {
    }

    /**
     * A new empty JSONObject is built on every call and none of the ids are read, so a caller may
     * fill it without affecting later calls.
     */
    override fun buildPayload(contentType: String, promptId: String, characterId: String): JSONObject {
        return JSONObject()
    }
}
