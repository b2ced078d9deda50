package login

/**
 * The account session as the app sees it: the signed-in user, login and its refresh.
 */
interface AccountService {
    fun clearSession()

    fun getSession(): ChannelUser?

    fun login(isPassportUpdate: Boolean, bduss: String)

    fun refreshSession()

    fun setAutoLogin(autoLogin: Boolean)
}
