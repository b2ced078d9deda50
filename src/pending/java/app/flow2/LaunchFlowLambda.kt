package app.flow2

import app.flow.ContextScopeA
import app.flow.TabManager
import app.search5.Response2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn

class LaunchFlowLambda(private val host: TabManager) {
    suspend operator fun invoke(flow: Flow<Any?>, r: Response2) {
        val characterHandler = ContextScopeA(host)
        // Both handlers and the launched collection share host.scope, so cancelling it stops the
        // pipeline; invoke returns without waiting for any value.
        val scope = host.scope
        // "character" values go to the first handler, everything else continues
        val remaining = flow<Any?> { flow.collect(FilterCollector(characterHandler, scope, this)) }
        val otherHandler = ScopedContextB(host)
        // values left over after the first stage go to the second handler
        flow<Any?> { remaining.collect(NegatedFilterCollector(otherHandler, scope, this)) }
            .launchIn(scope)
    }
}
