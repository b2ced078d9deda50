package app.async

/**
 * 文件 : PrefetchSchedulerFactory.kt
 * 描述 : PrefetchScheduler 工厂类
 */
internal object PrefetchSchedulerFactory : () -> PrefetchScheduler {

    /**
     * Each call builds a new scheduler, so callers never share delayed tasks or the handler.
     */
    override fun invoke(): PrefetchScheduler = PrefetchScheduler()
}
