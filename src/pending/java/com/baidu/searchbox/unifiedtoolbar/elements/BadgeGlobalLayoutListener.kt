package com.baidu.searchbox.unifiedtoolbar.elements

import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Registered on the praise icon's view tree: after each layout it hands the parent bar to the
 * element, which takes the badge anchor from where the icon now sits.
 */
class BadgeGlobalLayoutListener(
    private val element: PraiseIconElement,
    private val parent: ViewGroup
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        element.onIconGlobalLayout(parent)
    }
}
