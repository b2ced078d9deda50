/*
 * Opens an InputStream for a Resource, preferring a local copy and otherwise streaming it from the
 * network. open first looks for a cached file (Fresco's main disk cache for images, BrowserCache
 * for text) and wraps it in a FileInputStream. If no file exists and the device is connected, it
 * creates a pipe, hands the output end to a producer (a Fresco fetch for images, an async HTTP GET
 * for text) and returns the input end. For text, ResponseWriter writes and closes that pipe from
 * another thread.
 */
package app.net.download

import android.text.TextUtils
import com.baidu.android.util.connect.NetWorkUtils
import com.baidu.searchbox.http.HttpManager
import com.facebook.drawee.backends.pipeline.Fresco
import app.imagecache.BrowserCache
import app.imagecache.FrescoImageCache
import appcontext.AppContextHolder
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.cache.common.SimpleCacheKey
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.PipedInputStream
import java.io.PipedOutputStream

class ResourceLoader(private val resource: Resource) {

    private fun copyFromCache(resource: Resource, outputStream: PipedOutputStream) {
        FrescoImageCache.fetchImage(resource, outputStream)
    }

    private fun openStream(resource: Resource, outputStream: PipedOutputStream) {
        if (resource.isImage) {
            copyFromCache(resource, outputStream)
        } else {
            downloadToStream(resource, outputStream)
        }
    }

    /**
     * Builds a GET with stats enabled and the shared cookie manager, then runs it asynchronously.
     * ResponseWriter gets the start time so it can report the elapsed duration, and it closes the
     * pipe on both success and failure.
     */
    private fun downloadToStream(resource: Resource, outputStream: PipedOutputStream) {

        val url = resource.url

        val startTime = System.currentTimeMillis()

        val download = HttpManager.getDefault(AppContextHolder.getContext())
            .getRequest().url(url).enableStat(true).requestFrom(1).requestSubFrom(200)
            .cookieManager(HttpManager.httpManager.getCookieManager(true, false)).build()
        download.executeAsync(ResponseWriter(resource, outputStream, startTime))
    }

    /**
     * Returns the cached file only when the cache name is non-empty, Fresco reports it as cached,
     * and the main file cache holds it as a FileBinaryResource. Every other case yields null,
     * which makes open fall back to the network.
     */
    fun getFrescoFile(resource: Resource?): File? {
        if (resource == null) {
            return null
        }

        val cacheName: String

        if (!TextUtils.isEmpty(resource.cacheName)) {

            cacheName = resource.cacheName

            if (!FrescoImageCache.isImageCached(cacheName)) {
                return null
            }

            val cachedResource = Fresco.getImagePipelineFactory().mainFileCache.getResource(SimpleCacheKey(cacheName))
            if (cachedResource is FileBinaryResource) {
                return cachedResource.file
            }
        }

        return null
    }


    /**
     * Returns null when there is no local copy and either the resource is neither image nor text
     * or the device is offline.
     */
    fun open(): InputStream? {
        val fileInputStream = openFileStream(resource)

        if (fileInputStream != null) {
            return fileInputStream
        }

        if (resource.isImageOrText && NetWorkUtils.isConnected(AppContextHolder.getContext())) {
            val outputStream = PipedOutputStream()

            val pipedInputStream: PipedInputStream?

            try {
                // The pipe is connected before the producer starts, because writing to an
                // unconnected PipedOutputStream throws IOException. An IOException here skips
                // registration and returns null.
                pipedInputStream = PipedInputStream(outputStream)

                openStream(resource, outputStream)

                // The output end is recorded on the resource only after its producer has been
                // started.
                resource.outputStreams?.add(outputStream)

                return pipedInputStream

            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        return null

    }

    /**
     * Also updates the resource status: idle when no cached file exists, pending after removing
     * the entry of a resource with no URL, and loaded when the file is returned.
     */
    private fun getDiskCacheFile(resource: Resource): File? {
        val file = BrowserCache.getCacheFile(resource.cacheName)

        if (file == null) {
            resource.status.markIdle()

            return null
        }

        if (resource.url == null || resource.url.isEmpty()) {
            BrowserCache.removeQuietly(resource.cacheName)

            resource.status.markPending()

            return null
        }

        resource.status.markLoaded()

        return file
    }

    private fun openFileStream(resource: Resource?): FileInputStream? {
        if (resource != null && !TextUtils.isEmpty(resource.cacheName)) {

            val file = when {
                resource.isImage -> {
                    getFrescoFile(resource)
                }
                resource.isText -> {
                    getDiskCacheFile(resource)
                }
                else -> {
                    null
                }
            }

            // If the file disappears between lookup and opening, FileNotFoundException is logged
            // and null is returned, so open tries the network instead.
            if (file != null) {
                try {
                    return FileInputStream(file)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }

        }

        return null
    }
}
