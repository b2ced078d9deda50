/*
 * Keeps weak references to registered activities in arrival order. Once six are held, adding
 * another first finishes and drops the oldest. Removal deletes the first entry whose referent
 * equals the given activity.
 */
package app.activity

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingDeque

object ActivityQueue {

    private val activityQueue = LinkedBlockingDeque<WeakReference<Activity>>()

    @JvmStatic
    fun removeActivity(activity: Activity) {
        if (activityQueue.size < 1) return
        for (i in activityQueue) {
            if (activity == i.get()) {
                activityQueue.remove(i)
                break
            }
        }
    }

    @JvmStatic
    fun addActivity(activity: Activity) {
        try {
            if (activityQueue.size >= 6) {
                finishOldest()
            }
            activityQueue.put(WeakReference(activity))
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    fun finishOldest() {
        // The oldest entry is removed even if its activity was already garbage-collected, and in
        // that case nothing is finished.
        val activity = activityQueue.remove()?.get() ?: return
        activity.finish()
    }
}
