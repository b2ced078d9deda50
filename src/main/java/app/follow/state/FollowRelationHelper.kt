/*
 * Maps the four string relation codes to a following check and to display labels.
 */
package app.follow.state

object FollowRelationHelper {

    private const val RELATION_NONE = "0"
    private const val RELATION_FOLLOWED = "1"
    private const val RELATION_FOLLOW_BACK = "2"
    private const val RELATION_MUTUAL = "3"

    /**
     * True only for "1" and "3"; "2" and any unknown code give false.
     */
    fun isFollowing(relation: String): Boolean = relation == RELATION_FOLLOWED || relation == RELATION_MUTUAL

    /**
     * 返回关系映射表
     */
    fun relationLabels(): Map<String, String> = mapOf(
        RELATION_NONE to "关注",
        RELATION_FOLLOWED to "已关注",
        RELATION_FOLLOW_BACK to "回关",
        RELATION_MUTUAL to "互相关注"
    )
}
