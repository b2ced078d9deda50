/*
 * Filters function-bar clicks: while a chat is set and its status is not 1 it shows a mode toast
 * instead, otherwise it forwards only functions 2 and 3 to the presenter.
 */
package app.input2

import chat.toast.showTheaterModeToast
import com.baidu.dralatec.input.view.InputFunctionView

class InputFunctionListener(
    private val presenter: InputPresenter,
    private val view: InputFunctionView
) : InputFunctionView.FunctionClickListener {

    @Override
    override fun onFunctionItemClick(
        function: Int,
        isSelected: Boolean
    ) {
        val chatInfo = presenter.chatInfo
        // A null chatInfo is not blocked.
        if (chatInfo != null && chatInfo.status != 1) {
            showTheaterModeToast(view.context, chatInfo.isSpecial())
            return
        }
        // isSelected is ignored here.
        if (function == 2 || function == 3) {
            presenter.onFunctionClick(function)
        }
    }
}
