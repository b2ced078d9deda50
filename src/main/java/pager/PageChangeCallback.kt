package pager

import androidx.viewpager2.widget.ViewPager2

/** Told of a tab pager's scrolling and page changes. */
typealias PageChangeCallback = ViewPager2.OnPageChangeCallback
