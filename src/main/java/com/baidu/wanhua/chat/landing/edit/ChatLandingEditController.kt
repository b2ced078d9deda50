package com.baidu.wanhua.chat.landing.edit

/** The chat page's edit sheets. */
class ChatLandingEditController {
    /** Which sheet is active: asking the bot, or writing the answer the bot should give. */
    enum class Type { ASK, ANSWER }
}
