package com.baidu.newapp.search.component.searchresult

import androidx.fragment.app.FragmentManager
import com.baidu.newapp.appframework.BaseActivity
import gd.ComponentContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import od.SkippableResult
import od.TabEvent
import od.TabState
import qd.TabStateStore
import rd.TabView
import rd.TabViewFactory

class SearchResultComponent {

    private lateinit var tabManager: TabStateStore
    private lateinit var resultView: TabView
    private var tabEventCallback: ((TabEvent) -> Unit)? = null

    private fun getResultView(): TabView = resultView

    // Forwards the result view's tab events into the producer scope until it is closed.
    private suspend fun tabSetup(scope: ProducerScope<String>) {
        var resultView = getResultView()

        resultView.onTabSelectedListener = TabSelectedHandler(scope)
        resultView.onTabClickListener = TabClickHandler(scope)
        // Suspends until the channel closes, then clears both listeners so the view stops sending
        // into a closed scope.
        scope.awaitClose(TabListenerRemover(this))
    }

    class TabSelectedHandler(
        private val scope: ProducerScope<String>
    ) : (String) -> Unit {
        override fun invoke(tabId: String) {
            // trySend does not suspend; if the channel is full or closed the id is dropped and the
            // result is ignored. Clicks and selections share one stream and cannot be told apart.
            scope.trySend(tabId)
        }
    }

    class TabClickHandler(
        private val scope: ProducerScope<String>
    ) : (String) -> Unit {
        override fun invoke(tabId: String) {
            scope.trySend(tabId)
        }
    }

    class TabListenerRemover(
        private val component: SearchResultComponent
    ) : () -> Unit {
        override fun invoke() {
            component.getResultView().onTabSelectedListener = null
            component.getResultView().onTabClickListener = null
        }
    }

    // Passes on only selection events that the tab store accepts
    class TabChangeCollector(
        private val component: SearchResultComponent,
        private val downstream: FlowCollector<SkippableResult>
    ) : FlowCollector<SkippableResult> {
        override suspend fun emit(event: SkippableResult) {
            val state = event.state
            // Any state other than a TabSelection that the store reports relevant is dropped
            // silently.
            if (!(state is TabState.TabSelection &&
                        component.tabManager.isRelevant(state.key, state.value, state.extra))
            ) {
                return
            }
            downstream.emit(event)
        }
    }

    // skip event duplication
    class TabEventCollector(
        private val downstream: FlowCollector<SkippableResult>
    ) : FlowCollector<SkippableResult> {
        override suspend fun emit(event: SkippableResult) {
            // Repeated states are dropped, but Empty always passes even when it equals the
            // previous state, so a repeated clear still reaches downstream.
            if (event.state != TabState.Empty && event.state == event.previous) {
                return
            }
            downstream.emit(event)
        }
    }

    private suspend fun tabFlowCollecting(
        collector: FlowCollector<SkippableResult>,
        flow: Flow<SkippableResult>
    ) {
        flow.collect(TabEventCollector(collector))
    }

    class TabEntryProvider(private val component: SearchResultComponent) : (String?) -> TabView{
        override fun invoke(tabId: String?): TabView {
            // A null or unknown id yields a fresh TabView that is never stored.
            return if (tabId != null) {
                component.tabManager.getView(tabId) ?: TabView()
            } else {
                TabView()
            }
        }
    }

    class TabFragmentManagerProvider(
        private val host: ComponentContext
    ) : () -> FragmentManager? {
        override fun invoke(): FragmentManager? {
            return (host.context as? BaseActivity)?.supportFragmentManager
        }
    }


    // Create UI view
    class TabCreator(
        private val component: SearchResultComponent
    ) : (String) -> Unit {
        override operator fun invoke(tabId: String) {
            // Each tab id gets at most one view; later calls are no-ops.
            if (component.tabManager.getView(tabId) != null) return
            TabViewFactory.create(tabId) {
                // The listener is read at call time, so after removal this does nothing.
                component.getResultView().onTabSelectedListener?.invoke(it)
            }?.also { view ->
                view.onSelection = {
                    component.tabEventCallback?.invoke(it)
                }
                component.tabManager.putView(tabId, view)
            }
        }
    }
}
