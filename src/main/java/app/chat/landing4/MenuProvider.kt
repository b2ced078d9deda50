/*
 * Each call builds a new browser container from the host and wires its gestures to the fullscreen
 * setting on the host's callback. A long press or a single tap sets fullscreen to false. A scroll
 * sets it to true once either axis moves more than host.offset. Touch events go to the callback,
 * which decides whether they are consumed. Interception and text-selection events are ignored.
 */
package app.chat.landing4

import android.view.MotionEvent
import app.view2.BrowserContainer
import app.view2.BrowserEventListener
import app.view2.GestureListener
import app.view2.TouchListener
import kotlin.math.abs

class MenuProvider(
    private val host: IxvaTra,
) : () -> BrowserContainer {

    override fun invoke(): BrowserContainer {
        val container = host.createContainer()
        container.setOrientation(5)
        container.setEventListener(object : BrowserEventListener {
            override fun onEvent(type: Int, selectText: String) = Unit
        })
        container.setGestureListener(object : GestureListener {
            override fun onLongPress(e: MotionEvent?) {
                host.callback?.setFullscreen(false)
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float,
            ) {
                // For example, with offset 8, distanceX 3 and distanceY -10 give abs 10 > 8, so
                // fullscreen becomes true; a distance of exactly 8 does not.
                if (abs(distanceY) > host.offset.toFloat() || abs(distanceX) > host.offset.toFloat())
                    host.callback?.setFullscreen(true)
            }

            override fun onSingleTapUp(e: MotionEvent?) {
                host.callback?.setFullscreen(false)
            }
        })
        container.setTouchListener(object : TouchListener {
            override fun onTouchEvent(event: MotionEvent?): Boolean {
                // With no callback, the touch is reported as not consumed.
                return host.callback?.onTouchEvent(event) ?: false
            }

            override fun setTouchEnabled(enabled: Boolean) = Unit

            override fun onInterceptTouchEvent(event: MotionEvent?): Boolean = false
        })
        return container
    }
}
