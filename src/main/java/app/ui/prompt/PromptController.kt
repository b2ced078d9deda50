/*
 * Drives a lazily created MagicSlashPromptView for the PromptPanel calls, attaching it to a host
 * ViewGroup and sending data requests through the two constructor callbacks. show sets the visible
 * flag, attaches the view and calls setText, which clears the selection and passes the source to
 * requestPromptListCB. While the controller is hidden, setItems, showItems, bindItem and setOffset
 * drop their input. resetState refreshes the view and asks requestNextPromptCB for the next
 * prompt.
 */
package app.ui.prompt

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.inspiration.ContentPayload
import com.baidu.wanhua.input.view.MagicSlashPromptView

class PromptController(
    private val context: Context,
    private val requestPromptListCB: (String) -> Unit,
    private val requestNextPromptCB: () -> Unit
) : PromptPanel {


    private val promptView by lazy {
        MagicSlashPromptView(context)
    }

    /**
     * Set false by hide and true by show; setText, clear and release ignore it.
     */
    private var visible = true

    override fun bindItem(position: Int, item: ContentPayload) {
        if (visible)
            promptView.replaceItem(position, item)
    }

    override fun setListener(callback: MagicSlashPromptView.PromptCallback) {
        promptView.callback = callback
    }

    override fun setItems(list : List<ContentPayload>) {
        if (visible) {
            promptView.setPromptData(list)
            promptView.callback?.onDismiss()
        }

    }

    override fun setText(source: String) {
        promptView.clearSelection()
        requestPromptListCB(source)
    }

    override fun setOffset(index: Int) {
        if (visible)
            promptView.setHighlightPosition(index)
    }

    override fun clear() {
        if (!promptView.hasPromptItems())
            promptView.setPromptData(null)
    }

    /**
     * The lazy view instance survives, so a later show re-attaches the same view.
     */
    override fun release() {
        promptView.resetPrompt()
        (promptView.parent as? ViewGroup)?.removeView(promptView)
    }



    override fun hide() {
        visible = false
        promptView.visibility = View.GONE
    }


    override fun showItems(list: List<ContentPayload>,index : Int) {
        if (visible)
            promptView.updatePromptData(list)
    }

    override fun getSlashItems(): List<ContentPayload>? = promptView.getPromptData()

    override fun show(parent: ViewGroup, source: String) {
        visible = true
        attachTo(parent)
        promptView.visibility = View.VISIBLE
        // Resets any vertical translation left on the host before the prompts load.
        parent.translationY = 0f
        setText(source)
    }

    private fun attachTo(group: ViewGroup) {
        val promptView = promptView
        // A View can have only one parent, so it is removed from any other parent before addView,
        // which would otherwise throw.
        if (promptView.parent == group) return

        if (promptView.parent != null && promptView.parent != group) {
            (promptView.parent as ViewGroup).removeView(promptView)
        }

        group.addView(
            promptView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun resetState() {
        promptView.refreshPrompts()
        requestNextPromptCB()
    }
}
