package com.baidu.wanhua.chat.landing.relation

/** The chat page's relation sheets. */
class ChatLandingRelationController {
    /** How the user names the relation: a given name, or another relation typed in. */
    enum class Type { NAMED, OTHER }
}
