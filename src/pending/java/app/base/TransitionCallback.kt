/*
 * Receives the scheme dispatch callback and, when the inherited config is non-null, launches the
 * character transition from transitionView's context with the stored anchor and animation flag;
 * the status code and result are ignored.
 */
package app.base

import app.chat.transition.CharacterLauncher
import com.facebook.drawee.view.SimpleDraweeView
import android.view.View

/**
 * scheme 回调：分发完成后若已有配置，则以 transitionView 启动过渡。
 */
class TransitionCallback(
    private val transitionView: SimpleDraweeView,
    private val anchorView: View?,
    private val animated: Boolean
) : BaseCallbackHandler() {

    override fun handleSchemeDispatchCallback(statusCode: String, result: String?) {
        val cfg = config ?: return
        val context = transitionView.context
        CharacterLauncher.launchCharacter(context, cfg, transitionView, anchorView, animated)
    }

    override fun getCurrentPageUrl(): String = ""
}
