/*
 * Logs out and returns home, tagged "settings", when the account center reports the account
 * destroyed or frozen.
 */
package app.chat3

import app.account2.AccountUtils
import com.baidu.sapi2.callback.AccountCenterCallback
import com.baidu.sapi2.result.AccountCenterResult

internal class SettingsAccountCallback(
    private val fragment: UserCenterFragment
) : AccountCenterCallback() {

    override fun onFinish(accountCenterResult: AccountCenterResult) {
        if (accountCenterResult.isAccountDestory || accountCenterResult.isAccountFreeze) {
            // Nothing happens when the fragment has no context.
            fragment.context?.let { with(AccountUtils) { it.logoutAndGoHome("settings") } }
        }
    }

    override fun onSocialBind(bindUrl: String) {
    }
}
