/*
 * Supplies a payment SDK with the signed-in user's BDUSS, the device CUID and security-component
 * data, each read on demand from the account service or the app context. fetchStoken is the only
 * asynchronous path: it reads the BDUSS, passes it to the account manager's token request, and a
 * TokenCallback forwards a successful result to the receiver held by weak reference.
 */
package app.pay

import account.AccountInfo
import account.IAccountInfoProvider
import android.text.TextUtils
import com.baidu.android.common.util.DeviceId
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.searchbox.account.data.BoxAccount
import com.baidu.sofire.ac.FH
import java.lang.ref.WeakReference
import result.TplStokenResult
import runtime.AppContextHolder
import ui.ServiceLocator
import stoken.STokenReceiver
import token.TplStokenCallback

/**
 * 账户信息提供者，实现 [IAccountInfoProvider]。
 *
 * 为支付 SDK 提供用户登录态、设备 CUID 与安全组件数据。
 */
class AccountProvider : IAccountInfoProvider {

    /** 创建账户信息对象。 */
    override fun createAccountInfo(): AccountInfo = CacheSizeLimiter()

    /** 已登录时异步获取 STOKEN，结果交给 [STokenReceiver.setSToken]。 */
    override fun fetchStoken(
        requireValues: List<String>?,
        sTokenCallback: STokenReceiver?,
    ) {
        // The receiver is held weakly so the pending token request does not keep it alive; if it
        // is collected before the reply arrives, onSuccess drops the result.
        val callbackRef = WeakReference(sTokenCallback)
        val manager = ServiceLocator.getService<BoxAccountManager>(BoxAccountManager.SERVICE_REFERENCE)
        val boxAccount = manager.getBoxAccount()
        // With no account or no login, bduss stays empty and the method returns before any
        // request, so the receiver gets neither a token nor any other call.
        var bduss = ""
        if (boxAccount != null && manager.isLogin(2)) {
            bduss = boxAccount.getBduss()
        }
        if (TextUtils.isEmpty(bduss)) return
        manager.getTplStoken(TokenCallback(callbackRef), bduss, requireValues)
    }

    /** 同步返回当前用户 BDUSS，未登录时返回空字符串。 */
    override fun getBduss(): String {
        val manager: BoxAccountManager = ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE)
        val boxAccount: BoxAccount = manager.getBoxAccount()
        var bduss = ""
        if (manager.isLogin(2)) {
            bduss = boxAccount.getBduss()
        }
        return bduss
    }

    /** 返回设备 CUID。 */
    override fun getCuid(): String {
        return DeviceId.getCUID(AppContextHolder.getAppContext())
    }

    /** 返回安全组件按事件 ID 生成的数据。 */
    override fun getSecurityValue(eventId: Int): String {
        return FH.gzfi(AppContextHolder.getAppContext(), "", eventId)
    }

    /** 内部回调：收到 STOKEN 后写入 callback。 */
    class TokenCallback(
        private val callbackRef: WeakReference<STokenReceiver?>,
    ) : TplStokenCallback {
        /**
         * Only success reaches the receiver; failure, start and finish are empty, so a receiver
         * learns of a failed request only by never getting setSToken.
         */
        override fun onSuccess(onGetTplStokenResult: TplStokenResult) {
            if (callbackRef.get() != null) {
                callbackRef.get()!!.setSToken(onGetTplStokenResult.tplStokens)
            }
        }

        override fun onFailure(onGetTplStokenResult: TplStokenResult) {}
        override fun onFinish() {}
        override fun onStart() {}
    }
}
