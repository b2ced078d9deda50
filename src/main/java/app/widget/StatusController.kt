package app.widget

import android.view.View

/**
 * A loading/error overlay that a page adds to its layout. Pages name the calls differently; the
 * defaults hand each name on.
 */
interface StatusController {

    fun setLoading(loading: Boolean)

    fun getView(): View

    /** Shows the error state; enabled offers a retry. */
    fun setRetryEnabled(enabled: Boolean)

    fun showLoading() = setLoading(true)

    fun showError(retry: Boolean) = setRetryEnabled(retry)

    fun contentView(): View = getView()

    /** Told when the user asks to retry from the error state. */
    fun interface StatusListener {
        fun onRetry()
    }
}
