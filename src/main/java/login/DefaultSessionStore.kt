package login

/**
 * Keeps nothing: every call is a no-op and getSession always returns null.
 */
class DefaultSessionStore : AccountService {
    override fun refreshSession() {
    }

    override fun getSession(): ChannelUser? {
        return null
    }

    override fun clearSession() {
    }

    override fun setAutoLogin(autoLogin: Boolean) {
    }

    override fun login(isPassportUpdate: Boolean, bduss: String) {
    }
}
