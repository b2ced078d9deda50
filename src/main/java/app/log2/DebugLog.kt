/*
 * Writes an info-level log line only while AppConfig reports debug mode.
 */
package app.log2

import android.util.Log
import com.baidu.searchbox.config.AppConfig

fun logInfoIfDebug(tag: String, msg: String) {
    if (!AppConfig.isDebug()) {
        return
    }
    Log.i(tag, msg)
}
