/*
 * Routes launches of a target screen through the host app's activity stack. When the provider's
 * target activity is alive on the stack, the intent starts directly and pendingIntent is cleared.
 * Otherwise the intent stays in pendingIntent, and the app is brought to the front; if no other
 * live activity of the host package exists, the main activity is launched instead. pendingIntent
 * stays set until clearPendingIntent is called.
 */
package app.launcher

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import com.baidu.android.util.android.ActivityUtils
import com.baidu.searchbox.appframework.BdBoxActivityManager
import app.provider.ProviderHolder

object AppLauncher {

    var pendingIntent: Intent? = null

    private fun isTargetOnStack(): Boolean {
        var onStack = false
        BdBoxActivityManager.getActivityStack()?.forEach { weakActivity ->
            val activity = weakActivity.get()
            activity?.let { a ->
                val activityName = a.javaClass.name
                // This matches on a substring of the class name, so any activity whose name
                // contains the provider's target name counts, as long as it is not finishing or
                // destroyed.
                if (activityName.contains(ProviderHolder.provider.targetActivityName())) {
                    if (!a.isFinishing && !a.isDestroyed) {
                        onStack = true
                    }
                }
            }
        }
        return onStack
    }

    fun clearPendingIntent() {
        pendingIntent = null
    }

    fun getHostPackageName(context: Context?): String {
        // This value is returned when there is no context, when no package info is found, or when
        // the lookup throws.
        val default = "com.baidu.newapp"
        return try {
            val packageInfo = context?.packageManager?.getPackageInfo(context?.packageName ?: "", 0)
            packageInfo?.applicationInfo?.packageName ?: default
        } catch (e: Exception) {
            e.printStackTrace()
            default
        }
    }

    fun launchMainActivity(context: Context?) {
        if (context != null) {
            val mainIntent = Intent()
            mainIntent.setClassName(context, ProviderHolder.provider.mainActivityName())
            mainIntent.action = Intent.ACTION_MAIN
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            ActivityUtils.startActivitySafely(context, mainIntent, false, false)
        }
    }

    fun hasActivityInSamePackage(context: Context?): Boolean {
        val packageName = getHostPackageName(context)
        var done = false
        BdBoxActivityManager.getActivityStack()?.forEach {
            val activity = it.get()
            // The caller's own activity is skipped, so only other live activities whose Java
            // package equals the host package name count.
            if (activity != null && activity != context) {
                if (activity.javaClass.getPackage()?.name == packageName) {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        done = true
                    }
                }
            }
        }
        return done
    }

    fun bringAppToFront(context: Context?): Boolean {
        var success = false
        try {
            val am = context?.getSystemService(Activity.ACTIVITY_SERVICE) as? ActivityManager
            // This moves the task of the stack's top activity, which need not be the caller's
            // task, and success means only that no exception was thrown.
            am?.moveTaskToFront(BdBoxActivityManager.getTopActivity().taskId, 0)
            success = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return success
    }

    fun startTarget(context: Context, target: Intent) {
        pendingIntent = target
        if (isTargetOnStack()) {
            ActivityUtils.startActivitySafely(context, target)
            clearPendingIntent()
        } else if (!tryBringToFront(context)) {
            launchMainActivity(context)
        }
    }

    fun startTargetForResult(context: Context, target: Intent, requestCode: Int) {
        pendingIntent = target
        if (isTargetOnStack()) {
            if (context is Activity) {
                ActivityUtils.startActivityForResultSafely(context, target, requestCode)
            } else {
                // A non-Activity context cannot receive a result, so the intent is started without
                // a request code.
                ActivityUtils.startActivitySafely(context, pendingIntent)
            }
            clearPendingIntent()
        } else if (!tryBringToFront(context)) {
            launchMainActivity(context)
        }
    }

    fun tryBringToFront(context: Context?): Boolean {
        // An empty stack leaves no host activity to raise, so the caller falls back to launching
        // the main activity.
        if (BdBoxActivityManager.getActivityStack().size == 0) {
            return false
        }
        val hasSamePackageActivity = hasActivityInSamePackage(context)
        if (!hasSamePackageActivity) {
            return false
        }
        return bringAppToFront(context)
    }
}
