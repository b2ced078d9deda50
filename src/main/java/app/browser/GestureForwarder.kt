/*
 * Relays long-press, scroll and single-tap-up gestures to the container's gestureListener. Before
 * each one it hides the floating menu, but only when the container reports its web view ready. All
 * state lives in the container, and a null gestureListener just drops the gesture.
 */
package app.browser

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * 手势转发给 chromeListener，isWebViewReady 时先调用 hideFloatMenu
 */
internal class GestureForwarder(private val controller: BrowserContainerImpl) : GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(e: MotionEvent) {
        if (controller.isWebViewReady()) controller.hideFloatMenu()
        controller.gestureListener?.onLongPress(e)
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        if (controller.isWebViewReady()) controller.hideFloatMenu()
        controller.gestureListener?.onScroll(e1, e2, distanceX, distanceY)
        // Returning false reports the scroll as unconsumed, whatever the forwarded listener did
        // with it.
        return false
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        if (controller.isWebViewReady()) controller.hideFloatMenu()
        controller.gestureListener?.onSingleTapUp(e)
        return false
    }
}
