package app.list.lifecycle

/**
 * Told by the home tabs when a list page goes out of sight (pause) or comes back (refresh).
 */
interface ListLifecycleCallback {
    fun notifyPause()
    fun notifyRefresh()
}
