package app.context

import android.app.Application
import android.content.Context

/**
 * Gives code without a Context of its own the application's context. The application is taken
 * from the process's ActivityThread the first time it is asked for and kept after that.
 */
object AppContextHolder {

    @Volatile
    private var application: Application? = null

    @JvmStatic
    fun getApplication(): Application {
        application?.let { return it }
        val app = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as Application
        application = app
        return app
    }

    @JvmStatic
    fun getAppContext(): Context = getApplication()

    @JvmStatic
    fun getContext(): Context = getApplication()

    val context: Context
        @JvmName("contextProperty") get() = getApplication()
}
