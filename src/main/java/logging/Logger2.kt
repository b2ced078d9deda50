package logging

import android.util.Log

/** Debug log of the statistics helpers, under one tag. */
object Logger2 {
    private const val TAG = "Stats"

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun d(tag: String, e: Throwable) {
        Log.d(tag, e.message, e)
    }
}
