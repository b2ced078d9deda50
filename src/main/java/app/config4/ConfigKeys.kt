package app.config4

/**
 * 由 module 名字和可选的子 module 拼出数据 key：
 * - "home", null     → home_DATA
 * - "feed", "chat"   → feed_chat_DATA
 */
object ConfigKeys {
    private const val DATA_KEY_SUFFIX = "_DATA"

    /**
     * An empty subModule is not treated as null: "feed", "" gives feed__DATA, with a doubled
     * underscore.
     */
    @JvmStatic
    fun dataKey(module: String, subModule: String?): String =
        if (subModule == null) "${module}${DATA_KEY_SUFFIX}"
        else "${module}_${subModule}${DATA_KEY_SUFFIX}"

    /** 云控 configKey：CLOUD_CONFIG_ 前缀加上 module 和可选的子 module */
    @JvmStatic
    fun cloudConfigKey(module: String, subModule: String?): String =
        if (subModule == null) "CLOUD_CONFIG_${module}"
        else "CLOUD_CONFIG_${module}_${subModule}"
}
