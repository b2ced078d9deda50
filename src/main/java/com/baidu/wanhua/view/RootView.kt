/*
 * A FrameLayout root view that hands window insets to the default handling with the top inset
 * removed, so no top padding comes from them.
 */
package com.baidu.wanhua.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout

class RootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * 忽略系统窗口顶部内边距后再交给默认处理。
     * @param insets 系统提供的窗口区域信息，其顶部值会被置为 0。
     * @return 默认实现的处理结果。
     */
    override fun fitSystemWindows(insets: Rect?): Boolean {
        // The caller's Rect is changed in place, and a null insets skips this and reaches super
        // unchanged.
        insets?.top = 0
        return super.fitSystemWindows(insets)
    }
}
