package app.list.event

import app.network.message.RequestMessage

/**
 * 上拉加载更多
 */
data class PullUpLoadMore(val req: RequestMessage) : ListEvent()
