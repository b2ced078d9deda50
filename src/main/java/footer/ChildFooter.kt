package footer

import android.view.View

/** The load-more footer of a result list: its tips, retry and pause/resume, and its view. */
interface ChildFooter {
    fun showFirstTip()

    fun showSecondTip()

    fun hideFooter()

    fun setRetryListener(listener: () -> Unit)

    fun clearState()

    fun pauseFooter()

    fun resumeFooter()

    fun getView(): View
}
