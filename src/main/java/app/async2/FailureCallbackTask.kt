package app.async2

/**
 * 专门用于在执行任务时触发失败回调的任务类。
 *
 * @param task 实际执行的任务
 * @param onFailure 任务失败时的回调函数
 */
class FailureCallbackTask(
    private val task: CancelableTask,
    private val onFailure: (() -> Unit)?
) : () -> Unit {

    override fun invoke() = runTask()

    /**
     * 执行任务并处理可能的异常。
     */
    private fun runTask() {
        // Catches every Throwable, including Errors, and does not rethrow; onFailure runs only
        // when the task threw.
        try {
            task.runIfActive() // 执行任务
        } catch (t: Throwable) {
            t.printStackTrace() // 打印异常信息
            onFailure?.invoke() // 如果任务执行失败，调用失败回调
        }
    }
}
