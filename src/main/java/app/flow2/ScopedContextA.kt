/*
 * Builds a ContextScope from a TabManager and a PipelineLambda wrapping that same TabManager.
 */
package app.flow2

import app.flow.ContextScope
import app.flow.TabManager

class ScopedContextA(context: TabManager) : ContextScope(
    context,
    PipelineLambda(context)
)
