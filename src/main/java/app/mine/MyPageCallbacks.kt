package app.mine

import app.account2.AccountUtils
import com.baidu.sapi2.callback.AccountCenterCallback
import com.baidu.sapi2.result.AccountCenterResult
import model.UserInfoModel
import profile.UserInfoPresenter

/** Builds the presenter that loads the my page's user info. */
internal class PresenterFactory(private val fragment: MyPageFragment) {
    fun create(): UserInfoPresenter = UserInfoPresenter()
}

/** Shows the loaded user and character count; a failed load falls back to refreshUserInfo. */
internal class UserInfoCallback(private val fragment: MyPageFragment) : UserInfoPresenter.Callback {
    override fun onUserInfo(user: UserInfoModel, characterCount: Int) {
        fragment.bindUser(user)
        fragment.setCountText(characterCount)
    }

    override fun onError(code: Int, message: String) {
        fragment.refreshUserInfo()
    }
}

/** A destroyed or frozen account is logged out and sent home. */
internal class AccountCenterHandler(private val fragment: MyPageFragment) : AccountCenterCallback() {
    override fun onFinish(accountCenterResult: AccountCenterResult) {
        if (accountCenterResult.isAccountDestory || accountCenterResult.isAccountFreeze) {
            fragment.context?.let { with(AccountUtils) { it.logoutAndGoHome("settings") } }
        }
    }

    override fun onSocialBind(bindUrl: String) {
    }
}
