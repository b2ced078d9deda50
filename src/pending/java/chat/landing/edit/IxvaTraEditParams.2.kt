package chat.landing.edit

/**
 * 落地页编辑参数, 形参封装为参数对象
 */
data class IxvaTraEditParams(
    val originMsg: String,
    val characterId: Int,
    val botId: Int,
    val roleType: String,
    val askerId: Int,
    val messageId: Int,
    val content: String,
    val stopAnswer: Int,
) {
    /**
     * roleType is compared as a string: only "0" and "1" are known roles, and any stopAnswer other
     * than 1 means not stopped.
     */
    companion object

    /** roleType 为 "1" */
    val isUserRole: Boolean
        get() = roleType == "1"

    /** roleType 为 "0" */
    val isBotRole: Boolean
        get() = roleType == "0"

    /** stopAnswer 为 1 */
    val isStopAnswer: Boolean
        get() = stopAnswer == 1

    /** 有效的角色类型 */
    val isKnownRole: Boolean
        get() = isBotRole || isUserRole
}
