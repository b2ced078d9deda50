/*
 * Pairs a source Flow with a function that turns one Flow into another.
 */
package app.category

import kotlinx.coroutines.flow.Flow

class FlowChain(
    val producer: Flow<*>,
    val turn: (Flow<*>) -> Flow<*>
)
