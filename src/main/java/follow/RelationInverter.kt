/*
 * Toggles a relation code string: with increment, "0" becomes "1" and "2" becomes "3"; without it,
 * "1" becomes "0" and "3" becomes "2".
 */
package follow

object RelationInverter {
    /**
     * 根据 increment 切换关系值，其他输入返回 "0"
     */
    fun flipRelation(inputRelation: String, increment: Boolean): String {
        return if (increment) {
            if ("0" == inputRelation) {
                return "1"
            } else if ("2" == inputRelation) {
                return "3"
            }
            "0"
        } else {
            if ("1" == inputRelation) {
                return "0"
            } else if ("3" == inputRelation) {
                return "2"
            }
            "0"
        }
    }
}
