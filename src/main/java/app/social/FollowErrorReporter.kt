/*
 * Sends a fixed error label with code -600 to the optional error callback, and does nothing when
 * that callback is null.
 */
package app.social

import app.value.ValueLabel

internal class FollowErrorReporter(
    private val onError: ((ValueLabel) -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        reportError()
    }

    fun reportError() {
        onError?.invoke(ValueLabel(-600, "数据处理错误"))
    }
}
