package input.fragment

import androidx.fragment.app.FragmentManager
import app.input.InputController
import app.input2.InputFragment
import app.theme.config.CharacterInfo
import com.baidu.wanhua.input.InputMode

/**
 * Puts the chat page's input bar (InputFragment) into its container and relays the page's
 * commands to it.
 */
class InputFragmentController(character: CharacterInfo?) {

    private val fragment = InputFragment().apply { chatInfo = character }

    fun getFragment(): InputFragment = fragment

    fun attachFragment(fragmentManager: FragmentManager, containerId: Int) {
        fragmentManager.beginTransaction().replace(containerId, fragment).commitNowAllowingStateLoss()
    }

    fun setListener(listener: InputController) {
        fragment.inputBridge = listener
    }

    fun setInputMode(mode: InputMode) {
        fragment.setInputMode(mode)
    }

    fun switchMode(mode: InputMode) {
        fragment.setInputMode(mode)
    }

    fun setAutoFocus(autoFocus: Boolean) {
        fragment.autoFocus = autoFocus
    }

    fun setKeyboardVisible(visible: Boolean) {
        fragment.setKeyboardVisible(visible)
    }

    fun setEnabled(enabled: Boolean) {
        fragment.setEnabled(enabled)
    }

    /** A passed check leaves the bar empty; a refused one keeps nothing to resend. */
    fun onCheckResult(passed: Boolean) {
        if (passed) {
            fragment.reset()
        }
    }

    /** The page hands text back to the bar (e.g. a reply to edit): it is put in the field. */
    fun setInputText(text: String) {
        fragment.viewHolder.editText?.setText(text)
        fragment.setInputMode(InputMode.MODE_NORMAL)
    }

    /** A tip from the page folds the bar back to entry mode, with the tip as its hint. */
    fun onTipMessage(msg: String) {
        fragment.modeController.switchInputMode(InputMode.MODE_ENTRY, msg)
    }

    fun setFullscreen(fullscreen: Boolean) {
        fragment.view?.visibility = if (fullscreen) android.view.View.GONE else android.view.View.VISIBLE
    }

    /** While the bar is open (not in entry mode), a touch on the page closes it. */
    fun consumesTouch(): Boolean {
        if (fragment.modeController.isEntryMode()) {
            return false
        }
        fragment.setInputMode(InputMode.MODE_ENTRY)
        return true
    }

    /** The chat is ready for a restart while the bar takes input, i.e. no reply is awaited. */
    fun canGoBack(): Boolean = fragment.isEnabled()
}
