/*
 * Wraps a fragment and forwards its permission-request results to the ScreenImgDialog singleton,
 * treated as a PermissionRequestHandler.
 */
package app.screenimg

import androidx.fragment.app.Fragment
import app.permission.PermissionRequestHandler

class FragmentPermissionHelper(fragment: Fragment) {

    companion object

    lateinit var listener: Listener

    lateinit var fragment: Fragment
        private set
    private lateinit var delegateLazy: Lazy<Any>
    private lateinit var helperLazy: Lazy<Any>

    init {
        this.fragment = fragment
        // getInstance runs only on first access to the value. The cast happens in
        // getPermissionDelegate, so an instance that is not a handler fails there with
        // ClassCastException.
        this.delegateLazy = lazy { ScreenImgDialog.getInstance() }
        this.helperLazy = lazy { ScreenImgHelper.getInstance() }
    }

    fun getPermissionDelegate(): PermissionRequestHandler {
        return delegateLazy.value as PermissionRequestHandler
    }

    fun dispatchPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        getPermissionDelegate().onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    interface Listener
}
