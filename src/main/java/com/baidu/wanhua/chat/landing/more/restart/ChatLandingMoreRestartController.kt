package com.baidu.wanhua.chat.landing.more.restart

/** Restarting a chat from the chat page's more panel. */
class ChatLandingMoreRestartController {
    /** Where the restart was asked for: the input's more panel, or the end of a story. */
    enum class Source { INPUT_MORE, STORY_END }
}
