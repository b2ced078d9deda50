package chat.landing

/** How a link asks the character detail page to look: its background image, animation and colours. */
data class CharacterDetailStyle(
    val background: String,
    val dynamicUrl: String,
    val bgColor: String,
    val detailStartColor: String,
    val detailEndColor: String,
) : java.io.Serializable
