package app.async2

import android.os.Handler
import android.os.Looper

/**
 * 提供主线程的 Handler。
 *
 * 功能说明：
 * 1. 通过 Looper.getMainLooper() 获取主线程的 Looper。
 * 2. 使用该 Handler 可以在主线程上发布任务或消息。
 */
object MainHandlerProvider : () -> Handler by {
    /**
     * Each call builds a new Handler; all of them post to the main thread's queue.
     */
    Handler(Looper.getMainLooper()) // 创建一个与主线程 Looper 绑定的 Handler
}
