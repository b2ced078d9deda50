package app.util

/** Number parsing for values that arrive as text. */
object NumberUtils {
    /** The trimmed text as an Int, or null when it is null or no number. */
    @JvmStatic
    fun toIntOrNull(text: String?): Int? = text?.trim()?.toIntOrNull()
}
