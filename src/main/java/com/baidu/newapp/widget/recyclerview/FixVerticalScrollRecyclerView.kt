/*
 * Passes each non-null intercepted touch event to a ScrollConflictDetector, but the intercept
 * decision it returns is still RecyclerView's own.
 */
package com.baidu.newapp.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import ui.gesture.ScrollConflictDetector

/**
 * 用于修复嵌套的 RecyclerView/ViewPgaer 时，外层垂直滚动 RecycerView 不可滚动的问题
 */

class FixVerticalScrollRecyclerView : RecyclerView {

    /**
     * Lazy, so the detector is built on the first intercepted event, after construction has
     * finished.
     */
    private val fixVerticalScrollHelper by lazy {
        ScrollConflictDetector(this)
    }

    /**
     * The shorter constructors chain to the three-argument one, filling in null attrs and a zero
     * style.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onInterceptTouchEvent(motionEvent: MotionEvent?): Boolean {
        if (motionEvent != null) {
            fixVerticalScrollHelper.shouldIntercept(motionEvent)
        }
        return super.onInterceptTouchEvent(motionEvent)
    }
}
