/*
 * Builds a ContextScope whose lambda makes a new FeedPipelineLauncher per call and ignores its
 * second argument.
 */
package app.flow2

import app.flow.ContextScope
import app.flow.TabManager

class ScopedContextB(context: TabManager) : ContextScope(
    context,
    { flow, _ -> FeedPipelineLauncher(context).launch(flow) }
)
