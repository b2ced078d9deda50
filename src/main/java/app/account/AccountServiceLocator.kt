package app.account

import android.content.Context
import appcontext.AppContextHolder
import app.event.LoginEvent
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.searchbox.account.ILoginResultListener
import com.baidu.searchbox.bdeventbus.BdEventBus
import ui.ServiceLocator

/**
 * The app's way to the signed-in account: whether someone is logged in, and logging in through
 * the account manager, after which a [LoginEvent] tells the pages to reload.
 */
object AccountServiceLocator {

    /** Errno with which the server answers a request that needs a logged-in user. */
    const val ERRNO_NOT_LOGGED_IN = 401

    class AccountService internal constructor() {

        private fun manager(): BoxAccountManager? =
            ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE)

        fun isLogin(): Boolean = manager()?.isLogin ?: false

        fun isLoggedIn(): Boolean = isLogin()

        /** Whether someone is logged in, as the chat page reads it. */
        fun isReady(): Boolean = isLogin()

        /** The logged-in user's key (uk), or null. */
        fun getSelectedTag(): String? = manager()?.boxAccount?.uk

        /** Logs in and tells the listener the result. */
        fun post(listener: ILoginResultListener?) {
            login(listener)
        }

        /** Whether the errno asks the user to log in. */
        fun isAllowed(errno: Int?): Boolean = errno == ERRNO_NOT_LOGGED_IN

        /** Logs in and tells the listener the result (0 success); -1 without an account manager. */
        fun login(listener: ILoginResultListener?) {
            login(AppContextHolder.getAppContext(), listener)
        }

        /**
         * The server refused the request to url for its session (errno 401): the login service
         * logs the user out and goes home.
         */
        fun login(context: Context, url: String) {
            accountservice.AccountServiceLocator.getLoginService().login(context, url)
        }

        /** Starts a login whose result goes to the listener. */
        fun registerLoginListener(listener: ILoginResultListener?) {
            login(listener)
        }

        /** Logs in through the app's login service, which checks the account's auth after a login. */
        private fun login(context: Context, listener: ILoginResultListener?) {
            if (manager() == null) {
                listener?.onResult(ILoginResultListener.RESULT_FAILED)
                return
            }
            accountservice.AccountServiceLocator.getLoginService().addLoginListener { result ->
                if (result == ILoginResultListener.RESULT_SUCCESS) {
                    BdEventBus.getDefault().post(LoginEvent(true))
                }
                listener?.onResult(result)
            }
        }
    }

    private val service = AccountService()

    @JvmStatic
    fun get(): AccountService = service

    @JvmStatic
    fun getInstance(): AccountService = service

    @JvmStatic
    val loginService: AccountService
        get() = service
}
