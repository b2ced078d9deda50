package com.baidu.newapp.widget.commonlist.pullrefresh

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the pull-to-refresh container take a drag that starts while the list sits at its top; the
 * list itself still gets every event.
 */
class PullRefreshTouchListener(private val view: PullToRefreshRecyclerView) : RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN && !rv.canScrollVertically(-1) && !view.pullStartBlocked) {
            rv.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
