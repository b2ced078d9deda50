/*
 * Wraps AuthRequests.authByUk for follow and unfollow. Both pass the uk from the follow param,
 * with mode 1 for follow and 2 for unfollow, and forward the outcome to a FollowCallback, passing
 * errorInfo's value and label to onFailure as its code and message.
 */
package follow

import android.content.Context
import app.auth.AuthRequests
import com.baidu.newapp.widget.follow.button.BdFollowButton

internal class FollowRequester {

    interface FollowCallback {
        fun onSuccess()
        fun onFailure(code: Int, error: String)
    }

    companion object {
        fun follow(
            context: Context, param: BdFollowButton.FollowParam, callback: FollowCallback
        ) {
            AuthRequests.authByUk(param.uk, 1,
                successCallback = {
                    callback.onSuccess()
                }, { errorInfo ->
                    callback.onFailure(errorInfo.value, errorInfo.label)
                }
            )
        }

        fun unfollow(context: Context, param: BdFollowButton.FollowParam, callback: FollowCallback) {
            AuthRequests.authByUk(param.uk, 2,
                successCallback = {
                    callback.onSuccess()
                }, { errorInfo ->
                    callback.onFailure(errorInfo.value, errorInfo.label)
                }
            )
        }
    }
}
