package app.list.event

import app.network.message.RequestMessage

/**
 * 静默加载
 */
data class SilentRefresh(val req: RequestMessage) : ListEvent()
