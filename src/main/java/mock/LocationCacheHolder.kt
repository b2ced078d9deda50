package mock

import com.baidu.searchbox.location.LocationInfo

/**
 * A location set in place of the device's: while one is held, the location manager answers with
 * it instead of locating, and it stands for the cached location string.
 */
object LocationCacheHolder {
    @Volatile
    var location: LocationInfo? = null

    fun hasLocation(): Boolean = location != null

    fun isAvailable(): Boolean = hasLocation()

    fun getLocString(): String? = location?.let { "${it.longitude},${it.latitude}" }
}
