package app.theater2

/**
 * Told when the theater result flow is done, after a theater was deleted.
 */
interface DismissListener {
    fun onDismiss()
}
