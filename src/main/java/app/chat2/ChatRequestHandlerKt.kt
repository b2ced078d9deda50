package app.chat2

import app.link.bridge.LoggerLocator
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
 * Logged at debug level under the fixed tag "IxvaTraRequest". A null tag or resp prints as
 * "null".
 */
fun logRequestError(tag: String?, error: ValueLabel, resp: String?) {
    LoggerLocator.getLogger().d(
        "IxvaTraRequest", "$tag error code is ${error.value}, " +
                "msg is ${error.label}, resp is $resp")
}

/**
 * The caller's error callback takes the ValueLabel alone, but postLandingMap expects (ValueLabel,
 * String). The reporter object is passed in its place between the two.
 */
fun postLandingMapWrapped(map: Map<String, String>?, sucCallback: () -> Unit, errCallback: ((ValueLabel) -> Unit)?) {
    postLandingMap(map, ThunkPoster(sucCallback), BacktraceReporter(errCallback))
}

fun postLandingMapCallbacks(map: Map<String, String>?, sucCallback: (IdStatusResponse) -> Unit, errCallback: ((ValueLabel) -> Unit)?) {
    postLandingMapWithError(map, ResultHandler(sucCallback), UserRelationReporter(errCallback))
}

fun postChatModelWrapped(reqModel: AnswerRequest, sucCallback: (EditReplaceListModel) -> Unit, errCallback: ((ValueLabel) -> Unit)?) {
    postChatModel(reqModel, ModelHandler(sucCallback), EditReplaceReporter(errCallback))
}

fun postChatBaseModelWrapped(reqModel: EditMessageReqModel, sucCallback: (StatusResponse) -> Unit, errCallback: ((ValueLabel) -> Unit)?) {
    postChatBaseModel(reqModel, ItemHandler(sucCallback), EditReplaceMessageReporter(errCallback))
}

/**
 * The success callbacks taking no arguments, here and in postChatHandleWrapped, go through poster
 * objects. The ones taking a result go through handler objects.
 */
fun postChatRequestWrapped(reqModel: EditReplaceSelectReqModel, sucCallback: () -> Unit, errCallback: ((ValueLabel) -> Unit)?) {
    postChatRequest(reqModel, DeferredPoster(sucCallback), EditReplaceSelectReporter(errCallback))
}

fun postChatTextWrapped(text: String, sucCallback: (EditReplaceStatusModel) -> Unit, errCallback: ((ValueLabel) -> Unit)?) {
    postChatText(text, EntryHandler(sucCallback), MsgScreenReporter(errCallback))
}

fun postChatHandleWrapped(reqModel: ChatHandleModel, sucCallback: () -> Unit, errCallback: ((ValueLabel) -> Unit)?) {
    postChatHandle(reqModel, PendingPoster(sucCallback), RestartReporter(errCallback))
}
