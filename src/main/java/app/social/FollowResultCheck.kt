/*
 * Decides whether a follow response succeeded by reading its errno field. It then calls onSuccess,
 * or reports errno through the optional error callback.
 */
package app.social

import app.json.optInt
import app.json.parseJson
import app.value.ValueLabel

internal class FollowResultCheck(
    private val json: String?,
    private val onError: ((ValueLabel) -> Unit)?,
    private val onSuccess: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        check()
    }

    fun check() {
        // A null body gives a null obj, which the check below treats as failure.
        val obj = json?.let { parseJson(it) }
        val errno = obj.optInt("errno")
        // Only a parsed response with errno 0 counts as success
        if (obj != null && errno == 0) {
            onSuccess()
        } else {
            onError?.invoke(ValueLabel(errno, "数据处理错误"))
        }
    }
}
