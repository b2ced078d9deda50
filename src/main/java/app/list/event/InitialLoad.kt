package app.list.event

/**
 * 初始化加载
 */
object InitialLoad : ListEvent()
