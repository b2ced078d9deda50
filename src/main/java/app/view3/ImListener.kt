package app.view3

/**
 * 列表项数据本体的通用类型, 由 LayoutModel 携带
 */
interface ImListener
