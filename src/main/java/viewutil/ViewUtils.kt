package viewutil

import android.app.ActivityManager
import android.content.Context
import appcontext.AppContextHolder

/** View helpers shared by pages. */
object ViewUtils {
    /** Whether there is memory to spare for views kept ready in the background: the device is not low on memory. */
    @JvmStatic
    fun hasResources(): Boolean {
        val am = AppContextHolder.getAppContext()?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return true
        val info = ActivityManager.MemoryInfo()
        am.getMemoryInfo(info)
        return !info.lowMemory
    }
}
