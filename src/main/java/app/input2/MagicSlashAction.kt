/*
 * Runs the magic slash function when invoked: it stops if the presenter cancels something first,
 * otherwise selects the function and logs an entry click.
 */
package app.input2

import app.stats.UbcEventLogger
import kotlin.jvm.functions.Function0

/** 魔法 slash 动作：选中功能并上报进入埋点 */
class MagicSlashAction(private val presenter: InputPresenter) : Function0<Unit> {
    override fun invoke() {
        // When a cancel succeeds, nothing is selected and no event is sent.
        if (presenter.tryCancel()) return
        presenter.onFunctionSelected("magic_slash")
        UbcEventLogger.sendClickEvent(
            page = "chat_detail",
            value = "muse_enter",
            ext = UbcEventLogger.buildBaseParams(characterId = presenter.chatInfo?.id.orEmpty())
        )
    }
}
