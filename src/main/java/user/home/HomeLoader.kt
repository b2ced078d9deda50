/*
 * Wraps HomeFetcher, posting each result through postCancelable and passing back the requested uk
 * so callers can match replies.
 */
package user.home

import app.model.UserHomeData
import app.value.ValueLabel

object HomeLoader {

    fun load(uk: String, successCB: (String, UserHomeData) -> Unit, errorCB: ((String, ValueLabel) -> Unit)?) {
        HomeFetcher.fetch(uk, {
            app.async2.postCancelable {
                successCB(uk, it)
            }
        }, {
            app.async2.postCancelable {
                // Keeps the error code but replaces any message with a fixed one.
                errorCB?.invoke(uk, ValueLabel(it.value, "网络不给力，请稍后重试"))
            }
        })
    }
}
