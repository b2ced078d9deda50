package app.net.download

import android.net.Uri
import android.webkit.MimeTypeMap
import com.baidu.webkit.sdk.WebResourceResponse
import java.io.IOException
import java.io.PipedOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Serves a detail page's requests through the app instead of the web engine. The app's resource
 * cache for them (Resource, ResourceLoader, BrowserCache) is not in the build yet, so this stays
 * switched off and the engine loads every request itself.
 */
object DetailPageHelper {

    @JvmStatic
    fun isEnabled(): Boolean = false

    /**
     * Fetches [uri] on the engine's request thread and answers with its body, or null (the engine
     * loads it) when the fetch fails. [streams] are the container's open pipes, which a direct
     * fetch does not need.
     */
    @JvmStatic
    fun interceptRequest(uri: Uri?, streams: MutableList<PipedOutputStream>): WebResourceResponse? {
        val url = uri?.toString()
        if (url.isNullOrEmpty()) return null
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                connection.disconnect()
                return null
            }
            val mime = connection.contentType?.substringBefore(';')
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
            WebResourceResponse(mime, "UTF-8", connection.inputStream)
        } catch (e: IOException) {
            null
        }
    }
}
