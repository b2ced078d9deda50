package com.baidu.wanhua.chat.landing.edit

/** The chat page's edit sheets. */
class ChatLandingEditController {
    /** Which sheet is active: asking the bot again, picking another answer, or editing a message. */
    enum class Type { ASK, ANSWER, EDIT }
}
