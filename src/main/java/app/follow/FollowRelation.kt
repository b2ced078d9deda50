/*
 * Maps follow-relation codes "0" to "3" to button labels and tells which codes count as followed.
 */
package app.follow

object FollowRelation {
  fun isFollowed(relation: String) = relation == "1" || relation == "3" // 关注/互相关注

  fun relationLabels() = mutableMapOf<String, String>().apply {
    put("0", "关注")
    put("1", "已关注")
    put("2", "回关")
    put("3", "互相关注")
  }
}
