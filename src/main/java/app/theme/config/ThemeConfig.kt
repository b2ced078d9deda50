package app.theme.config

import org.json.JSONObject
import java.io.Serializable

/**
 * 主题配置
 */
class ThemeConfig(
    private var bubble: String = "",
    private var textBorder: String = "",
    private var background: String = "",
    private var editBg: String = "",
    var watermarkBubble: String = "",
    private var theaterBg: String = "",
    private var theaterButtonBg: String = "",
    var detailStartColor: String = "",
    var detailEndColor: String = ""
) : Serializable {

    /**
     * The companion is named ThemeParser, so callers can use either ThemeConfig.parse or
     * ThemeConfig.ThemeParser.parse.
     */
    companion object ThemeParser {

        /**
         * Never throws. If the text is not a JSON object, the JSONObject constructor fails before
         * any setter runs, so every field keeps its empty default. A missing key yields an empty
         * string through optString.
         */
        fun parse(json: String): ThemeConfig {
            // Starts from all-empty defaults, so only keys present in the JSON change a field.
            val configTheme = ThemeConfig()
            try {
                val jsonObject = JSONObject(json)
                // Private-backed fields go through their setters, while the public ones are
                // assigned directly.
                configTheme.setBubble(jsonObject.optString("bubble"))
                configTheme.setTextBorder(jsonObject.optString("textBorder"))
                configTheme.setBackground(jsonObject.optString("background"))
                configTheme.setEditBg(jsonObject.optString("editBg"))
                configTheme.watermarkBubble = jsonObject.optString("watermarkBubble")
                configTheme.setTheaterBg(jsonObject.optString("theaterBg"))
                configTheme.setTheaterButtonBg(jsonObject.optString("theaterButtonBg"))
                configTheme.detailStartColor = jsonObject.optString("detailStartColor")
                configTheme.detailEndColor = jsonObject.optString("detailEndColor")
            } catch (e: Throwable) {
                // 解析失败时保留已读取的值，其余为默认值
            }
            return configTheme
        }
    }

    /** The chat bubble colour. */
    val bubbleColor: String get() = bubble

    /** The page background colour. */
    val bgColor: String get() = background

    /** The colour of the input bar's suggestions (their text and frame); null while the theme names none. */
    val hintColor: String? get() = textBorder.ifEmpty { null }

    /** The edit sheets' background colour. */
    val editBgColor: String get() = editBg

    /**
     * Each setter replaces its private field outright and does no checking. Empty values are
     * allowed, and for textBorder an empty value makes hintColor return null.
     */
    fun setBackground(background: String) {
        this.background = background
    }

    fun setBubble(bubble: String) {
        this.bubble = bubble
    }

    fun setEditBg(editBg: String) {
        this.editBg = editBg
    }

    fun setTextBorder(textBorder: String) {
        this.textBorder = textBorder
    }

    fun setTheaterBg(theaterBg: String) {
        this.theaterBg = theaterBg
    }

    fun setTheaterButtonBg(theaterButtonBg: String) {
        this.theaterButtonBg = theaterButtonBg
    }

    /**
     * Writes all nine fields under the same keys that parse reads. For example, a config with
     * bubble "#fff" gives text that parse turns back into a config with bubble "#fff" and the
     * other eight values unchanged.
     */
    override fun toString(): String {
        return JSONObject().apply {
            put("bubble", bubble)
            put("textBorder", textBorder)
            put("background", background)
            put("editBg", editBg)
            put("watermarkBubble", watermarkBubble)
            put("theaterBg", theaterBg)
            put("theaterButtonBg", theaterButtonBg)
            put("detailStartColor", detailStartColor)
            put("detailEndColor", detailEndColor)
        }.toString()
    }
}
