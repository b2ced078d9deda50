package account

import app.account.AccountServiceLocator

/** Whether someone is logged in, and starting a login, for pages that gate an action on it. */
object LoginHelper {
    fun isLogin(): Boolean = AccountServiceLocator.get().isLogin()

    fun login() {
        AccountServiceLocator.get().login(null)
    }
}
