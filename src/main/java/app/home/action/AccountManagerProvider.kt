/*
 * Supplies the account manager as a no-argument function that looks it up in ServiceLocator on
 * each call.
 */
package app.home.action

import com.baidu.android.app.account.BoxSapiAccountManager
import com.baidu.searchbox.account.BoxAccountManager

import ui.ServiceLocator

object AccountManagerProvider : () -> BoxSapiAccountManager {
    /**
     * The cast throws ClassCastException if the registered service is not a BoxSapiAccountManager.
     */
    override fun invoke(): BoxSapiAccountManager = ServiceLocator.get(BoxAccountManager.SERVICE_REFERENCE)
        as BoxSapiAccountManager
}
