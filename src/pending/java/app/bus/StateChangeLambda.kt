/*
 * Two-argument callback that sets the view's finished flag from whether state equals 0.
 */
package app.bus

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class StateChangeLambda(@JvmField val view: CommentReplyView) : Lambda<Unit>(2), Function2<Int, Boolean, Unit> {
    override fun invoke(state: Int, refresh: Boolean) {
        view.finished = state == 0
        // Refreshes the adapter only when asked, after finished is updated.
        if (refresh) view.adapter.refresh()
    }
}
