/*
 * A FrameLayout root that hands every non-null touch event to a ScrollConflictDetector. The
 * default FrameLayout handling then decides whether the event is consumed.
 */
package com.baidu.dralatec.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import ui.gesture.ScrollConflictDetector

class ProfileRootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchHandler =
        ScrollConflictDetector(this)

    init {
        // Passing null still marks the view clickable, so super.onTouchEvent consumes touches and
        // the view gets the rest of each gesture.
        setOnClickListener(null)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            touchHandler.shouldIntercept(event)
        }

        return super.onTouchEvent(event)
    }
}
