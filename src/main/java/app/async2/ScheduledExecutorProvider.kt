/*
 * Supplies a scheduled executor when invoked; each call creates a new single-thread pool.
 */
package app.async2

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * 创建定时任务线程池。
 *
 * 功能说明：
 * 1. 提供支持定时任务的线程池实现。
 * 2. 只包含一个线程。
 */
object ScheduledExecutorProvider : () -> ScheduledExecutorService by {
    Executors.newScheduledThreadPool(1) // 创建包含一个线程的定时任务线程池
}
