/*
 * Runs a chain of up to four checks and reports one resulting Label to an optional listener.
 * start() calls requestPrimary on the caller's thread and reports a failure at once. Otherwise it
 * launches a coroutine that runs the three suspend steps on Dispatchers.IO, stopping at the first
 * failing step, then reports on the main dispatcher. Subclasses override the open steps. The
 * listener must be set before start(), because a primary failure is reported synchronously.
 */
package app.share2

import app.event.ConfigHolder
import app.label.FlaggedLabel
import app.label.Label
import app.label.combineFlags
import app.label.errCode
import app.share.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.link.bridge.LoggerLocator

abstract class ShareProcessor(open val shareContext: ConfigHolder) {

    /**
     * When null, results are only logged.
     */
    var listener: ResultCallback? = null

    /**
     * 开始执行。该方法调用后可以立刻返回。执行结果以回调的形式通知。
     */
    fun start() {
        val primary = requestPrimary()
        if (!primary.success) {
            reportResult(primary)
            return
        }
        MainScope().launch {
            val result = withContext(Dispatchers.IO) {
                val secondary = fetchSecondary()
                if (!secondary.success) {
                    // Ends the IO block with this label, so the later steps never run.
                    return@withContext secondary
                }
                val tertiary = fetchTertiary()
                if (!tertiary.success) {
                    return@withContext tertiary
                }
                return@withContext fetchFinal()
            }
            // Switches back to the main dispatcher before the listener is called.
            withContext(Dispatchers.Main) {
                reportResult(result)
            }
        }
    }

    fun reportResult(result: Label) {
        listener?.onResult(result.success, result.errCode)

        // Log
        LoggerLocator.getLogger().d("ShareProcessor", "${this::class.java.name}: result: isSuccess=${result.success}, errCode=${result.errCode}, message=${result.message}.")
    }

    /**
     * 获取最初条件.
     * 返回的Label中, 如果success为false, 则不继续走其他检查，直接结束.
     */
    open fun requestPrimary(): Label {
        return FlaggedLabel(combineFlags(1))
    }

    /**
     * 获取再次条件.
     * 返回的Label中, 如果success为false, 则不继续走其他检查，直接结束.
     */
    open suspend fun fetchSecondary(): Label {
        return FlaggedLabel(combineFlags(2))
    }

    /**
     * 获取再次条件.
     * 返回的Label中, 如果success为false, 则不继续走其他检查，直接结束.
     */
    open suspend fun fetchTertiary(): Label {
        return FlaggedLabel(combineFlags(3))
    }

    /**
     * 获取最终条件。本步的结果即为最终结果.
     */
    open suspend fun fetchFinal(): Label {
        return FlaggedLabel(combineFlags(4))
    }

}
