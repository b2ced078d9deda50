package app.flow2

import app.flow.ContextScope
import app.flow.TabManager

/**
 * ShowScope — 显示流入口
 */
class ShowScope(context: TabManager)
    : ContextScope(context, { source, _ ->
    ShowPipeline.run(context, source)
})
