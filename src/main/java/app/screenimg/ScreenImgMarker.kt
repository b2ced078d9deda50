package app.screenimg

import android.Manifest
import app.permission.PermissionRequestHandler

class ScreenImgMarker {

    interface Listener

    companion object

    /**
     * Provides the storage permission request handler.
     */
    val permissionsHandler by lazy {
        PermissionRequestHandler()
    }

    /**
     * Provides the list of storage-related permissions.
     */
    val requestPermissions by lazy {
        // Read and write storage are requested together; both values are built once, on first
        // access.
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    }
}
