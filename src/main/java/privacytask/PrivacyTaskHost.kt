package privacytask

import android.content.Context
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Holds the start-up tasks that may only run once the user has agreed to the privacy terms.
 * The app dispatches them when that is so; each queued task runs once.
 */
class PrivacyTaskHost private constructor(val context: Context) {
    private val dispatcher = TaskDispatcher()

    fun getDispatcher(): TaskDispatcher = dispatcher

    class TaskDispatcher {
        private val tasks = ConcurrentLinkedQueue<Runnable>()

        fun add(task: Runnable) {
            tasks.add(task)
        }

        /** Runs and removes every queued task, in the order they were added. */
        fun dispatch() {
            while (true) {
                val task = tasks.poll() ?: return
                task.run()
            }
        }
    }

    companion object Factory {
        @Volatile
        private var instance: PrivacyTaskHost? = null

        fun get(context: Context): PrivacyTaskHost =
            instance ?: synchronized(this) {
                instance ?: PrivacyTaskHost(context.applicationContext ?: context).also { instance = it }
            }
    }
}
