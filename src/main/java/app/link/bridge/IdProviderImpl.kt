package app.link.bridge

/**
 * Default provider that has no schemes and always answers with an empty string.
 */
class IdProviderImpl: ProfileSchemeProvider {

    override fun getDefaultScheme(): String {
        return ""
    }

    /**
     * Callers get the same empty string for any nid, uk or channel.
     */
    override fun getSchemeForKey(nid: String): String {
        return ""
    }

    override fun getUserProfileSchemeByUk(uk: String, userKey: String?, channel: String?): String {
        return ""
    }
}
