package com.baidu.wanhua.message

/**
 * Starts the IM (message) SDK once per process, after login is possible. The IM SDK has no
 * stand-in that needs start-up work, so starting only marks it started; later calls do nothing.
 */
object ImSdkManager {

    @Volatile
    private var initialized = false

    @JvmStatic
    fun initialize() {
        if (initialized) return
        synchronized(this) {
            initialized = true
        }
    }

    /** The start-up task's name for [initialize]. */
    @JvmStatic
    fun e() = initialize()
}
