package app.status

import android.view.View

/**
 * The loading and error overlay of a page. Holders and the browser container name its calls
 * differently; each pair below hands one name on to the other, and an implementation overrides
 * one of each pair.
 */
interface LoadingView2 {

    /** The overlay's view, to be added to the page. */
    val view: View
        get() = getStatusView()

    fun getStatusView(): View = view

    /** Switches the overlay's style (for example day or night). */
    fun onStatusChanged(which: Int): Unit = setStatusMode(which)
    fun setStatusMode(type: Int): Unit = onStatusChanged(type)

    /** Shows the loading state, or hides it when loading ends. */
    fun updateLoading(isStart: Boolean): Unit = setStatusVisible(isStart)
    fun setStatusVisible(visible: Boolean): Unit = updateLoading(visible)
    fun setLoading(isStart: Boolean) = updateLoading(isStart)

    fun showError(): Unit = showStatus()
    fun showStatus(): Unit = showError()

    fun hide(): Unit = hideStatus()
    fun hideStatus(): Unit = hide()

    fun clearError(): Unit = resetStatus()
    fun resetStatus(): Unit = clearError()

    fun release(): Unit = onStatusRefresh()
    fun onStatusRefresh(): Unit = release()

    fun setReloadListener(reloadListener: ReloadListener?): Unit = setStatusListener(reloadListener)
    fun setStatusListener(listener: ReloadListener?): Unit = setReloadListener(listener)

    fun isLoading(): Boolean = isStatusBusy()
    fun isStatusBusy(): Boolean = isLoading()

    fun isError(): Boolean = isStatusShown()
    fun isStatusShown(): Boolean = isError()

    /** Nothing to show: the error state stands for an empty page. */
    fun showEmpty() = showError()

    /** The page has content, so the overlay goes away. */
    fun showContent() = hide()

    /** The browser container's names for its page's loading and reload states. */
    fun showLoading() = setLoading(true)

    fun hideLoading() = setLoading(false)

    fun showReload() = showError()

    fun setErrorCallback(callback: IRetryCallback?) =
        setReloadListener(callback?.let { ReloadListener { it.reloadPage() } })

    /** Told when the user taps retry on the error state. */
    fun interface IRetryCallback {
        fun reloadPage()
    }
}
