/*
 * Wraps an android Uri, can build one from a scheme and a path, and bases equality, hashing and
 * string form on the wrapped uri.
 */
package app.uri

import android.net.Uri

class AppUri(val uri: Uri) {
    companion object {
        fun fromParts(scheme: String, absolutePath: String): AppUri = AppUri(Uri.Builder().scheme(scheme).path(absolutePath).build())
    }

    /**
     * Throws a NullPointerException when the wrapped uri has no path.
     */
    fun getPath(): String = uri.path!!

    fun getUriString(): String = uri.toString()

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj?.javaClass != AppUri::class.java) {
            return false
        }
        if (uri != (obj as AppUri).uri) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = uri.hashCode()

    override fun toString(): String = getUriString()
}
