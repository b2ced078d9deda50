/*
 * Base for activities that ask the user for location permission. requestLocationPermission checks
 * the location switch, asks the system for LocationPermissionConfig.LOCATION_PERMISSION under
 * request code 100 and logs a show event, and subclasses then handle the system's result. The
 * outcome is stored as ConfigStore flags, forwarded to LocationSourceRegistry, and logged as click
 * events tagged with getSource().
 */
package com.baidu.searchbox.location.activity

import android.app.Activity
import com.baidu.android.util.devices.DeviceUtils
import app.config.ConfigStore
import locationsource.LocationSourceRegistry
import permission.LocationPermissionConfig

abstract class LocationBaseActivity : Activity() {

    companion object {
        /**
         * Stores the latest grant outcome under its own key, separate from the flag set by
         * markPermissionRequested; subclasses call it once they have decided whether permission
         * was granted.
         */
        fun reportPermissionResult(isSuccess: Boolean) {
            ConfigStore.getInstance().putBoolean("location_has_open_request_permission_success", isSuccess)
        }
    }

    /**
     * Every event this class reports is tagged with this value, so each subclass decides how its
     * events are attributed.
     */
    abstract fun getSource(): String?

    fun forwardPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        LocationSourceRegistry.getInstance().dispatchPermissionResult(requestCode, permissions, grantResults)
    }

    /**
     * On OS versions without runtime permissions nothing is requested, so no
     * onRequestPermissionsResult follows this call; subclasses check the same request code 100.
     */
    open fun requestLocationPermission() {
        if (DeviceUtils.OsVersion.supportsRuntimePermissions()) {
            checkLocationSwitch()
            requestPermissions(LocationPermissionConfig.LOCATION_PERMISSION, 100)
            LocationSourceRegistry.getInstance().reportEvent(getSource(), "show", "system_location", null)
        }
    }

    fun markPermissionRequested() {
        ConfigStore.getInstance().putBoolean("location_has_open_request_permission", true)
    }

    fun checkLocationSwitch() {
        LocationSourceRegistry.getInstance().checkLocationSwitch(this)
    }

    fun reportPermissionClick(grantResults: IntArray) {
        if (grantResults.isEmpty() && grantResults.size != 2) {
            return
        }
        // 0: both permissions granted, -1: only one of the two granted
        val resultSum = grantResults[0] + grantResults[1]
        if (resultSum != -1) {
            if (resultSum != 0) {
                LocationSourceRegistry.getInstance().reportEvent(getSource(), "click", "system_location", "disagree")
            } else {
                LocationSourceRegistry.getInstance().reportEvent(getSource(), "click", "system_location", "agree_jingzhun")
            }
        } else {
            LocationSourceRegistry.getInstance().reportEvent(getSource(), "click", "system_location", "agree_culue")
        }
    }
}
