package com.baidu.newapp.search.component.searchhistory

import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import md.HistoryEvent
import md.HistoryIntent

class SearchHistoryComponent {

    /**
     * 用 HistoryQueryCollector 收集上游流的协程
     */
    class HistoryFlowCollector(
        private val flow: Flow<Any>,
        private val component: SearchHistoryComponent
    ) : suspend (FlowCollector<Any>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any>) {
            flow.collect(HistoryQueryCollector(this@HistoryFlowCollector, collector))
        }
    }

    /**
     * 数据为空时，隐藏区域
     */
    class UpdateEmptyViewVisibility(private val component: SearchHistoryComponent) :
        suspend (HistoryEvent) -> Unit {
        // 参数不使用，直接读取当前状态
        override suspend fun invoke(event: HistoryEvent) {
            val hasItems = component.state.value.hasItems
            // This only hides the view; it never makes it visible again.
            if (!hasItems) { // 数据为空时，隐藏区域
                component.historyView.visibility = View.GONE
            }
        }
    }

    class EmptyStateCoroutine(
        private val component: SearchHistoryComponent
    ) : suspend (ProducerScope<HistoryIntent.LoadHistoryIntent>) -> Unit {
        override suspend fun invoke(scope: ProducerScope<HistoryIntent.LoadHistoryIntent>) {
            // 监听空状态变化
            component.historyView.setOnEmptyState { // 发送加载意图
                // trySend is used because the listener is not a suspend context; if the channel is
                // full or closed the intent is dropped and the result is ignored.
                scope.trySend(HistoryIntent.LoadHistoryIntent)
            }
            // 清理监听
            scope.awaitClose { // 移除空状态监听
                component.historyView.setOnEmptyState(null)
            }
        }
    }
}
