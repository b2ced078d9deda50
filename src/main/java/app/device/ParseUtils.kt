package app.device

import android.text.TextUtils

/**
 * String 扩展函数。
 *
 * 安全解析字符串为 Int 类型，解析失败时返回默认值。
 *
 * @param default 解析失败时的默认值
 * @return 解析后的 Int 值，失败时返回默认值
 */
fun String.parseIntOrDefault(default: Int): Int {
    // Empty input returns default without logging. Input such as " 12" or "3000000000" throws
    // below, is logged, and also returns default.
    if (TextUtils.isEmpty(this)) {
        return default
    }
    return try {
        toInt()
    } catch (e: NumberFormatException) {
        e.printStackTrace()
        default
    }
}

/**
 * 安全解析字符串为 Long 类型，解析失败时返回默认值。
 *
 * @param text 待解析的字符串。
 * @param defaultValue 解析失败或空值时的默认值。
 * @return 解析后的 Long 值，失败返回默认值。
 */
fun parseLongOrDefault(text: String?, defaultValue: Long): Long =
    text?.toLongOrNull() ?: defaultValue
