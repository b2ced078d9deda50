/*
 * Holds a type fixed at construction and passes it, together with each error label received, to
 * the manager's onConfirmClick.
 */
package chat.landing.edit

import app.value.ValueLabel
import com.baidu.wanhua.chat.landing.edit.ChatLandingEditController

internal class TypedErrorHandler(
    private val controller: LandingEditManager,
    private val type: ChatLandingEditController.Type
) : (ValueLabel) -> Unit {

    private fun handleTypedError(it: ValueLabel) {
        controller.onConfirmClick(type, it)
    }

    override fun invoke(p1: ValueLabel) {
        handleTypedError(p1)
    }
}
