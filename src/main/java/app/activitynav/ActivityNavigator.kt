/*
 * Opens a target intent inside the app: if a matching activity is alive it starts the target at
 * once; otherwise it keeps the intent in pendingIntent and either brings the existing task forward
 * or starts the launcher activity. pendingIntent is the only state, shared by launchTarget,
 * getPendingIntent and clearPendingIntent.
 */
package app.activitynav

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import app.activityfilter.ActivityFilter
import app.imageprovider.ImageLoaderAccessor
import com.baidu.android.util.android.ActivityUtils
import com.baidu.searchbox.appframework.BdBoxActivityManager

/**
 * Activity navigation logic
 */
object ActivityNavigator {

    /**
     * Holds the target until it is started directly or cleared; it stays set after a task-to-front
     * or launcher fallback so later code can read it through getPendingIntent.
     */
    private var pendingIntent: Intent? = null

    /**
     * True once any live stack entry's class name contains the loader's fragment and it is neither
     * finishing nor destroyed; a null or empty stack, or only cleared references, gives false.
     */
    fun isAppActivityVisible(): Boolean {
        var isVisibleForUser = false
        val activityStack = BdBoxActivityManager.getActivityStack()
        if (activityStack != null) {
            for (weakRef in activityStack) {
                val activity = weakRef.get()
                if (activity != null) {
                    val activityClassName = activity.javaClass.name
                    if (activityClassName.contains(ImageLoaderAccessor.getLoader().getActivityNameFragment())) {
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            isVisibleForUser = true
                        }
                    }
                }
            }
        }
        return isVisibleForUser
    }

    fun clearPendingIntent() {
        pendingIntent = null
    }

    fun launchMainActivity(context: Context?) {
        if (context != null) {
            val mainIntent = Intent()
            mainIntent.setClassName(context, ImageLoaderAccessor.getLoader().getLauncherActivityName())
            mainIntent.setAction("android.intent.action.MAIN")
            mainIntent.addCategory("android.intent.category.LAUNCHER")
            ActivityUtils.startActivitySafely(context, mainIntent, false, false)
        }
    }

    fun getPendingIntent(): Intent? {
        return pendingIntent
    }

    fun launchTarget(context: Context, target: Intent) {
        // Stored before the visibility check so the fallback paths keep the target.
        pendingIntent = target
        if (isAppActivityVisible()) {
            ActivityUtils.startActivitySafely(context, target)
            clearPendingIntent()
        } else if (!bringTaskToFront(context)) {
            launchMainActivity(context)
        }
    }

    /**
     * False for an empty stack, for a single entry that is cleared or filtered, for a null context
     * or a missing ActivityManager, or on any exception; false makes launchTarget start the
     * launcher activity.
     */
    fun bringTaskToFront(context: Context?): Boolean {
        if (BdBoxActivityManager.getActivityStack().size == 0) {
            return false
        }
        if (BdBoxActivityManager.getActivityStack().size == 1) {
            val baseActivity = BdBoxActivityManager.getActivityStack()[0].get() ?: return false
            if (ActivityFilter.getInstance().isFiltered(baseActivity)) {
                return false
            }
        }
        return try {
            val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            // Moves the task of the top activity, with no extra flags.
            am.moveTaskToFront(BdBoxActivityManager.getTopActivity().getTaskId(), 0)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
