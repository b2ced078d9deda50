package binding

import com.baidu.newapp.search.arch.component.AbsFlowComponent
import gd.ComponentChain
import gd.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Joins [producer] into this component: each value the returned function's mapper turns into a state (null: none)
 * is rendered by this component.
 */
fun <T> AbsFlowComponent<*, *>.collect(producer: Flow<T>): ((T) -> UiState?) -> Unit = { mapper ->
    @Suppress("UNCHECKED_CAST")
    intercept(ComponentChain(producer) { upstream -> (upstream as Flow<T>).map { mapper(it) } })
}
