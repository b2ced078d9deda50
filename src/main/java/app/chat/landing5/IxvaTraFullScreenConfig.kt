/*
 * Holds nullable flags for hiding chat landing-page controls, where null means unset; the
 * companion keeps one shared parser.
 */
package app.chat.landing5

/**
 * 聊天落地页全屏配置
 */
data class IxvaTraFullScreenConfig(
    // 是否隐藏返回按钮
    val topBackHidden: Boolean?,
    // 是否隐藏顶部菜单
    val topMenuHidden: Boolean?,
    // 是否隐藏底部
    val bottomHidden: Boolean?
    ) {
    companion object {
        val parser = ChatConfigParser()
    }
}
