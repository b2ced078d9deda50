/*
 * Implements openScheme by parsing the scheme string into a Uri and passing it to SchemeRouter.d
 * with the view's context and the "inside" tag. It also passes a TransitionCallback built from the
 * same view, anchor and animation flag.
 */
package app.base

import android.net.Uri
import android.view.View
import app.launcher.TransitionSchemeHandler
import com.baidu.searchbox.unitedscheme.SchemeRouter
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 以 inside 来源分发 scheme，并通过 TransitionCallback 在回调中执行过渡。
 */
class TransitionSchemeDispatcher : TransitionSchemeHandler {
    override fun openScheme(
        scheme: String,
        transitionView: SimpleDraweeView,
        anchorView: View?,
        animated: Boolean
    ) {
        SchemeRouter.d(
            transitionView.context,
            Uri.parse(scheme),
            "inside",
            TransitionCallback(transitionView, anchorView, animated)
        )
    }
}
