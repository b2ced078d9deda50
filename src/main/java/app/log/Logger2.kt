/*
 * Forwards tagged messages to Android's Log at debug, info, warn or error level, with exceptions
 * printed directly.
 */
package app.log

import android.util.Log

object Logger2 {

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    /**
     * Writes at debug level, exactly as debug does.
     */
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    /**
     * Prints the stack trace to standard error instead of going through Log, so there is no tag or
     * level.
     */
    fun logException(e: Exception) {
        e.printStackTrace()
    }
}
