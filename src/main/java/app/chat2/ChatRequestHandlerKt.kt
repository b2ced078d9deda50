package app.chat2

import app.link.bridge.LoggerLocator
import app.status2.AnswerRequest
import app.status2.ChatHandleModel
import app.status2.IxvaTraEditReplaceMessageReqModel as EditMessageReqModel
import app.status2.IxvaTraEditReplaceSelectReqModel as EditReplaceSelectReqModel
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
 * The caller's error callback takes one Any? argument, but postLandingMap expects (ValueLabel,
 * String). The reporter object is passed in its place between the two.
 */
fun postLandingMapWrapped(map: Map<String, String>?, sucCallback: () -> Unit, errCallback: ((Any?) -> Unit)?) {
    postLandingMap(map, ThunkPoster(sucCallback), BacktraceReporter(errCallback))
}

fun postLandingMapCallbacks(map: Map<String, String>?, sucCallback: (Any?) -> Unit, errCallback: ((Any?) -> Unit)?) {
    postLandingMapWithError(map, ResultHandler(sucCallback), UserRelationReporter(errCallback))
}

fun postChatModelWrapped(reqModel: AnswerRequest, sucCallback: (Any?) -> Unit, errCallback: ((Any?) -> Unit)?) {
    postChatModel(reqModel, ModelHandler(sucCallback), EditReplaceReporter(errCallback))
}

fun postChatBaseModelWrapped(reqModel: EditMessageReqModel, sucCallback: (Any?) -> Unit, errCallback: ((Any?) -> Unit)?) {
    postChatBaseModel(reqModel, ItemHandler(sucCallback), EditReplaceMessageReporter(errCallback))
}

/**
 * The success callbacks taking no arguments, here and in postChatHandleWrapped, go through poster
 * objects. The ones taking Any? go through handler objects.
 */
fun postChatRequestWrapped(reqModel: EditReplaceSelectReqModel, sucCallback: () -> Unit, errCallback: ((Any?) -> Unit)?) {
    postChatRequest(reqModel, DeferredPoster(sucCallback), EditReplaceSelectReporter(errCallback))
}

fun postChatTextWrapped(text: String, sucCallback: (Any?) -> Unit, errCallback: ((Any?) -> Unit)?) {
    postChatText(text, EntryHandler(sucCallback), MsgScreenReporter(errCallback))
}

fun postChatHandleWrapped(reqModel: ChatHandleModel, sucCallback: () -> Unit, errCallback: ((Any?) -> Unit)?) {
    postChatHandle(reqModel, PendingPoster(sucCallback), RestartReporter(errCallback))
}
