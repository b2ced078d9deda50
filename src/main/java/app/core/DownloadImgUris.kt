/*
 * Lets a Uri or a string be tested against the picture-browser download prefixes.
 */
package app.core

import android.net.Uri

fun Uri.isDownloadImgUri(): Boolean {
    return toString().isDownloadImgUrl()
}

fun String.isDownloadImgUrl(): Boolean {
    return PicBrowserDownloadMatcher.matchesDownloadPrefix(this)
}
