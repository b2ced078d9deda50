package app.net.download

import android.net.Uri
import android.webkit.MimeTypeMap
import com.baidu.webkit.sdk.WebResourceResponse
import java.io.PipedOutputStream

/**
 * Serves a detail page's requests through the app's resource cache: a resource already on disk is
 * read from there, else it is downloaded (and kept on disk) while the page reads it through a pipe.
 */
object DetailPageHelper {

    @JvmStatic
    fun isEnabled(): Boolean = true

    /**
     * Answers [uri] from the app's resource loader, or null (the engine loads it) when the loader
     * has nothing for it. [streams] are the container's open pipes; a pipe opened here joins them.
     */
    @JvmStatic
    fun interceptRequest(uri: Uri?, streams: MutableList<PipedOutputStream>): WebResourceResponse? {
        val url = uri?.toString()
        if (url.isNullOrEmpty()) return null
        val resource = Resource.FACTORY.create(url, streams) ?: return null
        val stream = ResourceLoader(resource).open() ?: return null
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(resource.extension)
        return WebResourceResponse(mime, "UTF-8", stream)
    }
}
