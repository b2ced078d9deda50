/*
 * Wraps followUser and chatLike so that their success and failure callbacks run through
 * postCancelable; failures are rebuilt from the original value with a fixed message.
 */
package app.auth

import app.async2.postCancelable
import app.social.chatLike
import app.social.followUser
import app.value.ValueLabel

object AuthRequests {

    /**
     * Passes uk and type straight to followUser; a null onFailure means errors are silently
     * dropped.
     */
    fun authByUk(uk: String, type: Int,
                 onSuccess: () -> Unit,
                 onFailure: ((ValueLabel) -> Unit)?) {
        val onSuc: () -> Unit = {
            postCancelable { onSuccess.invoke() }
        }
        // Failures keep the original code but always carry a generic network message
        val onErr: (ValueLabel) -> Unit = {
            e: ValueLabel ->
            postCancelable { onFailure?.invoke(ValueLabel(e.value, "网络不给力，请稍后重试")) }
        }
        followUser(uk, type, onSuc, onErr)
    }

    /**
     * Same callback wrapping as authByUk, but sends nid to chatLike.
     */
    fun authByNid(nid: String, type: Int,
                  onSuccess: () -> Unit,
                  onFailure: ((ValueLabel) -> Unit)?) {
        val onSuc: () -> Unit = {
            postCancelable { onSuccess.invoke() }
        }
        val onErr: (ValueLabel) -> Unit = {
            e: ValueLabel ->
            postCancelable { onFailure?.invoke(ValueLabel(e.value, "网络不给力，请稍后重试")) }
        }

        chatLike(nid, type, onSuc, onErr)
    }

}
