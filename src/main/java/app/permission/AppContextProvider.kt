package app.permission

/** Told by [PermissionRequestHandler] when every permission it asked for was granted. */
interface AppContextProvider {
    fun onAllGranted()
}
