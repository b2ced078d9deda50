/*
 * Input-view callback: a protocol click calls onLoaded on the manager's callback, if one is set.
 */
package chat.landing.edit

import com.baidu.wanhua.chat.landing.edit.widget.IxvaTraEditInputView

internal class InputViewListener(
    private val controller: LandingEditManager
) : IxvaTraEditInputView.InputCallback {

    override fun onProtocolClick() {
        controller.callback?.onLoaded()
    }
}
