/*
 * Builds a new FragmentPermissionHelper for the fragment on each call, with an empty anonymous
 * ScreenImgMarker as its callbackHolder.
 */
package app.action

import app.screenimg.FragmentPermissionHelper
import app.screenimg.ScreenImgMarker

class ControllerFactory(private var fragment: ShareFragment) : () -> FragmentPermissionHelper {
    override fun invoke(): FragmentPermissionHelper {
        val helper = FragmentPermissionHelper(fragment)
        helper.callbackHolder = object : ScreenImgMarker {}
        return helper
    }
}
