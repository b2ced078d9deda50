package confirm

/** A sheet's content whose confirm button shows a loading state while its request runs. */
interface ConfirmActionHandler {
    fun showLoading()
    fun showIdle()

    /** True while the confirm request runs, so the sheet must not be cancelled. */
    fun isSubmitReady(): Boolean
}
