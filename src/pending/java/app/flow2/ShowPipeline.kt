/*
 * Builds a flow chain over a source of Response2 items and launches it in the tab manager's scope.
 * Items pass through broadcast and two ContextScope stages, then reach two filter stages. Each
 * filter sends items whose tabId matches its tab to its launcher's runAfterSwitch and forwards all
 * other items downstream. The theater filter wraps the character filter, so it never receives
 * character items. Nothing is collected until run calls launchIn.
 */
package app.flow2

import app.flow.ContextScope
import app.flow.TabManager
import app.search5.Response2
import flow.FlowActionRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn

/**
 * ShowPipeline — 驱动转换链
 *
 * 类型分流 collector（角色/话剧）把对应 tab 的数据交给 runAfterSwitch，
 * 其余数据继续发往下游。
 */
object ShowPipeline {

    /** 角色 tab 数据分流 */
    class CharacterCollector(
        private val flow: Flow<Response2>,
        val launcher: FlowActionRunner<Response2>,
        val scope: CoroutineScope,
    ) : suspend FlowCollector<Response2>.() -> Unit {
        /**
         * The flow builder runs this as its body, so each collection of the built flow collects
         * the upstream again through a new filter.
         */
        override suspend fun invoke(collector: FlowCollector<Response2>) {
            flow.collect(CharacterFilterCollector(this, collector))
        }
    }

    /**
     * Takes its launcher and scope from the collector instance that created it.
     */
    class CharacterFilterCollector(
        private val outer: CharacterCollector,
        private val downstream: FlowCollector<Response2>,
    ) : FlowCollector<Response2> {
        override suspend fun emit(value: Response2) {
            // Exact match only. A matching item is handed to runAfterSwitch and not emitted
            // downstream, so later stages never see character data.
            if (value.tabId == "character") {
                outer.launcher.runAfterSwitch(value, outer.scope)
                return
            }
            downstream.emit(value)
        }
    }

    /** 话剧 tab 数据分流 */
    class TheaterCollector(
        private val flow: Flow<Response2>,
        val launcher: FlowActionRunner<Response2>,
        val scope: CoroutineScope,
    ) : suspend FlowCollector<Response2>.() -> Unit {
        /**
         * Same wrapping as CharacterCollector, but it takes the flow that the character stage
         * produces.
         */
        override suspend fun invoke(collector: FlowCollector<Response2>) {
            flow.collect(TheaterFilterCollector(this, collector))
        }
    }

    class TheaterFilterCollector(
        private val outer: TheaterCollector,
        private val downstream: FlowCollector<Response2>,
    ) : FlowCollector<Response2> {
        override suspend fun emit(value: Response2) {
            // Same exact-match rule as the character filter, so character items were already
            // removed before this point.
            if (value.tabId == "theater") {
                outer.launcher.runAfterSwitch(value, outer.scope)
                return
            }
            downstream.emit(value)
        }
    }

    /**
     * Returns right after launchIn starts the job. The returned Job is dropped, so
     * tabManager.scope alone controls how long the chain lives.
     */
    suspend fun run(tabManager: TabManager, source: Flow<Response2>) {
        // The order of the lets fixes the stage order: each let wraps the flow built before it.
        flow { emitAll(source) }
            .broadcast(tabManager, tabManager)
            .let { ContextScope(tabManager, FlowPipeline(tabManager)).at(it, tabManager.scope) }
            .let { ContextScope(tabManager, ALLTypeFilter3(tabManager)).at(it, tabManager.scope) }
            .let { flow(CharacterCollector(it, ContextScope(tabManager, CharacterLaunchLambda(tabManager)), tabManager.scope)) } // 角色数据分流
            .let { flow(TheaterCollector(it, ContextScope(tabManager, TheaterLaunchLambda(tabManager)), tabManager.scope)) } // 话剧数据分流
            .launchIn(tabManager.scope)
    }
}
