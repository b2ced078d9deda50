/*
 * Each function here turns one chat or landing request into a request object and hands it to
 * postSerialTask, so nothing is sent on the caller's thread. The input, the nullable error
 * callback and the success callback are passed through unchanged, except that a null map becomes
 * an empty one. The request constructors take the error callback before the success callback, the
 * reverse of these functions' parameter order.
 */
package app.chat2

import app.async2.postSerialTask
import app.status2.AnswerRequest
import app.status2.ChatHandleModel
import app.status2.IxvaTraEditReplaceMessageReqModel as EditMessageReqModel
import app.status2.IxvaTraEditReplaceSelectReqModel as EditReplaceSelectReqModel
import app.status2.EditReplaceListModel
import app.status2.EditReplaceStatusModel
import app.status2.IdStatusResponse
import app.status2.StatusResponse
import app.value.ValueLabel

/**
 * Because of orEmpty, a null map still posts a request, carrying an empty map, rather than
 * skipping it.
 */
fun postLandingMap(map: Map<String, String>?, sucCallback: () -> Unit, errCallback: ((ValueLabel, String?) -> Unit)?) {
    postSerialTask(BacktraceRequest(map.orEmpty(), errCallback, sucCallback))
}

fun postLandingMapWithError(map: Map<String, String>?, sucCallback: (IdStatusResponse) -> Unit, errCallback: ((ValueLabel, String?) -> Unit)?) {
    postSerialTask(UserRelationEditRequest(map.orEmpty(), errCallback, sucCallback))
}

fun postChatModel(reqModel: AnswerRequest, sucCallback: (EditReplaceListModel) -> Unit, errCallback: ((ValueLabel, String?) -> Unit)?) {
    postSerialTask(TalkReplaceRequest(reqModel, errCallback, sucCallback))
}

fun postChatBaseModel(reqModel: EditMessageReqModel, sucCallback: (StatusResponse) -> Unit, errCallback: ((ValueLabel, String?) -> Unit)?) {
    postSerialTask(TalkMessageEditRequest(reqModel, errCallback, sucCallback))
}

/**
 * The success callback takes no result here and in postChatHandle, so those callers learn only
 * that the request succeeded.
 */
fun postChatRequest(reqModel: EditReplaceSelectReqModel, sucCallback: () -> Unit, errCallback: ((ValueLabel, String?) -> Unit)?) {
    postSerialTask(TalkReplaceSelectRequest(reqModel, errCallback, sucCallback))
}

fun postChatText(text: String, sucCallback: (EditReplaceStatusModel) -> Unit, errCallback: ((ValueLabel, String?) -> Unit)?) {
    postSerialTask(AuthScreenRequest(text, errCallback, sucCallback))
}

fun postChatHandle(reqModel: ChatHandleModel, sucCallback: () -> Unit, errCallback: ((ValueLabel, String?) -> Unit)?) {
    postSerialTask(TalkRestartRequest(reqModel, errCallback, sucCallback))
}
