/*
 * Changes how an AppBarLayout reacts to nested flings. onNestedPreScroll stores whether the last
 * pre-scroll moved down (dy > 0), so it must run before a fling for that direction to count.
 * onNestedFling then flips the fling velocity's sign when it disagrees with that stored direction.
 * For upward flings from a RecyclerView, it sets the consumed flag from how far the list is
 * scrolled. It then passes everything to the base behavior.
 */
package com.baidu.dralatec.profile.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import app.log.Logger2

class FlingBehavior(context: Context, attributeSet: AttributeSet?) :
    AppBarLayout.Behavior(context, attributeSet) {

    /**
     * False until the first pre-scroll; only onNestedPreScroll writes it.
     */
    private var scrollingDown = false

    override fun onNestedFling(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        Logger2.debug(
            TAG,
            "onNestedFling() called with: coordinatorLayout = $coordinatorLayout, " +
                    "child = $child, target = $target, velocityX = $velocityX, " +
                    "velocityY = $velocityY, consumed = $consumed"
        )
        // Example: velocityY 2000 after a last dy of -5 becomes -2000; after a dy of 5 it stays
        // 2000. Zero is never flipped.
        val realVelocityY = if ((velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown)) {
            velocityY * -1
        } else {
            velocityY
        }

        // 反向惯性滑动时,列表首个可见项位置大于 3 则视为已消费
        var newConsumed = consumed
        // Replaces the incoming consumed flag either way. If the first child shows adapter
        // position 5, the flag is true; at position 2 it is false.
        if (realVelocityY < 0 && target is RecyclerView) {
            val firstVisibleItemPosition =
                target.getChildAdapterPosition(target.getChildAt(0))
            newConsumed = firstVisibleItemPosition > 3
        }

        return super.onNestedFling(
            coordinatorLayout,
            child,
            target,
            velocityX,
            realVelocityY,
            newConsumed
        )
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed)
        Logger2.debug(
            TAG,
            "onNestedPreScroll() called with: coordinatorLayout = $coordinatorLayout, " +
                    "child = $child, target = $target, dx = $dx, dy = $dy, consumed = $consumed"
        )
        // A dy of 0 counts as not scrolling down.
        scrollingDown = dy > 0
    }

    companion object {
        private const val TAG = "FlingBehavior"
    }
}
