/*
 * Pairs an item id and content type with an optional position and a settable rank.
 */
package app.feed.card

/**
 * 数据集合实体类（带序号）
 *
 */
class IndexedEntry constructor(
    val id: String,
    val contentType: String,
    val index: Int? = null
) {

    var rank: Int? = null
}
