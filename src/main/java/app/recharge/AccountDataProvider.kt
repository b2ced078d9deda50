/*
 * Supplies account and device data to the recharge flow: the logged-in user's bduss, a device id,
 * an event value and a token session listener. Token requests go through the account manager with
 * the caller's reporter wrapped in a weak reference, so results reach it only while it is still
 * reachable.
 */
package app.recharge

import android.text.TextUtils
import app.header.ResultReporter
import device.DeviceIdProvider
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.sofire.ac.FH
import provider.AccountInfoSource
import panel.PanelListener
import runtime.AppRuntime
import ui.ServiceLocator
import java.lang.ref.WeakReference

class AccountDataProvider : AccountInfoSource {

    override fun requestTokens(requestVOList: List<String>, callback: ResultReporter) {
        // Held weakly so that a pending token request does not keep the reporter alive.
        val weakReference = WeakReference<Any>(callback)
        val accountManager = ServiceLocator.getService<BoxAccountManager>(BoxAccountManager.SERVICE_REFERENCE)!!
        var accountBduss = ""
        val account = accountManager.boxAccount
        if (account != null && accountManager.isLogin(2)) {
            accountBduss = account!!.bduss
        }
        // With no login or an empty bduss, the request is dropped and the callback is never
        // invoked.
        if (TextUtils.isEmpty(accountBduss))
            return

        accountManager.h(WeakTokenListener(weakReference), accountBduss, requestVOList)
    }

    override fun createTokenSession(): PanelListener {
        return PayStateListener()
    }

    override fun getCuid(): String {
        return DeviceIdProvider.getDeviceId(AppRuntime.getAppContext())
    }

    override fun getEventValue(eventId: Int): String {
        return FH.gzfi(AppRuntime.getAppContext(), "", eventId)
    }

    override fun getBduss(): String {
        val accountManager = ServiceLocator.getService<BoxAccountManager>(BoxAccountManager.SERVICE_REFERENCE)!!
        var accountBduss: String = ""
        val account = accountManager.boxAccount
        if (accountManager.isLogin(2)) {
            accountBduss = account!!.bduss
        }
        return accountBduss
    }
}
