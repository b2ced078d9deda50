/*
 * Builds request URLs by appending an API path to the given host, or to the HTTPS host when host
 * is null or empty, then passing the result through UrlProcessor.
 */
package app.http

import app.url.UrlProcessor
import com.baidu.searchbox.config.getSearchboxHostForHttps

object UrlHelper {
    @JvmStatic
    fun processUrl(url: String): String = UrlProcessor.getInstance().processUrl(url)

    @JvmStatic
    fun getHttpsHost(): String = getSearchboxHostForHttps()

    @JvmStatic
    fun buildUrl(apiPath: String, host: String?): String {
        return if (host.isNullOrEmpty()) {
            processUrl("${getHttpsHost()}$apiPath")
        } else {
            processUrl("$host$apiPath")
        }
    }
}
