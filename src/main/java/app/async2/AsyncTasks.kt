/*
 * Wraps Kotlin lambdas as Runnables and hands them to ExecutorUtilsExt's elastic or serial queues,
 * converting delays from seconds to milliseconds. It can also post them on a main-looper Handler
 * that is created on first use.
 */
package app.async2

import android.os.Handler
import android.os.Looper
import com.baidu.searchbox.elasticthread.ExecutorUtilsExt

private val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

private val lazyCache = lazy { java.util.concurrent.ScheduledThreadPoolExecutor(2) }

fun postDelayedTask(task: () -> Unit, delaySeconds: Float) {
    // The delay is truncated to whole milliseconds, so 1.5f becomes 1500 and 0.0004f becomes 0.
    ExecutorUtilsExt.delayPostOnElastic(Runnable(task), "KMM Async Task", 3, (delaySeconds * 1000).toLong())
}

fun postSerialTask(task: () -> Unit) {
    ExecutorUtilsExt.postOnSerial(Runnable(task), "KMM Async Task")
}

fun postSerialDelayed(task: () -> Unit, delaySeconds: Float) {
    ExecutorUtilsExt.delayPostOnSerial(Runnable(task), "KMM Async Task", (delaySeconds * 1000).toLong())
}

fun getMainHandler(): Handler = mainHandler.value

fun postCancelable(task: () -> Unit): CancelableTask {
    val cancelable = CancelableTask(task)
    // The cancel state is checked only when the main thread runs the task, so a cancel() before
    // then skips it.
    getMainHandler().post { cancelable.runIfActive() }
    return cancelable
}
