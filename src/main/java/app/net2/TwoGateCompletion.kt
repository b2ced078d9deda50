/*
 * Fires onDone once with code 0 and a null message, unless either gate is already set.
 */
package app.net2

import app.concurrent.CancelFlag

/**
 * “最多回调一次”：
 * - 如果任一阶段已完成，则这里就不触发 onDone。
 */
internal class TwoGateCompletion(
    private val g1: CancelFlag,
    private val g2: CancelFlag,
    private val onDone: ((Int, String?) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        if (g1.get() || g2.get()) return
        // Setting g2 before onDone makes any repeat invocation return early, even when onDone is
        // null.
        g2.set(true)
        onDone?.invoke(0, null)
    }
}
