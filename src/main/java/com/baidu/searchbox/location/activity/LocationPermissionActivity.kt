/*
 * Permission activity that delivers its outcome through the static callback, which the launcher
 * must set before the activity starts. It requests location permission on create, decides the
 * grant by the callback's partial-grant rule, passes that boolean to the callback, and clears the
 * callback on destroy or on a failed start. Its events are tagged with the fixed source "default".
 */
package com.baidu.searchbox.location.activity

import android.os.Bundle
import permission.LocationPermissionConfig

class LocationPermissionActivity : LocationBaseActivity() {

    interface PermissionCallback {
        fun allowsPartialGrant(): Boolean

        fun onPermissionResult(granted: Boolean)
    }

    companion object {
        /**
         * Static so the launcher can set it before the activity exists; because it outlives any
         * one instance, it is reset to null when this activity ends.
         */
        @JvmField
        var callback: PermissionCallback? = null
    }

    fun isPermissionGranted(grantResults: IntArray): Boolean {
        if (grantResults.isEmpty()) {
            return false
        }
        // Read once into a local so every check uses the same reference. With no callback set, the
        // result is always false, even if every entry is granted.
        val currentCallback = callback
        if (currentCallback != null) {
            if (currentCallback.allowsPartialGrant()) {
                for (result in grantResults) {
                    if (result == 0) {
                        return true
                    }
                }
                return false
            }
            for (result in grantResults) {
                if (result != 0) {
                    return false
                }
            }
            return true
        }
        return false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            requestLocationPermission()
        } catch (e: Exception) {
            finish()
            // Cleared so a failed start leaves no callback behind for a later launch.
            callback = null
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        callback = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        markPermissionRequested()
        if (requestCode == 100) {
            val locationPermissions = LocationPermissionConfig.LOCATION_PERMISSION
            forwardPermissionResult(100, locationPermissions, grantResults)
            if (isPermissionGranted(grantResults)) {
                // The callback is told before the flag is stored; with no callback set, only the
                // flag and the click event are recorded.
                callback?.onPermissionResult(true)
                LocationBaseActivity.reportPermissionResult(true)
            } else {
                callback?.onPermissionResult(false)
                LocationBaseActivity.reportPermissionResult(false)
            }
            reportPermissionClick(grantResults)
        }
        finish()
    }

    override fun getSource(): String? {
        return "default"
    }
}
