package app.status

/**
 * Told when the user asks a status view to load its page again.
 */
fun interface ReloadListener {
    fun onReload()
}
