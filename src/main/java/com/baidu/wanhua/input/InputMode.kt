package com.baidu.wanhua.input

/** The states of the chat input bar: typing, collapsed entry, voice, the more panel, the function panel, locked. */
enum class InputMode {
    MODE_NORMAL,
    MODE_ENTRY,
    MODE_AUDIO,
    MODE_SHOW_MORE,
    MODE_FUNC_MORE,
    MODE_LOCKED,
}
