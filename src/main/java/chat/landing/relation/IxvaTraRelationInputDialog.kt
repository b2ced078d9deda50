/*
 * Shows a text-entry view in a bottom sheet dialog. Callers set the type, the starting text and
 * the confirm callback, and each call is passed on to one view that is built lazily. Showing the
 * dialog raises the keyboard. Dismissing it, and the attach and detach hooks, clear focus. Whether
 * the current input is valid decides whether closing cancels the dialog.
 */
package chat.landing.relation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.baidu.wanhua.chat.landing.relation.ChatLandingRelationController
import com.baidu.wanhua.chat.landing.relation.widget.IxvaTraRelationInputView

import dialog.BaseBottomSheetDialog

class IxvaTraRelationInputDialog constructor(context: Context) : BaseBottomSheetDialog(context, 2131624165) {

    /**
     * The view is built on the first read of inputView, so the content view and every setter share
     * this one instance.
     */
    private val inputViewLazy = lazy {
        IxvaTraRelationInputView(context)
    }

    /**
     * This is read from the view on each access, so it follows the current text rather than a
     * cached result.
     */
    val isInputValid: Boolean
        get() = inputView.isSubmitReady()

    /**
     * A null callback is passed to the view unchanged.
     */
    fun setConfirmClickCallback(callback: ((String) -> Unit)?) {
        inputView.setConfirmClickCallback(callback)
    }

    fun setEditInput(input: String) {
        inputView.editInput = input
    }

    fun setType(type: ChatLandingRelationController.Type) {
        inputView.setType(type)
    }

    override fun onDialogShow() {
        inputView.showKeyboard()
    }

    override fun onDialogDismiss() {
        inputView.clearFocus()
    }

    // Closing cancels the dialog only while the input is not valid.
    override fun shouldCancelOnClose(): Boolean {
        return !isInputValid
    }

    /**
     * The sheet spans the full width, and its height is read from a dimension resource on each
     * call.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        return FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelOffset(2131231806)
        )
    }

    override fun createContentView(): View {
        return inputView
    }

    override fun onAttachHook() {
        super.onAttachHook()
        inputView.clearFocus()
    }

    override fun onDetachHook() {
        super.onDetachHook()
        inputView.clearFocus()
    }

    /**
     * The keyboard is requested again after the base class's own shown handling has run.
     */
    override fun onShown() {
        super.onShown()
        inputView.showKeyboard()
    }

    val inputView: IxvaTraRelationInputView by inputViewLazy
}
