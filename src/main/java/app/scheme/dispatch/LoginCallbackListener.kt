/*
 * Forwards a login result code to WhCommonDispatcher, along with the handler, callback-name holder
 * and dispatcher captured at registration.
 */
package app.scheme.dispatch

import com.baidu.searchbox.account.ILoginResultListener
import com.baidu.searchbox.unitedscheme.CallbackHandler
import kotlin.jvm.internal.Ref

internal class LoginCallbackListener(
    val handler: CallbackHandler?,
    val loginCallback: Ref.ObjectRef<String>,
    val dispatcher: WhCommonDispatcher
) : ILoginResultListener {
    override fun onResult(errCode: Int) {
        WhCommonDispatcher.onLoginResult(handler, loginCallback, dispatcher, errCode)
    }
}
