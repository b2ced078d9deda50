/*
 * Keeps one shared map from request keys to parent URI strings and answers lookups by matching a
 * URI's string form against the values.
 */
package app.browser

import android.net.Uri
import java.util.HashMap

/**
 * 统一父uri路由注册表
 */
object UriRouteTable {
    @JvmField
    val uriRequestToParentUri = HashMap<String, String>()

    fun getKeyForUri(uri: Uri?): String {
        // A null URI becomes the string "null" here, and a scan finding no matching value falls
        // through to the empty key.
        val uriString = uri.toString()
        for ((key, value) in uriRequestToParentUri) {
            if (value == uriString) {
                return key 
            }
        }
        return ""
    }

    fun containsUri(uri: Uri?): Boolean {
        val uriString = uri?.toString()
        if (uriString.isNullOrEmpty()) {
            return false
        }
        return uriRequestToParentUri.containsValue(uriString)
    }
}
