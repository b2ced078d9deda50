package login

/**
 * Keeps nothing: every call is a no-op and getCredential always returns null.
 */
class DefaultSessionStore : AccountService {
    override fun refresh() {
    }

    override fun getCredential(): ChannelUser? {
        return null
    }

    override fun clear() {
    }

    override fun setAutoLogin(autoLogin: Boolean) {
    }

    override fun saveCredential(remember: Boolean, bduss: String) {
    }
}
