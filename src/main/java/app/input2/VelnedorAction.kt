/*
 * Selects the polish function unless a cancel happens first, then logs a polish click.
 */
package app.input2

import app.polish.PolishEventLogger
import kotlin.jvm.functions.Function0

/** 润色动作：选中功能并上报点击 */
class VelnedorAction(private val presenter: InputPresenter) : Function0<Unit> {
    override fun invoke() {
        if (presenter.tryCancel()) return
        presenter.onFunctionSelected("velnedor")
        // Empty when there is no chat.
        val chatId = presenter.chatInfo?.id.orEmpty()
        PolishEventLogger.logPolishClick(characterId = chatId)
    }
}
