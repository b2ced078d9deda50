/*
 * Builds its action with ObserveLambda, using the same TabManager it passes to ContextScope.
 */
package app.flow

class ContextScopeB(context: TabManager) : ContextScope(context, ObserveLambda(context))
