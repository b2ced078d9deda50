/*
 * Keeps a location string in ConfigStore with a save timestamp and returns it only while it is
 * younger than the GPS interval, read once when the object is initialized. Both getters prefer
 * LocationCacheHolder's string whenever that holder reports itself available. Reads and saves
 * share one lock so the string and its timestamp are handled together.
 */
package location

import android.content.Context
import app.config.ConfigStore
import com.baidu.searchbox.location.SearchBoxLocationManager
import mock.LocationCacheHolder

object LocationStringCache {
    private val gpsInterval: Int = SearchBoxLocationManager.getGpsInterval()
    private var locString: String?
    private val lock = Any()

    init {
        locString = null
    }

    fun readLocString(): String? {
        synchronized(lock) {
            val diff = System.currentTimeMillis() - ConfigStore.getInstance().getLong("loc_string_timestamp", 0)
            // Elapsed ms since the last save is compared with gpsInterval; an expired or
            // never-saved entry, whose timestamp reads as 0, yields null.
            locString = if (diff < gpsInterval) {
                ConfigStore.getInstance().getString("loc_string", null)
            } else {
                null
            }
            return locString
        }
    }

    fun getLocString(context: Context): String? {
        if (LocationCacheHolder.isAvailable()) {
            return LocationCacheHolder.getLocString()
        }

        return readLocString()
    }

    fun getLocStringForPeriod(context: Context, period: Int): String? {
        val ret: String?
        if (LocationCacheHolder.isAvailable()) {
            ret = LocationCacheHolder.getLocString()
        } else {
            ret = readLocString()
        }
        return ret
    }

    fun saveLocString(loc: String?) {
        synchronized(lock) {
            locString = loc
            ConfigStore.getInstance().putString("loc_string", loc)
            ConfigStore.getInstance().putLong("loc_string_timestamp", System.currentTimeMillis())
        }
    }

}
