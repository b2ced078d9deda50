package app.list.event

import app.network.message.RequestMessage

/**
 * 列表切换
 */
data class SwitchList(val req: RequestMessage) : ListEvent()
