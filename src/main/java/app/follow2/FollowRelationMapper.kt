/*
 * Maps a relation code string to its toggled counterpart, with "0" as the fallback for any
 * unmatched input.
 */
package app.follow2

object FollowRelationMapper {
    // invert 为 true 时 "0"→"1"、"2"→"3"，否则 "1"→"0"、"3"→"2"；其余情况返回 "0"
    fun invertRelation(inputRelation: String, invert: Boolean): String {
        // For example, ("2", true) gives "3", but ("2", false) gives "0".
        if (invert) {
            when (inputRelation) {
                "0" -> return "1"
                "2" -> return "3"
                else -> return "0"
            }
        } else {
            when (inputRelation) {
                "1" -> return "0"
                "3" -> return "2"
                else -> return "0"
            }
        }
    }
}
