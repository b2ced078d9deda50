/*
 * Handles account login for the app through the shared box account manager, reading login state
 * and user id and starting a login dialog. addLoginListener sets pendingLogin before opening the
 * dialog, and the companion's dispatchLoginResult later reads and clears that flag when a result
 * comes back. A success result is acted on once per pending login: it authenticates, pushes the
 * credential to the request service and then sends a stats event through logout. Any non-zero
 * result goes straight to the caller's listener.
 */
package app.account2

import android.content.Context
import com.baidu.searchbox.account.ILoginResultListener
import com.baidu.searchbox.account.component.AccountDialogConfig
import com.baidu.searchbox.appframework.BdBoxActivityManager
import account.LoginService
import app.stats.UbcEventLogger
import login.RequestManager

class AccountLogin : LoginService {

    /**
     * Set only by addLoginListener and cleared on the first success seen by dispatchLoginResult,
     * so a success with no pending login does nothing.
     */
    private var pendingLogin: Boolean = false

    @Override
    override fun isLoggedIn(): Boolean {
        val boxAccountManager = AccountUtils.getAccountManager()
        // With no account manager available this reports not logged in, not an error.
        return boxAccountManager?.isLogin(2) ?: false
    }

    @Override
    override fun getUserId(): String? {
        val boxAccountManager = AccountUtils.getAccountManager()
        val boxAccount = boxAccountManager?.getBoxAccount()
        // Null when either the manager or its current account is missing.
        return boxAccount?.getUk()
    }

    @Override
    override fun addLoginListener(listener: ILoginResultListener?) {
        pendingLogin = true
        val config = AccountDialogConfig.newBuilder().build()
        val boxAccountManager = AccountUtils.getAccountManager()
        // The dialog opens on the current top activity with a default config; the forwarder wraps
        // this instance and the caller's listener.
        boxAccountManager?.login(BdBoxActivityManager.getRealTopActivity(), config, LoginResultForwarder(this, listener))
    }

    @Override
    override fun login(context: Context, src: String) {
        with(AccountUtils) { context.logoutAndGoHome(src) }
    }

    @Override
    override fun logout() {
        // Only sends a typed stats event; it does not touch the account manager.
        UbcEventLogger.sendTypedEvent(
            "6786",
            page = "login",
            type = "system",
            value = "login",
            ext = UbcEventLogger.buildBaseParams()
        )
    }

    @Override
    override fun isAllowed(code: Int?): Boolean {
        // Null and every code other than 401 give false.
        return code != null && code == 401
    }

    companion object {
        @JvmStatic
        fun dispatchLoginResult(
            accountLogin: AccountLogin,
            listener: ILoginResultListener?,
            result: Int
        ) {
            if (result == 0) {
                if (accountLogin.pendingLogin) {
                    // Cleared before any further work, so a second success result for the same
                    // login is ignored.
                    accountLogin.pendingLogin = false
                    AccountUtils.authenticate(result, listener)
                    val service = RequestManager.getService()
                    val boxAccountManager = AccountUtils.getAccountManager()
                    val boxAccount = boxAccountManager?.getBoxAccount()
                    val bduss = if (boxAccountManager != null && boxAccount != null) {
                        boxAccount.getBduss()
                    } else {
                        null
                    }
                    // A missing manager or account sends an empty string instead of null.
                    service.updateLoginState(true, bduss ?: "")
                    accountLogin.logout()
                }
            } else {
                // Failures skip the pending check and reach the listener directly; a null listener
                // drops them.
                listener?.onResult(result)
            }
        }

        @JvmStatic
        fun handleLoginResult(accountLogin: AccountLogin, listener: ILoginResultListener?, result: Int) {
            dispatchLoginResult(accountLogin, listener, result)
        }
    }
}
