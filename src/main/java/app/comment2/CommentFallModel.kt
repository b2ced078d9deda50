package app.comment2

/**
 * 瀑布流模块数据
 */
data class CommentFallModel(
    // 瀑布流开关
    @JvmField var fallSwitch: Boolean?=null,
    // 内容栏行数
    @JvmField var contentLine: String?=null,
    // 首次展开状态
    @JvmField var expandFirst: Int=10,
    // 后续展开状态
    @JvmField var expandOther: Int=10,
)
