/*
 * Public entry points that hand a FollowRequest or ChatLikeRequest to postSerialTask. Results
 * arrive later through successCB or onError, and onError may be null.
 */
package app.social

import app.value.ValueLabel

fun followUser(
    uk: String,
    action: Int,
    successCB: () -> Unit,
    onError: ((ValueLabel) -> Unit)?,
) {
    app.async2.postSerialTask(
        task = FollowRequest(uk, action, onError, successCB)
    )
}

fun chatLike(
    nid: String,
    action: Int,
    successCB: () -> Unit,
    onError: ((ValueLabel) -> Unit)?,
) {
    app.async2.postSerialTask(
        task = ChatLikeRequest(nid, action, onError, successCB)
    )
}
