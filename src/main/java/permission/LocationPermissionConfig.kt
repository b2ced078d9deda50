package permission

import android.Manifest

/** The permissions a location request asks for, precise first. */
object LocationPermissionConfig {
    @JvmField
    val LOCATION_PERMISSION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}
