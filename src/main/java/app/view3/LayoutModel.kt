package app.view3

/**
 * 带有布局信息的数据源通用定义
 */
open class LayoutModel(
    /**
     * 判断使用何种方式展示此数据源的依据
     */
    var layout: String,
    /**
     * 数据本体
     */
    var model: ImListener
)
