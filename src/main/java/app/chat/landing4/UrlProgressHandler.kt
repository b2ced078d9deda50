/*
 * Shows the browser dialog on the host's fragment manager with the given URL and progress whenever
 * it is invoked.
 */
package app.chat.landing4

import browser.sheet.BrowserDialogFragment

class UrlProgressHandler(
    private val host: IxvaTra,
) : (String, Float) -> Unit {

    override fun invoke(p1: String, p2: Float) {
        reportProgress(p1, p2)
    }

    fun reportProgress(url: String, progress: Float) {
        BrowserDialogFragment.showDialog(host.fragmentManager, url, progress)
    }
}
