/*
 * Puts a page's full-screen view into a black frame on top of the activity's decor view and
 * removes it again, remembering the activity's requested orientation in between. showCustomView
 * and hideCustomView work as a pair. The fields hold the shown view, its frame and its callback
 * until hideCustomView clears them.
 */
package customview

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

/** Shows a page's full-screen view (a playing video) over its activity, and takes it down again. */
class CustomViewHost(private val context: Context) {
    private var customView: View? = null
    private var holder: FrameLayout? = null
    private var callback: WebChromeClient.CustomViewCallback? = null
    private var savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * Walks the ContextWrapper chain from the given context to the first Activity. It returns null
     * when the chain holds none, and then showCustomView does nothing.
     */
    private fun activity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    fun isCustomViewShown(): Boolean = customView != null

    fun showCustomView(view: View?, requestedOrientation: Int, callback: WebChromeClient.CustomViewCallback?) {
        val activity = activity()
        if (view == null || activity == null) return
        // One view is shown at a time: a second request is turned down at once by telling its
        // callback the view is hidden.
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        // Saved before the change so hideCustomView can restore it.
        savedOrientation = activity.requestedOrientation
        val frame = FrameLayout(activity)
        frame.setBackgroundColor(Color.BLACK)
        frame.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        (activity.window.decorView as ViewGroup).addView(frame, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        holder = frame
        customView = view
        this.callback = callback
        activity.requestedOrientation = requestedOrientation
    }

    fun hideCustomView() {
        val activity = activity()
        val frame = holder
        if (frame != null) {
            (frame.parent as? ViewGroup)?.removeView(frame)
        }
        holder = null
        customView = null
        callback?.onCustomViewHidden()
        callback = null
        activity?.requestedOrientation = savedOrientation
    }
}
