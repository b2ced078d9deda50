package app.view3

import android.view.View

/**
 * 把 LayoutModel 的数据绑定到列表项的 view 上
 */
interface ViewBinder {
    fun bind(view: View, layoutModel: LayoutModel)
}
