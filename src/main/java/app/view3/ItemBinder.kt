package app.view3

import android.content.Context

import android.view.View
import android.view.ViewParent

class ItemBinder(
    /**
     * 创建列表项rootview的委托函数
     */
    var viewCreator: (context: Context) -> View,
    /**
     * 列表项数据绑定的委托函数
     */
    var dataBinder: ViewBinder
)
