/*
 * Pairs a TabManager with a FlowActionRunner over Response2 values.
 */
package app.flow

import app.search5.Response2
import flow.FlowActionRunner
import kotlinx.coroutines.flow.Flow

/**
 * The action goes to the superclass unchanged, and context stays public so subclasses and their
 * lambdas can use it.
 */
open class ContextScope(   val context: TabManager, action: suspend (Flow<Response2>, Response2) -> Unit
) : FlowActionRunner<Response2>(action)
