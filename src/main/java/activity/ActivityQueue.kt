/*
 * Keeps a bounded queue of weak references to activities, oldest at the head. addActivity appends
 * to the tail, and removeActivity drops the first entry whose referent equals the given activity.
 */
package activity

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingDeque
import kotlin.jvm.JvmStatic

object ActivityQueue {
    private val activityQueue = LinkedBlockingDeque<WeakReference<Activity>>()

    @JvmStatic
    fun removeActivity(activity: Activity) {
        if (activityQueue.size < 1) return
        val iterator = activityQueue.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next()
            // A reference that has been cleared returns null, so it never matches here and stays
            // in the queue until it is evicted as the oldest entry.
            if (activity == reference.get()) {
                activityQueue.remove(reference)
                break
            }
        }
    }

    @JvmStatic
    fun addActivity(activity: Activity) {
        try {
            // At most six activities are kept; the oldest one is finished first.
            if (activityQueue.size >= 6) {
                finishOldest()
            }
            activityQueue.put(WeakReference(activity))
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    private fun finishOldest() {
        val ref = activityQueue.remove() ?: return
        ref.get()?.finish()
    }
}
