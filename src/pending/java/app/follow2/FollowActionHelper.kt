/*
 * Sends follow and unfollow requests for the button params' targetId through FollowApi. The
 * outcome goes to the given FollowCallback.
 */
package app.follow2

import android.content.Context
import app.follow.FollowApi
import com.baidu.newapp.widget.follow.button.BdFollowButton

class FollowActionHelper {
    companion object {
        fun follow(context: Context, params: BdFollowButton.FollowParams, callback: FollowCallback) {
            // Action code 1 is used for follow, and error info is passed on as its code and
            // message.
            FollowApi.request(params.targetId, 1, { callback.onSuccess() }, { errorInfo -> callback.onFailure(errorInfo.code, errorInfo.message) })
        }

        fun unfollow(context: Context, params: BdFollowButton.FollowParams, callback: FollowCallback) {
            // Same as follow, but with action code 2 for unfollow.
            FollowApi.request(params.targetId, 2, { callback.onSuccess() }, { errorInfo -> callback.onFailure(errorInfo.code, errorInfo.message) })
        }
    }
}
