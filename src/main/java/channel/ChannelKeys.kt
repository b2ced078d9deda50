package channel

/** The data-channel key of one page: its tag and the page object's identity. */
object ChannelKeys {
    @JvmStatic
    fun create(tag: String, page: Any): String = tag + "@" + System.identityHashCode(page)
}
