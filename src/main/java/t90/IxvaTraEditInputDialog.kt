/*
 * A bottom-sheet dialog whose content is one lazily built IxvaTraEditInputView; it forwards the
 * type, text, colors and callbacks to that view. The lifecycle hooks post a keyboard show when the
 * dialog is shown or detached, and clear focus and hide the keyboard when it is dismissed or
 * attached. After dismissal, the view is released and confirmCallback, if set, receives the view's
 * final text.
 */
package t90

import com.wantalk.dralatec.R

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.wanhua.chat.landing.edit.ChatLandingEditController
import com.baidu.wanhua.chat.landing.edit.widget.IxvaTraEditInputView
import dialog.BaseBottomSheetDialog
import dialog.DialogBackgroundFactory

class IxvaTraEditInputDialog(context: Context) :
    BaseBottomSheetDialog(context, R.style.IxvaTraEditInputDialog) {

    /**
     * The view is built on the first access to inputView, so any setter below creates it if
     * needed.
     */
    private val inputViewLazy =
        lazy(InputViewFactory(context))
    val inputView by inputViewLazy

    /**
     * This is called from onDismissed and is separate from the view's confirm-click callback.
     * setOnConfirmClick hands that one to the view despite its parameter name.
     */
    var confirmCallback: ((String) -> Unit)? = null

    fun setType(type: ChatLandingEditController.Type) {
        inputView.setType(type)
    }

    fun setInput(input: String) {
        inputView.editInput = input
    }

    fun isInputValid() = inputView.isSubmitReady()

    fun setCallback(callback: IxvaTraEditInputView.InputCallback?) {
        inputView.setCallback(callback)
    }

    fun setOnConfirmClick(confirmCallback: ((String) -> Unit)?) {
        inputView.setConfirmClickCallback(confirmCallback)
    }

    fun setColors(backgroundColor: Int, confirmColor: Int) {
        inputView.setBackgroundDrawable(DialogBackgroundFactory.createTopRoundedBackground(backgroundColor))
        inputView.setConfirmColor(confirmColor, backgroundColor)
    }

    // 当Dialog出现时回调
    override fun onDialogShow() {
        inputView.postShowKeyboard()
    }

    override fun onDialogDismiss() {
        IxvaTraEditInputView.clearFocusAndHideKeyboard(inputView)
    }

    /**
     * Closing cancels the dialog only while the view is not submit-ready.
     */
    override fun shouldCancelOnClose() = !isInputValid()

    override fun createContentView(): IxvaTraEditInputView = inputView

    override fun onAttachHook() {
        super.onAttachHook()
        IxvaTraEditInputView.clearFocusAndHideKeyboard(inputView)
    }

    override fun onDetachHook() {
        super.onDetachHook()
        inputView.postShowKeyboard()
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        // The dialog is full width, and its height comes from the dialog_edittext_height
        // dimension.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelOffset(
                R.dimen.dialog_edittext_height
            )
        )
        return params
    }

    override fun onShown() {
        super.onShown()
        inputView.postShowKeyboard()
    }

    override fun onDismissed() {
        super.onDismissed()
        inputView.release()
        // This runs after release(). In the select-dialog flow it is an InputSubmitAction, which
        // shows the select dialog again.
        confirmCallback?.invoke(inputView.editInput)
    }
}
