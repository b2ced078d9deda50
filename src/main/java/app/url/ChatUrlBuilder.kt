package app.url

import app.net2.buildApiUrl

/**
 * Builds the full URL of a chat API path on the configured server.
 */
object ChatUrlBuilder {
    @JvmStatic
    fun buildUrl(path: String): String = buildApiUrl(path)
}
