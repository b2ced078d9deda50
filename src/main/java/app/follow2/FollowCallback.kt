/*
 * FollowActionHelper passes FollowApi success to onSuccess and errors to onFailure.
 */
package app.follow2

// 关注回调接口
interface FollowCallback {
    fun onSuccess()
    fun onFailure(errorCode: Int, message: String)
}
