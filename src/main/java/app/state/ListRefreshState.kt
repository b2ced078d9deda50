package app.state

/**
 * refresh is mutable and feeds equals and hashCode, so changing it alters both.
 */
data class ListRefreshState(
    var refresh: Boolean = true
) : BaseModel() {

    // Boolean hash as 1/0, independent of the compiler's data-class scheme
    override fun hashCode(): Int = if (refresh) 1 else 0

    /**
     * This replaces the data-class format: the label reads "List", not the class name.
     */
    override fun toString(): String = "List(refresh=$refresh)"
}
