package useragent

/** Builds the user agent the app's web pages send. */
class UserAgentHelper private constructor() {
    /** ua with suffix appended once, separated by a space. */
    fun appendUserAgent(ua: String?, suffix: String): String {
        val base = ua ?: ""
        if (base.contains(suffix)) return base
        return if (base.isEmpty()) suffix else "$base $suffix"
    }

    companion object {
        private val instance = UserAgentHelper()

        @JvmStatic
        fun getInstance(): UserAgentHelper = instance
    }
}
