package app.screenimg

/**
 * Progress of a long-image job: the share dialog is up, or the page finished without one.
 */
interface ImageLoadCallback {
    fun onDialogShown()
    fun onLoadFinished()
}
