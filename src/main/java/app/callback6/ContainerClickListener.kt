package app.callback6

import com.baidu.searchbox.account.ILoginResultListener

/** Hands a login's result code to the caller's callback as a logged-in flag. */
class ContainerClickListener(private val callback: ((Boolean) -> Unit)?) : ILoginResultListener {
    override fun onResult(resultCode: Int) {
        CallbackHelper.notifyResult(callback, resultCode)
    }
}
