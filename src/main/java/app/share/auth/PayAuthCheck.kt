/*
 * Runs the payment auth check as a serial task, parses the response through TaskExecutor, and
 * posts each outcome back with postCancelable. Parse results and network errors both reach the
 * same optional failure callback as a ValueLabel.
 */
package app.share.auth

import app.async2.TaskExecutor
import app.async2.postCancelable
import app.async2.postSerialTask
import app.json.optInt
import app.json.optString
import app.json.parseJsonObject
import app.net2.buildApiUrl
import app.net2.get
import app.value.ValueLabel

/**
 * 支付鉴权检查
 *
 * 请求 /api/dralatec/auth/check，解析 AuthInfo
 * 成功: AuthInfo.parseJson() → successCB.invoke(authInfo)
 * 数据处理失败: failureCB.invoke(ValueLabel(-600, "数据处理错误"))
 * 接口或网络错误: failureCB.invoke(ValueLabel(errno, errmsg))
 */
fun checkAuthAsync(
    successCB: (AuthInfo) -> Unit,
    failureCB: ((ValueLabel) -> Unit)? = null
) {
    postSerialTask {
        get(
            buildApiUrl("/api/dralatec/auth/check"),
            success = { result: String? ->
                TaskExecutor.execute(
                    {
                        // A null response body leaves jo null, and the optInt and optString calls
                        // below are still made on that nullable object.
                        val jo = if (result != null) parseJsonObject(result) else null
                        val data = jo?.get("data")
                        val errno = jo.optInt("errno")
                        val errmsg = jo.optString("errmsg")

                        // A missing body, a missing "data" field or a nonzero errno each count as
                        // failure and reuse the errno and errmsg read above.
                        if (jo == null || data == null || errno != 0) {
                            postCancelable {
                                // With no failureCB supplied, failures are dropped and only
                                // success is observable.
                                failureCB?.invoke(ValueLabel(errno, errmsg))
                            }
                            // Returning here skips building AuthInfo, so success is never posted
                            // after a failure.
                            return@execute
                        }

                        val authInfo = AuthInfo()
                        authInfo.parseJson(data)
                        postCancelable {
                            successCB(authInfo)
                        }
                    },
                    {
                        // This second block given to TaskExecutor.execute reports the fixed code
                        // -600 rather than a server errno.
                        postCancelable {
                            failureCB?.invoke(ValueLabel(-600, "数据处理错误"))
                        }
                    }
                )
            },
            error = { errno: Int, errmsg: String ->
                postCancelable {
                    // Errors from get pass their errno and errmsg through unchanged.
                    failureCB?.invoke(ValueLabel(errno, errmsg))
                }
            }
        )
    }
}
