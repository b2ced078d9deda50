package app.list.event

/**
 * 预设加载
 */
data class PresetRefresh(var data: ArrayList<*>?, val hasMore: Boolean) : ListEvent()
