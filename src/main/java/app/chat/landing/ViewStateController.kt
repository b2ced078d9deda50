/*
 * Answers the input bar's queries and commands from owner state. It covers the online and
 * single-character checks, H5 readiness and the pending-collapse flag. Keyboard mode changes
 * refresh the panel bridge or send the mode index.
 */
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
        // Showing depends only on CallbackHelper's readiness, not on any owner state.
        return CallbackHelper.isReady()
    }

    override fun reset() {
        owner.composer.hide()
    }

    override fun isAvailable(): Boolean {
        return owner.isCharacterOnline()
    }

    override fun isEnabled(): Boolean {
        return owner.isSingleCharacter()
    }

    override fun setLevel(level: Int, ratio: Float) {
        // Checked against the state before onInputChanged() below, so only a moved offset outside
        // entry mode marks input active.
        if (!owner.keyboard.isEntryMode()) {
            if (owner.keyboard.isOffsetChanged(ratio)) {
                owner.panel.refreshBridge()
            }
        }
        owner.keyboard.onInputChanged(level, ratio)
        owner.composer.setOffsetY(level)
    }

    override fun setFloating(floating: Boolean) {
        owner.recommendPanel.setPanelVisible(floating)
    }

    override fun sendMessage(msg: ChatMessage) {
        owner.sendMessage(msg)
    }

    override fun isLocked(): Boolean {
        // Input stays locked until the panel reports its H5 side as ready.
        return !owner.panel.isH5Ready
    }

    override fun isRunning(): Boolean {
        // A pending collapse, set by EventListener.showTip, stops the run even for an online
        // character.
        return owner.isCharacterOnline() && !owner.pendingCollapse
    }

    override fun start() {
        // Only a callback value of exactly true counts as logged in; null or any other value
        // passes false.
        CallbackHelper.post { loggedIn: Any? -> owner.updateLoadState(loggedIn == true) }
    }

    override fun setInputMode(mode: InputMode) {
        owner.keyboard.setMode(mode)
        if (mode != InputMode.MODE_ENTRY) {
            owner.panel.refreshBridge()
        }
        if (owner.isCharacterOnline() && (mode == InputMode.MODE_NORMAL ||
                mode == InputMode.MODE_FUNC_MORE || mode == InputMode.MODE_SHOW_MORE)) {
            // The index sent is the enum ordinal, so reordering the InputMode constants changes
            // what the panel receives.
            owner.panel.sendIndex(mode.ordinal)
        }
    }
}
