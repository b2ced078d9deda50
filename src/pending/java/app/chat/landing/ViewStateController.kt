package app.chat.landing

import app.callback6.CallbackHelper
import app.input.ChatMessage
import app.input.InputController
import com.baidu.wanhua.input.InputMode

/**
 * InputController — callbacks from the input bar.
 */
class ViewStateController(
    private val owner: IxvaTraController
) : InputController {

    override fun isShowing(): Boolean {
        return CallbackHelper.isReady()
    }

    override fun reset() {
        owner.composer.reset()
    }

    override fun isAvailable(): Boolean {
        return owner.isCharacterOnline()
    }

    /**
     * Enabled here means a single-character page, separate from the input bar's own enabled flag.
     */
    override fun isEnabled(): Boolean {
        return owner.isSingleCharacter()
    }

    override fun setLevel(i: Int, f: Float) {
        // Checked against the state before update() below, so only a collapsed keyboard crossing
        // the threshold marks input active.
        if (!owner.keyboard.isExpanded()) {
            if (owner.keyboard.exceedsThreshold(f)) {
                owner.panel.onInputActive()
            }
        }
        owner.keyboard.update(i, f)
        owner.composer.onLevelChanged(i)
    }

    override fun setFloating(z: Boolean) {
        owner.recommendPanel.setFloating(z)
    }

    override fun sendMessage(msg: ChatMessage) {
        owner.sendMessage(msg)
    }

    override fun isLocked(): Boolean {
        return owner.panel.isLocked()
    }

    /**
     * False while a tip is pending, even with the character online.
     */
    override fun isRunning(): Boolean {
        return owner.isCharacterOnline() && !owner.pendingCollapse
    }

    override fun start() {
        CallbackHelper.post { dialog -> owner.updateLoadState(dialog) }
    }

    override fun setInputMode(mode: InputMode) {
        owner.keyboard.setMode(mode)
        owner.panel.onInputModeChanged()
        owner.panel.sendIndex(mode.ordinal)
        // Every mode except MODE_ENTRY marks the input active.
        if (mode != InputMode.MODE_ENTRY) {
            owner.panel.onInputActive()
        }
        if (owner.isCharacterOnline() && (mode == InputMode.MODE_NORMAL ||
                mode == InputMode.MODE_FUNC_MORE || mode == InputMode.MODE_SHOW_MORE)) {
            owner.panel.sendIndex(mode.ordinal)
        }
    }
}
