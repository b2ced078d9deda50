/*
 * Builds its action with EventPipelineLambda, using the same TabManager it passes to ContextScope.
 */
package app.flow

class ContextScopeC(context: TabManager) : ContextScope(context, EventPipelineLambda(context))
