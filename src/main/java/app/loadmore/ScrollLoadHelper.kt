/*
 * Decides when a RecyclerView scrolled near its end should load more items.
 * findLastVisiblePosition reads the last visible adapter position from the layout manager.
 * shouldLoadMore compares that position plus a threshold with the total count. isLastItemVisible
 * is a separate check for staggered grids that looks for laid-out views among the final positions.
 */
package app.loadmore

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 滚动加载辅助类
 */
class ScrollLoadHelper(private val mRecyclerView: RecyclerView) {
    companion object

    /**
     * This is how many positions short of the end the last visible item may be and still start
     * loading.
     */
    private var threshold = 3
    private var enabled = true

    fun findLastVisiblePosition(layoutManager: RecyclerView.LayoutManager): Int {
        return when (layoutManager) {
            is LinearLayoutManager -> {
                val pos = layoutManager.findLastVisibleItemPosition()
                pos
            }

            is GridLayoutManager -> {
                val pos = layoutManager.findLastVisibleItemPosition()
                pos
            }

            is StaggeredGridLayoutManager -> {
                val positions = IntArray(layoutManager.spanCount)
                // A staggered grid reports one last visible position per span, so the furthest one
                // is taken.
                val lastVisibleItems = layoutManager.findLastVisibleItemPositions(positions)
                findMaxPosition(lastVisibleItems)
            }

            else -> {
                val pos = layoutManager.itemCount - 1
                pos
            }
        }
    }

    /**
     * This reads positions[0], so the array must not be empty; a staggered grid's span count gives
     * at least one entry.
     */
    private fun findMaxPosition(positions: IntArray): Int {
        var max = positions[0]
        for (pos in positions) {
            if (pos > max) {
                max = pos
            }
        }
        return max
    }

    fun isLastItemVisible(): Boolean {
        val layoutManager = mRecyclerView.layoutManager as? StaggeredGridLayoutManager ?: return false
        val spanCount = layoutManager.spanCount
        val itemCount = mRecyclerView.adapter?.itemCount ?: return false

        // 检查最后几个item是否可见
        for (i in 0 until spanCount) {
            // With 20 items and 2 spans, this checks positions 19 and 18 and returns true if
            // either has a laid-out view.
            val lastItemPosition = itemCount - 1 - i
            if (layoutManager.findViewByPosition(lastItemPosition) != null) {
                return true
            }
        }
        return false
    }

    fun shouldLoadMore(lastVisiblePosition: Int, totalItemCount: Int): Boolean {
        // With the threshold at 3 and 20 items, a last visible position of 17 returns true and 16
        // returns false; an empty list never loads.
        val result = enabled &&
                totalItemCount > 0 &&
                lastVisiblePosition + threshold >= totalItemCount
        return result
    }

}
