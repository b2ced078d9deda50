/*
 * Holds one group entry keyed by from, page, source and a GroupName, plus an expiry count and
 * time. Equality and hashing cover all six fields, so instances built from the same values are
 * interchangeable as map keys.
 */
package melvevia

class Group(
    val from: String,
    val page: String,
    val source: String,
    val name: GroupName,
    val expiredCount: Int,
    val expiredTime: Long
) {
    override fun toString(): String {
        return "Group(from=$from, page=$page, source=$source, name=$name, expiredCount=$expiredCount, expiredTime=$expiredTime)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Group) return false

        if (from != other.from) return false
        if (page != other.page) return false
        if (source != other.source) return false
        if (name != other.name) return false
        if (expiredCount != other.expiredCount) return false
        if (expiredTime != other.expiredTime) return false

        return true
    }

    /**
     * Standard 31-multiplier hash over exactly the fields equals compares; the Int count is added
     * as is.
     */
    override fun hashCode(): Int {
        var result = from.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + expiredCount
        result = 31 * result + expiredTime.hashCode()
        return result
    }


}
