package lifecycle

/**
 * Told when the page that holds it is shown again (refresh) or left (pause).
 */
interface ListLifecycleCallback {
    fun notifyRefresh() {}

    fun notifyPause() {}
}
