/*
 * Passes every scroll-state, scroll-offset and page-selection event from ViewPager2 straight to
 * the held PageChangeListener, with the same arguments and nothing filtered.
 */
package app.pager

import androidx.viewpager2.widget.ViewPager2

/**
 * 负责把 ViewPager2 的事件转发给外部
 */
class PageChangeForwarder(private val listener: PageChangeListener) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        listener.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        listener.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        listener.onPageSelected(position)
    }
}
