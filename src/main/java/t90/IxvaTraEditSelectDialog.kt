/*
 * A bottom-sheet dialog built around a lazily created IxvaTraEditSelectView, which can hand off to
 * a separate IxvaTraEditInputDialog for text entry. showInputDialog hides this dialog, builds the
 * input dialog from the cached colors, input text and callbacks, and keeps it in inputDialog. When
 * that dialog is dismissed, InputSubmitAction writes its text back into input and shows this
 * dialog again. Because the colors are cached in fields, setColors must run before showInputDialog
 * for the input dialog to share them. Dismissing this dialog cancels any open input dialog and
 * releases the select view.
 */
package t90

import com.wantalk.dralatec.R

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.wanhua.chat.landing.edit.ChatLandingEditController
import com.baidu.wanhua.chat.landing.edit.widget.IxvaTraEditInputView
import com.baidu.dralatec.chat.landing.edit.widget.IxvaTraEditSelectView
import app.ixvatra.edit.EditSelectAdapterModel
import dialog.BaseBottomSheetDialog
import dialog.DialogBackgroundFactory

// 这个类是一个对话框，允许用户选择和编辑输入内容
class IxvaTraEditSelectDialog(
    context: Context
) : BaseBottomSheetDialog(context, R.style.IxvaTraEditSelectDialog) {

    // selectViewLazy和selectView用于在需要时初始化UI
    private val selectViewLazy =
        lazy(SelectViewFactory(context))
    val selectView by selectViewLazy

    // 用于处理用户输入的可选回调
    var callback: IxvaTraEditInputView.InputCallback? = null

    // 传给输入对话框的确认按钮点击回调
    var confirmClickCallback: ((String) -> Unit)? = null

    // 存储用户输入的变量
    var input: String = ""

    // 当Dialog出现时回调
    override fun onDialogShow() {
        selectView.showLoadingState()
    }

    override fun createContentView(): IxvaTraEditSelectView = selectView

    /* 获取选择结果有效性 */
    fun isSelectionValid() = selectView.isSubmitReady()

    /* 设置UI颜色 */
    fun setColors(backgroundColor: Int, confirmColor: Int) {
        // The colors are cached so that showInputDialog can pass them on. Both stay 0 until this
        // method is called.
        this.backgroundColor = backgroundColor
        this.confirmColor = confirmColor
        selectView.setBackgroundDrawable(DialogBackgroundFactory.createTopRoundedBackground(backgroundColor))
        selectView.setColor(backgroundColor, confirmColor)
    }

    /* 设置确认按钮点击回调 */
    fun setOnConfirmClick(confirmCallback: ((EditSelectAdapterModel) -> Unit)?) {
        selectView.setConfirmClickCallback(confirmCallback)
    }

    /* 设置用户输入回调 */
    fun setCallback(callback: IxvaTraEditSelectView.Callback?) {
        selectView.setCallback(callback)
    }

    // 当Dialog消失时回调
    override fun onDialogDismiss() {
        selectView.showIdle()
    }

    /* 当关闭对话框时，如果输入无效则取消 */
    override fun shouldCancelOnClose(): Boolean {
        return !isSelectionValid()
    }

    // 该方法定义Dialog的布局参数
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelOffset(
                R.dimen.dialog_select_height
            )
        )
        return params
    }

    /* 当对话框消失时，关闭输入对话框并释放资源 */
    override fun onDismissed() {
        super.onDismissed()
        dismissInputDialog()
        selectView.release()
    }

    // 颜色变量
    private var backgroundColor: Int = 0
    private var confirmColor = 0

    // 输入对话框
    var inputDialog: IxvaTraEditInputDialog? = null

    // 该方法用于显示输入对话框
    // 进入用户输入界面
    fun showInputDialog() {
        // Any earlier input dialog is dropped first, so at most one is referenced at a time.
        dismissInputDialog()

        // The dialog is hidden rather than dismissed, so InputSubmitAction can show it again
        // later.
        hide()
        val dialog = IxvaTraEditInputDialog(context)
        dialog.setType(ChatLandingEditController.Type.ANSWER)
        dialog.setColors(backgroundColor, confirmColor)
        dialog.setInput(input)
        // 输入对话框关闭后保存输入并重新显示本对话框
        dialog.confirmCallback = InputSubmitAction(this, dialog)
        dialog.setCallback(callback)
        dialog.setOnConfirmClick(confirmClickCallback)
        inputDialog = dialog
        dialog.show()
    }

    /* 关闭输入对话框 */
    private fun dismissInputDialog() {
        inputDialog?.apply {
            if (isShowing) {
                // Only a dialog that is showing gets cancelled, but the reference is cleared in
                // either case.
                cancel()
            }
            inputDialog = null
        }
    }
}
