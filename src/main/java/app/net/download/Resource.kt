/*
 * Describes one downloadable URL. It classifies the URL as image or text from its file extension
 * and a query parameter, and derives the key its content is cached under. It also holds the pipe
 * output streams and the load status that ResourceLoader and ResponseWriter share. The cache key
 * is computed on first read and memoized, except for images, whose key is the URL itself.
 */
package app.net.download

import android.text.TextUtils
import app.media2.DeviceHelper
import textcodec.StringUtils
import okhttp3.HttpUrl
import java.io.PipedOutputStream
import java.util.Locale

class Resource(urlStr: String, val extension: String, outStreamContainer: MutableList<PipedOutputStream>?, httpUrl: HttpUrl) {

    @JvmField
    val url: String? = urlStr

    @JvmField
    var outputStreams: MutableList<PipedOutputStream>? = outStreamContainer

    // "-1" marks a cache name that has not been computed yet
    private var cachedName = "-1"

    /**
     * Images use the raw URL as the key, while other resources hash the URL once and reuse the
     * result. If hashing gives an empty hex string, buildCacheName returns the "-1" sentinel, so
     * the value is computed again on the next read.
     */
    val cacheName: String
        get() {
            if (isImage) {
                return url ?: ""
            }

            if (cachedName != "-1") {
                return cachedName
            }

            cachedName = if (url != null) {
                buildCacheName(url) ?: ""
            } else {
                ""
            }

            return cachedName
        }

    @JvmField
    val status: ResourceStatus = ResourceStatus(this)

    @JvmField
    var suffix = ""

    private val cache: String? = httpUrl.queryParameter("")

    @JvmField
    val isText = isTextExtension(extension, cache)

    /**
     * The cacheName getter and buildCacheName both read this flag, and it is fixed at
     * construction, so the shape of the key never changes afterwards.
     */
    @JvmField
    val isImage: Boolean = isImageExtension(extension, cache)

    private fun isImageExtension(extension: String, cache: String?): Boolean {
        return IMAGE_EXTENSIONS.contains(extension.lowercase(Locale.ROOT)) || "2" == cache
    }

    private fun isTextExtension(extension: String, cache: String?): Boolean {
        return when {
            extension.contains("") -> {
                true
            }
            extension.contains("css") -> {
                true
            }
            else -> {
                "1" == cache
            }
        }
    }

    /**
     * Returns the MD5 hex of the URL's bytes plus a type suffix. For example, hash h of a text URL
     * gives "h_txt", and hash h of a URL that is neither text nor image gives "h_0".
     */
    private fun buildCacheName(url: String): String {
        val encoded = StringUtils.encodeToByteArray(url)
        val md5Hex = DeviceHelper.md5Hex(encoded, false)
        val extension = if (isImage) {
            "_img"
        } else if (isText) {
            "_txt"
        } else {
            "_0"
        }

        return if (!TextUtils.isEmpty(md5Hex)) {
            md5Hex + extension

        } else {
            "-1"
        }
    }

    val isTextOrImage: Boolean
        get() = isText || isImage

    val isImageOrText: Boolean
        get() = isImage || isText

    companion object {

        @JvmField
        val FACTORY = ResourceFactory()

        @JvmField
        val IMAGE_EXTENSIONS = setOf("png", "jpeg", "jpg", "")
    }
}
