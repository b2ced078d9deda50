package model

/**
 * One picture or video of an item, by its type ("type_image", "type_video") and address.
 */
class MediaItem {
    private var type: String = ""
    private var url: String = ""

    fun setType(type: String) {
        this.type = type
    }

    fun getType(): String = type

    fun setUrl(url: String) {
        this.url = url
    }

    fun getUrl(): String = url

    /** Valid when both the type and the address are set. */
    fun isValid(): Boolean = type.isNotBlank() && url.isNotBlank()
}
