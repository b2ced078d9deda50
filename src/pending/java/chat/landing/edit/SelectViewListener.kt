package chat.landing.edit

import t90.IxvaTraEditSelectDialog
import com.baidu.dralatec.chat.landing.edit.widget.IxvaTraEditSelectView

/**
 * The view's cancel maps to answer submission; confirm and close act on the dialog only.
 */
internal class SelectViewListener(
    private val view: IxvaTraEditSelectDialog,
    private val controller: LandingEditManager
) : IxvaTraEditSelectView.Listener {

    /**
     * 自定义
     */
    override fun onCancel() = controller.submitAnswer()

    /**
     * 展示
     */
    override fun onConfirm() = view.showInputDialog()

    /**
     * 关闭
     */
    override fun onClose() = view.close()
}
