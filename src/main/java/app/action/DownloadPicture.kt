/*
 * Action pairing a key string with a totalChunks count, compared by value.
 */
package app.action

data class DownloadPicture(val key: String, val totalChunks: Int): ActionBase()
