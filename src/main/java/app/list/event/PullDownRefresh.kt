package app.list.event

import app.network.message.RequestMessage

/**
 * 下拉刷新
 */
data class PullDownRefresh(val req: RequestMessage) : ListEvent()
