package app.input

import com.baidu.wanhua.input.InputMode

interface InputModeSwitchable {

    fun getCurrentMode(): InputMode
    fun getPreviousInputMode(): InputMode?

    fun isNormalMode(): Boolean
    fun isShowMoreMode(): Boolean
    fun isEntryMode(): Boolean
    fun isFloatingMode(): Boolean
    fun isAudioMode(): Boolean

    /**
     * text may be null; the defaults helper passes null for it and TRUE for showKeyboard.
     */
    fun switchInputMode(mode: InputMode, text: String? = null, showKeyboard: Boolean? = true)
}
