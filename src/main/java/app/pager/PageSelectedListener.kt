/*
 * Receives ViewPager2 page selections and takes no action on them.
 */
package app.pager

import androidx.viewpager2.widget.ViewPager2

class PageSelectedListener : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
    }
}
