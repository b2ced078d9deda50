package app.comment2

/**
 * 面板数据
 */
data class CommentPanelModel(
    // 背景图
    @JvmField var backgroundPicture: String?=null,
)
