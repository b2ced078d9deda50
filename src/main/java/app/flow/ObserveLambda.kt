/*
 * Starts a chain of three cold flows over the upstream responses in the owner's scope. For each
 * response it switches the search tab, records a TabQueryStatus for the query, and sends LoadEmpty
 * to the affected fragments. A tabId of "all" applies both steps to every tab.
 */
package app.flow

import app.delegate.LoadEmpty
import app.search5.Response2
import app.search6.switchSearchTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn

class ObserveLambda(val owner: TabManager) : suspend (Flow<Response2>, Response2) -> Unit {
    override suspend fun invoke(upstream: Flow<Response2>, response: Response2) {
        // Nothing here runs until intentFlow is collected, so each response passes through all
        // three stages before the next one is taken.
        val tabSwitchFlow = flow {
            // 切换搜索标签页
            upstream.collect { r ->
                switchSearchTab(r.tabId, r.query)
                emit(r)
            }
        }

        val queryStatusFlow = flow {
            // 更新标签页查询状态
            tabSwitchFlow.collect { r ->
                if (r.tabId == "all") {
                    owner.tabIds.forEach { tab ->
                        owner.putQueryStatus(tab, TabQueryStatus(r.query, 1))
                    }
                } else { // 更新查询状态
                    owner.putQueryStatus(r.tabId, TabQueryStatus(r.query, 1))
                }
                emit(r)
            }
        }

        val intentFlow = flow {
            // 向Fragment发Intent
            queryStatusFlow.collect { r ->
                if (r.tabId == "all") {
                    owner.fragments.forEach { it.dispatchIntent(LoadEmpty) }
                } else {
                    // If getFragment returns null for this tabId, no intent is sent.
                    owner.getFragment(r.tabId)?.dispatchIntent(LoadEmpty)
                }
                emit(r)
            }
        }

        // launchIn returns at once, and collection lasts as long as owner.scope does.
        intentFlow.launchIn(owner.scope)
    }
}
