package viewutil

import android.view.View
import androidx.core.content.ContextCompat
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

    /** Sets a view's background from a colour resource; a null view is left alone. */
    @JvmStatic
    fun setBackgroundColorRes(view: View?, resId: Int) {
        view?.setBackgroundColor(ContextCompat.getColor(view.context, resId))
    }

    @JvmStatic
    fun getDimensionPixelSize(view: View, resId: Int): Int = view.resources.getDimensionPixelSize(resId)

    /** The view's laid-out height, or its measured one before layout. */
    @JvmStatic
    fun getViewHeight(view: View): Int = if (view.height > 0) view.height else view.measuredHeight
}
