package app.feature

import android.content.Context
import appcontext.AppContextHolder
import app.account.AccountServiceLocator
import feature.FeatureControllerProvider

/**
 * Answers the pages' login and teenager-mode questions: whether a user is signed in (from the
 * account service), and, through the teenager-mode feature (app/feature2/FeatureController),
 * whether the app runs in teenager mode, which the server asks for by answering a request with
 * the feature's errno.
 */
object LoginCheckerProvider {

    class LoginChecker internal constructor() {

        fun isLoggedIn(): Boolean = AccountServiceLocator.get().isLogin()

        /** Whether pages that need an account can load. */
        fun isAvailable(): Boolean = isLoggedIn()

        /** In teenager mode the home page keeps the user off the discover tab, with a toast. */
        fun check(context: Context?): Boolean = teenager().showIfEnabled(context ?: AppContextHolder.getAppContext())

        /** Teenager mode blocks creating characters and theaters, with a toast. */
        fun shouldIntercept(context: Context?): Boolean = check(context)

        fun isTeenagerMode(): Boolean = teenager().isEnabled()

        fun isVerifyErrno(errno: Int?): Boolean = teenager().isCode411(errno)

        /** The server asked for teenager mode: its settings page opens. */
        fun switchMode(context: Context?) {
            teenager().closePage(context ?: AppContextHolder.getAppContext())
        }

        /** Teenager mode belongs to the account, so it ends with the login. */
        fun onLogout() {
            teenager().disableFeature()
        }

        private fun teenager(): FeatureCallback = FeatureControllerProvider.getInstance()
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
