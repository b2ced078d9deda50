package app.memory

import android.content.SharedPreferences

/**
 * A named key-value store kept in the app's shared preferences.
 */
class LanreNex(private val prefs: SharedPreferences) {

    fun get(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun put(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }
}
