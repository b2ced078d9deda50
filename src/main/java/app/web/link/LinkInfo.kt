/*
 * Describes a link request made of a url and a title. create refuses a null or empty url. getUrl,
 * accepts and isValid all go through TextUtils2.isValidUrl, so a stored url that fails that check
 * acts as absent. equals and hashCode use the raw url and title. No headers are supplied.
 */
package app.web.link

import androidx.core.util.ObjectsCompat
import app.prerender2.RequestInfo
import web.url.TextUtils2

class LinkInfo(private val url: String?, private val title: String?) : RequestInfo {
    companion object{
        @JvmStatic
        fun create(url:String?,title:String?):LinkInfo?{
            return if (url.isNullOrEmpty()) null else LinkInfo(url,title)
        }
    }
    override fun getUrl(): String? {
        return if (TextUtils2.isValidUrl(url)) url else null
    }

    override fun getHeader(): MutableMap<String, String>? {
        return null
    }

    override fun accepts(url: String?): Boolean {
        // Compares against the checked url. If the stored url fails validation, only a null
        // argument matches.
        return getUrl() == url
    }

    override fun isValid(): Boolean {
        return !(getUrl().isNullOrEmpty())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals a LinkInfo.
        if (javaClass != other?.javaClass) return false

        other as LinkInfo

        if (!ObjectsCompat.equals(url, other.url)) return false
        if (!ObjectsCompat.equals(title, other.title)) return false

        return true
    }

    override fun hashCode(): Int {
        return ObjectsCompat.hash(url, title)
    }

}
