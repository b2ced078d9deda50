package login

import app.account3.AccountServiceImpl

/**
 * Keeps the state that the app's requests depend on: whether it has started, whether the app is
 * in the background, and who is logged in. Login and logout report here.
 */
class RequestManager private constructor() {
    @Volatile
    var isStarted = false
        private set

    @Volatile
    var isInBackground = false
        private set

    @Volatile
    var isLoggedIn = false
        private set

    @Volatile
    var bduss: String = ""
        private set

    /** Counts the returns to the foreground after start. */
    @Volatile
    var foregroundCount = 0
        private set

    fun start() {
        isStarted = true
    }

    fun setInBackground(inBackground: Boolean) {
        isInBackground = inBackground
    }

    fun onAppForeground() {
        isInBackground = false
        if (isStarted) {
            foregroundCount++
        }
    }

    /** The account session that login and logout are handed to: the push channel's token binding. */
    private val session: AccountService = AccountServiceImpl()

    /**
     * A logout clears the kept credential whatever bduss is passed. A login binds its token to this
     * device's push channel; a logout unbinds it.
     */
    fun onLoginStateChanged(loggedIn: Boolean, bduss: String) {
        isLoggedIn = loggedIn
        this.bduss = if (loggedIn) bduss else ""
        session.login(loggedIn, bduss)
    }

    fun updateLoginState(loggedIn: Boolean, bduss: String) = onLoginStateChanged(loggedIn, bduss)

    companion object {
        private val shared by lazy { RequestManager() }

        @JvmStatic
        fun getInstance(): RequestManager = shared

        @JvmStatic
        fun get(): RequestManager = shared

        @JvmStatic
        fun getService(): RequestManager = shared
    }
}
