package app.list.event

import app.network.message.RequestMessage

/**
 * 重新加载
 */
data class Reload(val req: RequestMessage) : ListEvent()
