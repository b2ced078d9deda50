package eventmodel

/** What a prompt card shows: title, hot count, author and background. */
open class PromptEventItem(
    var title: String? = null,
    var hotNum: String? = null,
    var userName: String? = null,
    var userIconUrl: String? = null,
    var backgroundUrl: String? = null
)
