package avatar

/** The keys of the portrait page's statistics. */
object ExtKeys {
    /** The source when the page was opened without one. */
    const val UNKNOWN = "unknown"

    /** The id of the portrait chosen on the page. */
    const val KEY_NEW_AVATAR_ID = "new_avatar_id"
}
