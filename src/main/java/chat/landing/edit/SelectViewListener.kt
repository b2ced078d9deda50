/*
 * Select-view callback with three actions: retry submits an answer through the manager, confirm
 * opens the dialog's input dialog, and close dismisses the dialog.
 */
package chat.landing.edit

import t90.IxvaTraEditSelectDialog
import com.baidu.dralatec.chat.landing.edit.widget.IxvaTraEditSelectView

internal class SelectViewListener(
    private val view: IxvaTraEditSelectDialog,
    private val controller: LandingEditManager
) : IxvaTraEditSelectView.Callback {

    /**
     * 自定义
     */
    override fun onRetry() = controller.submitAnswer()

    /**
     * 展示
     */
    override fun onConfirm() = view.showInputDialog()

    /**
     * 关闭
     */
    override fun onClose() = view.dismiss()
}
