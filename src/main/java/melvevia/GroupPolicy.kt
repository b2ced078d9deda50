/*
 * Bundles Group entries with a policy-wide expiry count and time. Equality compares the list
 * element by element, in order, through Group.equals.
 */
package melvevia

class GroupPolicy(
    val expiredCount: Int,
    val expiredTime: Long,
    val groupList: ArrayList<Group>
) {
    override fun toString(): String {
        return "GroupPolicy(expiredCount=$expiredCount, expiredTime=$expiredTime, groupList=$groupList)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupPolicy) return false

        if (expiredCount != other.expiredCount) return false
        if (expiredTime != other.expiredTime) return false
        if (groupList != other.groupList) return false

        return true
    }

    /**
     * The hash reads the mutable list, so adding or removing groups changes it while the policy
     * sits in a hashed collection.
     */
    override fun hashCode(): Int {
        var result = expiredCount.hashCode()
        result = 31 * result + expiredTime.hashCode()
        result = 31 * result + groupList.hashCode()
        return result
    }


}
