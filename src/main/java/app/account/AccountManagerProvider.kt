/*
 * Looks up the account manager in ServiceLocator on each call.
 */
package app.account

import com.baidu.android.app.account.BoxSapiAccountManager
import com.baidu.searchbox.account.BoxAccountManager
import ui.ServiceLocator

object AccountManagerProvider : () -> BoxSapiAccountManager {
    override fun invoke(): BoxSapiAccountManager {
        // Throws ClassCastException if the registered service isn't a BoxSapiAccountManager.
        return ServiceLocator.get(BoxAccountManager.SERVICE_REFERENCE) as BoxSapiAccountManager
    }
}
