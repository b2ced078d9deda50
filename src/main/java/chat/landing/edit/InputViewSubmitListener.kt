/*
 * Input-view callback whose protocol click invokes onLoaded on the manager's callback when it is
 * non-null.
 */
package chat.landing.edit

import com.baidu.wanhua.chat.landing.edit.widget.IxvaTraEditInputView

internal class InputViewSubmitListener(
    private val controller: LandingEditManager
) : IxvaTraEditInputView.InputCallback {

    override fun onProtocolClick() {
        controller.callback?.onLoaded()
    }
}
