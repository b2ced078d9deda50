package chat.landing.edit

import com.baidu.wanhua.chat.landing.edit.widget.IxvaTraEditInputView

internal class InputViewListener(
    private val controller: LandingEditManager
) : IxvaTraEditInputView.Listener {

    /**
     * Does nothing when the controller has no callback set.
     */
    override fun onInputAction() {
        controller.callback?.onLoaded()
    }
}
