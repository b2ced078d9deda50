package settings

import com.baidu.searchbox.account.BoxAccountManager
import ui.ServiceLocator

/**
 * App-wide user state as the screens read it: whether an account is signed in.
 */
class AppSettings private constructor() {

    fun isLoggedIn(): Boolean =
        ServiceLocator.getService<BoxAccountManager?>(BoxAccountManager.SERVICE_REFERENCE)?.isLogin() ?: false

    companion object {
        private val instance = AppSettings()

        @JvmStatic
        fun getInstance(): AppSettings = instance
    }
}
