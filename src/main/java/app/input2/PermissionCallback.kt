/*
 * Permission result callback that only logs a grant or a denial under the InputFragment tag. The
 * request code is never read.
 */
package app.input2

import app.permission3.PermissionResultCallback
import app.link.bridge.LoggerLocator

internal class PermissionCallback : PermissionResultCallback {

    override fun onGranted(requestCode: Int) {
        LoggerLocator.getLogger().d("InputFragment", "request permission sec")
    }

    override fun onDenied(requestCode: Int) {
        LoggerLocator.getLogger().d("InputFragment", "request permission deny")
    }
}
