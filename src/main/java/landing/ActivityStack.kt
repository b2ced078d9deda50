/*
 * Keeps weak references to up to six recently pushed activities in a thread-safe deque, with the
 * oldest at the head. Pushing when the deque is full finishes and drops the oldest entry first.
 * Removing scans from the head and drops the first reference whose activity matches.
 */
package landing

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingDeque

object ActivityStack {

    private val activityQueue = LinkedBlockingDeque<WeakReference<Activity>>()

    @JvmStatic
    fun removeActivity(activity: Activity) {
        if (activityQueue.size < 1) {
            return
        }
        val snapshot: Iterator<*> = activityQueue.iterator()
        while (snapshot.hasNext()) {
            val activityWeakReference = snapshot.next() as WeakReference<*>
            // A reference whose activity has been collected returns null, so it never matches.
            if (activity == activityWeakReference.get()) {
                activityQueue.remove(activityWeakReference)
                break
            }
        }
    }

    @JvmStatic
    fun pushActivity(activity: Activity) {
        try {
            // At most six activities are kept; the oldest one is finished first
            if (activityQueue.size >= 6) {
                finishOldestActivity()
            }
            activityQueue.put(WeakReference<Activity>(activity))
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    fun finishOldestActivity() {
        val reference = activityQueue.remove() ?: return
        reference.get()?.finish()
    }

}
