package app.config4

/**
 * 用这张表把 URL path 映射成业务含义字符串。
 */
object ApiPathNames {
    /**
     * Keys must match the whole path exactly, so "/api/us/feed/chat/list/" maps to "other".
     */
    private val pathNames = mapOf(
        "/api/us/feed/chat/list" to "find",
    )

    /**
     * @param path 请求的 URL path，如 "/api/us/feed/chat/list"。
     * @return 业务含义常量；表里没有时回退为 "other"。
     */
    @JvmStatic
    fun apiNameFor(path: String): String = pathNames[path] ?: "other"
}
