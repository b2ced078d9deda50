package app.player.config

/**
 * The clarities a video comes in, each with its URL; [option] is the one chosen.
 */
class ClarityList : ArrayList<ClarityList.Option>() {

    class Option(val key: String, val url: String)

    var option: Option? = null

    /** The chosen clarity's URL, else the first one's. */
    val defaultUrl: String
        get() = (option ?: firstOrNull())?.url ?: ""
}
