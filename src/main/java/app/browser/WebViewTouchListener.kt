/*
 * Adapts web view events to the container. It forwards intercepts and touches to touchListener,
 * maps the back key to goBackIfPossible and sends scroll offsets to every listener in events. It
 * also feeds each touch to the gesture detector. During a drag it tracks the vertical direction
 * since the last ACTION_DOWN and switches touchListener's touch enabling once per change of
 * direction.
 */
package app.browser

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.baidu.searchbox.ng.browser.NgWebView

/**
 * 触摸回调：
 *   - onInterceptTouchEvent 直接转发
 *   - onKeyDown(KEYCODE_BACK=4) → goBackIfPossible
 *   - onTouchEvent：上报手势 + ACTION_DOWN 记录起点 + ACTION_MOVE 判定方向
 *     → canScroll(DOWN/UP) 决定 pageListener.setTouchEnabled
 *   - dispatchTouchEvent 返回 false
 *   - onScrollChanged 广播给事件监听
 */
internal class WebViewTouchListener(private val controller: BrowserContainerImpl) : NgWebView.EventListener {
    private var touchSlop = ViewConfiguration.get(controller.webView?.context).scaledTouchSlop
    private var downY = 0f
    private val directionDown = 1
    private val directionUp = -1
    /**
     * This is 0 after ACTION_DOWN and becomes 1 or -1 once a drag passes the slop, so each toggle
     * fires only once per direction instead of on every move.
     */
    private var scrollDirection = 0

    override fun dispatchTouchEvent(event: MotionEvent): Boolean = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        controller.touchListener?.onInterceptTouchEvent(event) ?: false

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) controller.goBackIfPossible()
        // Returns false even after going back, so the key is left unconsumed here.
        return false
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        for (listener in controller.events) {
            listener.onScrolled(controller.webView?.currentWebView, l, t, oldl, oldt)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        controller.gestureDetector?.onTouchEvent(event)
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    scrollDirection = 0
                    downY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // Example: with a slop of 16, a press at y=100 and a move to y=120 give 20 >
                    // 16, so downward is taken if canScroll(1) allows it and the direction is not
                    // already downward.
                    if (controller.canScroll(directionDown) && scrollDirection != directionDown &&
                        event.y - downY > touchSlop) {
                        scrollDirection = directionDown
                        controller.touchListener?.setTouchEnabled(false)
                    } else if (controller.canScroll(directionUp) && scrollDirection != directionUp &&
                        event.y - downY < -touchSlop) {
                        scrollDirection = directionUp
                        controller.touchListener?.setTouchEnabled(true)
                    }
                }
            }
        }
        // Runs for every event, including a null one, after the direction handling; with no
        // touchListener the result is false.
        return controller.touchListener?.onTouchEvent(event) ?: false
    }
}
