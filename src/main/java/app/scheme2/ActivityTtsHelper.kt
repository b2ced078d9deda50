package app.scheme2

import android.app.Activity
import android.view.WindowManager

/**
 * Keeps the page's screen on while a reply is read aloud there.
 */
object ActivityTtsHelper {
    fun onPlayStarted(activity: Activity) {
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun onPlayStopped(activity: Activity) {
        activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
