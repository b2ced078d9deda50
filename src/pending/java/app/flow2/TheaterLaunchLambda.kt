package app.flow2

import app.flow.ContextScopeA
import app.flow.TabManager
import app.search5.Response2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn

// Splits the incoming flow in two stages: theater events go to one handler,
// the remaining events to another; the chain is launched in the host's scope.
class TheaterLaunchLambda(private val host: TabManager) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(
        channelA: Flow<Any?>,
        response: Response2,
    ) {
        // Theater events go to this handler and run in the host scope rather than in the
        // collecting coroutine.
        val handler = ContextScopeA(host)
        val outer = host.scope
        // Both stages are cold; nothing is collected until launchIn, and invoke returns right
        // after launching without waiting for the chain to finish.
        flow { TheaterCollectLambda(channelA, handler, outer).invoke(this) }
            .let { flow3 ->
                val h = ScopedContextB(host); val scope = host.scope; flow { NegatedFilterLambda(flow3, h, scope).invoke(this) }
            }
            .launchIn(host.scope)

    }
}
