package app.comment2

/**
 * 瀑布流模块数据
 */
data class CommentFallModel(
    // 瀑布流开关
    var fallSwitch: Boolean?=null,
    // 内容栏行数
    var contentLine: String?=null,
    // 首次展开状态
    var expandFirst: Int=10,
    // 后续展开状态
    var expandOther: Int=10,
)
