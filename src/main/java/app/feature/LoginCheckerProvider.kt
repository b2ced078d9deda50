package app.feature

import android.content.Context
import appcontext.AppContextHolder
import app.account.AccountServiceLocator

/**
 * Answers the pages' login and teenager-mode questions: whether a user is signed in (from the
 * account service), and whether the app runs in teenager mode, which the server can switch on by
 * answering a request with [ERRNO_TEENAGER_VERIFY].
 */
object LoginCheckerProvider {

    /** Errno with which the server tells the app that the account is in teenager mode. */
    const val ERRNO_TEENAGER_VERIFY = 403

    private const val PREFS = "login_checker"
    private const val KEY_TEENAGER_MODE = "teenager_mode"

    class LoginChecker internal constructor() {

        fun isLoggedIn(): Boolean = AccountServiceLocator.get().isLogin()

        /** Whether pages that need an account can load. */
        fun isAvailable(): Boolean = isLoggedIn()

        /** Whether the home page keeps the user off the discover tab: in teenager mode it does. */
        fun check(context: Context?): Boolean = isTeenagerMode()

        /** Teenager mode blocks creating characters and theaters. */
        fun shouldIntercept(context: Context?): Boolean = isTeenagerMode()

        fun isTeenagerMode(): Boolean =
            prefs().getBoolean(KEY_TEENAGER_MODE, false)

        fun isVerifyErrno(errno: Int?): Boolean = errno == ERRNO_TEENAGER_VERIFY

        /** Puts the app into teenager mode after the server asked for it. */
        fun switchMode(context: Context?) {
            prefs().edit().putBoolean(KEY_TEENAGER_MODE, true).apply()
        }

        /** Teenager mode belongs to the account, so it ends with the login. */
        fun onLogout() {
            prefs().edit().putBoolean(KEY_TEENAGER_MODE, false).apply()
        }

        private fun prefs() =
            AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    private val checker = LoginChecker()

    @JvmStatic
    fun get(): LoginChecker = checker

    @JvmStatic
    fun getInstance(): LoginChecker = checker

    @JvmStatic
    fun getChecker(): LoginChecker = checker

    @JvmStatic
    val featureCallback: LoginChecker
        get() = checker
}
