/*
 * Forwards successful token results to a weakly held reporter. The start, finish and failure
 * callbacks do nothing, and a result that arrives after the reporter has been collected is
 * dropped.
 */
package app.recharge

import app.header.ResultReporter
import tokencallback.TokenResultListener
import tokenresult.TplTokenResult
import java.lang.ref.WeakReference

class WeakTokenListener(val callbackRef: WeakReference<Any>) :
    TokenResultListener {

    override fun onFailure(result: TplTokenResult) {
    }

    override fun onFinish() {
    }

    override fun onStart() {
    }

    override fun onSuccess(result: TplTokenResult) {
        val reporter = callbackRef.get()
        if (reporter != null) {
            (reporter as ResultReporter).logEvent(result.tplStokens)
        }
    }
}
