/*
 * Keeps one LoginService for the process. getLoginService reads the cached field, and only while
 * it is empty builds the default class by reflection under a lock and caches the result, so
 * reflection runs at most once; register can replace the cached service at any time.
 */
package accountservice

import account.LoginService
import android.content.Context
import com.baidu.searchbox.account.ILoginResultListener

/**
 * Finds the app's login service: the one registered, else the app's own AccountLogin, else one
 * with nobody logged in.
 */
object AccountServiceLocator {
    private const val DEFAULT_SERVICE = "app.account2.AccountLogin"

    @Volatile
    private var loginService: LoginService? = null

    @JvmStatic
    fun register(service: LoginService) {
        loginService = service
    }

    @JvmStatic
    fun getLoginService(): LoginService {
        loginService?.let { return it }
        synchronized(this) {
            // Checked again inside the lock so that threads which raced past the first check do
            // not build a second instance.
            loginService?.let { return it }
            val service = try {
                Class.forName(DEFAULT_SERVICE).getDeclaredConstructor().newInstance() as LoginService
            } catch (e: ReflectiveOperationException) {
                NobodyLoggedIn
            } catch (e: ClassCastException) {
                NobodyLoggedIn
            }
            // A cached stub stays in place until register replaces it.
            loginService = service
            return service
        }
    }

    @JvmStatic
    fun getService(): AccountServiceLocator = this

    /** The account is available when someone is logged in. */
    fun isAvailable(): Boolean = getLoginService().isLoggedIn()

    private object NobodyLoggedIn : LoginService {
        override fun isLoggedIn(): Boolean = false
        override fun getUserId(): String = ""
        override fun login(context: Context, userId: String) {}
        override fun logout() {}
        override fun isAllowed(intent: Int?): Boolean = false
        override fun addLoginListener(listener: ILoginResultListener?) {}
    }
}
