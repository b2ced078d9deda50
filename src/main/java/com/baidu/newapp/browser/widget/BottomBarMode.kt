package com.baidu.newapp.browser.widget

/** What the detail page's bottom bar offers: the page's content actions, or the way to its comments. */
enum class BottomBarMode {
    CONTENT,
    COMMENT
}
