package app.async2

import java.util.concurrent.locks.ReentrantLock

// 线程锁（在此未使用）
private val lock = ReentrantLock()

object TaskExecutor {

/**
 * 延迟执行一个任务，并在任务失败时提供回调支持。
 *
 * @param task 要执行的任务
 * @param delayMillis 延迟时间
 * @param onFailure 任务失败时的回调
 * @return 返回一个可取消的任务
 */
fun executeDelayed(task: () -> Unit, delayMillis: Float, onFailure: (() -> Unit)?): CancelableTask {
    // The caller gets back the same instance that is wrapped and scheduled here.
    val cancelableTask = CancelableTask(task) // 创建一个可取消的任务对象
    postSerialDelayed(FailureCallbackTask(cancelableTask, onFailure), delayMillis / 1000) // 延迟执行任务并监听失败情况
    return cancelableTask
}

/**
 * 立即执行一个任务（非延迟执行）。
 *
 * @param task 要执行的任务
 * @param onFailure 任务失败时的回调
 * @return 返回一个可取消的任务
 */
fun execute(task: () -> Unit, onFailure: (() -> Unit)?): CancelableTask {
    // Zero delay through the same path, so failure handling matches the delayed case.
    return executeDelayed(task, 0f, onFailure) // 使用 executeDelayed 方法，延迟时间为 0
}
}
