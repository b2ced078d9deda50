/*
 * Builds full API URLs by joining the server host and path, running the URL processors, and
 * tagging teenager mode.
 */
package app.net2

import android.net.Uri
import app.feature.LoginCheckerProvider
import app.url.UrlProcessor

/**
 * Appends teenager=1 in teenager mode and teenager=0 otherwise, as a new query parameter.
 */
private fun appendTeenagerParam(url: String): String {
    return Uri.parse(url)
        .buildUpon()
        .appendQueryParameter(
            "teenager",
            if (LoginCheckerProvider.featureCallback.isTeenagerMode()) "1" else "0"
        )
        .build()
        .toString()
}

fun applyUrlProcessors(url: String): String {
    return UrlProcessor.getInstance().processUrl(url)
}

/**
 * The teenager flag is added after the processors run, so they never see it. For example, host +
 * /api/x gets the processors' changes and then teenager=0 appended.
 */
fun buildApiUrl(apiPath: String): String {
    var url = ServerHostConfig.getServerHost() + apiPath
    url = applyUrlProcessors(url)
    url = appendTeenagerParam(url)
    return url
}
