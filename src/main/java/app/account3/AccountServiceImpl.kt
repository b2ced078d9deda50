/*
 * Implements AccountService by forwarding every call to the push layer, with no state kept here:
 * the singleton PushHelper handles login, session clearing, refreshing and auto-login, while the
 * session itself is read from PushBindingStore's binding model.
 */
package app.account3

import app.push.PushBindingStore
import app.push.PushHelper
import login.AccountService
import login.ChannelUser

class AccountServiceImpl : AccountService {
    override fun clearSession() {
        PushHelper.getInstance().startPushAsync()
    }

    override fun getSession(): ChannelUser {
        return PushBindingStore.getBindingModel()
    }

    override fun login(isPassportUpdate: Boolean, bduss: String) {
        PushHelper.getInstance().uploadBduss(isPassportUpdate, bduss)
    }

    override fun refreshSession() {
        PushHelper.getInstance().clearIconBadge()
    }

    override fun setAutoLogin(autoLogin: Boolean) {
        PushHelper.getInstance().setPushBackStatus(autoLogin)
    }
}
