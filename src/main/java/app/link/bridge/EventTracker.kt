package app.link.bridge

import org.json.JSONObject

/**
 * 埋点统计门面。
 */
interface EventTracker
{
    /**
     * Show, click and enter events share eventId, from, page and value; ext
     * carries extra fields. Defaults as in EventTrackerDefaults: "6327", "new_app", page always given.
     */
    fun onShow(eventId: String = "6327",
               from: String = "new_app",
               page: String,
               value: String = "",
               ext: JSONObject? = null)

    fun onClick(eventId: String = "6327",
                from: String = "new_app",
                page: String,
                value: String = "",
                source: String = "",
                ext: JSONObject? = null)

    fun buildPayload(contentType: String,
                     promptId: String,
                     characterId: String): JSONObject

    fun onClickShort(eventId: String = "6327",
            from: String = "new_app",
            page: String,
            value: String = "",
            ext: JSONObject? = null)

    fun onEnter(eventId: String = "6327",
                from: String = "new_app",
                page: String,
                value: String = "",
                ext: JSONObject? = null)

    /**
     * The OptEmpty variants take a source string; their defaults are null, not empty
     * strings, for value and source.
     */
    fun onShowOptEmpty(eventId: String = "6327",
                       from: String = "new_app",
                       page: String,
                       value: String? = null,
                       source: String? = null,
                       ext: JSONObject? = null)

    fun onClickOptEmpty(eventId: String = "6327",
                        from: String = "new_app",
                        page: String,
                        value: String? = null,
                        source: String? = null,
                        ext: JSONObject? = null)

    fun onDisplayOptEmpty(eventId: String = "6327",
                          from: String = "new_app",
                          page: String,
                          value: String? = null,
                          source: String? = null,
                          ext: JSONObject? = null)
}
