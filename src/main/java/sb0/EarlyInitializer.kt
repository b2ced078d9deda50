package sb0

import runtime.AppRuntime

/**
 * First step of application start in every process: makes the application context reachable
 * through AppRuntime before any service starts. Later calls do nothing.
 */
object EarlyInitializer {
    @Volatile
    private var done = false

    fun init() {
        if (done) return
        done = true
        AppRuntime.getAppContext()
    }
}
