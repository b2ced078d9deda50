/*
 * Keeps weak references to open activities in a first-in, first-out deque. Callers add an activity
 * when it opens and remove it when it closes, and the weak references do not keep activities in
 * memory.
 */
package app.chat.transition

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingDeque

object ActivityQueue {

    private const val OPEN_ACTIVITY_QUEUE_MAX = 6

    private val activityQueue = LinkedBlockingDeque<WeakReference<Activity>>()

    @JvmStatic
    fun removeActivity(activity: Activity) {
        if (activityQueue.size < 1) return
        val iterator = activityQueue.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next()
            if (activity == reference.get()) {
                activityQueue.remove(reference)
                break
            }
        }
    }

    @JvmStatic
    fun addActivity(activity: Activity) {
        try {
            // At six entries the head is finished and removed before the new one is appended, so
            // the deque never holds more than six.
            if (activityQueue.size >= OPEN_ACTIVITY_QUEUE_MAX) {
                finishOldestActivity()
            }
            activityQueue.put(WeakReference(activity))
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    fun finishOldestActivity() {
        val reference = activityQueue.remove() ?: return
        reference.get()?.finish()
    }
}
