/*
 * Looks up the account service in ServiceLocator on each call and casts it to
 * BoxSapiAccountManager, which throws if the service is null or another type.
 */
package com.baidu.newapp.debug

import com.baidu.android.app.account.BoxSapiAccountManager
import com.baidu.searchbox.account.BoxAccountManager
import ui.ServiceLocator

class SapiAccountManagerGetter : () -> BoxSapiAccountManager {
    operator override fun invoke(): BoxSapiAccountManager {
        return ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE) as BoxSapiAccountManager
    }

    companion object {
        val instance: SapiAccountManagerGetter = SapiAccountManagerGetter()
    }
}
