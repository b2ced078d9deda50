package app.browser.menu

/**
 * Reads a value as the given type: the value itself when it is one, else null.
 */
object ObjectUtils {
    fun <T> getObject(value: Any?, type: Class<T>): T? = if (type.isInstance(value)) type.cast(value) else null
}
