/*
 * Maps a notification id to a category name, with "all_push" for an empty schema and "" for
 * unknown ids.
 */
package app.message.notice

/**
 * 参考确定输入的id与通知类型的对应关系，分发去对应的去向
 */
fun toCategory(schema: String, id: Long): String {
    if (schema.isEmpty()) return "all_push"
    return when (id) {
        17592343477421 -> "my_character_list"

        17592343477434 -> "my_character_list"

        17592343477425 -> "my_theater_list"

        17592343477361 -> "event _notification"

        17592344414839 -> "mail"

        else -> ""
    }
}
