/*
 * Forwards send clicks, function 1 only, to the presenter with their selection state and logs a
 * send event when the presenter's listener is available.
 */
package app.input2

import app.stats.UbcEventLogger
import com.baidu.dralatec.input.view.InputFunctionView

class SendToggleListener(
    private val presenter: InputPresenter
) : InputFunctionView.FunctionClickListener {

    @Override
    override fun onFunctionItemClick(
        function: Int,
        isSelected: Boolean
    ) {
        if (function == 1) {
            presenter.onSendClick(isSelected)
            // A null listener counts as unavailable, so no event is sent.
            if (presenter.listener?.isAvailable() == true) {
                val params = UbcEventLogger.buildBaseParams(characterId = presenter.chatInfo?.id.orEmpty()).apply {
                    // The chat's mode is recorded as theater_id and may be null.
                    put("theater_id", presenter.chatInfo?.mode)
                }
                UbcEventLogger.sendClickEvent(
                    page = "multiple_chat_detail",
                    value = "sending",
                    ext = params
                )
            }
        }
    }
}
