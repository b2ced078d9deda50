/*
 * Builds a Resource from a URL string and returns null when OkHttp cannot parse it as an HTTP or
 * HTTPS URL. The extension passed on is the one Android's MimeTypeMap extracts from the URL.
 */
package app.net.download

import android.webkit.MimeTypeMap
import okhttp3.HttpUrl
import java.io.PipedOutputStream

class ResourceFactory {
    fun create(urlStr: String, outStreamContainer: MutableList<PipedOutputStream>): Resource? {
        val url = HttpUrl.parse(urlStr)
        return if (url != null) {
            Resource.FACTORY.let {

                val extension = MimeTypeMap.getFileExtensionFromUrl(urlStr)

                Resource(urlStr, extension, outStreamContainer, url)
            }
        } else {
            null
        }
    }
}
