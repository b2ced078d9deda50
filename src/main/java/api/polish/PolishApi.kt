/*
 * Sends a polish request to the dralatec talk endpoint and turns the JSON reply into a list of
 * ContentPayload. request wraps the caller's callbacks in postCancelable and passes them to
 * dispatch. dispatch queues the GET through postSerialTask and parses the reply body inside
 * TaskExecutor.execute. Transport errors, a nonzero errno and parsing exceptions all end in the
 * same ValueLabel error path.
 */
@file:JvmName("PolishApi")

package api.polish

import app.async2.TaskExecutor
import app.async2.postCancelable
import app.async2.postSerialTask
import velnedor.InputVelnedorReqModel
import app.inspiration.ContentPayload
import app.json.JsonUtils
import app.net2.buildApiUrl
import app.net2.get
import app.value.ValueLabel

/**
 * errorCB may be null, in which case every failure is dropped without notice, while successCB
 * receives the list exactly as dispatch built it.
 */
fun request(
    reqModel: InputVelnedorReqModel,
    successCB: (List<ContentPayload>) -> Unit,
    errorCB: ((ValueLabel) -> Unit)?,
) {
    dispatch(
        reqModel,
        onModels = { modelList -> postCancelable { successCB(modelList) } },
        onError = {
            postCancelable {
                // Every failure reaches the caller with its code and a generic network message
                errorCB?.invoke(
                    ValueLabel(
                        it.value,
                        label = "\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
                    )
                )
            }
        },
    )
}

/**
 * onError is nullable as well, and its three callers each supply their own code: the server errno,
 * -600, or the transport code from get.
 */
private fun dispatch(
    reqModel: InputVelnedorReqModel,
    onModels: (List<ContentPayload>) -> Unit,
    onError: ((ValueLabel) -> Unit)?,
) {
    postSerialTask {
        get(
            url = buildApiUrl("/api/dralatec/talk/polish"),
            params = reqModel.toMap(),
            success = { response ->
                TaskExecutor.execute(
                    {
                        // An exception anywhere in this block becomes code -600 through
                        // onFailure.
                        val pl = response?.let { JsonUtils.parseObject(it) }
                        val data = JsonUtils.getJsonObject(pl, "data")
                        val errno = JsonUtils.getInt(pl, "errno")

                        // A reply counts as successful only when it parsed and errno is 0, so a
                        // reply with errno 1001 is passed on as an error with code 1001.
                        if (pl != null && errno == 0) {
                            // Each entry under data.result is filled into a fresh ContentPayload
                            // created by the factory.
                            val models = JsonUtils.getList(
                                data,
                                "result",
                                factory = { ContentPayload() }
                            )
                            onModels(models)
                        } else {
                            onError?.invoke(
                                ValueLabel(
                                    errno,
                                    label = "\u6570\u636e\u5904\u7406\u9519\u8bef"
                                )
                            )
                        }
                    },
                    // The response could not be processed
                    onFailure = {
                        onError?.invoke(
                            ValueLabel(
                                -600,
                                label = "\u6570\u636e\u5904\u7406\u9519\u8bef"
                            )
                        )
                    }
                )
            },
            error = { code, error ->
                onError?.invoke(ValueLabel(code, label = error))
            },
        )
    }
}
