/*
 * Holds the picture-browser download prefixes and reports whether a URL starts with any of them. A
 * null URL is never a match.
 */
package app.core

object PicBrowserDownloadMatcher {
    private val prefixes = arrayListOf(
        "baiduboxapp://picbrowser/downloadImg",
    )

    fun matchesDownloadPrefix(url: String?): Boolean {
        if (url == null) {
            return false
        }
        for (prefix in prefixes) {
            if (url.startsWith(prefix)) {
                return true
            }
        }
        return false
    }
}
