/*
 * Lazily creates one prompt view, moves it into whatever parent show receives, makes it visible
 * and reloads its data. refresh first puts the view into its loading state and then asks
 * CallbackDispatcher for results for promptType. Results are applied only while shown is true, so
 * calling hide before they arrive drops them. release and setCallback2 pass straight through to
 * the same view.
 */
package dralatec.input.prompt

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.callback.CallbackDispatcher
import com.baidu.wanhua.input.view.MagicSlashPromptView

class DefaultPromptController(
    private val context: Context,
    private val promptType: Int,
) : PromptController {

    private val viewLazy = lazy { MagicSlashPromptView(context) }
    private var shown = true

    override fun show(parent: ViewGroup) {
        shown = true
        attachTo(parent)
        view.visibility = View.VISIBLE
        parent.translationY = 0f
        refresh()
    }

    /**
     * Moves the view under parent. It returns early if the view is already there; otherwise it
     * detaches the view from any earlier parent first, because a View that still has a parent
     * cannot be added to another one.
     */
    fun attachTo(parent: ViewGroup) {
        if (view.parent == parent) {
            return
        }
        if (view.parent != parent && view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }

        parent.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun hide() {
        shown = false
        view.visibility = View.GONE
    }

    /**
     * The first handler receives the loaded callbacks. The second handler sets promptData to null
     * only when the view has no data yet, so earlier results stay in place.
     */
    override fun refresh() {
        view.showLoading()
        CallbackDispatcher.dispatchCallbacks(
            promptType,
            { callbacks ->
                if (shown) {
                    view?.promptData = callbacks
                    view.callback?.onDataLoaded()
                }
            },
            {
                if (!view.hasData()) {
                    view.promptData = null
                }
            },
        )
    }

    override fun release() {
        view.release()
    }

    val view: MagicSlashPromptView by viewLazy
    override fun setCallback2(callback: MagicSlashPromptView.Callback) {
        view.callback = callback
    }
}
