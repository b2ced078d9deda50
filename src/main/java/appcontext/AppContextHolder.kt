package appcontext

import android.app.Application
import android.content.Context

/**
 * Holds the application for code that has no context of its own. The application registers itself
 * through [init] while it attaches; before that, the process's current application is looked up
 * from the framework.
 */
object AppContextHolder {

    @Volatile
    private var application: Application? = null

    @JvmStatic
    fun init(app: Application?) {
        if (app != null) {
            application = app
        }
    }

    /** Looks the application up again if none was registered yet. */
    @JvmStatic
    fun init() {
        getApplication()
    }

    @JvmStatic
    fun getApplication(): Application {
        application?.let { return it }
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
        application = app
        return app
    }

    @JvmStatic
    fun getAppContext(): Context = getApplication().let { it.applicationContext ?: it }

    @JvmStatic
    fun getContext(): Context = getAppContext()

    @JvmStatic
    fun get(): Context = getAppContext()

    @JvmStatic
    fun getApplicationContext(): Context = getAppContext()

    val context: Context
        @JvmName("contextProperty") get() = getAppContext()
}
