/*
 * Activity that only runs the location permission prompt, reports the outcome and finishes.
 * onCreate reads the "from" and "source" intent extras and starts the request.
 * onRequestPermissionsResult decides the grant by the rule for this source, stores it, and, when
 * launched with from_normal, passes it to the location manager. After a denial the system will no
 * longer prompt for, a guide dialog is shown, and the activity finishes from that dialog's
 * callback. onDestroy releases the manager's permission callback.
 */
package com.baidu.searchbox.location.activity

import android.os.Bundle
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.searchbox.location.SearchBoxLocationManager
import locationsource.LocationSourceRegistry
import permission.LocationPermissionConfig

class LocationEmptyActivity : LocationBaseActivity() {

    companion object

    private var fromPage: String? = null
    private var source: String? = null

    override fun getSource(): String? {
        return source
    }

    /**
     * If the registry allows a partial grant for this source, one 0 entry is enough, so [0, -1]
     * gives true; otherwise every entry must be 0, so [0, -1] gives false. An empty array is
     * always false.
     */
    fun isPermissionGranted(grantResults: IntArray): Boolean {
        if (grantResults.isEmpty()) {
            return false
        }
        if (LocationSourceRegistry.getInstance().allowsPartialGrant(source)) {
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

    fun isFromNormal(): Boolean {
        return "from_normal" == fromPage
    }

    fun showPermissionDialog() {
        // The activity finishes inside the callback passed to the dialog, not when this method
        // returns, so it stays open until the registry invokes that callback.
        LocationSourceRegistry.getInstance().showPermissionGuideDialog(this, source) {
            if (isFromNormal()) {
                SearchBoxLocationManager.getInstance(this).onPermissionResult(false)
            }
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            fromPage = intent.getStringExtra("from")
            source = intent.getStringExtra("source")
            requestLocationPermission()
        } catch (e: Exception) {
            finish()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        SearchBoxLocationManager.getInstance(this).releasePermissionCallback()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        markPermissionRequested()
        if (requestCode == 100) {
            val locationPermissions = LocationPermissionConfig.LOCATION_PERMISSION
            forwardPermissionResult(100, locationPermissions, grantResults)
            if (isPermissionGranted(grantResults)) {
                LocationBaseActivity.reportPermissionResult(true)
                if (isFromNormal()) {
                    SearchBoxLocationManager.getInstance(this).onPermissionResult(true)
                }
            } else {
                LocationBaseActivity.reportPermissionResult(false)
                // A false rationale after a denial is taken to mean the system prompt is no longer
                // offered, so the user is sent to the guide dialog. The early return skips
                // reportPermissionClick and the finish below, and the dialog callback does the
                // finishing.
                if (DeviceUtils.OsVersion.supportsRuntimePermissions() && !shouldShowRequestPermissionRationale(locationPermissions[0])) {
                    showPermissionDialog()
                    return
                }
                if (isFromNormal()) {
                    SearchBoxLocationManager.getInstance(this).onPermissionResult(false)
                }
            }
            reportPermissionClick(grantResults)
        }
        // Also reached for any other request code, so the activity closes after every result
        // except the guide-dialog case.
        finish()
    }
}
