package app.link.bridge

import org.json.JSONObject

/**
 * 埋点统计门面。
 */
interface EventTracker
{
    companion object {
        /** The stats event that show, click and enter events go to unless a caller names another. */
        const val DEFAULT_EVENT_ID = "6327"
        const val DEFAULT_FROM = "new_app"
    }

    /**
     * Show, click and enter events share eventId, from, page and value; ext
     * carries extra fields. Defaults as in EventTrackerDefaults: DEFAULT_EVENT_ID, DEFAULT_FROM, page always given.
     */
    fun onShow(eventId: String = DEFAULT_EVENT_ID,
               from: String = DEFAULT_FROM,
               page: String,
               value: String = "",
               ext: JSONObject? = null)

    fun onClick(eventId: String = DEFAULT_EVENT_ID,
                from: String = DEFAULT_FROM,
                page: String,
                value: String = "",
                source: String = "",
                ext: JSONObject? = null)

    fun buildPayload(contentType: String,
                     promptId: String,
                     characterId: String): JSONObject

    fun onClickShort(eventId: String = DEFAULT_EVENT_ID,
            from: String = DEFAULT_FROM,
            page: String,
            value: String = "",
            ext: JSONObject? = null)

    fun onEnter(eventId: String = DEFAULT_EVENT_ID,
                from: String = DEFAULT_FROM,
                page: String,
                value: String = "",
                ext: JSONObject? = null)

    /**
     * The OptEmpty variants take a source string; their defaults are null, not empty
     * strings, for value and source.
     */
    fun onShowOptEmpty(eventId: String = DEFAULT_EVENT_ID,
                       from: String = DEFAULT_FROM,
                       page: String,
                       value: String? = null,
                       source: String? = null,
                       ext: JSONObject? = null)

    fun onClickOptEmpty(eventId: String = DEFAULT_EVENT_ID,
                        from: String = DEFAULT_FROM,
                        page: String,
                        value: String? = null,
                        source: String? = null,
                        ext: JSONObject? = null)

    fun onDisplayOptEmpty(eventId: String = DEFAULT_EVENT_ID,
                          from: String = DEFAULT_FROM,
                          page: String,
                          value: String? = null,
                          source: String? = null,
                          ext: JSONObject? = null)
}
